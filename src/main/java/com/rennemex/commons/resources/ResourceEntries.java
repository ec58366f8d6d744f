/*
 * Reads resource descriptions from an XML entries document and indexes each one in four static
 * tables: by tag, by resolved type, by resource class and by wrapper class. The first instance
 * created allocates the tables and reads the bundled basic-entries.xml. Later instances skip this,
 * though load can still be called to add entries, and a later entry replaces an earlier one under
 * an equal key. createEntry checks the attributes, resolves the classes and builds the wrapper,
 * then putEntry stores the result. The static lookups need a prior construction, because the
 * tables are null until then.
 */
package com.rennemex.commons.resources;

import com.rennemex.commons.exceptions.Message;
import com.rennemex.commons.resources.wrappers.AbstractWrapper;
import com.rennemex.commons.resources.xml.ResourceReaderException;
import com.rennemex.commons.utils.Strings;
import com.rennemex.commons.utils.reflect.ReflectUtils;
import com.rennemex.commons.xml.XmlReader;
import com.rennemex.commons.xml.support.Component;

import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * This class contains the common resources descriptions, loaded from basic-entries.xml and indexed by tag, type,
 * resource class and wrapper class.
 * 
 */
public class ResourceEntries {

   /**
    * Maps each tag string to its ResourceEntry; getEntryByTag and getSupportedTags read it.
    */
   private static Hashtable tagBag;

   /**
    * Keyed by the resolved Class; entries without a type attribute never appear here.
    */
   private static Hashtable typeBag;

   /**
    * Keyed by the resource Class loaded from the resource attribute.
    */
   private static Hashtable resourceBag;

   /**
    * Keyed by the wrapper object's class, not by the wrapper object itself.
    */
   private static Hashtable wrapperBag;

   /**
    * Null until the first construction, and true only after a load call finishes without an
    * exception.
    */
   private static Boolean loaded;

   /**
    * Holds the reader from the latest load call; each call replaces it.
    */
   private XmlReader reader;

   public ResourceEntries() throws ResourceReaderException {
      // Only the first construction fills the tables. tagBag is assigned before load runs, so if
      // that load fails, the empty tables remain and later constructors do not retry.
      if (tagBag == null) {
         tagBag = new Hashtable();
         typeBag = new Hashtable();
         resourceBag = new Hashtable();
         wrapperBag = new Hashtable();
         loaded = new Boolean(false);
         // The name is resolved relative to this class's package; a missing file yields a null
         // stream, which is handed straight to load.
         load(ResourceEntries.class.getResourceAsStream("basic-entries.xml"));
      }
   }

   /**
    * Process the entries nodes to load on the bags.
    */
   public void load(InputStream is) throws ResourceReaderException {
      try {          
         // The reader gets a DTD identifier together with a classpath location of the matching DTD
         // file.
         reader = new XmlReader(is,
               new String[] { "http://www.q-logic.net/basic-entries.dtd" },
               "com/rennemex/commons/dtds/basic-entries.dtd");
         Component component = reader.getDocument();
         // Each child of the document root is one entry. The first bad entry stops the loop, but
         // entries already stored stay in the tables.
         for (int i=0; i<component.length(); i++) {
            createEntry(component.childs(i));
         }            
      } catch (Exception e) {
         // Every failure is wrapped in a new ResourceReaderException, including a
         // ResourceReaderException already thrown by createEntry.
         throw new ResourceReaderException(e);
      }
      // Reached only after every entry is stored, so a failed call leaves loaded unchanged.
      loaded = new Boolean(true);
   }

