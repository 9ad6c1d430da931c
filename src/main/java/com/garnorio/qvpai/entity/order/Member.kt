/*
 * Groups avatar, uid and username strings, each defaulting to empty.
 */
package com.garnorio.qvpai.entity.order

data class Member(
    val avatar: String = "",
    val uid: String = "",
    val username: String = ""
)
