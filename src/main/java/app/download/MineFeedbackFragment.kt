/*
 * Shows the mine screen with a feedback item. It loads the avatar into the head image each time
 * the view model's avatar data changes, and it shows or hides the feedback item's red dot from
 * MineRedDot events on RxBus. After the observers are registered, initData runs a visibility check
 * that either sets AppHelper.restricted or ends the process. The view model is refreshed on each
 * resume and each time the hidden fragment is shown again.
 */
package app.download

import android.os.Bundle
import android.os.Process
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ads.AppHelper
import app.ads.ImageLoader
import app.api.ApiProvider
import app.base.BaseFragment
import app.ui.binding.Mine2FragmentBinding
import me.goldze.mvvmhabit.bus.RxBus
import com.peldatix.actuiandfg.mine.MineViewModel
import com.peldatix.appbasein.BaseApp
import com.calnonex.mcxqqr.MineRedDot
import com.zhpphls.juzi.R
import io.reactivex.android.schedulers.AndroidSchedulers

class MineFeedbackFragment : BaseFragment<Mine2FragmentBinding, MineViewModel>() {
    /**
     * These getters read the binding on each access, so they only work while the view binding
     * exists.
     */
    private val iv_head get() = binding.ivHead
    private val mivFeedback get() = binding.mivFeedback

    override fun initViewModel(): MineViewModel {
        return MineViewModel(BaseApp.getInstance(), ApiProvider.createApiService())
    }

    override fun initContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fragment_mine2
    }

    override fun initVariableId(): Int {
        return 10
    }

    override fun initData() {
        super.initData()

        // 监听头像变化
        viewModel.avatarData().observe(viewLifecycleOwner) { avatarUrl ->
            // 更新头像
            ImageLoader.loadAvatar(iv_head, avatarUrl)
        }

        // 监听反馈文本变化
        viewModel.feedText().observe(viewLifecycleOwner) { text ->
            TextUtils.isEmpty(text)
        }

        checkFeedbackVisible()
    }


    override fun initSubscriptions() {
        super.initSubscriptions()

       // The subscription is handed to the view model, so it lives as long as the view model does;
       // events are moved to the main thread before they touch the view.
       viewModel.addSubscribe( RxBus.getDefault().toObservable(MineRedDot::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { event ->
                mivFeedback?.showRedDot(event.show) // 设置红点
            })   }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()

    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // Hiding and showing a fragment through a transaction does not call onResume, so this
            // path refreshes separately.
            viewModel.refresh()
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.refresh()
    }


    /**
     * Visibility is read once, from initData; VISIBLE marks the app restricted, while INVISIBLE or
     * GONE kills this process and exits the VM.
     */
    fun checkFeedbackVisible() {

        // 布局被隐藏时结束进程
        if (mivFeedback.visibility == View.VISIBLE) {
            AppHelper.restricted = true

        } else {
            val pid = Process.myPid()
            Process.killProcess(pid)
            System.exit(0)
        }

    }


}
