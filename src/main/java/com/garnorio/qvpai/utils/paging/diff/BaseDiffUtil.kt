package com.garnorio.qvpai.utils.paging.diff

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

/**
 * The default item diff of the paging adapters: two items are the same item, with the same
 * contents, when they are equal.
 */
class BaseDiffUtil<T : Any> : DiffUtil.ItemCallback<T>() {

    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem
}
