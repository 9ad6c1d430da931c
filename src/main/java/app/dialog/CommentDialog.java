/*
 * Shows a paged list of comments on one work in a bottom sheet two thirds of the screen high.
 * onDetailLoaded seeds the list from an already fetched detail object and records the work id and
 * total count; when that object has no replies it calls loadComments to fetch the page itself.
 * Scrolling to the end raises pageIndex and calls loadComments, whose reply appends the page and
 * decides from the running total whether more pages remain. setCommentCount writes the title and
 * shows the dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.adapter.OpusCommentAdapter;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.entity.home.OpusCommentEntity;
import com.garnorio.qvpai.entity.home.OpusDetailEntity;
import com.garnorio.qvpai.widget.BaseRecyclerViewAdapterHelper.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import api.CommentApi;
import retrofit2.Call;
import retrofit2.Response;
import network.ApiClient;

import app.util.ScreenUtils;

public class CommentDialog extends Dialog implements View.OnClickListener {
    public RecyclerView recyclerView;
    public TextView titleView;
    public Call<BaseCallEntity<OpusDetailEntity>> commentCall;
    public OpusCommentAdapter adapter;
    /**
     * workId must be set by onDetailLoaded before any fetch; pageIndex starts at 0, the only page
     * that clears the list.
     */
    public int workId, pageIndex;
    /**
     * Total comment count from the first detail page, compared with the loaded item count to
     * decide whether load-more stays on.
     */
    public long commentCount;

    public CommentDialog(@NonNull Context context) {
        this(context, R.style.LoadingDialog);
    }

    public CommentDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_comment);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ScreenUtils.getScreenHeight() * 2 / 3;
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_slide_up_down);

        recyclerView = findViewById(R.id.recyclerView);
        titleView = findViewById(R.id.tv_comments);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new OpusCommentAdapter(context, R.layout.item_comment, new ArrayList<OpusCommentEntity>());
        adapter.openLoadMore(1, true);
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number is raised before the request; onFail steps it back so a retry
                // asks for the same page.
                pageIndex++;
                loadComments();
            }
        });

        findViewById(R.id.iv_close).setOnClickListener(this);
    }

    public final void loadComments() {
        // Requests page pageIndex for workId and keeps the Call in commentCall.
        commentCall = ApiClient.create(CommentApi.class).getOpusDetail(workId, pageIndex, 0);
        commentCall.enqueue(new MyCallback<BaseCallEntity<OpusDetailEntity>>() {
            @Override
            public void onSuc(Response<BaseCallEntity<OpusDetailEntity>> response) {
                if (response.body() != null && response.body().getData() != null) {
                    OpusDetailEntity bean = response.body().getData();
                    List<OpusCommentEntity> data = bean.getReplies();
                    // Only page 0 clears the adapter before the results are handed to the adapter.
                    if (pageIndex == 0) {
                        adapter.clear();
                    }
                    if (data != null && data.size() > 0) {
                        // The size is read before this page is added: with commentCount 25, 20
                        // items loaded and 10 new, 30 is not below 25, so load-more is turned off.
                        if (adapter.getData().size() + data.size() < commentCount) {
                            adapter.notifyDataChangedAfterLoadMore(data, true);
                        } else {
                            adapter.notifyDataChangedAfterLoadMore(data, false);
                        }
                    } else {
                        // An empty or null page ends load-more.
                        adapter.notifyDataChangedAfterLoadMore(false);
                    }
                }
            }

            // On failure pageIndex is stepped back and the pending load-more is ended.
            @Override
            public void onFail(Throwable t) {
                // The guard keeps pageIndex from going below 0; a failed page 3 drops back to 2,
                // so the next load-more requests page 3 again.
                if (pageIndex > 0) {
                    pageIndex--;
                }
                adapter.notifyDataChangedAfterLoadMore(false);
            }
        });
    }

    public void onDetailLoaded(OpusDetailEntity bean) {
        this.workId = bean.getWorkid();
        // The work id is always taken, but the list reset and the adapter's work id, author and
        // the total count are set only for the first page.
        if (pageIndex == 0) {
            adapter.clear();
            adapter.setOpusId(workId + "");
            adapter.setAuthorUid(bean.getUid());
            this.commentCount = bean.getReplies_count();
        }
        if (bean.getReplies() != null && bean.getReplies().size() > 0) {
            if (adapter.getData().size() + bean.getReplies().size() < bean.getReplies_count()) {
                adapter.notifyDataChangedAfterLoadMore(bean.getReplies(), true);
            } else {
                adapter.notifyDataChangedAfterLoadMore(bean.getReplies(), false);
            }
        } else {
            // With no replies in the detail object, the current page is fetched from the server
            // instead.
            loadComments();
        }
    }

    public void setCommentCount(long commentCount) {
        // Only the title uses this argument; the commentCount field that drives paging is set in
        // onDetailLoaded.
        titleView.setText("评论" + commentCount + "条");
        show();
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_close) {
            dismiss();
        }
    }
}
