/*
 * Holds one entry's content, level, role, creation time, attachments, visibility flags, and
 * optional Member and Trans.
 */
package com.garnorio.qvpai.entity.order

import com.garnorio.qvpai.entity.AttachBean

/**
 * Every parameter has a default, so the JVM class also gets a no-argument constructor.
 */
data class LevelList(
    val anonymous: Int = 0,
    val attachments:  ArrayList<AttachBean>? = null,
    val content: String = "",
    val created_at: Long = 0,
    val invisible: Boolean = false,
    val level: Int = 0,
    val member: Member?=null,
    val role: Int = 0,
    val trans: Trans?=null
)
