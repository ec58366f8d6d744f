package com.rennemex.commons.xml.support;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * An element of a document read by XmlReader. Its children are its child elements, in document
 * order; text is reached through value.
 */
public class Component {

    private static final Filter FILTER = new DefaultFilter();

    private Element element;

    private List childs = new ArrayList();

    public Component(Element element) {
        this.element = element;
        for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node.getNodeType() == Node.ELEMENT_NODE) {
                childs.add(new Component((Element) node));
            }
        }
    }

    public String name() {
        return element.getTagName();
    }

    /**
     * The element's text, trimmed.
     */
    public String value() {
        return element.getTextContent().trim();
    }

    public int length() {
        return childs.size();
    }

    public Component childs(int index) {
        return (Component) childs.get(index);
    }

    /**
     * The first child of that name, or null.
     */
    public Component childs(String name) {
        for (int i = 0; i < length(); i++) {
            if (childs(i).name().equals(name)) {
                return childs(i);
            }
        }
        return null;
    }

    /**
     * The attribute of that name, or null when the element has none.
     */
    public ComponentAttribute attributes(String name) {
        if (!element.hasAttribute(name)) {
            return null;
        }
        return new ComponentAttribute(name, element.getAttribute(name));
    }

    public String getAttributeValue(String name) {
        ComponentAttribute attribute = attributes(name);
        return attribute == null ? null : attribute.value();
    }

    /**
     * The first child whose attribute attr has the value, searched depth first among all
     * descendants when deep is set; null when none has it.
     */
    public Component getObjectByAttr(String attr, String value, boolean deep) {
        for (int i = 0; i < length(); i++) {
            Component child = childs(i);
            if (value.equals(child.getAttributeValue(attr))) {
                return child;
            }
            if (deep) {
                Component found = child.getObjectByAttr(attr, value, true);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The start tag with its attributes.
     */
    public String open() {
        StringBuffer buff = new StringBuffer("<").append(name());
        NamedNodeMap attrs = element.getAttributes();
        for (int i = 0; i < attrs.getLength(); i++) {
            Node attr = attrs.item(i);
            buff.append(' ').append(new ComponentAttribute(attr.getNodeName(), attr.getNodeValue()).print());
        }
        return buff.append('>').toString();
    }

    /**
     * The whole element: start tag, text or children, end tag.
     */
    public String print() {
        StringBuffer buff = new StringBuffer(open());
        if (length() == 0) {
            buff.append(FILTER.scan(value()));
        }
        for (int i = 0; i < length(); i++) {
            buff.append(childs(i).print());
        }
        return buff.append("</").append(name()).append('>').toString();
    }
}
