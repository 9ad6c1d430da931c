/*
 * Holds the mutable refund amount, refund time, sn and hint text.
 */
package com.garnorio.qvpai.entity.order

data class RefundRouteBean(
        var amount: Long = 0,
        var refund_at: Long = 0,
        var sn: String = "",
        var hint: String = ""
)
