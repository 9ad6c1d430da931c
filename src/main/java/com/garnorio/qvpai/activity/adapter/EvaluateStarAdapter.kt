/*
 * Shows five fixed rating options, from 差评 to 超棒, each with its own icon. The option at
 * selectedPosition gets the selected icon and white text; the others get the normal icon and grey
 * text. Labels are added in init, and both icon lists are indexed by the same layout position, so
 * all three lists must keep the same length and order.
 */
package com.garnorio.qvpai.activity.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garnorio.qvpai.R

/**评价星级的adapter
 */

class EvaluateStarAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_evaluate_star) {

    var normalIcons = listOf(
        R.mipmap.icon_evaluate_normal1,
        R.mipmap.icon_evaluate_normal2,
        R.mipmap.icon_evaluate_normal3,
        R.mipmap.icon_evaluate_normal4,
        R.mipmap.icon_evaluate_normal5)
    var selectedIcons = listOf(
        R.mipmap.icon_evaluate_select1,
        R.mipmap.icon_evaluate_select2,
        R.mipmap.icon_evaluate_select3,
        R.mipmap.icon_evaluate_select4,
        R.mipmap.icon_evaluate_select5)

    /**
     * -1 means nothing is selected, since no layout position equals it.
     */
    private var selectedPosition = -1

    init {
        data.add("差评")
        data.add("失望")
        data.add("一般")
        data.add("满意")
        data.add("超棒")
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        if(selectedPosition == holder.layoutPosition) {
            holder.setImageResource(R.id.imageView, selectedIcons[holder.layoutPosition])
            holder.setTextColorRes(R.id.tvContent, R.color.white)
        } else {
            holder.setImageResource(R.id.imageView, normalIcons[holder.layoutPosition])
            holder.setTextColorRes(R.id.tvContent, R.color.color_999999)
        }
        holder.setText(R.id.tvContent, data[holder.layoutPosition])
    }

    fun setSelectedPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
        // Rebinds every row so the previously selected option is drawn normal again.
        notifyDataSetChanged()
    }
}
