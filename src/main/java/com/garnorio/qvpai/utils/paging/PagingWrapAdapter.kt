package com.garnorio.qvpai.utils.paging

import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.IntRange
import androidx.lifecycle.Lifecycle
import androidx.paging.AsyncPagingDataDiffer
import androidx.paging.CombinedLoadStates
import androidx.paging.ItemSnapshotList
import androidx.paging.LoadStateAdapter
import androidx.paging.PagingData
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemChildLongClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garnorio.qvpai.utils.paging.diff.BaseDiffUtil
import java.util.Collections
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow

/**
 * 支持[com.chad.library.adapter.base.BaseQuickAdapter]的[androidx.paging.PagingDataAdapter]
 */
class PagingWrapAdapter<T : Any, VH : BaseViewHolder> @JvmOverloads constructor(
    private val innerAdapter: BaseQuickAdapter<T, VH>,
    diffCallback: DiffUtil.ItemCallback<T> = BaseDiffUtil(),
    mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
    workerDispatcher: CoroutineDispatcher = Dispatchers.Default,
) : RecyclerView.Adapter<VH>(), ListUpdateCallback {

    var pagingManager: PagingManager<T, VH>? = null

    private var recyclerView: RecyclerView? = null

    private var stateRestorationChanged = false

    /**
     * This adapter is the differ's ListUpdateCallback, so every diff result reaches onInserted,
     * onRemoved, onMoved and onChanged. Those keep innerAdapter's data in step with the differ.
     */
    private val differ = AsyncPagingDataDiffer(diffCallback, this, mainDispatcher, workerDispatcher)

    private val loadStateFlow = differ.loadStateFlow

    init {
        // Calls super directly so the override below does not set stateRestorationChanged; PREVENT
        // here must stay open to the automatic switch to ALLOW.
        super.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT)
        registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            private fun resetStateRestorationPolicy() {
                // Keeps restoration blocked until the first page arrives, so a saved scroll
                // position is not restored against an empty list. A policy set by the caller is
                // never overridden.
                if (stateRestorationPolicy == RecyclerView.Adapter.StateRestorationPolicy.PREVENT &&
                    !stateRestorationChanged
                ) {
                    stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.ALLOW
                }
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                resetStateRestorationPolicy()
                // One-shot observer: it removes itself after the first insert, so later inserts
                // never touch the policy again.
                unregisterAdapterDataObserver(this)
                super.onItemRangeInserted(positionStart, itemCount)
            }
        })
    }

    /**
     * Add child view for item click event, you can set [OnItemChildClickListener] to listen click event
     * 增加item子View点击事件，如果需要监听子View单击事件，可以设置[OnItemChildClickListener]监听器
     */
    fun addChildClickViewIds(@IdRes vararg viewIds: Int) {
        innerAdapter.addChildClickViewIds(*viewIds)
    }

    /**
     * Add child view for item long click event, you can set [OnItemChildLongClickListener] to listen long click event.
     * 增加item子View长按事件，如果需要监听子View长按事件，可以设置[OnItemChildLongClickListener]监听器。
     */
    fun addChildLongClickViewIds(@IdRes vararg viewIds: Int) {
        innerAdapter.addChildLongClickViewIds(*viewIds)
    }

    /**
     * Add a listener that will be notified any time the current [CombinedLoadStates] change.
     *
     * 添加一个侦听器，该侦听器将在当前[CombinedLoadStates]更改时通知。
     *
     * @param listener to receive updates.
     *
     * @see getLoadStateFlow for a coroutine compatible api.
     */
    fun addLoadStateListener(listener: (CombinedLoadStates) -> Unit) {
        differ.addLoadStateListener(listener)
    }


    /**
     * Returns the presented item at the specified position without triggering a load.
     * Throws a [NullPointerException] if there is no item there yet.
     *
     * 返回指定位置的项目
     */
    fun requireItem(@IntRange(from = 0) position: Int): T {
        // peek never triggers a load, so a position that is not loaded yet throws here.
        return differ.peek(position) ?: throw NullPointerException()
    }

    /**
     * Returns the presented item at the specified position, notifying Paging of the item access to
     * trigger any loads necessary to fulfill
     * [prefetchDistance][PagingConfig.prefetchDistance].
     *
     * Note: Similar to [LinkedList][java.util.LinkedList], loading large ranges of items can be
     * done by iterating [snapshot]. However, **this will not trigger page loading in
     * [Pager]s, and should be used with extreme care!**
     *
     * @param position the index of the item to retrieve.
     *
     * @return The retrieved item.
     *
     * 返回指定位置的项目，通知分页访问项目的触发加载的必要条件
     * [预取距离][PagingConfig.prefetchDistance]。
     *
     * 注意：与[LinkedList][java.util.LinkedList]类似，可以通过迭代[snapshot]来完成大范围项目的加载。但是，**这不会触发[Pager]中的页面加载，因此应极其小心使用！**
     *
     * @param position 要检索的项目的索引。
     *
     * @return 检索到的项目。
     */
    fun getItem(@IntRange(from = 0) position: Int): T? {
        return differ.getItem(position)
    }

    /**
     * Returns the number of items currently presented by this Adapter.
     *
     * 返回当前此适配器显示的项目数。
     */
    override fun getItemCount(): Int {
        return differ.itemCount
    }

    @Suppress("RedundantOverride")
    final override fun getItemId(position: Int): Long {
        return super.getItemId(position)
    }

    /**
     * A [Flow] of [CombinedLoadStates] for each generation of [PagingData].
     *
     * @see addLoadStateListener
     */
    fun getLoadStateFlow(): Flow<CombinedLoadStates> = loadStateFlow

    /**
     * A [RecyclerView] that set this adapter
     */
    fun getRecyclerView(): RecyclerView {
        return recyclerView
            ?: throw IllegalStateException("Please get it after onAttachedToRecyclerView()")
    }

    /**
     * A [RecyclerView] that set this adapter
     */
    fun getRecyclerViewOrNull(): RecyclerView? {
        return recyclerView
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Stored for the invalidateItemDecorations calls in the diff callbacks; innerAdapter
        // receives the same RecyclerView.
        this.recyclerView = recyclerView
        innerAdapter.onAttachedToRecyclerView(recyclerView)
    }

    /**
     * Paging's getItem is called only for its side effect of recording the access, which drives
     * prefetch. The view itself is bound by innerAdapter from its own data at the same position.
     */
    override fun onBindViewHolder(holder: VH, position: Int) {
        // Notifies Paging of the item access so that needed pages get loaded
        differ.getItem(position)
        innerAdapter.onBindViewHolder(holder, position)
    }

    /**
     * Refreshes innerAdapter's copy with the differ's current item at each changed index, without
     * triggering a load. The payload is not forwarded.
     */
    override fun onChanged(position: Int, count: Int, payload: Any?) {
        for (i in position until position + count) {
            differ.peek(i)?.let { innerAdapter.setData(i, it) }
        }
        notifyItemRangeChanged(position, count)
        // getRecyclerView throws if no RecyclerView is attached, so diff callbacks must only
        // arrive after onAttachedToRecyclerView.
        getRecyclerView().invalidateItemDecorations()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return innerAdapter.onCreateViewHolder(parent, viewType)
    }

    /**
     * Mirrors new differ items into innerAdapter before notifying RecyclerView, so binding through
     * innerAdapter sees the same data. Null peeks (unloaded placeholders) are skipped.
     */
    override fun onInserted(position: Int, count: Int) {
        for (i in position until position + count) {
            if (i < differ.itemCount) {
                differ.peek(i)?.let {
                    // Past the end of innerAdapter's list, the item is appended; otherwise it is
                    // inserted at i, shifting later items.
                    if (i >= innerAdapter.itemCount) {
                        innerAdapter.addData(it)
                    } else {
                        innerAdapter.addData(i, it)
                    }
                }
            }
        }
        notifyItemRangeInserted(position, count)
        getRecyclerView().invalidateItemDecorations()
    }

    override fun onMoved(fromPosition: Int, toPosition: Int) {
        // Updates innerAdapter's list and its own observers before this adapter reports the move.
        innerAdapter.data.add(toPosition, innerAdapter.data.removeAt(fromPosition))
        innerAdapter.notifyItemMoved(fromPosition, toPosition)
        notifyItemMoved(fromPosition, toPosition)
        getRecyclerView().invalidateItemDecorations()
    }

    override fun onRemoved(position: Int, count: Int) {
        // Each removeAt shifts the following items down, so removing at the same index count times
        // deletes the whole range. For example, position 3 and count 2 removes the items first at
        // 3 and 4.
        repeat(count) {
            innerAdapter.removeAt(position)
        }
        notifyItemRangeRemoved(position, count)
        getRecyclerView().invalidateItemDecorations()
    }

    /**
     * Get the data item at position without triggering a load
     */
    fun peek(@IntRange(from = 0) index: Int): T? {
        return differ.peek(index)
    }


    /**
     * Refresh the data presented by this [Adapter].
     *
     * [refresh] triggers the creation of a new [Pager] along with a new [DataSource] to represent
     * the data. Once this new [Pager] provides a new [PagingData], the data currently being
     * displayed by this [Adapter] will be updated to the new [PagingData].
     *
     * 刷新数据。
     */
    fun refresh() {
        differ.refresh()
    }

    /**
     * Remove local data
     * 移除本地数据
     */
    fun remove(data: T) {
        // Does nothing when pagingManager is null.
        pagingManager?.removeItem(data)
    }

    /**
     * Remove local data
     * 移除本地数据
     */
    fun removeAt(@IntRange(from = 0) position: Int) {
        // peek does not trigger a load, so an unloaded position passes null on to pagingManager.
        pagingManager?.removeItem(differ.peek(position))
    }

    /**
     * Remove a previously registered listener for load state updates.
     *
     * @param listener Previously registered listener.
     *
     * @see addLoadStateListener
     */
    fun removeLoadStateListener(listener: (CombinedLoadStates) -> Unit) {
        differ.removeLoadStateListener(listener)
    }

    /**
     * Retry any failed load requests that would result in a [DataSource.load] call with
     * [LoadType.PREPEND] or [LoadType.APPEND].
     *
     * Unlike [refresh], this does not invalidate [PagingSource], it only retries failed loads
     * within the same generation of [PagingData].
     *
     * [LoadState.Error] can be generated from two types of load requests:
     *  * [PagingSource.load] returning [PagingSource.LoadResult.Error]
     *  * [RemoteMediator.load] returning [RemoteMediator.MediatorResult.Error]
     */
    fun retry() {
        differ.retry()
    }

    /**
     * See [Adapter.setHasStableIds]
     *
     * Note: Calling this function will always throw an UnsupportedOperationException.
     */
    @Suppress("RedundantOverride")
    final override fun setHasStableIds(hasStableIds: Boolean) {
        throw UnsupportedOperationException(
            "Stable ids are unsupported on PagingDataAdapter."
        )
    }

    /**
     * Sets the [OnItemChildClickListener], and you should use [addChildClickViewIds] to add child clicked views.
     * When you click on the child views, the event will call back to here.
     * 单击view条目下view的监听， 增加Item子View点击事件，如果需要监听子View单击事件，可以设置[OnItemChildClickListener]监听器。
     */
    fun setOnItemChildClickListener(listener: OnItemChildClickListener?) {
        innerAdapter.setOnItemChildClickListener(listener)
    }

    /**
     * Sets the [OnItemChildLongClickListener], and you should use [addChildLongClickViewIds] to add view that needs to respond to long click events.
     * When you long click the child view, the event will callback to this listener.
     * 长按view条目下的view的监听，如果需要监听子View长按事件，可以设置[OnItemChildLongClickListener]监听器。
     */
    fun setOnItemChildLongClickListener(listener: OnItemChildLongClickListener?) {
        innerAdapter.setOnItemChildLongClickListener(listener)
    }

    /**
     * Set the click on item and the listener of the item click
     *
     * 设置item的点击和item点击的监听
     */
    fun setOnItemClickListener(listener: OnItemClickListener?) {
        innerAdapter.setOnItemClickListener(listener)
    }

    /**
     * Set the click on item and the listener of the item long click
     *
     * 设置item的长点击和item长点击的监听
     */
    fun setOnItemLongClickListener(listener: OnItemLongClickListener?) {
        innerAdapter.setOnItemLongClickListener(listener)
    }

    /**
     * See [Adapter.setStateRestorationPolicy]
     *
     * Note: If the state restoration policy is set to a different value, the policy is
     * never automatically reset back to [Adapter.StateRestorationPolicy.PREVENT] when
     * data changes.
     */
    override fun setStateRestorationPolicy(strategy: StateRestorationPolicy) {
        // Marks the policy as caller-chosen so the first-insert observer leaves it unchanged.
        stateRestorationChanged = true
        super.setStateRestorationPolicy(strategy)
    }

    /**
     * Returns a new [ItemSnapshotList] representing the currently presented items, including any
     * placeholders if they are enabled.
     *
     * Note: Similar to [LinkedList][java.util.LinkedList], accessing content in this list may have
     * poor performance, especially for parts of the list that have not yet been loaded.
     *
     * 返回表示当前项目的新的ItemSnapshotList，包括任何占位符（如果已启用）。
     *
     * 注意：与[LinkedList][java.util.LinkedList]类似，访问此列表中的内容可能性能较差，特别是对于尚未加载的列表部分。
     */
    fun snapshot(): ItemSnapshotList<T> {
        return differ.snapshot()
    }

    /**
     * Submit a new [PagingData] to present.
     *
     * If presently another [PagingData] is active, it is cancelled.
     *
     * 提交加载任务和观察事件
     *
     * @param pagingData New [PagingData] presented by a [Pager], or an empty [PagingData]
     * to represent no content to display.
     *
     * 提交一个新的[PagingData]使其具有当前状态。
     *
     * 如果当前处于活动状态，则取消另一个[PagingData]。
     *
     * @param pagingData 由[Pager]介绍的新的[PagingData]，或一个空的[PagingData]来表示没有要显示的内容。
     */
    suspend fun submitData(pagingData: PagingData<T>) {
        differ.submitData(pagingData)
    }

    /**
     * Convenience for [concatenating][ConcatAdapter] a footer [LoadStateAdapter] to this
     * adapter and displaying a loading/error state as an item when more pages are being
     * loaded or an error occurs. The footer follows [CombinedLoadStates.append].
     *
     * 方便[链接][ConcatAdapter]将页脚[LoadStateAdapter]与此相结合，
     * 在加载更多页面或发生错误时将加载/错误状态显示为一项。
     */
    fun withLoadStateFooter(footer: LoadStateAdapter<*>): ConcatAdapter {
        // Each call registers a new listener that is never removed, so calling this repeatedly
        // leaves several listeners updating footers.
        addLoadStateListener { loadStates ->
            footer.loadState = loadStates.append
        }
        return ConcatAdapter(this, footer)
    }

    /**
     * Convenience for [concatenating][ConcatAdapter] a header [LoadStateAdapter] to this
     * adapter and displaying a loading/error state as an item when more pages are being
     * loaded or an error occurs. The header follows [CombinedLoadStates.prepend].
     *
     * 方便[链接][ConcatAdapter]将页眉[LoadStateAdapter]与此相结合，
     * 在加载更多页面或发生错误时将加载/错误状态显示为一项。
     */
    fun withLoadStateHeader(header: LoadStateAdapter<*>): ConcatAdapter {
        addLoadStateListener { loadStates ->
            header.loadState = loadStates.prepend
        }
        // Header comes first so its load state item sits above this adapter's items.
        return ConcatAdapter(header, this)
    }

    /**
     * Convenience for [concatenating][ConcatAdapter] a header and footer [LoadStateAdapter] to this
     * adapter and displaying a loading/error state as an item when more pages are being
     * loaded or an error occurs. The header follows [CombinedLoadStates.prepend] and the
     * footer follows [CombinedLoadStates.append].
     *
     * 方便[链接][ConcatAdapter]标头和页脚[LoadStateAdapter]，
     * 在加载更多页面或发生错误时将加载/错误状态显示为一项。
     */
    fun withLoadStateHeaderAndFooter(
        header: LoadStateAdapter<*>,
        footer: LoadStateAdapter<*>
    ): ConcatAdapter {
        addLoadStateListener { loadStates ->
            header.loadState = loadStates.prepend
            footer.loadState = loadStates.append
        }
        // Order header, items, footer matches the prepend and append states each one follows.
        return ConcatAdapter(header, this, footer)
    }

    /**
     * Like [submitData], but takes a [Lifecycle] which controls when the presentation of
     * information in this [PagingData] will occur.
     *
     * Events in [pagingData] will begin to be collected when the [Lifecycle] is at least
     * [Lifecycle.State.CREATED], and collection will be cancelled when the [Lifecycle] falls below
     * [Lifecycle.State.CREATED].
     *
     * 提交加载任务和观察事件
     *
     * 类似于[submitData]，但接受[Lifecycle]来控制此[PagingData]中信息的呈现方式。
     *
     * 当[Lifecycle]至少处于[Lifecycle.State.CREATED]时，将开始收集[PagingData]中的事件，并在[Lifecycle]低于[Lifecycle.State.CREATED]时取消收集。
     */
    fun submitData(lifecycle: Lifecycle, pagingData: PagingData<T>) {
        differ.submitData(lifecycle, pagingData)
    }
}
