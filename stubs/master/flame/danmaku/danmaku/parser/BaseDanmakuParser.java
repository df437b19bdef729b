// Stand-in for DanmakuFlameMaster's master.flame.danmaku.danmaku.parser.BaseDanmakuParser (the library is not served).
package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.IDanmakus;

/** Gives the danmakus a view starts with. */
public abstract class BaseDanmakuParser {
    protected abstract IDanmakus parse();

    /**
     * This stub calls parse() on every call. The library keeps the first result.
     */
    public IDanmakus getDanmakus() {
        return parse();
    }
}
