/*
 * Draws an order progress bar made of six text steps, with one image item inserted among them.
 * bindOrder maps the order status to activeCount, rebuilds the list from statusLabels and puts the
 * image at index activeCount - 1, right after the last dark step. Text steps before activeCount
 * are dark and the rest light grey. Item type 0 is a text step, type 1 the image.
 */
package com.garnorio.qvpai.activity.adapter

import android.content.Context
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garnorio.qvpai.R
import com.garnorio.qvpai.entity.order.OrderListBean
import com.garnorio.qvpai.entity.order.OrderStatusBean

/**订单状态的adapter
 */

class OrderStatusAdapter(context: Context) : BaseMultiItemQuickAdapter<OrderStatusBean, BaseViewHolder>() {

    val statusLabels: List<String> = listOf("拍下", "付款", "接单", "交付", "完成", "互评")
    private var orderStatus: Int = 0
    private var activeCount = 1

    init {
        addItemType(0, R.layout.item_order_status1)
        addItemType(1, R.layout.item_order_status2)
    }

    fun clearData(){
        data.clear()
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: OrderStatusBean) {
        when(holder.itemViewType) {
            0 -> {
                holder.setText(R.id.tvContent, item.content)
                // Because the image sits at index activeCount - 1, text steps below it are exactly
                // the first activeCount - 1 labels. For example, status 1 gives activeCount 3, so
                // 拍下 and 付款 are dark, the image is at 2, and 接单 onward is grey.
                if(holder.layoutPosition < activeCount) {
                    holder.setTextColor(R.id.tvContent, context.resources.getColor(R.color.color_212121))
                }else {
                    holder.setTextColor(R.id.tvContent, context.resources.getColor(R.color.color_cccccc))
                }
            }
            1 -> {
                holder.setImageResource(R.id.imageView, item.image)
            }
        }
    }

    fun getActiveCount() = activeCount

    fun getOrderStatus() = orderStatus

    fun createStatusBeans(): ArrayList<OrderStatusBean> {
        var result = ArrayList<OrderStatusBean>()
        for(label in statusLabels) {
            result.add(OrderStatusBean(label))
        }
        return result
    }

    fun setActiveCount(activeCount: Int) {
        this.activeCount = activeCount
    }

    fun setOrderStatus(orderStatus: Int) {
        this.orderStatus = orderStatus
    }

    /**绑定订单，不同状态，显示的状态不同
     */
    fun bindOrder(bean: OrderListBean) {
        orderStatus = bean.status
        val list = createStatusBeans()
        val imageStatus = OrderStatusBean("", R.mipmap.icon_order_status_1, 1)
        // A status not listed here keeps the previous activeCount (1 at first, which puts the
        // image at the front).
        when (bean.status) {
            0 -> {
                activeCount = 2
            }
            1 -> {
                activeCount = 3
            }
            21 -> {
                activeCount = 4
            }
            22 -> {
                activeCount = 5
            }
            10 -> {
                // 7 inserts the image at index 6, appending it after all six labels so every label
                // is dark; 6 puts it before 互评, leaving only that one grey.
                if (bean.rate == 3) {
                    activeCount = 7
                } else {
                    activeCount = 6
                }
            }
        }
        list.add(activeCount - 1, imageStatus)
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

}
