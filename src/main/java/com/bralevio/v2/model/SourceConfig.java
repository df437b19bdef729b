package com.bralevio.v2.model;

import java.io.Serializable;

/** A site: its name and the path of its source definitions. */
public class SourceConfig implements Serializable {
    /**
     * Fields must stay Serializable: instances travel in fragment arguments as "siteEntity".
     */
    public String name;
    public String extend;
}
