/*
 * Inflates the layout from getLayoutId and runs initViews once the activity is created. It calls
 * onFirstResume on the first onResume after each view creation, using the loaded flag that
 * onDestroyView resets.
 */
package app.main.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

abstract class BaseFragment : Fragment() {


    /**
     * Public, so a subclass that sets it to true skips the next onFirstResume call.
     */
    var loaded = false
    private var cachedViews: HashMap<Any, Any>? = null

    abstract fun getLayoutId() : Int

    abstract fun initViews()

    // Called on the first onResume after each view creation
    open fun onFirstResume() {}


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initViews()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getLayoutId(),container,false)
    }


    override fun onDestroyView() {
        super.onDestroyView()

        loaded = false
        clearCachedViews()
    }

    override fun onResume() {
        super.onResume()

        if (!loaded) {
            loaded = true
            onFirstResume()
        }
    }

    open fun clearCachedViews() {
        if (cachedViews != null) {
            cachedViews!!.clear()
        }
    }
}
