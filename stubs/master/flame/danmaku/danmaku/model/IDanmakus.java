// Stand-in for DanmakuFlameMaster's master.flame.danmaku.danmaku.model.IDanmakus (the library is not served).
package master.flame.danmaku.danmaku.model;

import java.util.List;

/** A collection of danmakus. */
public interface IDanmakus {
    boolean addItem(BaseDanmaku item);

    int size();

    List<BaseDanmaku> items();
}
