/*
 * Shows a list of comments in a RecyclerView, followed by one extra footer row that reflects the
 * paging state. Data enters through replaceComments and appendComments. getItemCount adds one, so
 * the last position is always the footer; getItemViewType tags it 1203 and comment rows 1204, and
 * onCreateViewHolder inflates a FooterViewHolder or a BaseViewHolder to match. onBindViewHolder
 * picks its branch by holder class. Comment rows get the avatar, name, role, rating, time and
 * attachments, while the footer shows the single widget chosen by footerState, which is set
 * through setFooterState.
 */
package com.garnorio.qvpai.fragment.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garnorio.qvpai.R
import com.garnorio.qvpai.activity.adapter.ShowImageAdapter
import com.garnorio.qvpai.activity.infoflow.BaseQfDelegateAdapter
import com.garnorio.qvpai.activity.order.EvaluateDetailActivity
import com.garnorio.qvpai.entity.order.EvaluateDetailBean
import com.garnorio.qvpai.entity.order.LevelList
import com.garnorio.qvpai.fragment.adapter.OrderListAdapter.OnContinuePayListener
import com.garnorio.qvpai.photo.PhotoSeeAndSaveActivity
import app.util.MediaUtils
import image.ImageBinder
import java.text.SimpleDateFormat
import java.util.Date

/**
 * @description 我评价全部评论适配器
 */
