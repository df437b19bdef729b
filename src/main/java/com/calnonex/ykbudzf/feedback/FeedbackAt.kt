/*
 * Shows the user's feedback messages, each with any service reply, in a list that
 * FeedbackViewModel fills page by page. The view model writes directly into this activity's
 * page_index, feedBackAdapter and refresh layout. initData builds the views first and then asks
 * for the first page. For photos, checkPhotoPermission either opens ImagePicker at once or
 * requests the permission, and onRequestPermissionsResult opens the picker once it is granted.
 * onActivityResult passes the picked file path to RxBus subscribers as a FeedbackFileEvent.
 */
package com.calnonex.ykbudzf.feedback

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.TimeUtils
import me.goldze.mvvmhabit.bus.RxBus
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalratec.vmnovel.ui.activity.photoview.PhotoViewAt
import com.app.R.id
import com.calnonex.gslzagsj.AppApplication
import com.peldatix.appbasein.BaseAt
import com.calnonex.mcxqqr.FeedBackListResp
import com.calnonex.mcxqqr.FeedbackFileEvent
import com.calnonex.yccxzze.TitleView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.client.juzi.R
import app.ui.binding.FeedbackListBinding
import app.feedback.dialog.FeedbackDialog
import app.ads.ImageLoader
import shared.core.util.ImagePicker
import app.ads.AppHelper
import text.codec.StringDecoder
import java.io.File

/**
 * The screen's state sits in public fields so that FeedbackViewModel can read and advance
 * page_index and fill feedBackAdapter directly.
 */
