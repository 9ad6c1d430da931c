package com.garnorio.qvpai.event.publish

import com.garnorio.qvpai.entity.AttachBean

/**
 * Result of an image or video upload for a publish screen: on success bean holds the uploaded
 * attachments, on failure msg says why.
 */
data class PublishImageEvent(
    var isSuccess: Boolean = false,
    val msg: String = "",
    val bean: List<AttachBean> = mutableListOf()
) {
    /**
     * The two-argument form gets a fresh empty list, so bean is never null.
     */
    constructor(isSuccess: Boolean, message: String) : this(isSuccess, message, mutableListOf())
}
