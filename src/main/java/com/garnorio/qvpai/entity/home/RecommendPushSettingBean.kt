/*
 * Mutable holder of an Int enable, default 0, and role list, default empty.
 */
package com.garnorio.qvpai.entity.home

data class RecommendPushSettingBean(
    var enable: Int = 0,
    var role: ArrayList<Int> = arrayListOf(),
)
