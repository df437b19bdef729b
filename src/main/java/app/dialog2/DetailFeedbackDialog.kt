/*
 * Collects a playback-problem report for one video. Six fixed issue labels are shown as selectable
 * tiles in a two-column grid, the user picks one and may type extra text, and confirming sends the
 * label's index and the trimmed text through DetailViewModel.sendComment before closing. The
 * adapter keeps the check state on the shared feedbackItems list, and the confirm handler reads
 * that state back from the same list.
 */
package app.dialog2

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Window
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.StringUtils
import app.util.ToastUtils2
import com.peldatix.R
import com.calnonex.ykbudzf.videodetail.DetailViewModel
import com.calnonex.mcxqqr.VideosEntity
import com.peldatix.comentity.VodFeedbackEntry

class DetailFeedbackDialog(var activity: Context, var viewModel: DetailViewModel, var entity:VideosEntity) : Dialog(activity) {
    private val feedbackItems = mutableListOf<VodFeedbackEntry>()
    var adapter: FeedbackAdapter? = null
    var selectedTitle = ""
    /**
     * Stays 1 until a checked label is found on confirm. sendComment is reached only when
     * selectedTitle is non-empty, and selectedTitle is only ever set together with this index.
     */
    var selectedIndex = 1
    var feedbackText = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        // The no-title feature is requested before super.onCreate and setContentView, because
        // Android rejects feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dg_video_feedback)
        setCanceledOnTouchOutside(false)

        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }

        initViews()
    }

    private fun initViews() {
        // When type_pid is 1, the input starts with the video title plus a trailing space, so
        // anything the user types follows the title.
        if(entity.type_pid == 1){ var et_input : EditText = findViewById(R.id.et_input)
            et_input.setText(entity.title+" ");
        }
        val list = mutableListOf<String>()
        list.add("播放卡顿")
        list.add("片源错误")
        list.add("字幕有问题")
        list.add("画音不同步")
        list.add("进度拖动失败")
        list.add("无法播放")
        for (l in 0..list.size-1) {
            val label = VodFeedbackEntry()
            label.title = list[l]
            // Indices are 1-based, so the first label gets 1 and the sixth gets 6; this is the
            // number passed to sendComment.
            label.index = l+1
            feedbackItems.add(label)
        }
        val rv_list : RecyclerView = findViewById(R.id.rv_list)
        rv_list.layoutManager = GridLayoutManager(activity, 2)
        adapter = FeedbackAdapter(activity,feedbackItems)
        rv_list.adapter = adapter
        adapter?.itemClickListener = object : FeedbackAdapter.ItemClickListener {
            override fun onItemClick(position: Int) {
                adapter?.select(feedbackItems, position)
            }
        }
        findViewById<TextView>(R.id.tv_sure).setOnClickListener {
            if (feedbackItems.size > 0) {
                // Every item is scanned without breaking, so if several are checked, the last one
                // in list order wins.
                for (label in feedbackItems) {
                    if (label.isCheck) {
                        selectedTitle = label.title
                        selectedIndex = label.index
                    }
                }
            }
            if( StringUtils.isEmpty(selectedTitle)){
                ToastUtils2.showCustomToast("请选择标签")
                return@setOnClickListener
            }

            var et_input : EditText = findViewById(R.id.et_input)
            // The predicate trims spaces and all control characters at both ends. An empty result
            // is still sent.
            feedbackText = et_input.text.toString().trim { it <= ' ' }
            viewModel.sendComment(selectedIndex,feedbackText, "")
            dismiss()
        }
    }
}
