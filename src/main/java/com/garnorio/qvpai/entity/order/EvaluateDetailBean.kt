/*
 * Groups two LevelRate lists, append_rate and level_rate, with an optional Trans; all three
 * default to null.
 */
package com.garnorio.qvpai.entity.order

data class EvaluateDetailBean(
    val append_rate: List<LevelRate>? = null,
    val level_rate: List<LevelRate>? = null,
    val trans: Trans?=null)
