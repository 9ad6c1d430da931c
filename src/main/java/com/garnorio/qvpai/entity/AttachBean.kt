package com.garnorio.qvpai.entity

import java.io.Serializable

/**
 * One image or video attachment. Every server field has a default, so absent values read as 0 or
 * empty strings. url holds the local file until an upload answers; path is the stored path the
 * server returns for it.
 */
data class AttachBean(
    var duration: Int = 0,
    var file_type: Int = 0,
    var height: Int = 0,
    var originalUrl: String = "",
    var ratio: Int = 0,
    var size: Int = 0,
    var thumbUrl: String = "",
    var type: Int = 0,
    var url: String = "",
    var width: Int = 0,
    var path: String = "",
    var file: String = "",
    var name: String = "",
    var thumbPath: String = "",
    var watermarkPath: String = "",
    var urlWithWatermark: String = ""
) : Serializable {

    /** An attachment known only by its local file, before it is uploaded. */
    constructor(url: String) : this() {
        this.url = url
    }
}
