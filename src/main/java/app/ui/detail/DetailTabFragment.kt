package app.ui.detail

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.calnonex.ykbudzf.videodetail.DetailViewModel

/** A tab of the video screen: its layout bound to the screen's view model while its view lives. */
@SuppressLint("ValidFragment")
abstract class DetailTabFragment<B : ViewDataBinding>(
    private val viewModel: DetailViewModel,
    private val layoutId: Int
) : Fragment() {
    protected var binding: B? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b: B = DataBindingUtil.inflate(inflater, layoutId, container, false)
        b.setVariable(10, viewModel)
        b.lifecycleOwner = viewLifecycleOwner
        binding = b
        return b.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding?.unbind()
        binding = null
    }
}
