/*
 * Adapts single-layout rows to Paging 3. Each row is inflated into a data-binding holder, and each
 * paged item, possibly null, goes to the subclass's convert. onCreateViewHolder wires click
 * listeners and then calls the initViewHolder hook. The RecyclerView is held from
 * onAttachedToRecyclerView until onDetachedFromRecyclerView, and it backs recyclerView and
 * getContext. Clicks on the row or on registered child ids reach the item or child listener with
 * the holder's adapter position at click time.
 */
package com.garnorio.qvpai.utils.paging

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.garnorio.qvpai.utils.paging.diff.BaseDiffUtil
import listener.OnItemChildClickListener
import listener.OnItemClickListener

/**
 * 用于分页的 Adapter
 * 已废弃, 请使用[PagingWrapAdapter]
 */
@Deprecated(
    "Please use PagingWrapAdapter()",
    ReplaceWith("PagingWrapAdapter()")
)
/**
 * With no diffCallback, BaseDiffUtil compares items when new paging data is submitted.
 */
abstract class BasePagingAdapter<T : Any> @JvmOverloads constructor(
    @LayoutRes private val layoutId: Int,
    diffCallback: DiffUtil.ItemCallback<T>? = null,
) : PagingDataAdapter<T, BaseDataBindingHolder<*>>(
    diffCallback = diffCallback ?: BaseDiffUtil()
) {

    private var onItemClickListener: OnItemClickListener? = null
    private var onItemChildClickListener: OnItemChildClickListener? = null
    /**
     * Read only in bindClickListeners at holder creation, so ids added after holders exist do not
     * reach those holders; the set drops duplicates and keeps insertion order.
     */
    val childClickViewIds: LinkedHashSet<Int> = LinkedHashSet()

    private var _recyclerView: RecyclerView? = null

    /**
     * Throws IllegalStateException before attach or after detach; recyclerViewOrNull returns null
     * in those cases.
     */
    val recyclerView: RecyclerView
        get() = _recyclerView
            ?: error("Please get it after onAttachedToRecyclerView()")

    val recyclerViewOrNull: RecyclerView?
        get() = _recyclerView

    open fun initViewHolder(viewHolder: BaseDataBindingHolder<*>, viewType: Int) {}

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        onItemClickListener = listener
    }

    fun setOnItemChildClickListener(listener: OnItemChildClickListener?) {
        onItemChildClickListener = listener
    }

    /**
     * The safe call skips evaluating v!! when no listener is set, so a null view only throws once
     * a listener exists.
     */
    fun setOnItemClick(v: View?, position: Int) {
        onItemClickListener?.onItemClick(this, v!!, position)
    }

    fun setOnItemChildClick(v: View?, position: Int) {
        onItemChildClickListener?.onItemChildClick(this, v!!, position)
    }

    fun addChildClickViewIds(@IdRes vararg viewIds: Int) {
        viewIds.forEach {
            childClickViewIds.add(it)
        }
    }

    private fun dispatchItemClick(viewHolder: BaseDataBindingHolder<*>, adapter: BasePagingAdapter<T>, v: View) {
        // Position is read at click time, so it follows moves; NO_POSITION, as for a removed
        // holder, drops the click.
        val position = viewHolder.adapterPosition
        if (position == RecyclerView.NO_POSITION) return
        adapter.setOnItemClick(v, position)
    }

    private fun dispatchItemChildClick(
        viewHolder: BaseDataBindingHolder<*>, adapter: BasePagingAdapter<T>, v: View,
    ) {
        val position = viewHolder.adapterPosition
        if (position == RecyclerView.NO_POSITION) return
        adapter.setOnItemChildClick(v, position)
    }

    /**
     * Bind all click-events on RecyclerView.
     */
    fun bindClickListeners(
        viewHolder: BaseDataBindingHolder<*>,
        viewType: Int,
    ) {
        viewHolder.itemView.setOnClickListener { v ->
            dispatchItemClick(viewHolder, this@BasePagingAdapter, v)
        }
        // Child views missing from the layout are skipped, and each one found is made clickable
        // before its listener is set.
        childClickViewIds.forEach { id ->
            viewHolder.itemView.findViewById<View?>(id)?.let { childView ->
                if (!childView.isClickable) childView.isClickable = true
                childView.setOnClickListener {
                    dispatchItemChildClick(viewHolder, this@BasePagingAdapter, it)
                }
            }
        }
    }

    /**
     * Implement this method onBindViewHolder.
     */
    abstract fun convert(holder: BaseDataBindingHolder<*>, item: T?)

    override fun onBindViewHolder(holder: BaseDataBindingHolder<*>, position: Int) {
        // Paging's getItem also records this position as accessed, which can trigger loading of
        // nearby pages.
        convert(holder, getItem(position))
    }

    fun getContext(): Context = recyclerView.context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseDataBindingHolder<*> {
        // Every viewType inflates the same layoutId; attachToRoot is false because RecyclerView
        // adds the view itself.
        val viewHolder = BaseDataBindingHolder<ViewDataBinding>(LayoutInflater.from(parent.context).inflate(layoutId,parent,false))
        bindClickListeners(viewHolder, viewType)
        // Runs after the default listeners are set, so a subclass can replace them here.
        initViewHolder(viewHolder, viewType)
        return viewHolder
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        _recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        _recyclerView = null
    }

}
