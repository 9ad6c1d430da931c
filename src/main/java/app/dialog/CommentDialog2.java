/*
 * Shows a bottom sheet of comments for one target, pages them from the comment API, and posts new
 * comments or replies to it. bindComments must run first: it sets targetId, which both
 * loadComments and submitComment send, and seeds the adapter with a first page or fetches one.
 * showCommentCount then resets the reply state and shows the dialog. The page field is shared
 * state: load-more increments it, a failed load-more rolls it back, and a successful send resets
 * it to 0 so the list reloads from the top. The adapter's reply callback stores the comment being
 * replied to, and a successful send clears it back to 0.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.adapter.YpCommentAdapter;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.entity.ListCallEntity;
import com.garnorio.qvpai.entity.home.CommentEntity;
import com.garnorio.qvpai.event.publish.UploadCommentEvent;
import com.garnorio.qvpai.widget.BaseRecyclerViewAdapterHelper.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import api.CommentApi;
import listener.ReplyListener;
import org.greenrobot.eventbus.EventBus;
import retrofit2.Call;
import retrofit2.Response;
import network.ApiClient;
import app.util.ScreenUtils;
import app.util.ToastHelper;

/**
 * 评论弹窗
 */
public class CommentDialog2 extends Dialog implements View.OnClickListener {

    private YpCommentAdapter adapter;
    private Context context;
    private RecyclerView recyclerView;
    /**
     * Holds only the most recent send request; each submitComment call overwrites it.
     */
    private Call<BaseCallEntity<CommentEntity>> sendCall;
    private Call<BaseCallEntity<ListCallEntity<List<CommentEntity>>>> pageCall;

    private String targetId;
    private int replyCommentId;  //回复的评论 id
    /**
     * Zero-based page index; a page has more after it while page < totalPage - 1, so with
     * totalPage 3 pages 0, 1 and 2 load and page 2 stops further loading.
     */
    private int page;

    private EditText contentEdit;
    private TextView commentCountView;
    private InputMethodManager inputMethodManager = null;


    public CommentDialog2(@NonNull Context context) {
        this(context, R.style.LoadingDialog);
    }

