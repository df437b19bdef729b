// Stand-in for DanmakuFlameMaster's master.flame.danmaku.ui.widget.DanmakuView (the library is not served):
// it keeps its danmaku list and its clock, and draws nothing of its own.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

/** The danmaku layer over a video: a list of danmakus and a clock that runs while started. */
public class DanmakuView extends View {
    private IDanmakus danmakus = new Danmakus();
    private DanmakuContext context;
    private DrawHandler.Callback callback;
    private boolean prepared;
    private boolean started;
    private boolean paused;
    private boolean drawingCache;
    private boolean showFps;
    /** The clock: base time plus the time run since startedAt while not paused. */
    private long baseTime;
    private long startedAt;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    /**
     * Unlike the library's view, the drawing-cache and FPS flags are only stored here and change
     * nothing.
     */
    public void enableDanmakuDrawingCache(boolean enable) {
        drawingCache = enable;
    }

    public void showFPS(boolean show) {
        showFps = show;
    }

    /** Takes the parser's danmakus; the callback hears prepared() once the view is ready. */
    public void prepare(BaseDanmakuParser parser, DanmakuContext config) {
        context = config;
        danmakus = parser.getDanmakus();
        prepared = true;
        post(new Runnable() {
            @Override
            public void run() {
                if (prepared && callback != null) {
                    callback.prepared();
                }
            }
        });
    }

    public boolean isPrepared() {
        return prepared;
    }

    public boolean isPaused() {
        return paused;
    }

    public DanmakuContext getConfig() {
        return context;
    }

    /**
     * The danmaku is only kept in time order. The library's view would also draw it once its time
     * comes.
     */
    public void addDanmaku(BaseDanmaku item) {
        danmakus.addItem(item);
        invalidate();
    }

    public List<BaseDanmaku> getDanmakus() {
        return danmakus.items();
    }

    public void start() {
        start(0);
    }

    public void start(long position) {
        baseTime = position;
        startedAt = SystemClock.uptimeMillis();
        started = true;
        paused = false;
    }

    public void seekTo(Long ms) {
        baseTime = ms;
        startedAt = SystemClock.uptimeMillis();
    }

    public long getCurrentTime() {
        if (!started) {
            return 0;
        }
        return paused ? baseTime : baseTime + SystemClock.uptimeMillis() - startedAt;
    }

    public void pause() {
        if (started && !paused) {
            baseTime = getCurrentTime();
            paused = true;
        }
    }

    public void resume() {
        if (started && paused) {
            startedAt = SystemClock.uptimeMillis();
            paused = false;
        }
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(INVISIBLE);
    }

    /**
     * Unlike the library, release only resets the flags and list here, with no drawing thread to
     * stop.
     */
    public void release() {
        started = false;
        prepared = false;
        paused = false;
        danmakus = new Danmakus();
    }
}
