/*
 * Carries merchant profile fields; only account, phone and fail can change after construction.
 */
package com.garnorio.qvpai.entity.order

data class MerchantProfileBean(
    var account: String = "",
    val identityCode: String = "",
    val name: String = "",
    var phone: String = "",
    var fail: String = "",
    val status: Int = 0,
    val allowSign: Boolean = false,

    )
