package app.ui.detail

import app.ui.binding.DetailFragmentBinding2
import com.calnonex.ykbudzf.videodetail.DetailViewModel
import com.zhpphls.juzi.R

/** The detail tab of the video screen: title, score, episodes and the video's commands, bound to its view model. */
class DetailFragment(viewModel: DetailViewModel) :
    DetailTabFragment<DetailFragmentBinding2>(viewModel, R.layout.fg_detail) {
    fun getDetailBinding(): DetailFragmentBinding2? = binding

    /** Back to the top of the tab, for a new video or episode. */
    fun resetState() {
        binding?.root?.scrollTo(0, 0)
        binding?.rvSeries?.scrollToPosition(0)
        binding?.rvVariety?.scrollToPosition(0)
    }
}
