/*
 * Holds owner_type, visitor_message and visitor_types; only visitor_types defaults to null, so
 * callers must null-check it.
 */
package com.garnorio.qvpai.entity.message

data class PublishData(
    val owner_type: Int = 0,
    val visitor_message: String = "",
    val visitor_types: List<String>? = null
)
