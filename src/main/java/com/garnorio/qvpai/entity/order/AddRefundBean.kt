/*
 * Carries a refund request for an order with an amount, a reason, a description and optional proof
 * attachments.
 */
package com.garnorio.qvpai.entity.order

import com.garnorio.qvpai.entity.AttachBean

/**
 * amount is a Long that defaults to 0.
 */
data class AddRefundBean(
    var amount: Long = 0,//退款金额
    var desc: String = "",//退款描述
    var reason: String = "",//退款原因
    var transactionId: String = "",//订单ID
    var attachments: List<AttachBean>? = null//凭证附件列表。
)
