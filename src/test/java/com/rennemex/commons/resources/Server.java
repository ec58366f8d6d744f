/*
 * Plain bean that the resource tests build from XML and unwrap: port, name, backup, aliases and
 * options are settable, and a counter records calls to start and restart.
 */
package com.rennemex.commons.resources;

import java.util.Collection;
import java.util.Map;

/**
 * A bean the resource tests build from XML.
 */
public class Server {

    private int port;
    private String name;
    private Server backup;
    private Collection aliases;
    private Map options;
    private int starts;

    public Server() {
    }

    public Server(int port, String name) {
        this.port = port;
        this.name = name;
    }

    /**
     * Static factory that always uses port 80.
     */
    public static Server create(String name) {
        return new Server(80, name);
    }

    /**
     * Instance factory that ignores this bean's fields and returns a new server on 8080 named
     * "dynamic".
     */
    public Server build() {
        return new Server(8080, "dynamic");
    }

    public void start() {
        starts++;
    }

    /**
     * Changes the port and also counts as a start, so one restart adds one to starts.
     */
    public void restart(int port) {
        this.port = port;
        starts++;
    }

    public int getPort() { return port; }
    public void setPort(int port) { this.port = port; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public Server getBackup() { return backup; }
    public void setBackup(Server backup) { this.backup = backup; }
    public Collection getAliases() { return aliases; }
    public void setAliases(Collection aliases) { this.aliases = aliases; }
    public Map getOptions() { return options; }
    public void setOptions(Map options) { this.options = options; }
    public int getStarts() { return starts; }
}
