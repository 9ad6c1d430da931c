/*
 * Membership state, with expiry, refresh count, user name and avatar, chat-unlock cost and
 * progress, total amount saved, and monthly subscription details.
 */
package com.garnorio.qvpai.entity.gold

data class MembershipInfoBean(
    var is_membership: Boolean = false,
    var expire_at: Long = 0,
    var public_refreshed: Int = 0,
    var username: String = "",
    var avatar: String = "",
    var unlock_chat_cost: UnlockChatBean? = null,
    var saved_cost: String = "", //共节省
    var progress: UnlockChatResultBean? = null,
    var subscribe_monthly: SubscribeMonthlyBean? = null
)
