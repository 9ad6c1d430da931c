/*
 * Shows a bottom sheet of comments for one work, with a header for its topic and address.
 * showOpusDetail or showOpus stores the work in opusDetail, sets the shared CommentInputDialog,
 * fills the header and title, resets paging, starts loadReplies and shows the sheet. loadReplies
 * fetches one page of replies for pageIndex. Scrolling to the last row while the adapter reports
 * load-more increments the page, and the loading flag keeps requests from overlapping. Reply taps
 * and the input row aim the CommentInputDialog at a comment or at the work, and refreshData
 * inserts the posted comment locally. A show method must run before any click or load, because
 * those paths read opusDetail and commentInputDialog.
 */
package com.garnorio.qvpai.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.tag.TagDetailActivity;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.entity.home.OpusDetailEntity;
import com.garnorio.qvpai.entity.home.SiteBean;
import com.garnorio.qvpai.entity.my.OpusEntity;
import com.garnorio.qvpai.event.publish.UploadCommentEvent;
import com.garnorio.qvpai.fragment.home.OpusFragment;
import com.garnorio.qvpai.widget.adpter.OpusDialogAdapter;

import app.dialog.CommentInputDialog;
import app.dialog.LoadingProgressDialog;

import api.CommentApi;

import retrofit2.Call;
import retrofit2.Response;

import listener.ReplyListener;

import network.ApiClient;

import app.util.ScreenUtils;
import app.util.LoginSession;
import app.util.AppUtils2;

public class OpusDialog extends BottomSheetDialog implements View.OnClickListener {

    private Context context;
    private RecyclerView recyclerView;

    private LinearLayout topicLayout, topLayout;
    private TextView topicText, addressText;
    private TextView titleText;

    private OpusDialogAdapter adapter;

    /**
     * Zero-based page of replies; page 0 replaces the adapter's comments, and later pages append.
     */
    private int pageIndex;
    private OpusDetailEntity opusDetail;

    /**
     * Set true only by the scroll listener before a load, and cleared when the current request
     * finishes.
     */
    private boolean loading;
    private LoadingProgressDialog loadingDialog;

    private CommentInputDialog commentInputDialog;

    /**
     * Stays empty unless showOpus sets it; it is passed to the input dialog with every reply
     * target.
     */
    private String sourceTag = "";

    private LinearLayoutManager layoutManager;

    private int commentPage;

    public OpusDialog(@NonNull Context context) {
        this(context, R.style.LoadingDialog1);
    }

