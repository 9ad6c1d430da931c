/*
 * Holds a buyer's avatar, uid and username as read-only values that default to empty strings.
 */
package com.garnorio.qvpai.entity.order

import java.io.Serializable

/**
 * Implementing Serializable lets a Buyer be written through Java object serialization.
 */
data class Buyer(
    val avatar: String = "",
    val uid: String = "",
    val username: String = ""
) : Serializable
