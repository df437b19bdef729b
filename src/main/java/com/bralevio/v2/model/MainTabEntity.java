/*
 * One bottom tab: an id, its title, and the drawable resource MainTabRvAdapter draws above the
 * title.
 */
package com.bralevio.v2.model;

public class MainTabEntity {
    public int id;
    public String title;
    public int icon;

    public MainTabEntity(int id, String title, int icon) {
        this.id = id;
        this.title = title;
        this.icon = icon;
    }
}
