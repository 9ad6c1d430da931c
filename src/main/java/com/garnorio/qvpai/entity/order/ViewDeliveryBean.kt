/*
 * Holds a transaction's delivery method, an optional cloud storage string and attachments; it is
 * Serializable, so Java serialization can carry it.
 */
package com.garnorio.qvpai.entity.order

import com.garnorio.qvpai.entity.AttachBean

import java.io.Serializable

data class ViewDeliveryBean(
    var transactionId: String = "",
    var delivery_method: Int = 0,
    var cloud_storage: String? = null,
    var attachments: List<AttachBean>? = null
) : Serializable
