/*
 * Holds one visitor entry; publish_data defaults to null, visitor_id and visit_at to 0L, and the
 * strings to empty.
 */
package com.garnorio.qvpai.entity.message

data class VisitorRecordBean(
    val publish_data: PublishData? = null,
    val type: Int = 0,
    val visitor_id: Long = 0L,
    val visit_at: Long = 0L,
    val visitor_avatar: String = "",
    val visitor_name: String = "",
)
