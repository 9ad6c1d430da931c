/*
 * Holds a refund's count, status code, auto-pass time and optional log entries, and is
 * serializable along with its order.
 */
package com.garnorio.qvpai.entity.order

import java.io.Serializable

data class Refund(
        val times:Int = 0,
        var status:Int = 0,
        val auto_pass_at:Long = 0,
        var logs:List<Logs>? = null
):Serializable
