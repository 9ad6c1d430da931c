package listener;

import android.view.View;

import com.garnorio.qvpai.utils.paging.BasePagingAdapter;

/**
 * A click on a row of a paging adapter.
 */
public interface OnItemClickListener {
    void onItemClick(BasePagingAdapter<?> adapter, View view, int position);
}
