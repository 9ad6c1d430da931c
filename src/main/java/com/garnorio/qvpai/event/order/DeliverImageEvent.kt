/*
 * Holds a delivery outcome as a success flag, a message and an attachment list; the two-argument
 * constructor leaves the list empty.
 */
package com.garnorio.qvpai.event.order

import com.garnorio.qvpai.entity.AttachBean

data class DeliverImageEvent(
    var isSuccess: Boolean = false,
    val msg: String = "",
    val bean: List<AttachBean> = mutableListOf()
) {
    constructor(isSuccess: Boolean, message: String) : this(isSuccess, message, mutableListOf())
}
