package com.rennemex.commons.programflow;

/**
 * A second responsable of the program flow tests.
 */
public class Actions {

    public String word() {
        Checks.log.add("word");
        return "world";
    }

    public String join(String a, String b, String c) {
        Checks.log.add("join");
        return a + " " + b + " " + c;
    }

    public String never() {
        Checks.log.add("never");
        return "never";
    }
}
