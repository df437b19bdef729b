package com.peldatix.actuiandfg.mine

import android.app.Application
import android.app.Dialog
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ads.AppHelper
import app.api.ApiCallback
import app.dialog2.InviteCodeDialog
import base.app.event.HeadChangeEvent
import com.app.ui.login.LoginAt
import com.app.ui.mine.collection.CollectionListAt
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.calnonex.mcxqqr.BaseBean
import com.calnonex.mcxqqr.UserInfo
import com.calnonex.mcxqqr.UserInfoResp
import com.calnonex.ykbudzf.MainViewModel
import com.calnonex.ykbudzf.feedback.FeedbackAt
import com.calnonex.ykbudzf.mine.SettingAt
import com.calnonex.ykbudzf.mine.UpdateHeadAt
import com.peldatix.lsacesv.source.http.ApiService
import me.goldze.mvvmhabit.base.BaseModel
import me.goldze.mvvmhabit.base.BaseViewModel
import me.goldze.mvvmhabit.binding.command.BindingAction
import me.goldze.mvvmhabit.binding.command.BindingCommand
import me.goldze.mvvmhabit.bus.RxBus
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import text.codec.StringDecoder

/**
 * The mine tab: the user's avatar and newest feedback reply from the server, the feedback red dot,
 * binding a friend's invite code, and one command for each screen that the tab opens.
 */
class MineViewModel(application: Application, private val apiService: ApiService) : BaseViewModel<BaseModel>(application) {
    private val avatar = MutableLiveData<String>()
    private val feed = MutableLiveData<String>()
    /** The user as the server last returned it (login_type 1: a guest). */
    private var user: UserInfo? = null

    /**
     * The current avatar address goes along as an extra; it is null until the user has loaded.
     */
    val headCommand = command { startActivity(UpdateHeadAt::class.java, Bundle().apply { putString(StringDecoder.decode("CQQABTQTDQ"), avatar.value) }) }
    val feedbackCommand = command { startActivity(FeedbackAt::class.java) }
    val settingCommand = command { startActivity(SettingAt::class.java) }
    /**
     * Opens over whatever activity is on top, with this view model to bind the code.
     */
    val inviteCodeCommand = command { InviteCodeDialog(ActivityUtils.getTopActivity(), this).show() }
    /**
     * Only guests (login_type 1) open login; until the user has loaded, the tap does nothing.
     */
    val loginCommand = command { if (user?.login_type == 1) startActivity(LoginAt::class.java) }
    val collectionCommand = command { startActivity(CollectionListAt::class.java) }

    init {
        // The avatar chosen on UpdateHeadAt is saved on the server, whose answer shows it here.
        addSubscribe(RxBus.getDefault().toObservable(HeadChangeEvent::class.java)
            .subscribe { onMain(apiService.updateUserInfo(mapOf("avatar" to it.url))).subscribe(UserObserver()) })
    }

    fun avatarData(): LiveData<String> = avatar

    fun feedText(): LiveData<String> = feed

    /** Reloads the user (avatar) and the feedback list (newest reply; the red dot). */
    fun refresh() {
        onMain(apiService.userInfo(HashMap())).subscribe(UserObserver())
        // Only the first entry's reply is shown; no list, no entry or no reply sets the text to
        // "".
        onMain(apiService.getFeedBackList(1, 1)).doOnNext { feed.value = it.result?.list?.firstOrNull()?.reply ?: "" }
            .subscribe(MainViewModel.FeedBackSubscriber())
    }

    /** Binds a friend's invite code; the dialog closes once the server accepts it, else shows why not. */
    fun bindInviteCode(dialog: Dialog, code: String) {
        onMain(apiService.postCode(code)).subscribe(object : ApiCallback<BaseBean>() {
            override fun getResultClass(): Class<BaseBean> = BaseBean::class.java

            override fun onSuccess(resp: BaseBean) {
                ToastUtils.showShort(resp.message)
                if (AppHelper.isCodeOk(resp.code)) dialog.dismiss()
            }
        })
    }

    private inner class UserObserver : ApiCallback<UserInfoResp>() {
        override fun getResultClass(): Class<UserInfoResp> = UserInfoResp::class.java

        override fun onSuccess(resp: UserInfoResp) {
            // A missing result keeps the previous user and avatar.
            resp.result?.let {
                user = it
                avatar.value = it.avatar
            }
        }
    }

    /**
     * Wraps a lambda so data binding can call it as a command.
     */
    private fun command(action: () -> Unit) = BindingCommand<Any>(BindingAction { action() })

    /**
     * The call runs on the io scheduler and its results come back on the main thread, where
     * LiveData.value may be set.
     */
    private fun <T> onMain(call: Observable<T>): Observable<T> =
        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}
