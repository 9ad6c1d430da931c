package com.garnorio.qvpai.utils.paging.bean

/**
 * Marks a list item that can be paged through [com.garnorio.qvpai.utils.paging.PagingWrapAdapter]
 * with the default diff ([com.garnorio.qvpai.utils.paging.diff.BaseDiffUtil]), which compares
 * items with equals().
 */
interface PagingBean