class MyCommentAdapter(
    private val context: Context,
    val comments: ArrayList<LevelList>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private var itemListener: OnContinuePayListener? = null
    // 底部状态：1103 进度条，1104 加载更多，1105 没有更多，1106 重新加载，1107 隐藏
    private var footerState = 1103
    private var evaluateDetail: EvaluateDetailBean? = null

    /**
     * A null list simply empties the adapter, and the full rebind also refreshes the footer.
     */
    fun replaceComments(list: List<LevelList>?) {
        comments.clear()
        if (list != null) comments.addAll(list)
        notifyDataSetChanged()
    }

    fun clearComments() {
        comments.clear()
    }

    /**
     * With 10 comments already present and 5 appended, positions 10 to 14 are inserted and the
     * footer moves from 10 to 15.
     */
    fun appendComments(list: List<LevelList>?) {
        if (list == null || list.isEmpty()) return
        val oldSize = comments.size
        comments.addAll(list)
        notifyItemRangeInserted(oldSize, list.size)
    }
    /**
     * The extra one is the footer, so an empty list still shows one row.
     */
    override fun getItemCount(): Int = comments.size + 1
    override fun getItemViewType(position: Int): Int {
        // 最后一项为底部视图
        return if (position == itemCount - 1) 1203 else 1204
    }
    /**
     * Invoked only from the retry text in state 1106, with 1106 as the argument.
     */
    private var footerListener: BaseQfDelegateAdapter.OnFooterClickListener? = null

    fun setOnFooterClickListener(listener: BaseQfDelegateAdapter.OnFooterClickListener?) {
        footerListener = listener
    }

    fun setOnItemClickListener(listener: OnContinuePayListener?) {
        itemListener = listener
    }

    /**
     * The footer always sits at the last position, which equals comments.size.
     */
    fun setFooterState(state: Int) {
        footerState = state
        notifyItemChanged(itemCount - 1)
    }
    /**
     * The pattern has no explicit locale, so output uses the device's default locale and time
     * zone.
     */
    private val dateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
    /**
     * Maps rating levels 1 to 5 to their labels; any other value gives an empty label.
     */
    fun getLevelText(level: Int): String {
        return when (level) {
            1 -> "差评"
            2 -> "失望"
            3 -> "一般"
            4 -> "满意"
            5 -> "超棒"
            else -> ""
        }
    }

    /**
     * Any level outside 1 to 5 falls back to the level-5 icon, even though the text label is then
     * empty.
     */
    fun getLevelIconRes(level: Int): Int {
        return when (level) {
            1 -> R.mipmap.icon_evaluate_select1
            2 -> R.mipmap.icon_evaluate_select2
            3 -> R.mipmap.icon_evaluate_select3
            4 -> R.mipmap.icon_evaluate_select4
            5 -> R.mipmap.icon_evaluate_select5
            else -> R.mipmap.icon_evaluate_select5
        }
    }
    /**
     * The nested list is hidden when a comment has no attachments. Otherwise it gets a fresh
     * ShowImageAdapter, and tapping an image opens the viewer on the whole attachment list at the
     * tapped position.
     */
    fun bindImages(holder: BaseViewHolder, comment: LevelList) {
        val rvImages = holder.getView<RecyclerView>(R.id.recyclerView)
        val images = comment.attachments
        if (images != null && images.isNotEmpty()) {
            images.any { MediaUtils.isVideo(it) }
            rvImages.visibility = View.VISIBLE
            val adapter = ShowImageAdapter(images)
            rvImages.adapter = adapter
            adapter.setOnItemClickListener { _, _, position ->
                PhotoSeeAndSaveActivity.launch(
                    context,
                    comment.attachments,
                    position
                )
            }
        } else {
            rvImages.visibility = View.GONE
        }
    }
    /**
     * Only comment rows are BaseViewHolder instances, so position here is always below
     * comments.size.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BaseViewHolder) {
            val comment = comments[position]
            val ivAvatar = holder.getView<ImageView>(R.id.ivAvatar)
            ImageBinder.loadAvatar(ivAvatar, comment.member?.avatar)
            //anonymous 为 1 时显示匿名
            if (comment.anonymous == 1) {
                holder.setText(R.id.tvName, "匿名")
            } else {
                holder.setText(R.id.tvName, comment.member?.username)
            }
            holder.setText(R.id.tvTitle, "")
            //role int 1 买家 2 卖家 3 客服
            if (comment.role == 1) {
                holder.setImageResource(R.id.ivType, R.mipmap.icon_evaluate_buyer)
                holder.setText(R.id.tvType, "购买：" + (comment.trans?.specs_name ?: ""))
            } else {
                holder.setImageResource(R.id.ivType, R.mipmap.icon_evaluate_seller)
                holder.setText(R.id.tvType, "卖出：" + (comment.trans?.specs_name ?: ""))
            }
            holder.setText(R.id.tvStar, getLevelText(comment.level))
            holder.setImageResource(R.id.ivStar, getLevelIconRes(comment.level))
            holder.setText(R.id.tvContent, comment.content)
            // created_at is in seconds and Date expects milliseconds, so a value of 60 becomes
            // 60000 ms.
            holder.setText(R.id.tvTime, "时间：" + dateFormat.format(Date(comment.created_at.toLong() * 1000)))
            // Rows whose comment has no trans ignore taps; otherwise the detail screen opens with
            // that transaction id.
            holder.itemView.setOnClickListener {
                val trans = comment.trans ?: return@setOnClickListener
                val intent = Intent(context, EvaluateDetailActivity::class.java)
                intent.putExtra("transactionId", trans.transaction_id)
                context.startActivity(intent)
            }
            bindImages(holder, comment)
        } else if (holder is FooterViewHolder) {
            this.bindFooter(holder)
        }
    }

    /**
     * Exactly one widget is visible per state, and all four are hidden for 1107. Any state value
     * outside 1103 to 1107 leaves the previous visibility unchanged.
     */
    fun bindFooter(holder: RecyclerView.ViewHolder) {
        val footer = holder as FooterViewHolder
        when (this.footerState) {
            1103 -> {
                footer.progressBar.visibility = View.VISIBLE
                footer.loadMoreText.visibility = View.GONE
                footer.noMoreText.visibility = View.GONE
                footer.againText.visibility = View.GONE
            }
            1104 -> {
                footer.progressBar.visibility = View.GONE
                footer.loadMoreText.visibility = View.VISIBLE
                footer.noMoreText.visibility = View.GONE
                footer.againText.visibility = View.GONE
            }
            1105 -> {
                footer.loadMoreText.visibility = View.GONE
                footer.progressBar.visibility = View.GONE
                footer.noMoreText.visibility = View.VISIBLE
                footer.againText.visibility = View.GONE
            }
            1106 -> {
                footer.loadMoreText.visibility = View.GONE
                footer.progressBar.visibility = View.GONE
                footer.noMoreText.visibility = View.GONE
                footer.againText.visibility = View.VISIBLE
                footer.againText.setOnClickListener {
                    footerListener?.onFooterClick(1106)
                }
            }
            1107 -> {
                footer.progressBar.visibility = View.GONE
                footer.loadMoreText.visibility = View.GONE
                footer.noMoreText.visibility = View.GONE
                footer.againText.visibility = View.GONE
            }
        }
    }

    /**
     * True only in state 1104, when the load-more text is showing.
     */
    fun isLoadingMore(): Boolean = footerState == 1104

    /**
     * The view type decides the holder class, and onBindViewHolder depends on that class to choose
     * its branch.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 1203) {
            val view = inflater.inflate(R.layout.item_footer, parent, false)
            FooterViewHolder(view)
        } else {
            val view = inflater.inflate(R.layout.item_my_evaluate, parent, false)
            BaseViewHolder(view)
        }
    }
    /**
     * Uses the same role codes as the role check in onBindViewHolder; unknown codes give an empty
     * string.
     */
    fun getRoleName(role: Int): String {
        return when (role) {
            1 -> "买家"
            2 -> "卖家"
            3 -> "客服"
            else -> ""
        }
    }

    /**
     * Each !! throws when item_footer lacks the id, so a layout mismatch fails when the holder is
     * created.
     */
    inner class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var progressBar: ProgressBar = itemView.findViewById<ProgressBar>(R.id.pro_footer)!!
        var noMoreText: TextView = itemView.findViewById<TextView>(R.id.tv_footer_nomore)!!
        var againText: TextView = itemView.findViewById<TextView>(R.id.tv_footer_again)!!
        var loadMoreText: TextView = itemView.findViewById<TextView>(R.id.tv_footer_loadmore)!!
        var footerLayout: LinearLayout = itemView.findViewById<LinearLayout>(R.id.ll_footer)!!
    }

}
