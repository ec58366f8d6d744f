/*
 * Test responsable for program flows: every method except fail adds its own name to the shared log
 * and returns a fixed value, big answers true only above 10, and fail throws without logging.
 */
package com.rennemex.commons.programflow;

import java.util.ArrayList;
import java.util.List;

/**
 * A responsable of the program flow tests; each task it runs is logged.
 */
public class Checks {

    /**
     * Raw list shared by all instances; ProgramFlowTest clears it before each test so that
     * expected call orders start empty.
     */
    static List log = new ArrayList();

    public Boolean yes() {
        log.add("yes");
        return Boolean.TRUE;
    }

    public Boolean no() {
        log.add("no");
        return Boolean.FALSE;
    }

    public Boolean big(Integer value) {
        log.add("big");
        return Boolean.valueOf(value.intValue() > 10);
    }

    public String hello() {
        log.add("hello");
        return "hello";
    }

    public String bye() {
        log.add("bye");
        return "bye";
    }

    public String fail() {
        throw new IllegalStateException("failed");
    }

    public String recover() {
        log.add("recover");
        return "recovered";
    }
}
