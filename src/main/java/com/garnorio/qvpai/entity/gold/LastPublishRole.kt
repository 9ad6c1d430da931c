/*
 * Holds the three role values chosen at the last order, each defaulting to zero.
 */
package com.garnorio.qvpai.entity.gold

class LastPublishRole {
    /** 上次发单时选的role */
    var camerist: Long = 0L
    /** 上次发单时选的role */
    var makeup: Long = 0L
    /** 上次发单时选的role */
    val model: Long = 0L
}
