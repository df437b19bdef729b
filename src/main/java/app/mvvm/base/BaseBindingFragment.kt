package app.mvvm.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.base.BaseFragment
import me.goldze.mvvmhabit.base.BaseViewModel

/** A data-bound fragment that names its layout and view model variable, and sets up its views once they exist. */
abstract class BaseBindingFragment<V : ViewDataBinding, VM : BaseViewModel<*>> : BaseFragment<V, VM>() {
    /**
     * Id of the layout variable that receives the view model.
     */
    abstract fun variableId(): Int

    /**
     * Layout resource to inflate; the inflater may be null here.
     */
    abstract fun layoutId(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): Int

    abstract fun setupViews()

    override fun initContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int =
        layoutId(inflater, container, savedInstanceState)

    override fun initVariableId(): Int = variableId()

    override fun initData() {
        // The base setup runs first, so setupViews only ever sees bound views.
        super.initData()
        setupViews()
    }
}
