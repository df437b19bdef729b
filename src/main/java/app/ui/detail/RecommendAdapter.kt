package app.ui.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.calnonex.ykbudzf.videodetail.DetailAt
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter

/** The adapter of the variety issue list; its item bindings live as long as the detail screen. */
class RecommendAdapter(private val activity: DetailAt) : BindingRecyclerViewAdapter<Any>() {
    override fun onCreateBinding(inflater: LayoutInflater, layoutId: Int, viewGroup: ViewGroup): ViewDataBinding {
        val binding = super.onCreateBinding(inflater, layoutId, viewGroup)
        // Data binding observes LiveData in item layouts only with a lifecycle owner; tying it to
        // the activity stops those observers once it is destroyed.
        binding.lifecycleOwner = activity
        return binding
    }
}
