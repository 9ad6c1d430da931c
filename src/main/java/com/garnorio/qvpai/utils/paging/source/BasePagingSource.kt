package com.garnorio.qvpai.utils.paging.source

import androidx.paging.PagingSource
import androidx.paging.PagingState

/**
 * Pages through the API given as [block]: page numbers start at the pager's initial key (1), each
 * load asks [block] for one page, and an empty page ends the list. A failing request becomes a
 * load error the adapter can retry.
 */
class BasePagingSource<T : Any>(
    private val block: suspend (page: Int) -> List<T>
) : PagingSource<Int, T>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> {
        val page = params.key ?: 1
        return try {
            val data = block(page)
            LoadResult.Page(
                data = data,
                prevKey = if (page <= 1) null else page - 1,
                nextKey = if (data.isEmpty()) null else page + 1
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, T>): Int? {
        val anchor = state.anchorPosition ?: return null
        val page = state.closestPageToPosition(anchor) ?: return null
        return page.prevKey?.plus(1) ?: page.nextKey?.minus(1)
    }
}
