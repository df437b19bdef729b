/*
 * Parsed by Gson from the saved "history" JSON; only the name is read.
 */
package com.bralevio.v2.model;

public class HistoryEntity {
    public String name;
}
