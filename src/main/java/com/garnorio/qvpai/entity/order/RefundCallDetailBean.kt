/*
 * Holds a refund's status, result, close time and its list of RefundDetailBean log entries.
 */
package com.garnorio.qvpai.entity.order

import java.util.ArrayList

data class RefundCallDetailBean(
        val logs: ArrayList<RefundDetailBean>? = null,
        val close_at: Long = 0,
        val refund_status: Int = 0,  //退款状态
        val refund_result: String = ""
)