    public CommentDialog2(@NonNull Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_comment);
        this.context = context;
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Multiplying before dividing keeps integer precision, e.g. a 1920 px screen gives 3840 /
        // 3 = 1280 px.
        wl.height = ScreenUtils.getScreenHeight() * 2 / 3;

        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_slide_up_down);

        //绑定控件
        recyclerView = findViewById(R.id.recyclerView);
        commentCountView = findViewById(R.id.tv_comments);
        contentEdit = findViewById(R.id.et_content);
        //设置列表
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        //初始化
        adapter = new YpCommentAdapter(context, new ArrayList<>(), new ReplyListener() {
            @Override
            public void onReply(int commentId, String nickname, int parentId, int position) {
                //显示键盘
                replyCommentId = commentId;

                contentEdit.setHint("回复 " + nickname);
                // The input is emptied so the reply does not carry over text typed for another
                // comment.
                contentEdit.setText("");
                // Focus is requested before showSoftInput, which acts on the focused view.
                contentEdit.requestFocus();
                // A local manager is fetched here; the cached field is only filled by
                // hideKeyboard.
                InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(contentEdit, InputMethodManager.SHOW_IMPLICIT);
            }
        });
        adapter.openLoadMore(1, true);
        recyclerView.setAdapter(adapter);

        //上拉加载
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request, and onFail steps it back if the load
                // fails.
                page++;
                loadComments();
            }
        });

        //绑定事件
        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.tv_send).setOnClickListener(this);
    }

    //加载评论
    private void loadComments() {
        // Uses the current targetId and page; pageCall is replaced on every call.
        pageCall = ApiClient.create(CommentApi.class).getCommentList(targetId, page);
        pageCall.enqueue(new MyCallback<BaseCallEntity<ListCallEntity<List<CommentEntity>>>>() {
            @Override
            public void onSuc(Response<BaseCallEntity<ListCallEntity<List<CommentEntity>>>> response) {
                if (response.body().getData() != null) {
                    ListCallEntity<List<CommentEntity>> data = response.body().getData();
                    // The same has-more test as the page field, e.g. page 1 of totalPage 2 gives 1
                    // < 1, false, so load-more is turned off.
                    if (page < data.getTotalPage() - 1) {
                        adapter.setNextLoad(true);
                    } else {
                        adapter.setNextLoad(false);
                    }

                    // Page 0 replaces the list instead of appending, which is how the reload after
                    // a send shows the new comment.
                    if (page == 0) {
                        adapter.clear();
                    }
                    // An empty or null list leaves the items untouched; only the next-load flag
                    // above changes.
                    if (data.getList() != null && data.getList().size() > 0) {
                        if (page < data.getTotalPage() - 1) {
                            adapter.notifyDataChangedAfterLoadMore(data.getList(), true);
                        } else {
                            adapter.notifyDataChangedAfterLoadMore(data.getList(), false);
                        }
                    }
                }
            }

            @Override
            public void onFail(Throwable t) {
                // Only a failed load-more is rolled back; a failed first page leaves page at 0 and
                // the list as it was.
                if (page > 0) {
                    page--;
                    adapter.notifyDataChangedAfterLoadMore(false);
                }
            }
        });
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard() {
        try {
            // The manager is fetched once and cached in the field.
            if (null == inputMethodManager) {
                inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            }
            // Hides only when some view has focus, since the window token comes from the focused
            // view.
            if (null != this.getCurrentFocus()) {
                inputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送
     */
    private void sendInput() {
        // The keyboard closes before validation, so it also closes when the empty-content toast
        // shows.
        hideKeyboard();
        String content = contentEdit.getText().toString();
        // Only null or zero-length text is rejected; whitespace-only text is still submitted.
        if (TextUtils.isEmpty(content)) {
            ToastHelper.showToastIfLoggedIn("请输入内容");
        } else {
            submitComment(content);
        }
    }

    /**
     * 提交评论
     */
    private void submitComment(String content) {
        // replyCommentId is 0 for a top-level comment.
        sendCall = ApiClient.create(CommentApi.class).addYuePaiComment(targetId, replyCommentId, replyCommentId, content, null);
        sendCall.enqueue(new MyCallback<BaseCallEntity<CommentEntity>>() {
            @Override
            public void onSuc(Response<BaseCallEntity<CommentEntity>> response) {
                // A null body returns silently and keeps the typed text and reply target.
                if (response.body() == null) {
                    return;
                }
                // On a false status the server message is shown and the input is kept for another
                // try.
                if (!response.body().isStatus()) {
                    ToastHelper.showToastIfLoggedIn("" + response.body().getMsg());
                    return;
                }
                // Reply state is reset to a top-level comment, and page 0 is reloaded so the new
                // comment appears.
                contentEdit.setText("");
                contentEdit.setHint("说说你的想法吧~");
                replyCommentId = 0;
                page = 0;
                loadComments();
                // Any EventBus subscriber gets the target id and the comment the server returned.
                EventBus.getDefault().post(new UploadCommentEvent(targetId, true, "", 0, response.body().getData()));
            }

            @Override
            public void onFail(Throwable t) {
                // A network failure keeps the typed text and reply target, so tapping send again
                // retries the same comment.
                ToastHelper.showToastIfLoggedIn("网络开小差了，请重新发送");
            }
        });
    }

    /**
     * 设置数据
     */
    public void bindComments(String targetId, String authorId, ListCallEntity<List<CommentEntity>> commentEntities) {
        // Also sets the target for every later loadComments and submitComment call.
        this.targetId = targetId;
        // Adapter ids are reset only while page is still 0; after any load-more the list is
        // appended to instead.
        if (page == 0) {
            adapter.clear();
            adapter.setWorkId(targetId);
            adapter.setUserId(authorId);
        }
        // A non-empty seed page is shown without a network call; e.g. totalPage 1 at page 0 gives
        // 0 < 0, false, so load-more starts disabled.
        if (commentEntities.getList() != null && commentEntities.getList().size() > 0) {
            if (page < commentEntities.getTotalPage() - 1) {
                adapter.notifyDataChangedAfterLoadMore(commentEntities.getList(), true);
            } else {
                adapter.notifyDataChangedAfterLoadMore(commentEntities.getList(), false);
            }
        } else {
            // An empty or null seed list falls back to fetching the current page from the API.
            loadComments();
        }
    }

    /**
     * Shows the dialog as well as setting the count, so it is the call that opens it after
     * bindComments.
     */
    public void showCommentCount(long commentCount) {
        commentCountView.setText("评论" + commentCount + "条");
        contentEdit.setHint("说说你的想法吧~");
        // Each time the dialog opens, the hint and replied comment go back to a top-level comment.
        replyCommentId = 0;
        show();
    }

    @Override
    public void onClick(View v) {
        // Close dismisses the dialog; send reads and validates the input.
        int id = v.getId();
        if (id == R.id.iv_close) {
            dismiss();
        } else if (id == R.id.tv_send) {
            sendInput();
        }
    }
}
