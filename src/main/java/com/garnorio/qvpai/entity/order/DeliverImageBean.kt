/*
 * Carries a transaction id together with an image path and its cover; Serializable, so Java
 * serialization can write it.
 */
package com.garnorio.qvpai.entity.order

import java.io.Serializable

data class DeliverImageBean(
    var transactionId: String = "",
    var path: String = "",
    var cover: String = ""
):Serializable
