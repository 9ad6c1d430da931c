/*
 * Holds a monthly subscription offer: an is_first flag and two Long prices.
 */
package com.garnorio.qvpai.entity.gold

data class SubscribeMonthlyBean(
    var is_first: Boolean = false,
    var d_price: Long = 0,
    var o_price: Long = 0
)
