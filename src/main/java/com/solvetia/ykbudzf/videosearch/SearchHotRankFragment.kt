/*
 * Shows a supplied list of videos as a ranked list and opens the detail activity for a tapped row.
 * The list comes in through the constructor, and the inner adapter renders each entry with its
 * rank, image, title, update time and a type icon. A tap starts DetailAt with the row's vod_id and
 * posts the row's title into the shared titleLiveData.
 */
package com.solvetia.ykbudzf.videosearch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import b.j.c.e.SingleLiveEvent
import b.n.f.ImageHelper
import b.n.f.LogUtils
import b.s.a.g.a.BaseFragment

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.solvetia.R.id
import com.solvetia.mcxqqr.VideosEntity
import com.solvetia.ykbudzf.videodetail.DetailAt
import com.zhpphls.juzi.R

class SearchHotRankFragment(val videos: MutableList<VideosEntity>, val titleLiveData: SingleLiveEvent<String>) : BaseFragment() {
    /**
     * The system rebuilds fragments with the no-argument constructor, so a restored instance shows
     * an empty list and posts to a new event of its own.
     */
    constructor() : this(mutableListOf(), SingleLiveEvent())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.fg_hotsearch_rank, container, false);

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout manager is set before the adapter is bound to the same RecyclerView.
        view.findViewById<RecyclerView>(id.mRecyclerView).layoutManager = LinearLayoutManager(activity)
        val adapter=SearchHotAdapter()
        adapter.bindToRecyclerView(view.findViewById(id.mRecyclerView))
        adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                LogUtils.log(decode("").intern())
                // The position indexes videos, which lines up with the rows because replaceData
                // filled the adapter from this list; context!! throws if the fragment is detached.
                DetailAt.start(context!!,videos[position].vod_id)
                titleLiveData.value=videos[position].title
            }

            // Decodes an XOR-obfuscated string
            private fun decode(s: String): String {
                val builder = StringBuilder()
                val cs = s.toCharArray()
                for (i in cs.indices) {
                    when (i % 4) {
                        0 -> builder.append((cs[i].toInt() xor 0x33a0d).toChar())
                        1 -> builder.append((cs[i].toInt() xor 0x581bdee5).toChar())
                        2 -> builder.append((cs[i].toInt() xor 0x1bdcc725).toChar())
                        else -> builder.append(cs[i].toInt().inv().toChar())
                    }
                }
                return builder.toString()
            }
        })
        // Data is supplied after the click listener is set.
        adapter.replaceData(videos)
    }

    // Decodes an XOR-obfuscated string
    private fun decode(s: String): String {
        val builder = StringBuilder()
        val cs = s.toCharArray()
        for (i in cs.indices) {
            when (i % 4) {
                0 -> builder.append((cs[i].toInt() xor 0x3375a).toChar())
                1 -> builder.append((cs[i].toInt() xor 0x581b75e7).toChar())
                2 -> builder.append((cs[i].toInt() xor 0x1a8bf42b).toChar())
                else -> builder.append(cs[i].toInt().inv().toChar())
            }
        }
        return builder.toString()
    }

    inner class SearchHotAdapter : BaseQuickAdapter<VideosEntity, BaseViewHolder>(R.layout.it_search_hotrank){

        override fun convert(helper: BaseViewHolder, item: VideosEntity) {
            val entity=item
            helper.getView<TextView>(R.id.tvPos).apply {
                // Rows 0, 1 and 2 each get their own color and later rows common_h3; the number
                // shown is the position plus one, so the first row reads 1.
                when(helper.adapterPosition){
                    0->setTextColor(this@SearchHotRankFragment.resources.getColor(R.color._F31587))
                    1->setTextColor(this@SearchHotRankFragment.resources.getColor(R.color._F55441))
                    2->setTextColor(this@SearchHotRankFragment.resources.getColor(R.color._FFB259))
                    else->setTextColor(this@SearchHotRankFragment.resources.getColor(R.color.common_h3))
                }
                text="${helper.adapterPosition+1}"
            }
            ImageHelper.imageLoader.load(helper.getView<ImageView>(R.id.ivImg),entity.pic)
            helper.setText(R.id.tvTitle,entity.title)
            // The update time follows a fixed prefix string.
            helper.setText(R.id.tvTime,decode("").intern() + entity.update_time)
            // type_pid 1 to 4 pick their own icon; any other value falls back to the movie icon.
            when(entity.type_pid){
                1-> helper.setImageResource(R.id.ivType,R.drawable.ic_video_movie)
                2-> helper.setImageResource(R.id.ivType,R.drawable.ic_video_tv)
                3-> helper.setImageResource(R.id.ivType,R.drawable.ic_video_variety)
                4-> helper.setImageResource(R.id.ivType,R.drawable.ic_video_comic)
                else->helper.setImageResource(R.id.ivType,R.drawable.ic_video_movie)
            }
        }

        // Decodes an XOR-obfuscated string
        private fun decode(s: String): String {
            val builder = StringBuilder()
            val cs = s.toCharArray()
            for (i in cs.indices) {
                when (i % 4) {
                    0 -> builder.append((cs[i].toInt() xor 0x431c0).toChar())
                    1 -> builder.append((cs[i].toInt() xor 0x5871d841).toChar())
                    2 -> builder.append((cs[i].toInt() xor 0x85a80663.toInt()).toChar())
                    else -> builder.append(cs[i].toInt().inv().toChar())
                }
            }
            return builder.toString()
        }

    }

    override fun onDestroyView() = super.onDestroyView()

}
