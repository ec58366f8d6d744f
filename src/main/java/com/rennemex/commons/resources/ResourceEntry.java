package com.rennemex.commons.resources;

import com.rennemex.commons.resources.wrappers.AbstractWrapper;

import java.io.Serializable;

/**
 * This class aggregates the information of the common resources for instantiate them.
 * 
 */
public class ResourceEntry implements Serializable {

   private static final long serialVersionUID = -7432643495806096484L;

   /**
    * May be null when the entry names no type; such entries are not indexed by type.
    */
   private Class type;

   private String tag;

   private Class resource;

   /**
    * Holds a wrapper instance, not a class. ResourceEntries indexes it by the instance's class,
    * and every user of the entry shares that instance.
    */
   private AbstractWrapper wrapper;

   private String value;

   /**
    * Only the loader's name is kept. ResourceEntries does not use it when loading the type,
    * resource or wrapper classes.
    */
   private String classLoaderName;

   public Class getResource() {
      return resource;
   }

   public void setResource(Class resource) {
      this.resource = resource;
   }

   public String getTag() {
      return tag;
   }

   public void setTag(String tag) {
      this.tag = tag;
   }

   public Class getType() {
      return type;
   }

   public void setType(Class type) {
      this.type = type;
   }

   public AbstractWrapper getWrapper() {
      return wrapper;
   }

   public void setWrapper(AbstractWrapper wrapper) {
      this.wrapper = wrapper;
   }

   /**
    * @return Returns the value.
    */
   public String getValue() {
      return value;
   }

   /**
    * @param value
    *           The value to set.
    */
   public void setValue(String value) {
      this.value = value;
   }

   /**
    * @return Returns the classLoaderName.
    */
   public String getClassLoaderName() {
      return classLoaderName;
   }

   /**
    * @param classLoaderName
    *           The classLoaderName to set.
    */
   public void setClassLoaderName(String classLoaderName) {
      this.classLoaderName = classLoaderName;
   }

}
