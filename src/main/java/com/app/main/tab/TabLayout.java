/*
 * Horizontal row of tab children, each tagged with a TabItem, that keeps one child selected.
 * Clicks go through onClick, which notifies the listener and moves the selected state;
 * setCurrentTab reuses that path by index. A second click on the current tab can post a reselect
 * event instead.
 */
package com.app.main.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import lib.common.event.TabReselectEvent;
import lib.common.util.UrlCipher;
import lib.core.bus.AppEventBus;

public class TabLayout extends LinearLayout implements View.OnClickListener {
    public OnTabSelectedListener listener;
    /**
     * The child now marked selected, compared by identity in onClick; null until the first
     * selection.
     */
    public View selectedView;

    public interface OnTabSelectedListener {
        void onTabSelected(TabItem item);
    }

    public TabLayout(Context context) {
        super(context);
        initOrientation();
    }

    public TabLayout(Context context, final AttributeSet attrs) {
        super(context, attrs);
        initOrientation();
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initOrientation();
    }

    /**
     * Only read by setCurrentTab and never updated here, so whatever adds tab children has to set
     * it to match.
     */
    public int tabCount;

    public final void initOrientation() {
        setOrientation(HORIZONTAL);
    }

    public class TabView extends LinearLayout {
        public ImageView icon;
        public TextView label;


        public void setUpData(TabItem item) {
            icon.setBackgroundResource(item.backgroundRes);
            label.setText(item.title);

        }

        protected TabView() {
            super(null);
        }
    }


    // 点击事件
    @Override
    public void onClick(View v) {// 视图的 tag 为 TabItem
        // A click on the tab that is already selected never reaches the listener. The reselect
        // event is posted only when UrlCipher.isEnabled() is true and the item's type is 0.
        if (selectedView == v) {
            if (UrlCipher.isEnabled() && ((TabItem) v.getTag()).type == 0) {
                AppEventBus.getInstance().post(new TabReselectEvent());
            }
        } else {
            // The listener runs before the selection states change, so inside the callback
            // selectedView still points at the previous tab. A null listener fails here.
            listener.onTabSelected((TabItem) v.getTag());
            v.setSelected(true);
            if (selectedView != null) {
                selectedView.setSelected(false);
            }
            selectedView = v;
        }
    }

    public void setCurrentTab(int i) {
        // Out-of-range indexes are ignored. For example, with tabCount 3, indexes 3 and -1 do
        // nothing.
        if (i < tabCount && i >= 0) {
            onClick(getChildAt(i));
        }
    }


    // 你要添加的Tab按钮的数据
    public static class TabItem {
        public int backgroundRes;
        public int title;
        public int type;
    }
}
