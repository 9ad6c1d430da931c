/*
 * Base RecyclerView adapter that inflates one layout per row, lets the subclass bind each row in
 * convert, and drives paging. Binding a row within preLoadNumber of the end asks the load-more
 * listener for the next page, posted to the row view, when loadMoreEnabled and nextLoad are true
 * and no load is in flight. loadingMore then blocks further requests until the caller hands back a
 * page (addData with a flag, appendData, notifyDataChangedAfterLoadMore), calls loadMoreComplete,
 * or resets with setNewData or clear. The nextLoad flag passed with each page decides whether
 * another request may follow. Click listeners receive the holder's position at click time.
 */
package com.garnorio.qvpai.widget.BaseRecyclerViewAdapterHelper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The project's list adapter base: one item layout, {@link #convert} binds an item, row clicks go
 * to an item click listener, and a load-more listener is asked for the next page when the last
 * row is bound while more pages remain.
 */
public abstract class BaseQuickAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    /** Row click: the clicked row view and its adapter position. */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Adds no methods; because it extends the row click interface, an implementation can be passed
     * to setOnRecyclerViewItemClickListener. The same holds for OnItemClickListener2.
     */
    public interface OnItemClickListener extends OnRecyclerViewItemClickListener {
    }

    public interface OnItemClickListener2 extends OnRecyclerViewItemClickListener {
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(View view, int position);
    }

    /**
     * The adapter stores and calls only this type; an OnLoadMoreListener is wrapped into one by
     * the second setOnLoadMoreListener.
     */
    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * Filled lazily from the first parent in onCreateViewHolder, so it stays null until a row has
     * been created. The same is true of mLayoutInflater.
     */
    protected Context mContext;
    protected LayoutInflater mLayoutInflater;
    protected int mLayoutResId;
    /**
     * Holds the list that was passed in, not a copy, so appends and clear() change the caller's
     * list too.
     */
    protected List<T> mData;

    private OnRecyclerViewItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    private RequestLoadMoreListener requestLoadMoreListener;
    /**
     * The three flags gate every request. loadMoreEnabled is the switch, nextLoad says another
     * page remains, and loadingMore is true from a request until its page is handled.
     */
    private boolean loadMoreEnabled;
    private boolean nextLoad;
    private boolean loadingMore;
    /**
     * -1 turns the size check off. When it is positive, a list shorter than it never asks for
     * more: pageSize 20 with 12 rows stops paging.
     */
    private int pageSize = -1;
    /**
     * The number of trailing rows whose bind triggers a request. 1 means only the last row;
     * setPreLoadNumber keeps it at least 1.
     */
    private int preLoadNumber = 1;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.mLayoutResId = layoutResId;
        // A null list becomes an empty one, so getItemCount and binding never dereference null.
        this.mData = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(BaseViewHolder helper, T item);

    /** Hook for subclasses that show a progress dialog while they call the server. */
    public void showLoading() {
    }

    public void hideLoading() {
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (mContext == null) {
            mContext = parent.getContext();
        }
        if (mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(mContext);
        }
        final BaseViewHolder holder = new BaseViewHolder(mLayoutInflater.inflate(mLayoutResId, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time because holders are recycled and rows move.
                // NO_POSITION, which occurs while a row is being removed or a layout is pending,
                // skips the callback.
                int position = holder.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = holder.getAdapterPosition();
                // Consumes the long press only when a listener exists and returns true. Otherwise
                // false leaves the event unhandled.
                return onItemLongClickListener != null && position != RecyclerView.NO_POSITION
                        && onItemLongClickListener.onItemLongClick(v, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        convert(holder, mData.get(position));
        // With 10 items and preLoadNumber 1, only binding position 9 (9 >= 9) triggers; with
        // preLoadNumber 3, positions 7 to 9 trigger.
        if (position >= getItemCount() - preLoadNumber) {
            requestLoadMore(holder.itemView);
        }
    }

    private void requestLoadMore(View view) {
        if (!loadMoreEnabled || !nextLoad || loadingMore || requestLoadMoreListener == null) {
            return;
        }
        if (pageSize > 0 && mData.size() < pageSize) {
            return;
        }
        // Set before posting, so binding further tail rows in the same pass does not queue a
        // second request.
        loadingMore = true;
        // Asked after the bind pass, so the listener may change the data.
        view.post(new Runnable() {
            @Override
            public void run() {
                requestLoadMoreListener.onLoadMoreRequested();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    public List<T> getData() {
        return mData;
    }

    public void setNewData(List<T> data) {
        // Besides replacing the list, this re-arms nextLoad from loadMoreEnabled, so a refreshed
        // list can page again.
        this.mData = data == null ? new ArrayList<T>() : data;
        loadingMore = false;
        nextLoad = loadMoreEnabled;
        notifyDataSetChanged();
    }

    public void addData(List<T> data) {
        if (data != null) {
            // This overload appends without touching nextLoad or loadingMore, so a pending
            // load-more stays blocked until a finishing call clears it.
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    /** Appends a loaded page; nextLoad tells whether more pages remain. */
    public void addData(List<T> data, boolean nextLoad) {
        notifyDataChangedAfterLoadMore(data, nextLoad);
    }

    public void appendData(List<T> data, boolean nextLoad) {
        notifyDataChangedAfterLoadMore(data, nextLoad);
    }

    public void clear() {
        // Empties the current list in place and leaves nextLoad as it was.
        mData.clear();
        loadingMore = false;
        notifyDataSetChanged();
    }

    public void clearData() {
        clear();
    }

    /** Turns load-more on; pageSize is the smallest list that asks for a next page. */
    public void openLoadMore(int pageSize, boolean enable) {
        // Only stores settings and flags; nothing is redrawn and no request is made until the next
        // tail-row bind.
        this.pageSize = pageSize;
        openLoadMore(enable);
    }

    public void openLoadMore(boolean enable) {
        this.loadMoreEnabled = enable;
        this.nextLoad = enable;
    }

    public void setEnableLoadMore(boolean enable) {
        this.loadMoreEnabled = enable;
        this.nextLoad = enable;
        // Unlike openLoadMore, this also clears loadingMore, so a request still in flight no
        // longer blocks a new one.
        this.loadingMore = false;
    }

    public void setNextLoad(boolean nextLoad) {
        this.nextLoad = nextLoad;
    }

    public void setPreLoadNumber(int preLoadNumber, boolean enable) {
        // Values below 1 are clamped to 1.
        this.preLoadNumber = Math.max(1, preLoadNumber);
        this.loadMoreEnabled = enable;
        this.nextLoad = enable;
    }

    public void notifyDataChangedAfterLoadMore(List<T> data, boolean nextLoad) {
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataChangedAfterLoadMore(nextLoad);
    }

    /** Appends only the items not already in the list. */
    public void notifyDataChangedAfterLoadMoreRemoveRepeat(List<T> data, boolean nextLoad) {
        if (data != null) {
            for (T item : data) {
                // contains compares with equals against the whole list. Items are added as they
                // are checked, so duplicates inside the incoming page are dropped too.
                if (!mData.contains(item)) {
                    mData.add(item);
                }
            }
        }
        notifyDataChangedAfterLoadMore(nextLoad);
    }

    public void notifyDataChangedAfterLoadMore(boolean nextLoad) {
        // Every page-finishing path ends here. It clears loadingMore so that, if nextLoad is true,
        // the next tail-row bind can ask again.
        this.nextLoad = nextLoad;
        this.loadingMore = false;
        notifyDataSetChanged();
    }

    /** Ends the current load-more; more pages may follow. */
    public void loadMoreComplete() {
        // Clears only the flag and redraws nothing, so the next request waits for a later tail-row
        // bind.
        this.loadingMore = false;
    }

    /** No more pages. */
    public void loadMoreEnd(boolean gone) {
        // Finishes with nextLoad false, so no further request is made until setNextLoad,
        // setNewData or another enabling call re-arms it.
        notifyDataChangedAfterLoadMore(false);
    }

    public void finishLoadMore(boolean nextLoad) {
        notifyDataChangedAfterLoadMore(nextLoad);
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        this.requestLoadMoreListener = listener;
    }

    public void setOnLoadMoreListener(final OnLoadMoreListener listener) {
        // A null listener clears the callback; otherwise the listener is wrapped so its onLoadMore
        // runs when a page is requested.
        this.requestLoadMoreListener = listener == null ? null : new RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                listener.onLoadMore();
            }
        };
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnRecyclerViewItemLongClickListener(OnItemLongClickListener listener) {
        this.onItemLongClickListener = listener;
    }
}
