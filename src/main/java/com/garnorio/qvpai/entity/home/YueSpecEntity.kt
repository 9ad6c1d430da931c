/*
 * Serializable data holder for id, name, desc, pay_method and price; numbers default 0, strings
 * empty.
 */
package com.garnorio.qvpai.entity.home

import java.io.Serializable

data class YueSpecEntity(
    val desc: String = "",
    val id: Int = 0,
    val name: String = "",

    val pay_method: Int = 0,
    val price: Int = 0,
) : Serializable
