package listener;

import android.view.View;

import com.garnorio.qvpai.utils.paging.BasePagingAdapter;

/**
 * A click on a registered child view of a paging adapter's row.
 */
public interface OnItemChildClickListener {
    void onItemChildClick(BasePagingAdapter<?> adapter, View view, int position);
}
