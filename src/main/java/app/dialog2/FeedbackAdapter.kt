/*
 * Lists feedback entries as centered, padded text labels built in code, and shows the checked
 * entry in the primary color. A tap reports the row's current position to itemClickListener.
 * select marks one entry as checked in the list it is given and then redraws every row.
 */
package app.dialog2

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.peldatix.comentity.VodFeedbackEntry
import com.zhpphls.juzi.R

/** The tags of the feedback dialogs, the picked one marked; a tap is handed to the listener. */
class FeedbackAdapter(private val context: Context, private val entries: MutableList<VodFeedbackEntry>) :
    RecyclerView.Adapter<FeedbackAdapter.Holder>() {

    interface ItemClickListener {
        fun onItemClick(position: Int)
    }

    var itemClickListener: ItemClickListener? = null

    class Holder(val label: TextView) : RecyclerView.ViewHolder(label)

    /** Picks the entry at position, and only that one. */
    fun select(list: MutableList<VodFeedbackEntry>, position: Int) {
        /**
         * Checks only the entry at position and unchecks all the others, so a position outside the
         * list leaves every entry unchecked. The redraw reads entries, so the change shows only
         * when list is that same list or holds the same objects.
         */
        list.forEachIndexed { i, entry -> entry.isCheck = i == position }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val label = TextView(context)
        label.gravity = Gravity.CENTER
        // Converts 8 dp to pixels: at a density of 2.0 the padding is 16 px on each side.
        val pad = (8 * context.resources.displayMetrics.density).toInt()
        label.setPadding(pad, pad, pad, pad)
        return Holder(label)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val entry = entries[position]
        holder.label.text = entry.title
        // The selected state lets a selector background, if the label has one, mark the picked tag
        // as well as its text color.
        holder.label.isSelected = entry.isCheck
        holder.label.setTextColor(ContextCompat.getColor(context, if (entry.isCheck) R.color.colorPrimary else R.color.common_h2))
        // The position is read at tap time rather than at bind time, so a row that has moved since
        // binding reports where it is now.
        holder.label.setOnClickListener { itemClickListener?.onItemClick(holder.adapterPosition) }
    }

    override fun getItemCount(): Int = entries.size
}
