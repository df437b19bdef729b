package app.ui.detail

import app.ui.binding.DetailRecommendFragmentBinding
import com.calnonex.ykbudzf.videodetail.DetailViewModel
import com.zhpphls.juzi.R

/** The recommended tab of the video screen: videos related to the one playing. */
class CommentFragment(viewModel: DetailViewModel) :
    DetailTabFragment<DetailRecommendFragmentBinding>(viewModel, R.layout.fg_detail_recommend)
