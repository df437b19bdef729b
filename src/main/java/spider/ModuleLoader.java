package spider;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Copy-on-write, so readers can iterate while SpiderLoader's worker thread refills it.
 */
public class ModuleLoader {
    /** Paths of the spider modules on disk. */
    public static final List<String> loadedModules = new CopyOnWriteArrayList<>();
}
