/*
 * Carries a new evaluation for an order: text, level, anonymity flag and optional attachments.
 */
package com.garnorio.qvpai.entity.order

import com.garnorio.qvpai.entity.AttachBean

import java.util.ArrayList

/**
 * With no arguments, level is 0 and anonymous is 1, so an unset evaluation is anonymous.
 */
data class AddEvaluateBean(
    var transactionId: String = "",
    var content: String = "",
    var attachments: ArrayList<AttachBean>? = null,//评论图片和视频信息列表。
    var anonymous: Int = 1,//匿名评论 0 不匿名 1 匿名 默认是1
    var level: Int = 0//评价等级。
)
