package app.ui.detail

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.ui.binding.DetailFragmentBinding2
import com.calnonex.ykbudzf.videodetail.DetailViewModel
import com.zhpphls.juzi.R

/** The detail tab of the video screen: title, score, episodes and the video's commands, bound to its view model. */
@SuppressLint("ValidFragment")
class DetailFragment(private val viewModel: DetailViewModel) : Fragment() {
    private var binding: DetailFragmentBinding2? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b: DetailFragmentBinding2 = DataBindingUtil.inflate(inflater, R.layout.fg_detail, container, false)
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

    fun getDetailBinding(): DetailFragmentBinding2? = binding

    /** Back to the top of the tab, for a new video or episode. */
    fun resetState() {
        binding?.root?.scrollTo(0, 0)
        binding?.rvSeries?.scrollToPosition(0)
        binding?.rvVariety?.scrollToPosition(0)
    }
}