    public OpusDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);

        View view = View.inflate(context, R.layout.dialog_opus, null);
        setContentView(view);
        this.context = context;

        Window window = getWindow();
        window.setWindowAnimations(R.style.dialog_slide_up_down); // 添加动画

        // The parent exists only after setContentView. Peek height and content height are both 70%
        // of the screen, so on a 2000 px screen both are 1400 px and the sheet opens fully
        // expanded.
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from((View) view.getParent());
        bottomSheetBehavior.setPeekHeight(ScreenUtils.getScreenHeight() * 7 / 10);

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = ScreenUtils.getScreenHeight() * 7 / 10;
        view.setLayoutParams(layoutParams);

        recyclerView = findViewById(R.id.recyclerView);

        topicLayout = findViewById(R.id.llTopic);
        topicText = findViewById(R.id.tvTopic);

        addressText = findViewById(R.id.tvAddress);

        titleText = findViewById(R.id.tvTitle);
        topLayout = findViewById(R.id.llTop);

        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);

        // When the user is not logged in, the login flow starts and the tap ends. A logged-in user
        // without a phone number gets no response. Otherwise the input dialog targets the tapped
        // comment by id, user name, level and parent position.
        adapter = new OpusDialogAdapter(context, new ReplyListener() {
            @Override
            public void onReply(int id, String username, int level, int parentPosition) {

                if (!LoginSession.getInstance().restoreLoginState()) {
                    AppUtils2.checkNetworkForOneKeyLogin(context);
                    return;
                }
                // 登录成功
                if (!TextUtils.isEmpty(LoginSession.getInstance().getPhoneNumber())) {
                    commentInputDialog.setOpusReplyTarget(sourceTag, opusDetail.getWorkid(), id, username, level, parentPosition);
                    commentInputDialog.show();
                }
            }
        });

        recyclerView.setAdapter(adapter);
        bindListeners();
    }

    /**
     * Latest replies request; callbacks compare against it so replies from a replaced request are
     * ignored.
     */
    private Call<BaseCallEntity<OpusDetailEntity>> detailCall;

    private Call<BaseCallEntity> pendingCall;

    private InputMethodManager inputMethodManager = null;

    public void dismissLoading() {
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private void loadReplies() {

        // A new load cancels the previous one, and the local copy below lets each callback detect
        // that it belongs to a call that has since been replaced.
        if (null != detailCall) {
            detailCall.cancel();
        }
        detailCall = ApiClient.create(CommentApi.class)
                .getOpusDetail(opusDetail.getWorkid(), pageIndex, 0);
        final Call<BaseCallEntity<OpusDetailEntity>> call = detailCall;

        call.enqueue(new MyCallback<BaseCallEntity<OpusDetailEntity>>() {
            @Override
            public void onFail(Throwable t) {
                if (call != detailCall) {
                    return;
                }
                loading = false;
                // A failed later page rolls pageIndex back so the next scroll to the bottom
                // retries the same page; a failure on page 0 leaves the list unchanged.
                if (pageIndex > 0) {
                    pageIndex--;
                    adapter.setState(1104);
                }
            }

            @Override
            public void onSuc(Response<BaseCallEntity<OpusDetailEntity>> response) {
                if (call != detailCall) {
                    return;
                }
                loading = false;
                if (null != response.body() && null != response.body().getData()) {

                    // Clearing on page 0 makes reopening the sheet for another work replace the
                    // old comments instead of appending to them.
                    if(pageIndex == 0){
                        adapter.clearComments();
                    }

                    // A page with more than 5 replies sets state 1104, and 5 or fewer, or a null
                    // list, sets 1107; for example 6 replies gives 1104 and 5 gives 1107.
                    if (null != response.body().getData().getReplies() && response.body().getData().getReplies().size() > 5) {
                        adapter.setState(1104);
                    } else {
                        adapter.setState(1107);
                    }
                    adapter.addComments(response.body().getData().getReplies());
                }

            }
        });
    }

    /**
     * The InputMethodManager is fetched once and cached. The keyboard is hidden only when a view
     * has focus, and any exception is printed and swallowed.
     */
    public void hideKeyboard() {
        try {
            if (null == inputMethodManager) {
                inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            }
            if (null != getCurrentFocus()) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onInputChanged(String content) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.ivClose:
                dismiss();
                break;
            case R.id.llInput:
                // Target id 0, empty name, level 0 and parent position -1 aim the reply at the
                // work itself; -1 is the value refreshData treats as a top-level insert.
                commentInputDialog.setOpusReplyTarget(sourceTag, opusDetail.getWorkid(), 0, "", 0, -1);
                commentInputDialog.show();
                break;

            case R.id.llTop:
                // Only the first tag is used, and nothing happens when the work has no tags.
                if (null != opusDetail.getTag_info() && opusDetail.getTag_info().size() > 0) {
                    OpusDetailEntity.TagInfoBean infoBean = opusDetail.getTag_info().get(0);
                    TagDetailActivity.start(context, infoBean.getTag_id(), infoBean.getTitle());
                }
                break;
            case R.id.tv_send:

                if (!LoginSession.getInstance().restoreLoginState()) {
                    AppUtils2.checkNetworkForOneKeyLogin(context);
                    return;
                }
                // 登录成功
                if (AppUtils2.isFastDoubleClick()) {
                    return;
                }
                break;

        }
    }

    private void bindListeners() {
        findViewById(R.id.ivClose).setOnClickListener(this);
        findViewById(R.id.llInput).setOnClickListener(this);
        findViewById(R.id.llTop).setOnClickListener(this);

        // At scroll idle, a load starts when the last visible row is the adapter's last item. For
        // example, with 21 items the last visible position must be 20. The load also needs the
        // adapter in load-more state and no request in flight.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastVisibleItem = layoutManager.findLastVisibleItemPosition();

                    if (lastVisibleItem + 1 == adapter.getItemCount()) {
                        boolean hasMore = adapter.isLoadMoreState();
                        if (hasMore && !loading) {
                            loading = true;
                            pageIndex++;
                            // loading more
                            adapter.setState(1103);
                            loadReplies();
                        }
                    }
                }
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });

        // Any touch on the list hides the keyboard; returning false lets the list still scroll and
        // receive clicks.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();
                return false;
            }
        });
    }


    /**
     * loadReplies is started before the header is filled, and page 0 clears old comments when it
     * arrives. String concatenation prints "null" for a missing tag title. A positive distance is
     * appended with "km".
     */
    public void showOpusDetail(OpusDetailEntity opusDetail, boolean input, CommentInputDialog commentInputDialog) {
        this.opusDetail = opusDetail;
        this.commentInputDialog = commentInputDialog;
        adapter.setOpusDetail(opusDetail);
        pageIndex = 0;
        loadReplies();

        if (null != opusDetail.getTag_info() && opusDetail.getTag_info().size() > 0) {
            OpusDetailEntity.TagInfoBean infoBean = opusDetail.getTag_info().get(0);
            topicLayout.setVisibility(View.VISIBLE);
            topicText.setText("" + infoBean.getTitle());
        } else {
            topicLayout.setVisibility(View.GONE);
        }

        if (null != opusDetail.getSite() && opusDetail.getSite().size() > 0 && opusDetail.getSite().get(0) != null) {
            SiteBean site = opusDetail.getSite().get(0);
            addressText.setVisibility(View.VISIBLE);
            if (site.getDistance() > 0) {
                addressText.setText("" + site.getAddress_brief() + " " + site.getDistance() + "km");
            } else {
                addressText.setText(site.getAddress_brief());
            }
        } else {
            addressText.setVisibility(View.GONE);
        }

        // The comment count appears in the title only when both the topic and the address are
        // hidden; otherwise the header row is shown and the title is blank.
        if (topicLayout.getVisibility() == View.GONE && addressText.getVisibility() == View.GONE) {
            topLayout.setVisibility(View.GONE);
            titleText.setText(String.format("评论%s条", opusDetail.getReplies_count()));
        } else {
            topLayout.setVisibility(View.VISIBLE);
            titleText.setText("");
        }

        // The starting adapter state depends on the replies already embedded in the entity: 1103
        // if there are any, 1105 if not.
        if (opusDetail.getReplies() != null && opusDetail.getReplies().size() > 0) {
            adapter.setState(1103);
        } else {
            adapter.setState(1105);
        }

        commentPage = 0;
        show();
    }

    /**
     * Position -1 inserts the new comment at the top and scrolls to it. Any other value must be a
     * valid index whose comment has a non-null child reply list, and the new reply goes first in
     * that list. The whole adapter is then refreshed.
     */
    public void refreshData(UploadCommentEvent event) {
        dismissLoading();
        if (null != adapter) {

            if (null != event.getOpusCommentEntity()) {
                if (event.getPosition() == -1) {
                    adapter.getCommentList().add(0, event.getOpusCommentEntity());
                    recyclerView.scrollToPosition(0);
                } else {
                    adapter.getCommentList().get(event.getPosition()).getChildreplies().add(0, event.getOpusCommentEntity());
                }
            }

            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds a minimal OpusDetailEntity from the OpusEntity with the work id, site, reply count
     * and uid, but no tag info, so the topic row is always hidden. The address always gets the " ·
     * " separator and "km", even when the distance is zero.
     */
    public void showOpus(OpusEntity opusEntity, CommentInputDialog commentInputDialog) {
        opusDetail = new OpusDetailEntity();
        opusDetail.setWorkid(opusEntity.getWorkId());
        opusDetail.setSite(opusEntity.getSite());
        opusDetail.setReplies_count(opusEntity.getReplies());
        opusDetail.setUid(opusEntity.getUid());
        this.commentInputDialog = commentInputDialog;
        adapter.setOpusDetail(opusDetail);
        // 作品评论
        sourceTag = OpusFragment.TAG;

        pageIndex = 0;
        loadReplies();

        topicLayout.setVisibility(View.GONE);

        if (null != opusEntity.getSite() && opusEntity.getSite().size() > 0 && opusEntity.getSite().get(0) != null) {
            SiteBean site = opusEntity.getSite().get(0);
            addressText.setVisibility(View.VISIBLE);
            addressText.setText("" + site.getAddress_brief() + " · " + site.getDistance() + "km");
        } else {
            addressText.setVisibility(View.GONE);
        }

        if (topicLayout.getVisibility() == View.GONE && addressText.getVisibility() == View.GONE) {
            topLayout.setVisibility(View.GONE);
            titleText.setText(String.format("评论%s条", opusEntity.getReplies()));
        } else {
            topLayout.setVisibility(View.VISIBLE);
            titleText.setText("");
        }
        // Uses the reply count from the entity to choose 1103 or 1105, since no embedded replies
        // list is available here.
        if (opusEntity.getReplies() > 0) {
            adapter.setState(1103);
        } else {
            adapter.setState(1105);
        }

        commentPage = 0;
        show();
    }

    /**
     * One LoadingProgressDialog is created lazily and reused; dismissLoading, which refreshData
     * calls, hides it.
     */
    public void showLoadingDialog() {
        if (null == loadingDialog) {
            loadingDialog = new LoadingProgressDialog(context);
        }
        loadingDialog.show();
    }

}
