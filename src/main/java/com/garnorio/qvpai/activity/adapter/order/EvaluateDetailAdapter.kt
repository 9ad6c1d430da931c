/*
 * Binds evaluation rows from a list of LevelRate items, where only view type 0 gets data in
 * convert. Each such row shows the author, a buyer or seller badge built from the shared
 * EvaluateDetailBean, a level label and icon, the content, a time and an attachment grid. The bean
 * is adapter state that is read on every bind, so setDetail should be called before rows are bound
 * or refreshed.
 */
package com.garnorio.qvpai.activity.adapter.order

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garnorio.qvpai.R
import com.garnorio.qvpai.activity.adapter.ShowImageAdapter
import com.garnorio.qvpai.entity.order.EvaluateDetailBean
import com.garnorio.qvpai.entity.order.LevelRate
import com.garnorio.qvpai.photo.PhotoSeeAndSaveActivity
import app.util.MediaUtils
import image.ImageBinder
import java.text.SimpleDateFormat
import java.util.Date

class EvaluateDetailAdapter(context: Context, list: ArrayList<LevelRate>) :
    BaseMultiItemQuickAdapter<LevelRate, BaseViewHolder>(list) {
    private val dateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
    private val mContext: Context = context
    private var evaluateDetail: EvaluateDetailBean? = null

    init {
        addItemType(0, R.layout.item_evaluate_detail)
        addItemType(1, R.layout.item_evaluate_text)
    }

    override fun convert(holder: BaseViewHolder, item: LevelRate) {
        // Type 1 rows show only their layout's static content, since nothing is bound for them
        // here.
        when (holder.itemViewType) {
            0 -> {
                ImageBinder.load(holder.getView(R.id.ivAvatar), item.member?.avatar)

                if (item.anonymous == 1) {
                    holder.setText(R.id.tvName, "匿名")
                } else {

                    holder.setText(R.id.tvName, item.member?.username)
                }

                // Cleared first because rows are recycled, so a visibility note from an earlier
                // row does not stay on a row whose rate does not match.
                holder.setText(R.id.tvTitle, "")

                // Role 1 takes the buyer badge, and every other value, including 3, falls to the
                // seller branch. The note shows only when trans.rate matches the side: 1 for
                // buyer, 2 for seller.
                if (item.role == 1) {//买家
                    holder.setImageResource(R.id.ivType, R.mipmap.icon_evaluate_buyer)
                    holder.setText(R.id.tvType, "购买：${evaluateDetail?.trans?.specs_name}")

                    if (evaluateDetail?.trans?.rate == 1) {
                        holder.setText(R.id.tvTitle, "(互评前仅自己可见)")
                    }
                } else {
                    holder.setImageResource(R.id.ivType, R.mipmap.icon_evaluate_seller)
                    holder.setText(R.id.tvType, "卖出：${evaluateDetail?.trans?.specs_name}")

                    if (evaluateDetail?.trans?.rate == 2) {
                        holder.setText(R.id.tvTitle, "(互评前仅自己可见)")
                    }
                }

                // The label and icon are shown or hidden together. For example, level 0 gives an
                // empty label, so both are hidden.
                val level = getLevelText(item.level)

                if (level.isNotEmpty()) {
                    holder.setText(R.id.tvStar, level)
                    holder.setImageResource(R.id.ivStar, getLevelIcon(item.level))
                    holder.setVisible(R.id.tvStar, true)
                    holder.setVisible(R.id.ivStar, true)
                } else {
                    holder.setVisible(R.id.tvStar, false)
                    holder.setVisible(R.id.ivStar, false)
                }

                holder.setText(R.id.tvContent, item.content)
                // created_at is read as seconds and scaled to milliseconds for Date, so 1 becomes
                // 1000 ms past the epoch.
                holder.setText(R.id.tvTime, "时间：" + dateFormat.format(Date(item.created_at * 1000)))

                setupImages(holder, item)
            }
        }
    }

    /**
     * Maps 1..5 by index level-1, so level 3 gives the third label. Any other level gives an empty
     * string, which convert uses to hide the star views.
     */
    private fun getLevelText(level: Int): String {
        val levels = listOf("差评", "失望", "一般", "满意", "超棒")
        return if (level in 1..5) levels[level - 1] else ""
    }

    private fun getLevelIcon(level: Int): Int {
        val icons = listOf(
            R.mipmap.icon_evaluate_select1,
            R.mipmap.icon_evaluate_select2,
            R.mipmap.icon_evaluate_select3,
            R.mipmap.icon_evaluate_select4,
            R.mipmap.icon_evaluate_select5
        )
        // The fallback to the fifth icon is not reached from convert, which asks for an icon only
        // when the label is non-empty.
        return if (level in 1..5) icons[level - 1] else icons[4] // 默认使用最高级别图标
    }

    /**
     * Hides the grid when there are no attachments. Otherwise it attaches a fresh ShowImageAdapter
     * on each bind, and a tap opens the viewer on the full attachment list at the tapped position.
     */
    private fun setupImages(holder: BaseViewHolder, rate: LevelRate) {
        val recyclerView = holder.getView<RecyclerView>(R.id.recyclerView)
        if (rate.attachments.isNullOrEmpty()) {
            recyclerView.visibility = View.GONE
        } else {
            // stops at the first attachment that is a video
            for (attachment in rate.attachments!!) {
                if (MediaUtils.isVideo(attachment)) {
                    break
                }
            }
            recyclerView.visibility = View.VISIBLE


            val imageAdapter = ShowImageAdapter(rate.attachments!!)

            recyclerView.adapter = imageAdapter

            imageAdapter.setOnItemClickListener { adapter, view, position ->
                PhotoSeeAndSaveActivity.launch(mContext, rate.attachments, position)

            }
        }

    }

    /**
     * Rows already on screen keep their old badge text until they are rebound.
     */
    fun setDetail(bean: EvaluateDetailBean) {
        evaluateDetail = bean
    }


    private fun getRoleName(role: Int): String {
        return when (role) {
            1 -> "买家"
            2 -> "卖家"
            3 -> "客服"
            else -> ""
        }
    }
}
