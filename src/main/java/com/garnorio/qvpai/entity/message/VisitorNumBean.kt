/*
 * Wraps a single nullable Int num, which defaults to 0 rather than null.
 */
package com.garnorio.qvpai.entity.message

data class VisitorNumBean(
    val num: Int? = 0
)
