/*
 * Shows the recommendation tab of the video detail page by inflating fg_detail_recommend with data
 * binding and passing the shared DetailViewModel to the layout, so its content comes from the view
 * model's observables. The binding exists from onCreateView until onDestroyView unbinds it.
 */
package app.image

import app.ui.binding.LayoutBinding
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.ui.binding.DetailRecommendFragmentBinding
import androidx.fragment.app.Fragment
import com.calnonex.ykbudzf.videodetail.DetailViewModel
import com.zhpphls.juzi.R

@SuppressLint("ValidFragment")
class RecommendFragment(private val viewModel: DetailViewModel) : Fragment() {

    private var binding: DetailRecommendFragmentBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fg_detail_recommend, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding?.unbind()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.setVariable(LayoutBinding.VIEW_MODEL, viewModel)
    }
}
