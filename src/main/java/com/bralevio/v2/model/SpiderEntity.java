package com.bralevio.v2.model;

/** The spider module on the server: its version, address and file name. */
public class SpiderEntity {
    /**
     * Unset fields stay at their defaults: version 0, url and name null.
     */
    public int version;
    public String url;
    public String name;
}
