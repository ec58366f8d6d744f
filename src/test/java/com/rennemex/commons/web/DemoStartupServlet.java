package com.rennemex.commons.web;

/**
 * A module servlet whose module name comes from its class name.
 */
public class DemoStartupServlet extends ModuleStartupServlet {

    private static final long serialVersionUID = 1L;
}