class FeedbackAt : BaseAt<FeedbackListBinding, FeedbackViewModel>() {
    companion object Factory {
        // Opens the feedback screen
        fun start(context: Context) {
            val intent = Intent(context, FeedbackAt::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * One adapter for the activity's lifetime; applyPage calls replaceData on it for page 1 and
     * ApplyPageTask calls addData for later pages.
     */
    val feedBackAdapter: FeedBackAdapter = FeedBackAdapter()
    /**
     * Holds the next page to fetch. It starts at 0, a reset request sets it to 1 before the call,
     * and applyPage increments it after each page it applies. Example: a reset fetches page 1, and
     * afterwards the value is 2.
     */
    var page_index = 0
    /**
     * onRequestPermissionsResult compares against this code to recognise its own request.
     */
    private val permissionRequestCode: Int = 0x1
    /**
     * The last image picked in onActivityResult; it is null until a pick succeeds.
     */
    var file: File? = null

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.at_feedbacklist
    }

    override fun initVariableId(): Int {
        return 10
    }

    override fun initParam() {
        super.initParam()
        // Dark status bar icons over a transparent bar; buildViews then pads rlLayout so the
        // content is not drawn beneath it.
        BarUtils.setStatusBarLightMode(this, true)
        BarUtils.transparentStatusBar(this)
    }

    override fun initData() {
        super.initData()
        buildViews()
        // buildViews must run first, because applyPage looks up mRecyclerView and mRefresh and
        // uses the adapter. Passing true for both flags sets page_index to 1 and also stores the
        // service count and clears the red dot.
        viewModel.requestFeedbackList(this, true, true)
    }

    fun buildViews() {
        // Top padding of the status bar height so the layout begins below the status bar.
        findViewById<RelativeLayout>(id.rlLayout).setPadding(0, BarUtils.getStatusBarHeight(), 0, 0)
        findViewById<TitleView>(id.titleView).setOnClickLeftListener(object : TitleView.OnClickLeftListener {
            override fun onClick() {
                finish()
            }
        })
        findViewById<ImageView>(id.feedbackImg).setOnClickListener {
            FeedbackDialog(this).show()
        }
        // The adapter shows this view whenever its data is empty, including before the first
        // response arrives.
        val emptyView = LayoutInflater.from(this).inflate(R.layout.vw_no_data, null)
        emptyView.findViewById<ImageView>(R.id.rl_img).setImageResource(R.drawable.ic_not_feedback)
        (emptyView.findViewById<View>(R.id.tv_no_data) as TextView).text = StringDecoder.decode("h_vjh_bXid75h9PAh_3ohO7siMfphPLHHw")
        feedBackAdapter.setEmptyView(emptyView)
        findViewById<RecyclerView>(id.mRecyclerView).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(id.mRecyclerView).adapter = feedBackAdapter
        // ivImg, the only child click view, shows only when img is non-empty, so img!! holds for
        // these clicks.
        feedBackAdapter.setOnItemChildClickListener { adapter, view, position ->
            PhotoViewAt.start(this, (adapter.getItem(position) as FeedBackListResp.FeedBackListResult.FeedBackListBean).img!!)
        }
        findViewById<SmartRefreshLayout>(id.mRefresh).setOnRefreshLoadMoreListener(object : com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener {
            // Pull-to-refresh reloads from the first page
            override fun onRefresh(refresh: RefreshLayout) {
                // With reset true and loadMore false, page_index goes back to 1 and the list is
                // replaced. Because reset is true, the service-count and red-dot step in the view
                // model still runs.
                viewModel.requestFeedbackList(this@FeedbackAt, true)
            }

            override fun onLoadMore(refresh: RefreshLayout) {
            }
        })
        // Links inside the "cloud_tip" preference text become clickable in tvAppTip.
        AppHelper.linkifyUrls(SPUtils.getInstance().getString("cloud_tip"), findViewById(id.tvAppTip))
    }

    fun checkPhotoPermission() {
        // If the permission is granted, the picker opens directly. Otherwise the system dialog is
        // shown, and its answer arrives in onRequestPermissionsResult with permissionRequestCode.
        when (ContextCompat.checkSelfPermission(this, StringDecoder.decode("AA8FEw4IBU8RBBMMCBISCA4PTzMkICU-JDk1JDMvIC0-MjUuMyAmJA"))) {
            PackageManager.PERMISSION_GRANTED -> ImagePicker.getInstance().openPicker(this)
            else -> ActivityCompat.requestPermissions(this, arrayOf<String>(StringDecoder.decode("AA8FEw4IBU8RBBMMCBISCA4PTzMkICU-JDk1JDMvIC0-MjUuMyAmJA")), permissionRequestCode)
        }
    }

    /**
     * Forwards to the view model. load defaults to false, so a caller that omits it skips the
     * service-count update unless isResh is true.
     */
    fun getFeedBackList(isResh: Boolean, load: Boolean = false) {
        viewModel.requestFeedbackList(this, isResh, load)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every activity result goes to ImagePicker, which receives the requestCode and resultCode
        // along with the data.
        ImagePicker.getInstance().handleResult(this, requestCode, resultCode, data, object : ImagePicker.Callback {
            override fun onPicked(path: String?) {
                // A null path is ignored. Otherwise the file is kept in file and posted so that
                // subscribers to FeedbackFileEvent receive it.
                if (path != null) {
                    file = File(path)
                    RxBus.getDefault().post(FeedbackFileEvent(file!!))
                }
            }

            override fun onCancelled(path: String?) {
            }

            override fun onFailed(error: String?) {
            }
        })
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == permissionRequestCode) {
            when {
                // An empty grantResults, as when the request is interrupted, counts as a denial
                // and shows the toast.
                grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED -> ImagePicker.getInstance().openPicker(this)
                else -> ToastUtils.showShort(StringDecoder.decode("h-jqh_3bEgWE7MCH_OKI-PGH7-mF2-mExdCJ1cQ"))
            }
        }
    }

    /**
     * Each row has a user block (rl_user), a service block (ll_service) and topLayout. convert
     * toggles their visibility from content and reply.
     */
    class FeedBackAdapter : BaseQuickAdapter<FeedBackListResp.FeedBackListResult.FeedBackListBean, BaseViewHolder>(R.layout.it_feedback) {
        init {
            // Registering ivImg is what makes the activity's child click listener fire for taps on
            // the image.
            addChildClickViewIds(R.id.ivImg)
        }

        /**
         * Every branch sets visibility explicitly, because holders are recycled. Example: content
         * set and reply empty shows rl_user and topLayout and hides ll_service. Content empty and
         * reply set hides rl_user and serverLine and zeroes the service top margins, so the reply
         * starts at the top of the row.
         */
        override fun convert(holder: BaseViewHolder, bean: FeedBackListResp.FeedBackListResult.FeedBackListBean) {
            if (!TextUtils.isEmpty(bean.content)) {
                holder.setGone(R.id.rl_user, false)
                holder.setText(R.id.user_content, bean.content)
                // create_time is in seconds and is multiplied by 1000 for millis2String; for
                // example, 1 becomes 1000 ms.
                holder.setText(R.id.user_time, TimeUtils.millis2String(bean.create_time * 1000))
                // A long click copies the text.
                holder.getView<TextView>(R.id.user_content).setOnLongClickListener(ContentLongClickListener(bean))
                if (!TextUtils.isEmpty(bean.img)) {
                    holder.setGone(R.id.ivImg, false)
                    val ivimg = holder.getView<ImageView>(R.id.ivImg)
                    ImageLoader.loadImage(ivimg, bean.img)
                } else {
                    holder.setGone(R.id.ivImg, true)
                }
                // The avatar URL comes from the app's system init config and is null if that
                // config or its sys_conf is absent.
                ImageLoader.loadAvatar(holder.getView(R.id.iv_user_avatar), AppApplication.getInstance().getSysInitBean()?.sys_conf?.user_avatar)
            } else {
                holder.setGone(R.id.rl_user, true)
            }
            val ll_service = holder.getView<LinearLayout>(R.id.ll_service)
            val topLayout = holder.getView<LinearLayout>(R.id.topLayout)
            if (TextUtils.isEmpty(bean.reply)) {
                ll_service.visibility = View.GONE
                topLayout.visibility = View.VISIBLE
            } else {
                ll_service.visibility = View.VISIBLE
                topLayout.visibility = View.GONE
                // A reply-only row has no user block above it, so the divider and the top spacing
                // are removed.
                if (TextUtils.isEmpty(bean.content)) {
                    holder.setGone(R.id.serverLine, true)
                    (holder.getView<LinearLayout>(R.id.ll_service).layoutParams as LinearLayout.LayoutParams).topMargin = 0
                    (holder.getView<LinearLayout>(R.id.llSeverContent).layoutParams as LinearLayout.LayoutParams).topMargin = 0
                }
                ImageLoader.loadAvatar(holder.getView(R.id.iv_service_avatar), AppApplication.getInstance().getSysInitBean()?.sys_conf?.service_avatar)
                // A null reply is skipped. Otherwise any links in it become clickable.
                bean.reply?.let { AppHelper.linkifyUrls(it, holder.getView(R.id.tv_service_content)) }
                holder.getView<TextView>(R.id.tv_service_content).setOnLongClickListener(ReplyLongClickListener(bean))
                // reply_at is also in seconds and is converted to milliseconds in the same way.
                holder.setText(R.id.tv_service_time, TimeUtils.millis2String(bean.reply_at * 1000))
                (holder.getView<LinearLayout>(R.id.ll_service).layoutParams as LinearLayout.LayoutParams).bottomMargin = ConvertUtils.dp2px(15f)
            }

        }


        /**
         * Long press copies the reply text to the clipboard and shows a toast; returning true
         * consumes the event.
         */
        class ReplyLongClickListener(private val bean: FeedBackListResp.FeedBackListResult.FeedBackListBean) : View.OnLongClickListener {
            override fun onLongClick(v: View): Boolean {
                ClipboardUtils.copyText(bean.reply)
                ToastUtils.showShort(StringDecoder.decode("hNbThMXshOnXhOnRhOjLhOnmh_ze"));
                return true
            }
        }

        /**
         * Does the same as ReplyLongClickListener but copies the user's content, with the same
         * toast.
         */
        class ContentLongClickListener(private val bean: FeedBackListResp.FeedBackListResult.FeedBackListBean) : View.OnLongClickListener {
            override fun onLongClick(v: View): Boolean {
                ClipboardUtils.copyText(bean.content)
                ToastUtils.showShort(StringDecoder.decode("hNbThMXshOnXhOnRhOjLhOnmh_ze"))
                return true
            }
        }
    }
}
