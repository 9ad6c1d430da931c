/*
 * Immutable holder of a work id, an Int like flag and a likes string.
 */
package com.garnorio.qvpai.event.home

data class LikeEvent(
    val workid: Int = 0,
    val isLiked: Int = 0,
    val likes: String = ""
)
