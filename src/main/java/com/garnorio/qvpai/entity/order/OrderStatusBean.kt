/*
 * Holds text and an image Int for one list row; itemType lets a multi-type adapter choose the
 * row's layout.
 */
package com.garnorio.qvpai.entity.order

import com.chad.library.adapter.base.entity.MultiItemEntity

data class OrderStatusBean(var content: String = "",
                           var image: Int = 0,
                           override val itemType: Int = 0) :
    MultiItemEntity
