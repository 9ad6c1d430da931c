/*
 * Holds one string id, defaulting to empty, and is Serializable.
 */
package com.garnorio.qvpai.entity.order

import java.io.Serializable

data class Logs(
    val id: String = "",
) : Serializable
