/*
 * Has the same fields as LevelList, minus trans and plus specs_name, and implements
 * MultiItemEntity so a multi-type list adapter can show it.
 */
package com.garnorio.qvpai.entity.order

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.garnorio.qvpai.entity.AttachBean

/**
 * itemType overrides MultiItemEntity and defaults to 0, so every instance reports the same view
 * type unless it is set explicitly.
 */
data class LevelRate(
    val anonymous: Int = 0,
    val attachments:  ArrayList<AttachBean>? = null,
    val content: String = "",
    val specs_name: String = "",
    val created_at: Long = 0,
    val invisible: Boolean = false,
    val level: Int = 0,
    val member: Member?=null,
    val role: Int = 0,
    override val itemType: Int = 0
):MultiItemEntity
