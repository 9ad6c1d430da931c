/*
 * Plain data holder for three strings: launch, publish_info and publish_list, each defaulting
 * empty.
 */
package com.garnorio.qvpai.entity.home

data class AdEntity(
    val launch: String = "",
    val publish_info: String = "",
    val publish_list: String = "",

)
