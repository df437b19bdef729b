/*
 * Lets the user enter a friend's invite code below a read-only list of five instruction lines. The
 * lines reuse FeedbackAdapter with VodFeedbackEntry items in a single-column grid and have no
 * click listener attached, so they cannot be selected. Confirming trims the input and, when it is
 * non-empty, passes both this dialog and the code to MineViewModel.bindInviteCode. The dialog does
 * not dismiss itself here.
 */
package app.dialog2

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.Window
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.peldatix.R
import com.peldatix.actuiandfg.mine.MineViewModel
import com.peldatix.comentity.VodFeedbackEntry
import app.dialog2.FeedbackAdapter as InstructionAdapter

class InviteCodeDialog(var activity: Context, var viewModel: MineViewModel) : Dialog(activity) {
    private val inviteItems = mutableListOf<VodFeedbackEntry>()
    private var tag: String = ""
    private var adapter: InstructionAdapter? = null
    private var selectedIndex = 1
    private var inputText= ""

    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dg_invite_code)
        setCanceledOnTouchOutside(false)

        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }

        setupList()

    }

    private fun setupList() {
        val list = mutableListOf<String>()
        list.add("说明：")
        list.add("1、不能填写自己的邀请码")
        list.add("2、输入好友邀请码绑定后将无法更改")
        list.add("3、填写成功后，您的好友将获得邀请奖励")
        list.add("4、仅24小时内新用户才能绑定邀请码")

        for (l in 0..list.size-1) {
            val label = VodFeedbackEntry()
            label.title = list[l]
            label.index = l+1
            inviteItems.add(label)
        }
        val rv_list : RecyclerView = findViewById(R.id.rv_list)
        // A span count of 1 gives each instruction line a full row.
        rv_list.layoutManager = GridLayoutManager(activity, 1)
        adapter = InstructionAdapter(activity,inviteItems)
        rv_list.adapter = adapter

        findViewById<TextView>(R.id.tv_sure).setOnClickListener {
            var et_input : EditText = findViewById(R.id.et_input)
            inputText = et_input.text.toString().trim { it <= ' ' }
            // Empty or whitespace-only input is ignored silently: no message is shown and the
            // dialog stays open.
            if(!TextUtils.isEmpty(inputText))
                viewModel.bindInviteCode(this, inputText)
        }
    }
}
