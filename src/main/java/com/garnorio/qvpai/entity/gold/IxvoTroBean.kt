/*
 * A serializable record pairing a cost with a user's identifier, name and avatar.
 */
package com.garnorio.qvpai.entity.gold

import java.io.Serializable

data class IxvoTroBean(
    var cost: Long = 0,
    var userIdentify: String = "",
    var username: String = "",
    var avatar: String = ""
) : Serializable
