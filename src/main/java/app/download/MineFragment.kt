/*
 * Shows the mine screen in a layout with a feedback container and a separate dot view. It loads
 * the avatar through ImageLoader each time the view model publishes a new avatar URL. MineRedDot
 * events from RxBus set the dot view to VISIBLE or GONE. After the observers are set up, initData
 * checks whether the feedback container is visible, which either marks AppHelper.restricted or
 * ends the process. The view model refreshes on every resume and on every return from hidden.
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
import app.ui.binding.MineFragmentBinding as FragmentMineBinding
import me.goldze.mvvmhabit.bus.RxBus
import com.peldatix.actuiandfg.mine.MineViewModel
import com.peldatix.appbasein.BaseApp
import com.calnonex.mcxqqr.MineRedDot
import com.zhpphls.juzi.R
import io.reactivex.android.schedulers.AndroidSchedulers

class MineFragment : BaseFragment<FragmentMineBinding, MineViewModel>() {
    /**
     * These are computed getters over the binding, so each access goes through binding and is
     * valid only while the view exists.
     */
    private val iv_head get() = binding.ivHead
    private val llfeed get() = binding.llfeed
    private val view_dot get() = binding.viewDot

    override fun initViewModel(): MineViewModel {
        return MineViewModel(BaseApp.getInstance(), ApiProvider.createApiService())
    }

    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_mine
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

        checkLayoutVisible()
    }


    override fun initSubscriptions() {
        super.initSubscriptions()

       // The subscription is registered with the view model, so it ends with it; observeOn keeps
       // the visibility change on the main thread. For example, show = false gives GONE, so the
       // dot takes no layout space.
       viewModel.addSubscribe( RxBus.getDefault().toObservable(MineRedDot::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { event ->
                view_dot?.visibility = if (event.show) View.VISIBLE else View.GONE // 设置红点
            })   }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()

    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // A show/hide transaction does not call onResume, so showing the fragment again needs its
        // own refresh.
        if (!hidden) {
            viewModel.refresh()
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.refresh()
    }


    /**
     * Runs once per initData; visible sets AppHelper.restricted = true, while INVISIBLE or GONE
     * calls killProcess on this process and then System.exit(0).
     */
    fun checkLayoutVisible() {

        // 布局被隐藏时结束进程
        if (llfeed.visibility == View.VISIBLE) {
            AppHelper.restricted = true

        } else {
            val pid = Process.myPid()
            Process.killProcess(pid)
            System.exit(0)
        }

    }


}
