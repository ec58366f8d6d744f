package com.rennemex.commons.resources.xml;

import com.rennemex.commons.resources.Resource;

import java.io.OutputStream;
import java.io.Serializable;
import java.util.Enumeration;

/**
 * Resource writer is used to write resource data to xml format.
 */
public interface ResourceWriter extends Serializable {

  /**
   * Writes the resource as XML to the given stream, and any failure is reported as
   * ResourceWriterException.
   */
  public void write(Resource resource, OutputStream out, boolean enablePrettyPrint)
          throws ResourceWriterException;
  
  public Object getAttachment(String path);
  
  public Enumeration getAttachmentNames();
}
