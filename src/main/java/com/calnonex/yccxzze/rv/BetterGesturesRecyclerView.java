/*
 * RecyclerView that checks the gesture direction again before letting the base class intercept.
 * Down and pointer-down record the id and rounded position of the newest pointer. Moves look that
 * pointer up by id. Until a drag is under way, base interception runs only when the move passes
 * touchSlop along an axis the layout manager can scroll and beats the other axis. touchSlop is
 * read from the system at construction and kept in step by setScrollingTouchSlop.
 */
package com.calnonex.yccxzze.rv;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import text.codec.StringDecoder;

public class BetterGesturesRecyclerView extends RecyclerView {
    /**
     * Start point of the tracked pointer, set on down or pointer-down and not moved during a move,
     * so dx and dy are measured from where the finger landed.
     */
    public int lastX;

    // 当前跟踪的 pointerId
    public int pointerId;
    public int lastY;
    /**
     * Distance a move must exceed before interception is considered, scaled for the display by
     * ViewConfiguration.
     */
    public int touchSlop;

    public BetterGesturesRecyclerView(@NonNull Context context) {
        super(context);
        initTouchSlop();
    }

    public BetterGesturesRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initTouchSlop();
    }

    public BetterGesturesRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initTouchSlop();
    }

    public final void initTouchSlop() {
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        boolean handled = false;
        // The layout manager is used on every event, so one must be attached before touches
        // arrive.
        boolean smoothHorizontal = getLayoutManager().canScrollHorizontally();
        boolean smoothVertical = getLayoutManager().canScrollVertically();
        final int action = e.getActionMasked();
        final int actionIndex = e.getActionIndex();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                // 关键1：用 getPointerId(0) 作为初始
                pointerId = e.getPointerId(0);
                // Adding 0.5f before the int cast rounds non-negative coordinates to the nearest
                // pixel. For example, 12.6 becomes 13 and 12.4 stays 12.
                lastX = (int) (e.getX() + 0.5f);
                lastY = (int) (e.getY() + 0.5f);
                handled = super.onInterceptTouchEvent(e);
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                // 关键2：用当前 index 取 id
                pointerId = e.getPointerId(actionIndex);
                lastX = (int) (e.getX(actionIndex) + 0.5f);
                lastY = (int) (e.getY(actionIndex) + 0.5f);
                handled = super.onInterceptTouchEvent(e);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                int pIndex = e.findPointerIndex(pointerId);
                // findPointerIndex returns -1 when the tracked id is not in this event. The move
                // is then logged and not intercepted.
                if (pIndex < 0) {
                    // 没找到，就直接丢弃本次事件
                    String string = StringDecoder.decode("JBMTDhNBERMOAgQSEggPBkESAhMODQ1aQREOCA8VBBNBCA8FBBlBBw4TQQgFQQ")
                            + pointerId
                            + StringDecoder.decode("QQ8OFUEHDhQPBU9BJQgFQQAPGEEsDhUIDg8kFwQPFRJBBgQVQRIKCBERBAVe");
                    Log.e(StringDecoder.decode("MwQCGAINBBM3CAQW"), string);
                    return false;
                }
                final int x = (int) (e.getX(pIndex) + 0.5f);
                final int y = (int) (e.getY(pIndex) + 0.5f);
                if (getScrollState() != SCROLL_STATE_DRAGGING) {
                    final int dx = x - lastX;
                    final int dy = y - lastY;
                    // Example for a vertical-only list with touchSlop 8: dx 3 and dy 12 passes,
                    // since 12 > 8 and 12 > 3. dx 10 and dy 9 fails, because the vertical move is
                    // within slop and horizontal scrolling is off.
                    boolean canScroll = (smoothHorizontal && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy))
                            || (smoothVertical && Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx));

                    String string = StringDecoder.decode("AgAPOVs") + smoothHorizontal
                            + StringDecoder.decode("TEwCAA84") + smoothVertical
                            + StringDecoder.decode("TEwFGVs") + dx
                            + StringDecoder.decode("TEwFGFs") + dy
                            + StringDecoder.decode("TEwSFQATFTICDhMNDVs") + canScroll
                            + StringDecoder.decode("TEwMNQ4UAgkyDQ4R") + touchSlop;
                    Log.d(StringDecoder.decode("LBgzBAIYAg0EEzcIBBY"), string);

                    if (canScroll) {
                        handled = super.onInterceptTouchEvent(e);
                    }
                } else {
                    // Once dragging, the base class always decides, so the check above only gates
                    // the start of a drag.
                    handled = super.onInterceptTouchEvent(e);
                }
                break;
            }
            // Up, cancel and pointer-up go to the base class unchanged. The tracked id is not
            // reset here.
            default:
                handled = super.onInterceptTouchEvent(e);
                break;
        }
        return handled;
    }

    @Override
    public void setScrollingTouchSlop(int slopConstant) {
        final ViewConfiguration vc = ViewConfiguration.get(getContext());
        // Copies the chosen slop into touchSlop so the intercept check uses the same threshold the
        // base class scrolls with. An unknown constant leaves touchSlop unchanged and is only
        // logged, and every case is still passed on to super.
        switch (slopConstant) {
            case TOUCH_SLOP_DEFAULT:
                touchSlop = vc.getScaledTouchSlop();
                break;

            case TOUCH_SLOP_PAGING:
                touchSlop = vc.getScaledPagingTouchSlop();
                break;

            default:
                final String msg = StringDecoder.decode("EgQVMgITDg0NCA8GNQ4UAgkyDQ4RSUhbQQMABUEAEwYUDAQPFUECDg8SFQAPFUE")
                        + slopConstant + StringDecoder.decode("WkEUEggPBkEFBAcAFA0VQRcADRQE");
                Log.w(StringDecoder.decode("MwQCGAINBBM3CAQW"), msg);
                break;
        }
        super.setScrollingTouchSlop(slopConstant);
    }

}
