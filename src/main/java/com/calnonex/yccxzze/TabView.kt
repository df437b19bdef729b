/*
 * A tab item view that inflates the vw_tab layout into itself and shows a title, an icon and a dot
 * marker. The normal and selected icon resources come either from XML attributes in initAttributes
 * or from setTabContent. setonSelected stores the selected flag, swaps the icon and sets the text
 * colour. When the app channel equals a decoded key, the text stays black in both states;
 * otherwise selected text uses colorPrimary and unselected text uses common_h3.
 */
package com.calnonex.yccxzze

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.peldatix.adbcdf.AppUtils

import com.calnonex.R.styleable
import com.zhpphls.juzi.R

import text.codec.StringDecoder

class TabView : LinearLayout {
    constructor(context: Context) : this(context, null)
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // The layout is inflated here, so the later findViewById lookups for tvTab, ivTab and
        // tvDot can find their children.
        initAttributes(context, attrs)
    }

    private var selected = false;
    private var normalIconRes = 0;
    private var selectedIconRes = 0;
    fun setTabContent(text: String, iconRes: Int, selectedRes: Int) {
        val tvTab = findViewById<TextView>(R.id.tvTab)
        tvTab?.text = text
        // When iconRes is 0, the stored icons, possibly set from XML attributes, are kept and the
        // image is not replaced here.
        if (iconRes != 0) {
            normalIconRes = iconRes
            selectedIconRes = selectedRes
            findViewById<ImageView>(R.id.ivTab).setImageResource(iconRes)
        }
        // Resets the tab to the unselected look, so new content always starts with the normal icon
        // and the unselected text colour.
        setonSelected(false)
    }

    fun getColor(res: Int): Int {
        return ContextCompat.getColor(context, res)
    }

    fun getTabTitle(): String {
        val tvTab = findViewById<TextView>(R.id.tvTab)
        return tvTab.text.toString()
    }

    /**
     * Returns this view's own flag, which only setonSelected changes, not the state set by
     * View.setSelected.
     */
    override fun isSelected(): Boolean {
        return selected
    }

    fun setFlag(show: Boolean) {
        val tvDot = findViewById<TextView>(R.id.tvDot)
        tvDot.visibility = if (show) VISIBLE else GONE
    }

    fun setTabTitle(title: String) {
        val tvTab = findViewById<TextView>(R.id.tvTab)
        tvTab.text = title
    }

    fun setonSelected(select: Boolean) {
        selected = select
        // The key is decoded again on every call and compared with the channel reported by
        // AppUtils.
        val key = StringDecoder.decode("Fg4PCBQ")
        if (select) {
            val ivTab = findViewById<ImageView>(R.id.ivTab)
            // If selectedIconRes was never set, it is 0, and the icon is cleared rather than
            // swapped.
            ivTab?.setImageResource(selectedIconRes)
            if (AppUtils.getChannel(context) == key) {
                findViewById<TextView>(R.id.tvTab).setTextColor(getColor(R.color.black))
            }else{
                findViewById<TextView>(R.id.tvTab).setTextColor(getColor(R.color.colorPrimary))
            }
        } else {
            findViewById<ImageView>(R.id.ivTab).setImageResource(normalIconRes)
            if (AppUtils.getChannel(context) == key) {
                findViewById<TextView>(R.id.tvTab).setTextColor(getColor(R.color.black))
            }else{
                findViewById<TextView>(R.id.tvTab).setTextColor(getColor(R.color.common_h3))
            }
        }
    }

    fun initAttributes(context: Context?, attrs: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.vw_tab, this, true)
        if (attrs != null) {
            // Reading attributes needs a non-null context; passing attrs with a null context
            // throws here.
            val array = context!!.obtainStyledAttributes(attrs, styleable.TabView)
            // index 2: tab title
            if (array.hasValue(2)) {
                val title = array.getString(2)
                findViewById<TextView>(R.id.tvTab).apply {
                    text = title
                }
            }
            // index 0: normal icon
            if (array.hasValue(0)) {
                normalIconRes = array.getResourceId(0, 0)
                findViewById<ImageView>(R.id.ivTab).setImageResource(normalIconRes)
            }
            // index 1: selected icon
            if (array.hasValue(1)) {
                selectedIconRes = array.getResourceId(1, 0)
            }
            // Returns the TypedArray to the system, so it must not be read after this line.
            array.recycle()
        }
    }
}
