/*
 * Invite statistics, all held as strings: member purchases, active count, total coin and total
 * invites.
 */
package com.garnorio.qvpai.entity.gold

data class MemberInviteBean(
    val buyMemberNum: String = "",
    val keepActiveNum: String = "",
    val totalCoin: String = "",
    val totalInviteNum: String = ""
)
