package app.ui.detail

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.ui.binding.DetailRecommendFragmentBinding
import com.calnonex.ykbudzf.videodetail.DetailViewModel
import com.zhpphls.juzi.R

/** The recommended tab of the video screen: videos related to the one playing. */
@SuppressLint("ValidFragment")
class CommentFragment(private val viewModel: DetailViewModel) : Fragment() {
    private var binding: DetailRecommendFragmentBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b: DetailRecommendFragmentBinding = DataBindingUtil.inflate(inflater, R.layout.fg_detail_recommend, container, false)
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
