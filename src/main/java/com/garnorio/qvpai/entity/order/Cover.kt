package com.garnorio.qvpai.entity.order

/**
 * Every field has a default, so absent values read as 0 or empty strings.
 */
data class Cover(
    val duration: Int = 0,
    val file_type: Int = 0,
    val height: Int = 0,
    val originalUrl: String = "",
    val ratio: Int = 0,
    val size: Int = 0,
    val thumbUrl: String = "",
    val type: Int = 0,
    val url: String = "",
    val width: Int = 0
)
