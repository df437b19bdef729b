// Stand-in for the launcher app's own copy of CustomActivityOnCrash: the served library keeps its config private and has no download address, which this copy's callers set directly.
package cat.ereza.customactivityoncrash;

import cat.ereza.customactivityoncrash.config.CaocConfig;

public final class CustomActivityOnCrash {
    public static CaocConfig config = new CaocConfig();
}
