/*
 * Holds a finished transaction's content, cover attachments, rate, spec name and transaction id;
 * cover may be null.
 */
package com.garnorio.qvpai.entity.order

import com.garnorio.qvpai.entity.AttachBean

data class Trans(
        val content: String = "",
        val cover: List<AttachBean>? = null,
        val finish_at: Long = 0L,
        val rate: Int = 0,
        val specs_name: String = "",
        val transaction_id: String = "" //订单号
)
