/*
 * Carries a refusal of an order's refund request, with a description and optional proof
 * attachments.
 */
package com.garnorio.qvpai.entity.order

import com.garnorio.qvpai.entity.AttachBean

data class AddRefundDenyBean(
    var description: String = "",
    var transactionId: String = "",
    var attachments: List<AttachBean>? = null//凭证附件列表。
)
