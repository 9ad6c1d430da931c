/*
 * Immutable pair of an Int list and a buy type, which default to an empty list and zero.
 */
package com.garnorio.qvpai.event.order

data class RefreshOrderListEvent(
    val list: List<Int> = mutableListOf(),
    val buyType: Int = 0
)
