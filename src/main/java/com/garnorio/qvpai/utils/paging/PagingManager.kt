package com.garnorio.qvpai.utils.paging

import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.filter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * 如果存在删除/更新Item的操作, 使用此类来操作Item
 */
class PagingManager<T : Any, VH : BaseViewHolder>(
    private val scope: CoroutineScope,
    private val pageFlow: Flow<PagingData<T>>,
) {

    /**
     * Locally removed items, newest first. Each change assigns a new list, because StateFlow
     * does not emit for an in-place mutation.
     */
    private val removedItemsFlow = MutableStateFlow<List<T>>(ArrayList())

    private val removedItems: List<T>
        get() = removedItemsFlow.value

    /**
     * Returns this manager, so it can be chained after construction.
     */
    fun bindPaging(adapter: PagingWrapAdapter<T, VH>) = apply {
        adapter.pagingManager = this
        scope.launch {
            // Items held in removedItemsFlow are left out of the submitted paging data
            pageFlow
                .cachedIn(scope)
                .combine(removedItemsFlow) { data, items ->
                    data.filter { item -> items.contains(item).not() }
                }.collectLatest {
                    adapter.submitData(it)
                }
        }
    }

    /**
     * Null is ignored. With removed [b, c], removeItem(a) gives [a, b, c]; an item already
     * present is added again.
     */
    fun removeItem(item: T?) {
        item ?: return
        removedItemsFlow.value = ArrayList<T>().also { newList ->
            newList.add(item)
            newList.addAll(removedItems)
        }
    }

    /**
     * Keeps the given order ahead of current items: [x, y] onto [a] gives [x, y, a].
     */
    fun removeItems(newItems: List<T>?) {
        newItems ?: return
        removedItemsFlow.value = ArrayList<T>().also { newList ->
            newList.addAll(newItems)
            newList.addAll(removedItems)
        }
    }

}
