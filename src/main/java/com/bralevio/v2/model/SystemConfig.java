/*
 * The system config that AppState keeps; it holds only the app link.
 */
package com.bralevio.v2.model;

public class SystemConfig {
    public String appLink;
}
