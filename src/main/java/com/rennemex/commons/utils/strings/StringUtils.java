package com.rennemex.commons.utils.strings;

import java.util.ArrayList;
import java.util.List;

/**
 * String helpers used across the library. Separators and replaced texts are literal, not regular
 * expressions.
 */
public class StringUtils {

    public final static String LINE_SEP = System.getProperty("line.separator");

    /**
     * Replaces every occurrence of from by to. A null text gives null.
     */
    public static String replace(String text, String from, String to) {
        if (text == null || from == null || from.length() == 0) {
            return text;
        }
        StringBuffer buff = new StringBuffer();
        int start = 0;
        int index;
        while ((index = text.indexOf(from, start)) >= 0) {
            buff.append(text, start, index).append(to);
            start = index + from.length();
        }
        return buff.append(text.substring(start)).toString();
    }

    /**
     * Splits on the literal separator: "a|b|c" gives {"a", "b", "c"}. A null text gives null and a
     * blank one an empty array.
     */
    public static String[] split(String text, String separator) {
        if (text == null) {
            return null;
        }
        List parts = new ArrayList();
        if (text.trim().length() > 0) {
            int start = 0;
            int index;
            while ((index = text.indexOf(separator, start)) >= 0) {
                parts.add(text.substring(start, index));
                start = index + separator.length();
            }
            parts.add(text.substring(start));
        }
        return (String[]) parts.toArray(new String[parts.size()]);
    }

    /**
     * As split, each part read as a long.
     */
    public static long[] longSplit(String text, String separator) {
        String[] parts = split(text, separator);
        if (parts == null) {
            return null;
        }
        long[] result = new long[parts.length];
        for (int i = 0; i < parts.length; i++) {
            result[i] = Long.parseLong(parts[i].trim());
        }
        return result;
    }

    /**
     * Joins the elements with the separator; a null array gives null.
     */
    public static String arrayToString(Object[] array, String separator) {
        if (array == null) {
            return null;
        }
        StringBuffer buff = new StringBuffer();
        for (int i = 0; i < array.length; i++) {
            if (i > 0) {
                buff.append(separator);
            }
            buff.append(array[i]);
        }
        return buff.toString();
    }

    /**
     * The character repeated count times; nothing when count is not positive.
     */
    public static String printChar(char c, int count) {
        StringBuffer buff = new StringBuffer();
        for (int i = 0; i < count; i++) {
            buff.append(c);
        }
        return buff.toString();
    }

    public static String printSpaces(int count) {
        return printChar(' ', count);
    }

    /**
     * The label followed by the text, whose following lines are indented to the label's width.
     */
    public static String format(String label, String text) {
        return label + replace(text, LINE_SEP, LINE_SEP + printSpaces(label.length()));
    }
}
