package com.rennemex.commons.xml;

import com.rennemex.commons.exceptions.BaseException;
import com.rennemex.commons.xml.support.Component;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * Reads an XML stream into a tree of Components. A DOCTYPE naming one of the given DTD ids is
 * resolved to the DTD resource on the class path, never to the network.
 */
public class XmlReader {

    private Component document;

    public XmlReader(InputStream is, final String[] dtdIds, final String dtdResource) throws BaseException {
        try {
            DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            builder.setEntityResolver(new EntityResolver() {
                public InputSource resolveEntity(String publicId, String systemId) {
                    for (int i = 0; dtdIds != null && i < dtdIds.length; i++) {
                        if (dtdIds[i].equals(systemId) || dtdIds[i].equals(publicId)) {
                            InputStream dtd = XmlReader.class.getClassLoader().getResourceAsStream(dtdResource);
                            if (dtd != null) {
                                InputSource source = new InputSource(dtd);
                                source.setSystemId(systemId);
                                return source;
                            }
                        }
                    }
                    return null;
                }
            });
            Document doc = builder.parse(is);
            document = new Component(doc.getDocumentElement());
        } catch (Exception e) {
            throw new BaseException(e);
        }
    }

    /**
     * The root element.
     */
    public Component getDocument() {
        return document;
    }
}
