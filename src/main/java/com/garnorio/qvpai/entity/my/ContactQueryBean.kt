/*
 * Pairs a nullable mobile number with a nullable wx_account, and only wx_account can be reassigned
 * after construction.
 */
package com.garnorio.qvpai.entity.my

data class ContactQueryBean(
    val mobile: String?,
    var wx_account: String?
)
