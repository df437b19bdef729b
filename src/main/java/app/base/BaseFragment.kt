package app.base

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import me.goldze.mvvmhabit.base.BaseViewModel

/**
 * The app's base fragment: a data-bound layout with its view model (see the MVVMHabit
 * BaseFragment), plus subscriptions that end with the fragment's view. initSubscriptions runs
 * after initData and initViewObservable.
 */
abstract class BaseFragment<V : ViewDataBinding, VM : BaseViewModel<*>> :
    me.goldze.mvvmhabit.base.BaseFragment<V, VM>() {

    private val subscriptions = CompositeDisposable()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after super.onViewCreated, so subscriptions see what initData and
        // initViewObservable set up.
        initSubscriptions()
    }

    /** Subscribes to the events this fragment reacts to; subscriptions go through addSubscribe. */
    open fun initSubscriptions() {}

    /** Keeps a subscription (e.g. to an RxBus event) until this fragment's view is destroyed. */
    fun addSubscribe(disposable: Disposable) {
        subscriptions.add(disposable)
    }

    /**
     * requireContext throws when the fragment is not attached.
     */
    fun getColor(colorRes: Int): Int = ContextCompat.getColor(requireContext(), colorRes)

    override fun onDestroyView() {
        // clear, not dispose: the current subscriptions end, but the container stays usable for
        // the next view's subscriptions.
        subscriptions.clear()
        super.onDestroyView()
    }
}
