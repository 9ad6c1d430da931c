/*
 * Immutable holder of certify_id, outer_order_no and url strings, each defaulting to empty.
 */
package com.garnorio.qvpai.entity.login

data class IdentificationLoginBean(
    val certify_id: String = "",
    val outer_order_no: String = "",
    val url: String = ""
)