   /**
    * Builds one ResourceEntry from an entry element's attributes and registers it through
    * putEntry; load ignores the returned entry.
    */
   private ResourceEntry createEntry(Component entryComponent) throws ResourceReaderException {
      // tag, resource and wrapper must be non-blank; type, value and class-loader are optional and
      // may stay null.
      String tag = entryComponent.getAttributeValue("tag");
      String sType = entryComponent.getAttributeValue("type");
      String sResource = entryComponent.getAttributeValue("resource");
      String value = entryComponent.getAttributeValue("value");
      String classLoader = entryComponent.getAttributeValue("class-loader");
      String sWrapper = entryComponent.getAttributeValue("wrapper");

      // validate fields
      if (isEntryNotValid(tag) || isEntryNotValid(sResource) || isEntryNotValid(sWrapper)) {
         Message m = new Message("com.rennemex.commons.BasicEntryNotValid", 
               Strings.getString("com.rennemex.commons.BasicEntryNotValid"));
         throw new ResourceReaderException(m.get());
      }

      // create entry
      ResourceEntry entry = new ResourceEntry();
      entry.setValue(value);
      entry.setClassLoaderName(classLoader);
      entry.setTag(tag);

      // search and set the resource type
      if (!isEntryNotValid(sType)) {
         Class cType = null;
         // Five array names are mapped by hand, for example "[Ljava.lang.String;" to
         // String[].class; any other name goes to ReflectUtils.getPrimitiveType.
         if (sType.equals("[C")) {
            cType = char[].class;
         }
         else if (sType.equals("[B")) {
            cType = byte[].class;
         }
         else if (sType.equals("[J")) {
            cType = long[].class;            
         }
         else if (sType.equals("[Ljava.lang.String;")) {
            cType = (new String[0]).getClass();
         }
         else if (sType.equals("[Ljava.lang.Object;")) {
            cType = (new Object[0]).getClass();
         }
         else {
            cType = ReflectUtils.getPrimitiveType(sType);
         }
         // A null here means the name was neither a hand-mapped array nor handled by
         // getPrimitiveType. It is then loaded as an ordinary class through this class's loader,
         // with static initialization run because the second argument is true.
         if (cType == null) {
            try {
               cType = Class.forName(sType, true, ResourceEntries.class.getClassLoader());
            } catch (Exception ex) {
               throw new ResourceReaderException(ex);
            }
         }
         entry.setType(cType);
      }

      // search and set the resource
      Class cResource = null;
      try {
         // Unlike Class.forName above, loadClass does not initialize the class. The class-loader
         // attribute read earlier is only stored on the entry and is never used for loading.
         cResource = ResourceEntries.class.getClassLoader().loadClass(sResource);
      } catch (Exception ex) {
         throw new ResourceReaderException(ex);
      }
      entry.setResource(cResource);

      // search and set the resource wrapper
      AbstractWrapper wrapper = null;
      try {
         Class cWrapper = ResourceEntries.class.getClassLoader().loadClass(sWrapper);
         // The wrapper class needs an accessible no-argument constructor and must be an
         // AbstractWrapper; otherwise newInstance or the cast fails, and the error is rethrown as
         // ResourceReaderException.
         wrapper = (AbstractWrapper) cWrapper.newInstance();
      } catch (Exception ex) {
         throw new ResourceReaderException(ex);
      }
      entry.setWrapper(wrapper);

      // save entry
      putEntry(entry);

      return entry;
   }

   /**
    * Validate the entry field.
    * 
    * @param entry
    * @return true if the field is null or blank
    */
   private boolean isEntryNotValid(String entry) {
      if (entry == null || entry.trim().equals("")) {
         return true;
      }
      return false;
   }

   /**
    * Set the entry into the bags.
    * 
    * @param entry
    */
   static void putEntry(ResourceEntry entry) {
      // Hashtable.put replaces any earlier entry under an equal key, so a duplicate tag, type,
      // resource or wrapper class wins only in that table, and the other tables may still point to
      // the older entry.
      tagBag.put(entry.getTag(), entry);
      // Hashtable rejects null keys, and type is the only optional key, so it alone needs this
      // guard.
      if (entry.getType() != null) {
         typeBag.put(entry.getType(), entry);
      }
      resourceBag.put(entry.getResource(), entry);
      wrapperBag.put(entry.getWrapper().getClass(), entry);
   }

   /**
    * Get the resource entry from the bag.
    */
   public static ResourceEntry getEntryByTag(String tag) throws ResourceCreatorException {
      // Null and blank tags are rejected before the lookup, because Hashtable throws on a null
      // key.
      if (tag == null || tag.trim().equals("")) {
         Message m = new Message("com.rennemex.commons.NullResourceTag", 
               Strings.getString("com.rennemex.commons.NullResourceTag"));
         throw new ResourceCreatorException(m.get());
      }
      // Tags must match exactly, so " x " is not found under "x" even though it passes the blank
      // check.
      if (!tagBag.containsKey(tag)) {
         Message m = new Message("com.rennemex.commons.ResourceTagNotRegistered", 
               Strings.getString("com.rennemex.commons.ResourceTagNotRegistered"));
         throw new ResourceCreatorException(m.get(new Object[]{tag}));
      }
      return (ResourceEntry) tagBag.get(tag);
   }

   public static ResourceEntry getEntryByType(Class type) {
      // Returns null for an unregistered type; a null argument throws, because Hashtable rejects
      // null keys.
      return (ResourceEntry) typeBag.get(type);
   }

   public static ResourceEntry getEntryByResource(Class resource) {
      return (ResourceEntry) resourceBag.get(resource);
   }

   /**
    * Expects the wrapper's class, to match how putEntry keys this table, and not a wrapper object.
    */
   public static ResourceEntry getEntryByWrapper(Class wrapper) {
      return (ResourceEntry) wrapperBag.get(wrapper);
   }

   /**
    * Enumerates every registered tag in the table's unspecified order.
    */
   public static Enumeration getSupportedTags() {
      return tagBag.keys();
   }

   public static boolean isLoaded() {
      // Null before any ResourceEntries is constructed, which counts as not loaded.
      if (loaded == null) {
         return false;
      }
      return loaded.booleanValue();
   }
}
