/*
 * Shows the invite-code page and keeps it current by asking the view model to load the invite code
 * when data is initialised and again whenever the fragment is un-hidden. initViewObservable sets
 * up the title bar and registers an InviteCodeObserver on inviteResult, handing it a fresh
 * one-shot flag. The observer then fills the layout through pageBinding, which exposes the
 * otherwise protected binding.
 */
package app.invite

import app.ui.binding.LayoutBinding
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.ads.log
import app.base.BaseFragment
import app.ui.binding.InviteCodeBinding as AtInviteCodeBinding

import com.peldatix.actuiandfg.MainActivity
import com.video.ui.push.HomePushViewModel
import com.calnonex.yccxzze.TitleView
import com.zhpphls.juzi.R

import kotlin.jvm.internal.Ref

@SuppressLint("ValidFragment")
class HomePushFragment : BaseFragment<AtInviteCodeBinding, HomePushViewModel>() {
    override fun initData() {
        super.initData()
        viewModel.loadInviteCode()
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // requireView throws if the view is not created yet; that and any lookup failure are only
        // logged, and the observer is then not registered.
        try {
            requireView().findViewById<TitleView>(R.id.tv_title).let {
                // Hosted inside MainActivity the title bar is hidden; under any other activity it
                // is shown and its left button closes that activity.
                it.visibility = if (this.getActivity() is MainActivity) View.GONE else View.VISIBLE
                it.setOnClickLeftListener {
                    this.getActivity()?.finish();
                }
            }
            // A new flag is made on each call and shared with the observer, so its one-time share
            // setup runs once per registered observer.
            val shareFlag = Ref.BooleanRef()
            shareFlag.element = false
            // Tied to the view's lifecycle, so the observer is removed with the view.
            viewModel.inviteResult.observe(viewLifecycleOwner, InviteCodeObserver(this, shareFlag))
        } catch (e: Exception) {
            "==========>>> ${e.message}".log()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Reloading only when shown means returning to the page refreshes it, in addition to the
        // first load from initData.
        if (!hidden) {
            viewModel.loadInviteCode()
        }
    }

    override fun initContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int = R.layout.at_invite_code

    override fun initVariableId(): Int = LayoutBinding.VIEW_MODEL

    // Lets the invite-code observer reach the protected binding
    val pageBinding: AtInviteCodeBinding
        get() = binding
}
