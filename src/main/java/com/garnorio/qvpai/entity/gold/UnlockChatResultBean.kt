/*
 * Result of a chat unlock: two Long counters and a user id as a string.
 */
package com.garnorio.qvpai.entity.gold

data class UnlockChatResultBean(
    var now: Long = 0,
    var total: Long = 0,
    var userIdString: String = ""
)
