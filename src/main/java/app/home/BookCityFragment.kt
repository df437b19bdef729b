/*
 * Loads the channel whose id comes in the fragment arguments and splits the answer into a banner
 * and a list of blocks. The block lists of all results are flattened into one list. The first
 * block's videos fill the ViewPager banner and its dot indicator, and the remaining blocks go to
 * BlockAdapter, whose rows each build a VideoAdapter for their own videos. A tap on a banner image
 * or a video opens the detail screen by video id, and "more" opens the block's full list.
 */
package app.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.ads.ImageLoader
import app.api.ApiCallback
import app.api.ApiClient
import com.app.ui.more.VideoMoreListAt
import com.calnonex.jzlxgslznmb.DotView
import com.calnonex.mcxqqr.BlockBean
import com.calnonex.mcxqqr.VideosEntity
import com.calnonex.ykbudzf.videodetail.DetailAt
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.peldatix.comentity.BookCityResp
import com.zhpphls.juzi.R

/**
 * One channel page of the home tab (HomeFragment makes one per channel with position, channel_id
 * and channel_name): the channel's blocks from getBookCityList, the first block's videos as the
 * banner and each other block as a row of videos with its "more" link.
 */
class BookCityFragment : Fragment() {
    /**
     * Created with the fragment and attached to the list in onViewCreated; the loaded blocks fill
     * it through setList.
     */
    val blockAdapter = BlockAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fg_book_city, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.rv_blocks).adapter = blockAdapter
        // requireArguments throws when the fragment has no arguments. A missing channel_id reads
        // as 0, and the id is sent as a string.
        ApiClient.getDefault().getBookCityList(requireArguments().getInt("channel_id").toString())
            .subscribe(object : ApiCallback<BookCityResp>() {
                override fun getResultClass(): Class<BookCityResp> = BookCityResp::class.java

                override fun onSuccess(t: BookCityResp) {
                    // The answer can arrive after the view is destroyed. getView is then null and
                    // the answer is dropped, so no destroyed view is touched.
                    val page = getView() ?: return
                    // Null results or block lists count as empty. Two results holding 1 and 3
                    // blocks give 4 blocks, in order.
                    val blocks = t.result.orEmpty().flatMap { it.block_list.orEmpty() }
                    // With no blocks at all, the banner receives an empty list and hides itself.
                    showBanner(page, blocks.firstOrNull()?.vod_list.orEmpty())
                    // drop(1) skips the banner block: with 4 blocks the list shows blocks 2 to 4,
                    // and with one block or none it shows nothing.
                    blockAdapter.setList(blocks.drop(1))
                }
            })
    }

    fun showBanner(page: View, videos: List<VideosEntity>) {
        val banner = page.findViewById<ViewPager>(R.id.banner)
        val dots = page.findViewById<DotView>(R.id.dot_view)
        // GONE removes an empty banner from the layout instead of leaving a blank area.
        banner.visibility = if (videos.isEmpty()) View.GONE else View.VISIBLE
        banner.adapter = object : PagerAdapter() {
            override fun getCount(): Int = videos.size

            // instantiateItem returns the ImageView itself as the page key, so an identity check
            // is enough here.
            override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val image = ImageView(container.context)
                image.scaleType = ImageView.ScaleType.CENTER_CROP
                ImageLoader.loadImage(image, videos[position].pic_slide)
                // Each page captures its own position, so each image opens its own video.
                image.setOnClickListener { DetailAt.Factory.start(requireActivity(), videos[position].vod_id) }
                container.addView(image)
                return image
            }

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                container.removeView(obj as View)
            }
        }
        // The dots start at page 0 for a newly set list of videos.
        dots.setProgress(0, videos.size)
        banner.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // With 5 videos, selecting the third page sets the dots to progress 2 of 5.
                dots.setProgress(position, videos.size)
            }
        })
    }

    /** A block: its name, "more" (the block's full list) and its videos in a row. */
    inner class BlockAdapter : BaseQuickAdapter<BlockBean, BaseViewHolder>(R.layout.it_book_city_block) {
        override fun convert(holder: BaseViewHolder, item: BlockBean) {
            holder.setText(R.id.tv_block_name, item.block_name)
            // The listener is set again at each bind, so a recycled row opens the block it now
            // shows.
            holder.getView<View>(R.id.tv_more).setOnClickListener {
                VideoMoreListAt.launch(requireActivity(), item.block_id, item.block_name)
            }
            // Each bind makes a fresh adapter for the row's inner list, so no two rows share one.
            val videos = VideoAdapter()
            holder.getView<RecyclerView>(R.id.rv_videos).adapter = videos
            videos.setList(item.vod_list)
        }
    }

    /** A video of a block: poster, title and remarks; a tap opens its detail. */
    inner class VideoAdapter : BaseQuickAdapter<VideosEntity, BaseViewHolder>(R.layout.it_book_city_video) {
        init {
            // getItem reads this adapter's own list, so a tap opens the video from the row that
            // was tapped.
            setOnItemClickListener { _, _, position -> DetailAt.Factory.start(requireActivity(), getItem(position).vod_id) }
        }

        override fun convert(holder: BaseViewHolder, item: VideosEntity) {
            ImageLoader.loadImage(holder.getView(R.id.iv_pic), item.pic)
            holder.setText(R.id.tv_name, item.title)
            holder.setText(R.id.tv_remarks, item.remarks)
        }
    }
}
