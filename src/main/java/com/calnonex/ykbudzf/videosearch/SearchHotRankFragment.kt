/*
 * Shows a fixed list of videos as a ranked vertical list; tapping a row opens that video's detail
 * screen and publishes its title. The video list and the SingleLiveEvent come in through the
 * constructor and are held for the fragment's lifetime. onCreateView only inflates the layout.
 * onViewCreated then attaches a LinearLayoutManager and the inner adapter to the RecyclerView and
 * hands the list to the adapter. The adapter binds each row's rank number and colour, image,
 * title, update time and type icon.
 */
package com.calnonex.ykbudzf.videosearch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calnonex.mcxqqr.VideosEntity
import com.calnonex.ykbudzf.videodetail.DetailAt
import com.zhpphls.juzi.R
import app.ads.ImageLoader
import app.ads.Logger
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent
import androidx.fragment.app.Fragment
import text.codec.StringDecoder

/**
 * @description 搜索热门榜
 */
class SearchHotRankFragment(
    val videos: List<VideosEntity>,
    selectedTitle: SingleLiveEvent<String>
) : Fragment() {
    /**
     * The caller holds and observes this event; each tap sets it to the tapped video's title,
     * after the detail screen has been started.
     */
    val selectedTitle: SingleLiveEvent<String>
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fg_hotsearch_rank, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager =
            LinearLayoutManager(activity)
        val adapter = SearchHotAdapter()
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView).adapter = adapter
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                Logger.log(StringDecoder.decode("XFxcXFxcXFxcXF9fX19f"))
                // The position is used to index videos directly, which lines up because this same
                // list is handed to setList below.
                DetailAt.Factory.start(context!!, videos[position].vod_id)
                selectedTitle.value =
                    videos
                        .get(position).title
            }
        })
        adapter.setList(videos)
    }

    inner class SearchHotAdapter : BaseQuickAdapter<VideosEntity, BaseViewHolder>(R.layout.it_search_hotrank) {
        public override fun convert(helper: BaseViewHolder, item: VideosEntity) {
            val tvPos = helper.getView<TextView>(R.id.tvPos)
            // The first three rows each get their own colour and every later row gets the common
            // colour; for example, adapterPosition 0 is shown as rank 1 in the first colour.
            when (helper.adapterPosition) {
                0 -> tvPos.setTextColor(resources.getColor(R.color._F31587))
                1 -> tvPos.setTextColor(resources.getColor(R.color._F55441))
                2 -> tvPos.setTextColor(resources.getColor(R.color._FFB259))
                else -> tvPos.setTextColor(resources.getColor(R.color.common_h3))
            }
            tvPos.text = (helper.adapterPosition + 1).toString()
            ImageLoader.loadImage(
                helper.getView<ImageView>(R.id.ivImg),
                item.pic
            )
            helper.setText(R.id.tvTitle, item.title)
            helper.setText(
                R.id.tvTime,
                StringDecoder.decode("h_rVh_fRh_bXiPbVjt37") + item.update_time
            )
            // A type_pid of 1 to 4 picks a category icon; any other value falls back to the movie
            // icon, the same one used for 1.
            when (item.type_pid) {
                1 -> helper.setImageResource(R.id.ivType, R.drawable.ic_video_movie)
                2 -> helper.setImageResource(R.id.ivType, R.drawable.ic_video_tv)
                3 -> helper.setImageResource(R.id.ivType, R.drawable.ic_video_variety)
                4 -> helper.setImageResource(R.id.ivType, R.drawable.ic_video_comic)
                else -> helper.setImageResource(R.id.ivType, R.drawable.ic_video_movie)
            }
        }
    }

    /**
     * Copies the constructor argument into the selectedTitle property, which is declared without
     * an initializer.
     */
    init {
        this.selectedTitle = selectedTitle
    }
}
