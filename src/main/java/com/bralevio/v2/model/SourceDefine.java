package com.bralevio.v2.model;

import java.io.Serializable;

/** A video source: its name, whether it needs a login, and its extra settings (JSON). */
public class SourceDefine implements Serializable {
    /**
     * source is the key in AppConfig.sources and the ContextRegistry.
     */
    public String source;
    public boolean needLogin;
    public String extra;
}
