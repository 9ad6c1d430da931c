/*
 * Carries an extra description to append to an existing order's evaluation, with optional
 * attachments.
 */
package com.garnorio.qvpai.entity.order

import com.garnorio.qvpai.entity.AttachBean

import java.util.ArrayList

/**
 * anonymous defaults to 1 (anonymous), and attachments stays null rather than an empty list unless
 * set.
 */
data class AddEvaluateAppendBean(
    var transactionId: String = "",//要追加描述的订单ID。
    var content: String = "",
    var anonymous: Int = 1,//是否匿名评论的追加描述, 0为记名, 1为匿名, 默认匿名。
    var attachments: ArrayList<AttachBean>? = null//评论图片和视频信息列表。
)
