/*
 * Holds whether a chat is allowed, what it costs, and its unlock progress.
 */
package com.garnorio.qvpai.entity.gold

data class ChatQueryBean(
    var allow: Boolean = false,
    var cost: Long = 0,
    var progress: UnlockChatResultBean? = null
)
