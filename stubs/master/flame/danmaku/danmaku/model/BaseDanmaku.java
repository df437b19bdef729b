// Stand-in for DanmakuFlameMaster's master.flame.danmaku.danmaku.model.BaseDanmaku (the library is not served).
package master.flame.danmaku.danmaku.model;

/** One comment of the danmaku layer: its text, look and the time (ms) it appears at. */
public class BaseDanmaku {
    /**
     * This class is concrete here. The library's BaseDanmaku is abstract.
     */
    public static final int TYPE_SCROLL_RL = 1;

    public CharSequence text;
    public int padding;
    public byte priority;
    public int textColor;
    public float textSize;
    public int borderColor;
    private final int type;
    private long time;

    public BaseDanmaku(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
