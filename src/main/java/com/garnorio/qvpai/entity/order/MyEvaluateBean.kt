/*
 * Holds buyer and seller averages, counts kept as strings, and a nullable LevelList list.
 */
package com.garnorio.qvpai.entity.order

data class MyEvaluateBean(
    val buyer_avg: Double = 0.0,
    val buyer_count: String = "",
    val list: List<LevelList>? = null,
    val seller_avg: Double = 0.0,
    val seller_count: String = ""
)
