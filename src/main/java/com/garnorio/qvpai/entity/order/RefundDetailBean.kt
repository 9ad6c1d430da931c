/*
 * Holds one refund log entry with its amount, times, reason, user text and attachments.
 */
package com.garnorio.qvpai.entity.order

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.garnorio.qvpai.entity.AttachBean

import java.util.ArrayList

/**
 * Implements MultiItemEntity, so the mutable itemType tells a multi-item adapter which layout
 * draws this entry.
 */
data class RefundDetailBean(
        val type: Int = 0,
        val role: Int = 0,
        val amount: Long = 0, //退款金额
        val created_at: Long = 0, //创建时间
        val auto_pass_at: Long = 0, //自动通过时间
        val reason: String = "",
        val username: String = "",
        val description: String = "",
        val sn: String = "",
        val attachments: ArrayList<AttachBean>? = null,
        override var itemType: Int = 0
) : MultiItemEntity
