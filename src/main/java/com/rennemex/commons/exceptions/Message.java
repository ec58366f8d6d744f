package com.rennemex.commons.exceptions;

import java.io.Serializable;

/**
 * A bundle text under its key. The placeholders {0}, {1}... of the text are filled with the values
 * given to get.
 */
public class Message implements Serializable {

    private static final long serialVersionUID = 1L;

    private String key;

    private String text;

    public Message(String key, String text) {
        this.key = key;
        this.text = text;
    }

    public String get() {
        return get(null);
    }

    public String get(Object[] values) {
        return getMessage(text, values);
    }

    /**
     * Without values the text is returned as it is; a null value is written "null".
     */
    public static String getMessage(String text, Object[] values) {
        if (text == null || values == null || values.length == 0) {
            return text;
        }
        String result = text;
        for (int i = 0; i < values.length; i++) {
            result = result.replace("{" + i + "}", String.valueOf(values[i]));
        }
        return result;
    }
}
