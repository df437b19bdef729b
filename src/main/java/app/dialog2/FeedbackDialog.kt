/*
 * Shows six fixed feedback tags in a three-column grid, with a text field prefilled with the
 * title. Tapping a tag delegates selection to FeedbackAdapter.select on the shared entries list
 * and switches the submit button to its active look. On submit, the handler scans entries for
 * isCheck. If no tag is found, it shows a toast; otherwise it passes the tag's index, its label
 * and the trimmed text to listener.
 */
package app.dialog2

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Window
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.StringUtils
import app.util.ToastUtils2

import com.zhpphls.juzi.R
import com.peldatix.R.id
import com.peldatix.comentity.VodFeedbackEntry

class FeedbackDialog(context: Context, private val title: String) : Dialog(context) {

    /**
     * The adapter stays null until initViews creates it in onCreate.
     */
    private var adapter: FeedbackAdapter? = null
    /**
     * The same list is held by the adapter and scanned by the submit handler, so check flags set
     * through the adapter are visible there.
     */
    private val entries: MutableList<VodFeedbackEntry> = ArrayList()
    /**
     * An empty value means no tag has been found by a submit yet.
     */
    private var selectedTag: String = ""
    private var content: String = ""
    /**
     * If the caller leaves this null, a valid submit computes the text and then does nothing.
     */
    var listener: FeedbackListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        if (window != null) {
            window?.apply {
                setBackgroundDrawableResource(android.R.color.transparent)
            }
        }
        super.onCreate(savedInstanceState)
        // Unlike the other dialogs here, an outside tap dismisses this one.
        setCanceledOnTouchOutside(true)
        setContentView(com.zhpphls.juzi.R.layout.pop_layout_video_detail_land_feedback)
        initViews()
    }

    private fun initViews() {
        // Three columns lay the six entries out in two rows.
        findViewById<RecyclerView>(id.rv_list).layoutManager = GridLayoutManager(context, 3)
        findViewById<TextView>(id.tv_title).setOnClickListener {
            dismiss()
        }
        // The entries carry indices 1 to 6, which are what onSubmit receives, and all start
        // unchecked.
        entries.add(
            VodFeedbackEntry(
                "播放卡顿",
                1,
                false
            )
        )

        entries.add(
            VodFeedbackEntry(
                "片源错误",
                2,
                false
            )
        )
        entries.add(
            VodFeedbackEntry(
                "字幕有问题",
                3,
                false
            )
        )
        entries.add(
            VodFeedbackEntry(
                "画音不同步",
                4,
                false
            )
        )
        entries.add(
            VodFeedbackEntry(
                "进度拖动失败",
                5,
                false
            )
        )
        entries.add(
            VodFeedbackEntry(
                "无法播放",
                6,
                false
            )
        )

        findViewById<EditText>(id.et_input).setText(title)
        // This puts the cursor after the prefilled title.
        findViewById<EditText>(id.et_input).setSelection(title.length)

        adapter = FeedbackAdapter(context, entries)
        findViewById<RecyclerView>(id.rv_list).adapter = adapter

        adapter?.itemClickListener = (object : FeedbackAdapter.ItemClickListener {
            override fun onItemClick(pos: Int) {
                adapter?.select(entries, pos)
                findViewById<TextView>(id.tv_feedback_submit).setTextColor(
                    context.resources.getColor(
                        R.color.white
                    )
                )
                // Nothing here reverts this styling, so the button keeps its active look after the
                // first tag tap.
                findViewById<TextView>(id.tv_feedback_submit).background =
                    context.resources.getDrawable(com.zhpphls.juzi.R.drawable.bg_video_detail_land_feedback_submit_selector)
            }
        })

        findViewById<TextView>(id.tv_feedback_submit).setOnClickListener {
            // The index defaults to 1. The loop keeps the last checked entry, so if several are
            // checked the later one wins.
            var index: Int = 1
            if (entries.size > 0) {
                for (bean in entries) {
                    if (bean.isCheck) {
                        selectedTag = bean.title
                        index = bean.index
                    }
                }
            }
            // If no entry has ever been checked, selectedTag stays empty and only the toast
            // appears.
            if (StringUtils.isEmpty(selectedTag)) {
                ToastUtils2.showCustomToast("请选择标签")
            } else {
                var input = findViewById<EditText>(id.et_input).text.toString()
                // trim characters <= ' ' from both ends
                var startFound = false
                var index1 = 0
                var index2 = input.length - 1
                // Example: "  ab\n" gives index1=2 and index2=3, so content is "ab". For all-blank
                // input like "  ", index1 runs past index2 to 2, and subSequence(2, 2) yields "".
                // For empty input the loop never runs and yields "".
                while (index1 <= index2) {
                    var value = if (startFound) input[index2] else input[index1]
                    if (startFound) {
                        if (value > ' ') {
                            break
                        } else {
                            index2--
                        }
                    } else {
                        if (value > ' ') {
                            startFound = true
                        } else {
                            index1++
                        }
                    }
                }
                content = input.subSequence(index1, index2 + 1).toString()
                listener?.onSubmit(index, selectedTag, content)
            }
        }

    }


    /**
     * The caller supplies this to receive the tag index, the tag label and the trimmed text.
     */
    interface FeedbackListener {
        fun onSubmit(index: Int, label: String, content: String)
    }

}
