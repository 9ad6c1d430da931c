/*
 * Serializable price entry; every field has a default, so an empty instance can be built.
 */
package com.garnorio.qvpai.entity.publish

import java.io.Serializable

data class PriceBean(

    var id: Int = 0,

    var name: String = "",
    var desc: String = "",
    var pay_method: Int = 0,
    var price: Long = 0,
    var publish_id: Int = 0

) : Serializable
