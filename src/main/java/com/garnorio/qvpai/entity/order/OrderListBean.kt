/*
 * Holds one order record as plain data: amount, a timestamp for each stage, buyer and seller,
 * status codes, refund and publish details and cover attachments. Nothing here computes or checks
 * values.
 */
package com.garnorio.qvpai.entity.order

import com.garnorio.qvpai.entity.AttachBean

import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin gives this class a no-argument constructor, and an
 * instance can exist with empty strings, zero numbers and null nested objects. Java serialization
 * of an instance needs every non-null nested object to be Serializable as well.
 */
data class OrderListBean(var amount: Long = 0,
                         var created_at: Long = 0,
                         var pay_at: Long = 0,
                         var deliver_at: Long = 0,
                         var finish_at: Long = 0,
                         var auto_confirm_at: Long = 0,
                         val buyer: Buyer? = null,
                         var order_sn: String = "",
                         val sn: String = "",
                         val seller: Buyer? = null,
                         val specs_name: String = "",
                         val refuse_reason: String = "",
                         val content: String = "",
                         var status: Int = 0,
                         var rate: Int = 0,
                         var close_type: Int = 0,
                         val title: String = "",
                         var transaction_id: String = "",
                         val id: String = "",
                         val publish_id: String = "",
                         val status_hint: String = "",
                         var refund:Refund? = null,
                         val publish: Publish? = null,
                         val cover: ArrayList<AttachBean>? = null
) : Serializable
