/*
 * Plain data holder for one membership price option, with every field defaulted.
 */
package com.garnorio.qvpai.entity.gold

data class MembershipPriceBean(
    var slash: Boolean = false,
    var type: Int = 0,
    var price: Long = 0,
    var hint: String = "",
    var title: String = "",
    var slot: String = ""
)
