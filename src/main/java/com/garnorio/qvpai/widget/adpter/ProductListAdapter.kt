/*
 * Binds PriceBean items into item_product_list rows. Each row shows the name, a pay-method label
 * picked from a fixed list, the price formatted by AmountFormatter, and the description.
 */
package com.garnorio.qvpai.widget.adpter

import app.util.AmountFormatter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.garnorio.qvpai.R
import com.garnorio.qvpai.databinding.ItemProductListBinding
import com.garnorio.qvpai.entity.publish.PriceBean

class ProductListAdapter constructor(list: ArrayList<PriceBean>) :
    BaseQuickAdapter<PriceBean, BaseDataBindingHolder<ItemProductListBinding>>(R.layout.item_product_list, list) {

    private val payMethodLabels = listOf("互免", "收费", "付费")

    override fun convert(holder: BaseDataBindingHolder<ItemProductListBinding>, item: PriceBean) {
        // dataBinding can be null, so every assignment below uses safe calls and is skipped when
        // no binding exists.
        val binding = holder.dataBinding
        binding?.tvName?.text = item.name
        // pay_method is treated as 1-based, and values of 0 or less fall back to the first label.
        // For example, 2 gives index 1, which is "收费".
        if (item.pay_method - 1 < 0) {
            binding?.tvType?.text = payMethodLabels[0] // 默认互免
        } else {
            binding?.tvType?.text = payMethodLabels[item.pay_method - 1]
        }
        binding?.tvPrice?.text = AmountFormatter.formatCentsLongToYuan(item.price)
        binding?.tvDesc?.text = item.desc
    }

}
