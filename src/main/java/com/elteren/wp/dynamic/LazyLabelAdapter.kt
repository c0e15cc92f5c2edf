/*
 * Shows category labels in a RecyclerView and tracks one selected row by index and by each bean's
 * isSelect flag. Each bind styles the row from that flag: bold accent text on a dark rounded
 * background when selected, grey normal text on white otherwise, plus an optional icon loaded with
 * Glide. A click moves the flag from the old selectedPosition to the clicked row, tells the
 * registered listener, then redraws every row. The caller owns the item list and the flags inside
 * its beans, and can replace the list through items.
 */
package com.elteren.wp.dynamic

import com.bumptech.glide.Glide

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.base.setSolidBackground
import com.elteren.wp.R
import com.elteren.wp.bean.WallPaperCategoryBean

open class LazyLabelAdapter(
    context: Context, items: List<WallPaperCategoryBean>?, itemLayoutId: Int = R.layout.adapter_lazy_label_item
) :
    RecyclerView.Adapter<LazyLabelAdapter.LabelHorizonListViewHolder>() {
    val context: Context
    var items: List<WallPaperCategoryBean>?
    var selectedPosition = 0

    /**
     * Clearing the old bean's flag before setting the new one keeps one row marked. Clicking the
     * row that is already selected skips that step but still notifies the listener.
     * notifyDataSetChanged then rebinds every row, so both the old and the new row repaint.
     */
    private fun onItemClick(position: Int, view: View) {
        if (selectedPosition != position) {
            items?.get(selectedPosition)?.isSelect = false
            selectedPosition = position
            items?.get(position)?.isSelect = true
        }
        if (listener != null) {
            listener!!.onItemClick(position, items!![position])
        }
        notifyDataSetChanged()
    }

    var listener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(position: Int, bean: WallPaperCategoryBean)
    }

    override fun getItemCount(): Int {
        // A null list counts as zero rows.
        return if (items != null) items!!.size else 0
    }

    fun filterXmlChars(text: String): String {
        val len = text.length
        val out = StringBuilder(len)
        var i = 0
        while (i < len) {
            val cp = text.codePointAt(i)
            if (isXmlChar(cp)) {
                out.appendCodePoint(cp)
            }
            i += Character.charCount(cp)
        }
        return out.toString()
    }

    private fun isXmlChar(cp: Int): Boolean {
        return cp == 0x9 || cp == 0xA || cp == 0xD || 0x20 <= cp && cp < 0xD800 || 0xE000 <= cp && cp < 0xFFFE || 0x10000 <= cp && cp < 0x110000
    }

    val currentPosition: Int
        get() = selectedPosition

    class LabelHorizonListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var title_view: TextView? = null
        var badge_image: ImageView? = null
        var mItemLayout: LinearLayout? = null
        var icon_image: ImageView? = null
        var tv_indicator: View? = null

        init {
            title_view = itemView.findViewById(R.id.tv_text)
            mItemLayout = itemView.findViewById(R.id.rl_item)
            icon_image = itemView.findViewById(R.id.iv_icon)
            tv_indicator = itemView.findViewById(R.id.tv_indicator)
        }
    }

    override fun onBindViewHolder(holder: LabelHorizonListViewHolder, position: Int) {
        val data = items?.get(position) ?: return
        holder.title_view?.text = data.name
        // The flag on the bean, not selectedPosition, decides the style, so rows follow whatever
        // isSelect values the list holds.
        if (data.isSelect) {
            holder.title_view?.setTextColor(Color.parseColor("#FAE74F"))
            holder.title_view?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
           holder.mItemLayout?.setSolidBackground("#000000", "12", "12", "12", "12")
        }else{
            holder.title_view?.setTextColor(Color.parseColor("#999999"))
            holder.title_view?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            holder.mItemLayout?.setSolidBackground("#FFFFFF", "12", "12", "12", "12")
        }
        // The icon shows only when both icon URLs are non-empty. The selected state loads
        // afterIcon and the unselected state loads beforeIcon.
        if (!TextUtils.isEmpty(data.beforeIcon) && !TextUtils.isEmpty(data.afterIcon)) {
            holder.icon_image?.visibility = View.VISIBLE
            holder.icon_image?.let {
                Glide.with(holder.itemView.context).load(if (data.isSelect) data.afterIcon else data.beforeIcon)
                    .into(it)
            }
        } else {
            holder.icon_image?.visibility = View.GONE
        }
        // The position is captured when the row is bound, and the click uses it as the index into
        // items.
        holder.mItemLayout?.setOnClickListener { v: View -> onItemClick(position, v) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LabelHorizonListViewHolder {
        // Inflating against parent without attaching it gives the row the parent's layout params,
        // and RecyclerView attaches the view itself.
        val view = LayoutInflater.from(context)
            .inflate(itemLayoutId, parent, false)
        return LabelHorizonListViewHolder(view)
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    private val itemLayoutId: Int

    /**
     * Runs after the selectedPosition and listener initializers and copies the constructor
     * arguments into the properties declared in the class body.
     */
    init {
        this.context = context
        this.items = items
        this.itemLayoutId = itemLayoutId
    }
}
