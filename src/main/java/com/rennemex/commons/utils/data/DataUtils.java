package com.rennemex.commons.utils.data;

import com.rennemex.commons.utils.dates.DateUtils;
import com.rennemex.commons.utils.reflect.BeanUtils;
import com.rennemex.commons.utils.reflect.Property;
import com.rennemex.commons.utils.strings.StringUtils;

import java.io.OutputStream;
import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Serialises lists of beans into JSON-like or XML text, reading each column through BeanUtils
 * either by name or by Property.
 */
public class DataUtils
    implements Serializable {

	private static final long serialVersionUID = -206048943888875358L;

	public static final String DEFAULT_DATE_FORMAT = "MM/dd/yyyy"; 
	
    /**
     * A count of -1 makes rowsCount the list size.
     */
    public static String toJson(List list, Object[] props, Object idProperty) throws Exception {
        return toJson(list, props, idProperty, -1);
    }

    public static String toJson(List list, Object[] props,
                                             Object idProperty, int count) throws Exception {
        return toJson(list, props, idProperty, count, null);
    }
    
    /**
     * Converts a List object to a Json formatted string.
     * @param list object to be converted to Json.
     * @param props properties name that will be copied to Json.
     * @param idProperty property name that will be used as the "id" in resulting Json string.
     * @param count total number to appear in resulting Json. Can be greater than actual list size. 
     * If -1, value returned by <code>list.size()</code> is used.
     * @return Json resulting string.
     */
    public static String toJson(final List list, final Object[] props,
                                             final Object idProperty, final int count, final String dateFormat) throws Exception {
    	
    	// A null format falls back to DEFAULT_DATE_FORMAT for Calendar and Date values.
    	String format = dateFormat;
    	
    	if(format == null)
    		format = DEFAULT_DATE_FORMAT;
    	
        StringBuffer buff = new StringBuffer();
        // A null or empty list returns before count is read, so rowsCount is always 0 here and no
        // property is read.
        if(list == null || list.isEmpty()) {
            buff.append("{ 'rowsCount': 0, 'rows': [] }\n");
            return buff.toString();
        }
        			
        // Any count of zero or less, not only -1, falls back to the list size. A larger positive
        // count is kept, e.g. 250 with 25 rows gives rowsCount 250.
        int rowsCount = count;
        if(rowsCount <= 0)
        	rowsCount = list.size();
        
        buff.append("{ 'rowsCount': ");
        buff.append(String.valueOf(rowsCount));
        
        buff.append(", 'rows': [\n");
        // jsonId stays null for an id of any other type; getCorrectName then yields "NONAME", and
        // each row's id falls back to its index.
        String jsonId = null;
        if(idProperty == null)
            jsonId="dataIndex";
        else if(idProperty instanceof String)
            jsonId=(String) idProperty;
        else if(idProperty instanceof Property)
            jsonId=((Property) idProperty).getName();

        // Null elements are skipped but i still advances, so index ids keep their position: for
        // [a, null, b] the ids are 0 and 2. Rows are separated by commas.
        int rows = 0;
        for (int i = 0; i < list.size(); i++) {
            Object object = list.get(i);
            if(object != null) {
                Object idValue = null;
                if(idProperty != null) {
                    if(idProperty instanceof String)
                        idValue = BeanUtils.getPropertyValue(object, (String) idProperty);
                    else if(idProperty instanceof Property)
                        idValue = BeanUtils.executeProperty((Property) idProperty, object, Property.GET, null);
                }
                // An id property whose value is null also falls back to the index.
                if(idValue == null)
                    idValue = String.valueOf(i);
                buff.append(rows++ > 0 ? ",\n{ \'" : "{ \'").append(getCorrectName(jsonId)).append("\': ");
                buff.append("'").append(escapeJsonValue(idValue.toString())).append("'");
                buff.append(", ");
                // props must not be null once the list holds a non-null element.
                for (int j = 0; j < props.length; j++) {
                    Object value = null;
                    if(props[j] instanceof String)
                        value = BeanUtils.getPropertyValue(object, (String) props[j]);
                    else if(props[j] instanceof Property)
                        value = BeanUtils.executeProperty((Property) props[j], object, Property.GET, null);
                    // Null values become empty text before the type checks, so value.getClass()
                    // never sees null.
                    if(value == null)
                        value = "";
                    // Calendar and Date values, subclasses included, are formatted with the chosen
                    // format; every other value uses toString().
                    if(Calendar.class.isAssignableFrom(value.getClass())) {
                        value=DateUtils.toString((Calendar)value, format);
                    }
                    else if(Date.class.isAssignableFrom(value.getClass())) {                            
                        value=DateUtils.toString((Date)value, format);
                    }                        
                    // Values are wrapped in single quotes, which is why escapeJsonValue escapes
                    // the single quote; names have their dots turned into underscores.
                    buff.append("'").append(getCorrectName(props[j])).append("': ").append("'").append(escapeJsonValue(value.toString())).append("'");
                    if(j<props.length-1)
                        buff.append(", ");
                }
                buff.append("}");
            }
        }
        buff.append("\n]\n}");
        return buff.toString();
    }

    public static String toXml(final List list, final Object[] props,
                               final Object idProperty, final String encoding)
        throws Exception {
        return toXml(list, props, idProperty, encoding, -1);
    }
    
    public static String toXml(final List list, final Object[] props,
                               final Object idProperty, final String encoding, final int count)
        throws Exception {
        return toXml(list, props, idProperty, encoding, count, null);
    }
    
    /**
     * Converts a List object to a XML formatted string.
     * @param list object to be converted to XML.
     * @param props properties name that will be copied to XML.
     * @param idProperty property name that will be used as the "id" in resulting XML string.
     * @param encoding Encoding used in XML string.
     * @return XML resulting string.
     * @throws Exception
     */
    public static String toXml(final List list, final Object[] props,
                               final Object idProperty, final String encoding,
                               final int count, final String dateFormat)
        throws Exception {
    	
    	String format = dateFormat;
    	
    	if(format == null)
    		format = DEFAULT_DATE_FORMAT;
    	
        StringBuffer buff = new StringBuffer();
        // encoding is only written into the declaration; the returned String is not encoded, and a
        // null encoding is printed as "null".
        buff.append("<?xml version=\"1.0\" encoding=\"").append(encoding).append("\"?>");
        buff.append("<dataset>");
        // Unlike toJson, a positive count is kept even for an empty list, and a null list counts
        // as 0.
        int rowsCount = count;
        if(rowsCount <= 0)
        	rowsCount = list == null ? 0 : list.size();
        
        buff.append("<rowsCount>");
        buff.append(rowsCount);
        buff.append("</rowsCount>");
        if(list == null || list.isEmpty())
            return buff.append("</dataset>").toString();
        String xmlId = null;
        if(idProperty == null)
            xmlId="dataIndex";
        else if(idProperty instanceof String)
            xmlId=(String) idProperty;
        else if(idProperty instanceof Property)
            xmlId=((Property) idProperty).getName();
        for (int i = 0; i < list.size(); i++) {
            Object object = list.get(i);
            if(object != null) {
                Object idValue = null;
                if(idProperty != null) {
                    if(idProperty instanceof String)
                        idValue = BeanUtils.getPropertyValue(object, (String) idProperty);
                    else if(idProperty instanceof Property)
                        idValue = BeanUtils.executeProperty((Property) idProperty, object, Property.GET, null);
                }
                if(idValue == null)
                    idValue = String.valueOf(i);
                buff.append("<row>");
                // Element names are not escaped; only dots become underscores, so names must
                // already be valid XML names.
                buff.append("<").append(getCorrectName(xmlId)).append(">");
                buff.append(escapeXmlValue(idValue.toString()));
                buff.append("</").append(getCorrectName(xmlId)).append(">");
                for (int j = 0; j < props.length; j++) {
                    Object value = null;
                    if(props[j] instanceof String)
                        value = BeanUtils.getPropertyValue(object, (String) props[j]);
                    else if(props[j] instanceof Property)
                        value = BeanUtils.executeProperty((Property) props[j], object, Property.GET, null);
                    if(value == null)
                        value = "";
                    if(Calendar.class.isAssignableFrom(value.getClass())) {
                        value=DateUtils.toString((Calendar)value, format);
                    }
                    else if(Date.class.isAssignableFrom(value.getClass())) {                            
                        value=DateUtils.toString((Date)value, format);
                    }                        
                    buff.append("<").append(getCorrectName(props[j])).append(">");
                    buff.append(escapeXmlValue(value.toString()));
                    buff.append("</").append(getCorrectName(props[j])).append(">");
                }
                buff.append("</row>");
            }
        }
        buff.append("</dataset>");
        return buff.toString();
    }

    private static String escapeJsonValue(final String text) {
        StringBuffer out = new StringBuffer(text.length());
        for (int k = 0; k < text.length(); k++) {
            char c = text.charAt(k);
            switch (c) {
                case '\\': out.append("\\\\"); break;
                case '\'': out.append("\\'"); break;
                case '"': out.append("\\\""); break;
                case '\n': out.append("\\n"); break;
                case '\r': out.append("\\r"); break;
                case '\t': out.append("\\t"); break;
                case '<': out.append("\\u003C"); break;
                case '>': out.append("\\u003E"); break;
                case '&': out.append("\\u0026"); break;
                case '\u2028': out.append("\\u2028"); break;
                case '\u2029': out.append("\\u2029"); break;
                default:
                    if (c < 0x20) {
                        String hex = Integer.toHexString(c);
                        out.append("\\u");
                        for (int p = hex.length(); p < 4; p++)
                            out.append('0');
                        out.append(hex);
                    } else {
                        out.append(c);
                    }
            }
        }
        return out.toString();
    }

    /**
     * Each character is handled once, so existing entities are escaped again: "&amp;" becomes
     * "&amp;amp;".
     */
    private static String escapeXmlValue(final String text) {
        StringBuffer out = new StringBuffer(text.length());
        for (int k = 0; k < text.length(); k++) {
            char c = text.charAt(k);
            switch (c) {
                case '&': out.append("&amp;"); break;
                case '<': out.append("&lt;"); break;
                case '>': out.append("&gt;"); break;
                case '"': out.append("&quot;"); break;
                case '\'': out.append("&apos;"); break;
                default: out.append(c);
            }
        }
        return out.toString();
    }

    /**
     * Anything other than a String or a Property, null included, is named "NONAME"; "address.city"
     * becomes "address_city".
     */
    public static String getCorrectName(Object prop) {
        if(prop instanceof String)
            return StringUtils.replace((String)prop, ".", "_");
        if(prop instanceof Property)
            return StringUtils.replace(((Property)prop).getName(), ".", "_");
        return "NONAME";
    }

    /**
     * Converts a List object to a Json formatted string and issues it to a stream.
     * @param list object to be converted to Json.
     * @param props properties name that will be copied to Json.
     * @param idProperty property name that will be used as the "id" in resulting Json string.
     * @param writer the resulting Json string wlll be written to this stream.
     * @throws Exception
     */
    public static void toJson(final List list, final String[] props, final String idProperty, final OutputStream writer) throws Exception {
        // getBytes() uses the platform default charset. The stream is neither flushed nor closed
        // here, and count and date format take their defaults.
        writer.write(toJson(list, props, idProperty).getBytes());
    }


}
