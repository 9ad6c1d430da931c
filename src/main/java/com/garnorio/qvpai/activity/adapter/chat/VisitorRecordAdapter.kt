/*
 * Shows a paged list of visitor records in a RecyclerView, with one footer row always placed after
 * the last record. The caller fills the shared records list through appendRecords or
 * replaceRecords and drives the footer with updateFooterState. getItemViewType treats only the
 * final position as the footer, so every other position indexes records directly. Each record row
 * shows avatar, name, visit time, the sought occupations and an optional message, and tapping it
 * opens a chat with that visitor.
 */
package com.garnorio.qvpai.activity.adapter.chat

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.util.ImageLoader

import ixvotro.IxvoTroManager

import com.garnorio.qvpai.R
import com.garnorio.qvpai.entity.message.VisitorRecordBean

import java.text.DateFormat
import java.text.SimpleDateFormat

/**
 * records is the caller's list itself, mutated in place here, so the caller sees every clear and
 * add.
 */
class VisitorRecordAdapter(private val context: Context, val records: ArrayList<VisitorRecordBean>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Footer states, stored in footerState and read by bindFooter; the two TYPE_ values below are
     * the view types.
     */
    val PULLUP_LOAD_MORE = 1103
    val LOADING_MORE = 1104
    val NO_MORE = 1105
    val AGAIN = 1106
    val NORMAL = 1107
    val TYPE_FOOTER = 1203
    val TYPE_ITEM = 1204

    /**
     * The pattern is formatted in the default locale and time zone; the field is a var, so callers
     * can swap the format.
     */
    var dateFormat: DateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm")

    private val mInflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * The footer starts in PULLUP_LOAD_MORE until updateFooterState is called.
     */
    private var footerState = PULLUP_LOAD_MORE


    override fun getItemViewType(position: Int): Int {
        // Because getItemCount adds one, an empty records list still yields one row at position 0,
        // and that row is the footer.
        return if (position == itemCount - 1) TYPE_FOOTER else TYPE_ITEM
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        if (viewType == TYPE_FOOTER) {
            val view = mInflater.inflate(R.layout.item_footer, parent, false)
            holder = FooterViewHolder(view)
        } else {
            val view = mInflater.inflate(R.layout.item_visitor_record, parent, false)
            holder = RecordViewHolder(view)
        }
        return holder
    }

    /**
     * True only while the footer is in LOADING_MORE; any other state, AGAIN included, returns
     * false.
     */
    fun isLoading() = footerState == LOADING_MORE

    /** More pages may follow until the footer shows "no more". */
    fun hasMore() = footerState != NO_MORE

    /**
     * Empties the list in place; no change notification is sent here.
     */
    fun clearRecords() {
        records.clear()
    }

    fun appendRecords(list: List<VisitorRecordBean>?) {
        if (list?.isNotEmpty() == true) {
            // The old size is also the footer's old position, so the new rows go in just before
            // the footer and push it down. A null or empty list changes nothing.
            val positionStart = records.size
            records.addAll(list)
            notifyItemRangeInserted(positionStart, list.size)
        }
    }

    /**
     * A null list leaves records empty, and the whole list, footer included, is rebound.
     */
    fun replaceRecords(list: List<VisitorRecordBean>?) {
        records.clear()
        if (list != null) {
            records.addAll(list)
        }
        notifyDataSetChanged()
    }

    fun updateFooterState(state: Int) {
        this.footerState = state
        // Rebinds only the last row, which is always the footer.
        notifyItemChanged(itemCount - 1)

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is RecordViewHolder) {
            // Safe to index here because a RecordViewHolder is only bound at positions below
            // records.size.
            val bean = records[position]
            ImageLoader.loadAvatar(context, bean.visitor_avatar, holder.avatar)
            holder.name.text = bean.visitor_name

            // visit_at is in seconds
            if (bean.visit_at != 0L) holder.time.text = dateFormat.format(bean.visit_at * 1000.toLong()) else holder.time.text = ""
            // desc, content and type are set only when publish_data is non-null.
            bean.publish_data?.let {
                holder.desc.text = "在找${typesText(it.visitor_types)}"
                if (it.visitor_message.isNotEmpty()) {
                    holder.content.visibility = View.VISIBLE
                    holder.content.text = it.visitor_message
                } else {
                    holder.content.visibility = View.GONE
                }

                holder.type.text = "${occupationName(it.owner_type)}约拍"
            }
            // The visitor id is passed as a string, for example 42 becomes "42".
            holder.chatLayout.setOnClickListener {
                IxvoTroManager.getInstance().openChat(context, "${bean.visitor_id}", bean.visitor_name, bean.visitor_avatar, false)
            }
        } else if (holder is FooterViewHolder) {
            bindFooter(holder)
        }

    }

    /**
     * Each code is parsed with toInt, so a non-numeric code throws NumberFormatException; a null
     * list gives "". Codes outside 1 to 3 map to "", so ["9"] gives "", and ["2","3"] gives the
     * two names joined by a comma.
     */
    fun typesText(list: List<String>?): String {
        if (list == null) return ""
        var names = ArrayList<String>()
        list.forEach { code ->
            names.add(occupationName(code.toInt()))
        }
        var result = ""
        if (names.size != 0) {
            result = if (names.size == 1) names[0] else names.joinToString(",")
        }
        return result
    }

    /**
     * Maps only 1, 2 and 3 to names; every other value gives an empty string.
     */
    fun occupationName(type: Int): String {
        return when (type) {
            1 -> "模特"
            2 -> "摄影师"
            3 -> "化妆师"
            else -> ""
        }
    }

    override fun getItemCount(): Int {
        return records.count() + 1
    }

    /**
     * Each state shows at most one of the four footer views and hides the rest; NORMAL hides all
     * four. Any value that is not one of these states changes no visibility.
     */
    private fun bindFooter(holder: RecyclerView.ViewHolder) {
        val footerHolder = holder as FooterViewHolder

        when (footerState) {
            PULLUP_LOAD_MORE -> {
                footerHolder.progressBar.visibility = View.VISIBLE
                footerHolder.loadMore.visibility = View.GONE
                footerHolder.noMore.visibility = View.GONE
                footerHolder.again.visibility = View.GONE
            }
            LOADING_MORE -> {
                footerHolder.progressBar.visibility = View.GONE
                footerHolder.loadMore.visibility = View.VISIBLE
                footerHolder.noMore.visibility = View.GONE
                footerHolder.again.visibility = View.GONE
            }
            NO_MORE -> {
                footerHolder.loadMore.visibility = View.GONE
                footerHolder.progressBar.visibility = View.GONE
                footerHolder.noMore.visibility =  View.VISIBLE
                footerHolder.again.visibility = View.GONE
            }
            AGAIN -> {
                footerHolder.loadMore.visibility = View.GONE
                footerHolder.progressBar.visibility = View.GONE
                footerHolder.noMore.visibility = View.GONE
                footerHolder.again.visibility = View.VISIBLE
            }
            NORMAL -> {
                footerHolder.progressBar.visibility = View.GONE
                footerHolder.loadMore.visibility = View.GONE
                footerHolder.noMore.visibility = View.GONE
                footerHolder.again.visibility = View.GONE
            }
        }
    }

    /**
     * Each lookup uses !!, so a layout missing any of these ids throws when the holder is created.
     */
    class RecordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var avatar: ImageView = itemView.findViewById<ImageView>(R.id.ivAvatar)!!
        var name: TextView = itemView.findViewById<TextView>(R.id.tvName)!!
        var desc: TextView = itemView.findViewById<TextView>(R.id.tvDesc)!!
        var content: TextView = itemView.findViewById<TextView>(R.id.tvContent)!!
        var chatLayout: View = itemView.findViewById<View>(R.id.llChat)!!
        var type: TextView = itemView.findViewById<TextView>(R.id.tvType)!!
        var time: TextView = itemView.findViewById<TextView>(R.id.tvTime)!!
    }

    internal inner class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var progressBar: ProgressBar = itemView.findViewById<ProgressBar>(R.id.pro_footer)!!
        var noMore: TextView = itemView.findViewById<TextView>(R.id.tv_footer_nomore)!!
        var again: TextView = itemView.findViewById<TextView>(R.id.tv_footer_again)!!
        var loadMore: TextView = itemView.findViewById<TextView>(R.id.tv_footer_loadmore)!!
        var footerLayout: LinearLayout = itemView.findViewById<LinearLayout>(R.id.ll_footer)!!

    }
}
