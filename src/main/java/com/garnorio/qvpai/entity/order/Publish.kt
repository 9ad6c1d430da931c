/*
 * Wraps an optional list of promise strings and is serializable, so it can travel inside an order.
 */
package com.garnorio.qvpai.entity.order

import java.io.Serializable

data class Publish(
        val promises: ArrayList<String>? = null
        ) : Serializable
