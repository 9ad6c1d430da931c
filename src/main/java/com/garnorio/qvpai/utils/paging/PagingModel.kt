/*
 * Builds paged lists. getPagingData wraps a suspend page loader in a Pager starting at page 1, and
 * the adapter helpers either wrap a BaseQuickAdapter in PagingWrapAdapter or bind a PagingManager
 * that filters locally removed items out of a flow.
 */
package com.garnorio.qvpai.utils.paging

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.recyclerview.widget.DiffUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garnorio.qvpai.utils.paging.bean.PagingBean
import com.garnorio.qvpai.utils.paging.source.BasePagingSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

// 一次获取页数据的数量
private const val pageSize = 10

// 分页的起始页
private const val initialPage = 1

/**
 * 默认开始在ViewModel中获取列表数据.
 * 如: getPagingData {} / getPagingData(config){}
 */
private val defaultConfig = PagingConfig(pageSize = pageSize, prefetchDistance = 5, enablePlaceholders = false, initialLoadSize = pageSize * 3, maxSize = pageSize * 4)

fun <T : Any, VH : BaseViewHolder> PagingWrapAdapter<T, VH>.createPagingManager(
    scope: CoroutineScope,
    flow: Flow<PagingData<T>>
): PagingManager<T, VH> {

    // bindPaging launches collection in scope and returns the same manager, so the caller keeps it
    // for removeItem calls.
    return PagingManager<T, VH>(scope, flow).bindPaging(this)
}

fun getDefaultConfig(): PagingConfig {
    return defaultConfig
}

/**
 * A null config falls back to defaultConfig: 30 items first, 10 per later page, loading ahead
 * within 5 items, at most 40 kept. Each refresh makes a new BasePagingSource, and cachedIn shares
 * loaded pages for the ViewModel's lifetime.
 */
fun <T : Any> ViewModel.getPagingData(
    config: PagingConfig? = null,
    block: suspend (page: Int) -> List<T>
) =
    Pager(
        config ?: defaultConfig,
        initialKey = initialPage
    ) { BasePagingSource(block) }
        .flow
        .cachedIn(viewModelScope)

/**
 * 将[BaseQuickAdapter]转化为[PagingWrapAdapter]
 */
fun <T : PagingBean, VH : BaseViewHolder> BaseQuickAdapter<T, VH>.toPagingAdapter() =
    PagingWrapAdapter(this)

/**
 * 将[BaseQuickAdapter]转化为[PagingWrapAdapter]
 */
fun <T : Any, VH : BaseViewHolder> BaseQuickAdapter<T, VH>.toPagingAdapterWithDiff(diffCallback: DiffUtil.ItemCallback<T>) =
    PagingWrapAdapter(this, diffCallback)
