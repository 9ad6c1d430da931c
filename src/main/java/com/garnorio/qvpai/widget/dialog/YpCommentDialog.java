/*
 * Shows a bottom sheet that lists comments by pages and has an input box for a new comment or a
 * reply. The caller passes the item id and an optional first page through setMyId. When that page
 * has no items, getComment fetches the current page instead. The load-more callback raises the
 * shared page counter and fetches again, and a failed fetch lowers it back. Picking a comment in
 * the adapter turns the input into a reply to that comment until showDialog resets it.
 */
package com.garnorio.qvpai.widget.dialog;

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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.adapter.YpCommentAdapter;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.entity.ListCallEntity;
import com.garnorio.qvpai.entity.home.CommentEntity;
import com.garnorio.qvpai.retrofit.RetrofitUtils;
import com.garnorio.qvpai.service.HomeService;
import app.util.ScreenUtils;
import com.garnorio.qvpai.utils.ToastUtil;
import com.garnorio.qvpai.widget.BaseRecyclerViewAdapterHelper.BaseQuickAdapter;
import com.garnorio.qvpai.widget.listener.OnCommentSelectListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class YpCommentDialog extends Dialog implements View.OnClickListener{
    private Context mContext;
    private RecyclerView recyclerView;
    private YpCommentAdapter topicAdapter;
    private TextView tv_comments;
    private EditText et_content;
    private String mId;
    /**
     * mCommentId is the comment being replied to, or 0 for a top-level comment. page is the
     * zero-based page index shared by setMyId, the load-more callback and getComment.
     */
    private int mCommentId, page;
    private Call<BaseCallEntity> baseCall;
    private Call<BaseCallEntity<ListCallEntity<List<CommentEntity>>>> ypCall;
    private InputMethodManager manager = null;

    public YpCommentDialog(Context context) {
        this(context, R.style.LoadingDialog);
    }

    public YpCommentDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_comment);

        mContext = context;
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The sheet takes two thirds of the screen height; for example, 1920 px gives 1280 px.
        lp.height = ScreenUtils.getScreenHeight() * 2 / 3;
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_slide_up_down);

        recyclerView = findViewById(R.id.recyclerView);
        tv_comments = findViewById(R.id.tv_comments);
        et_content = findViewById(R.id.et_content);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        topicAdapter = new YpCommentAdapter(context, new ArrayList<>(), new OnCommentSelectListener() {
            @Override
            public void onSelect(int commentId, String nickname, int count, int type) {
                // Selecting a comment stores its id as the reply target and changes the hint. It
                // also clears the text, focuses the box and asks the keyboard to open.
                mCommentId = commentId;
                et_content.setHint("回复 " + nickname);
                et_content.setText("");
                et_content.requestFocus();
                ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(et_content, InputMethodManager.SHOW_IMPLICIT);
            }
        });
        topicAdapter.openLoadMore(1, true);
        recyclerView.setAdapter(topicAdapter);
        topicAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is raised before the request, and onFail lowers it again if the request
                // fails.
                page++;
                getComment();
            }
        });

        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.tv_send).setOnClickListener(this);
    }

    /**
     * page 0 means a fresh list, so the adapter is cleared and given the work and author ids. A
     * non-empty bean is added with load-more left open only while pages remain. For example, with
     * totalPage 3, pages 0 and 1 pass true and page 2 passes false.
     */
    public void setMyId(String id, int authorId, ListCallEntity<List<CommentEntity>> bean) {
        mId = id;

        if (page == 0) {
            topicAdapter.clear();
            topicAdapter.setWorkId(id);
            topicAdapter.setUserId(String.valueOf(authorId));
        }
        if (bean.getList() != null && bean.getList().size() > 0) {
            if (page < bean.getTotalPage() - 1) {
                topicAdapter.notifyDataChangedAfterLoadMoreRemoveRepeat(bean.getList(), true);
            } else {
                topicAdapter.notifyDataChangedAfterLoadMoreRemoveRepeat(bean.getList(), false);
            }
        } else {
            // An empty or missing list makes the dialog fetch the current page from the server
            // instead.
            getComment();
        }
    }

    /**
     * Requests the page held in page for mId, and handles load-more and list updates in the
     * callback.
     */
    private void getComment() {
        ypCall = RetrofitUtils.creatBaseApi(HomeService.class).getYuePaiDetailComment(mId, page);
        ypCall.enqueue(new MyCallback<BaseCallEntity<ListCallEntity<List<CommentEntity>>>>() {
            @Override
            public void onSuc(Response<BaseCallEntity<ListCallEntity<List<CommentEntity>>>> response) {
                if (response.body().getData() == null) return;
                ListCallEntity<List<CommentEntity>> bean = response.body().getData();
                // Load-more stays open only while page is below the last index, which is totalPage
                // minus 1.
                if (page < bean.getTotalPage() - 1) {
                    topicAdapter.openLoadMore(true);
                } else {
                    topicAdapter.openLoadMore(false);
                }

                // The first page replaces whatever is shown, while later pages are added after it.
                if (page == 0) {
                    topicAdapter.clear();
                }
                if (bean.getList() != null && bean.getList().size() > 0) {
                    if (page < bean.getTotalPage() - 1) {
                        topicAdapter.notifyDataChangedAfterLoadMoreRemoveRepeat(bean.getList(), true);
                    } else {
                        topicAdapter.notifyDataChangedAfterLoadMoreRemoveRepeat(bean.getList(), false);
                    }
                }
            }

            @Override
            public void onFail(Throwable e) {
                // Rolling page back means the next load-more asks for the same page again. A
                // failure on page 0 leaves the counter as it is.
                if (page > 0) {
                    page--;
                    topicAdapter.loadMoreComplete();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_send:
                sendComment();
                break;
        }
    }


    public void showDialog(int comments) {
        tv_comments.setText("评论" + comments + "条");
        et_content.setHint("说说你的想法吧~");
        // The reply target is reset on each show, so a send after reopening is a top-level comment
        // unless a comment is picked again.
        mCommentId = 0;
        show();
    }

    /**
     * The keyboard is hidden first. TextUtils.isEmpty only rejects null or zero length, so text
     * made only of spaces is still passed on.
     */
    private void sendComment() {
        //隐藏软键盘
        hideSoftKeyboard();

        String content = et_content.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.toast("请输入内容");
        } else {
            requestComment(content);
        }
    }

    /**
     * The input manager is fetched once and cached. The keyboard is hidden only when the dialog
     * has a focused view, and any exception is printed rather than thrown.
     */
    public void hideSoftKeyboard() {
        try {
            // 隐藏软键盘
            if (manager == null) {
                manager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            }
            if (getCurrentFocus() != null)
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestComment(String content) {
    }
}
