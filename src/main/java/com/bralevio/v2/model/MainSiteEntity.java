/*
 * A list of sites, each a SourceConfig with a name and a definitions path.
 */
package com.bralevio.v2.model;

import java.util.List;

public class MainSiteEntity {
    public List<SourceConfig> sites;
}
