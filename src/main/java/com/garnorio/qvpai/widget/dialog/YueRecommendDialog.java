/*
 * Shows recommended posts one at a time in a full-screen dialog, working through a comma-separated
 * id pool read from preferences. refreshData clears all state and loads the first id. Each load
 * has two steps: a detail request, then a works request, which adds one entry to mOriginalList and
 * fetches the next id ahead of time. The next button swaps the single shown item in mList for the
 * next loaded entry with timed animations, and it dismisses the dialog at the last id. The chat
 * button opens either a follow prompt or a chat for the shown entry's author.
 */
package com.garnorio.qvpai.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.message.ChatActivity;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.databinding.DialogYueRecommendBinding;
import com.garnorio.qvpai.entity.home.YuePaiDetailEntity;
import com.garnorio.qvpai.entity.my.OpusEntity;
import com.garnorio.qvpai.event.home.YueRecommendEntity;
import com.garnorio.qvpai.retrofit.RetrofitUtils;
import com.garnorio.qvpai.service.HomeService;
import com.garnorio.qvpai.service.MyService;
import app.util.UserProfileHelper;
import app.util.LogUtils;
import com.garnorio.qvpai.utils.PreferenceManager;
import app.util.ScreenUtils;
import com.garnorio.qvpai.widget.adpter.YueRecommendAdapter;
import com.garnorio.qvpai.widget.animators.FadeInUpAnimator;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class YueRecommendDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private DialogYueRecommendBinding mBinding;
    public YueRecommendAdapter mAdapter;

    /**
     * mIds is the id pool, and mOriginalList holds the loaded entries in id order. mList is the
     * list given to the adapter and holds the one entry on screen. mCurrentIndex is that entry's
     * position in mOriginalList.
     */
    private String[] mIds;
    private List<YueRecommendEntity> mOriginalList = new ArrayList<>(), mList = new ArrayList<>();
    private int mCurrentIndex = 0;
    /**
     * isLoadingMore stops the next button from starting a second prefetch while a request chain is
     * running.
     */
    private boolean isLoadingMore = false;

    /**
     * Only the latest call of each kind is kept, so that refreshData can cancel it.
     */
    private Call<BaseCallEntity<YuePaiDetailEntity>> detailCall;
    private Call<BaseCallEntity<List<OpusEntity>>> hisCall;
    private RecommendFilterDialog mFilterDialog;

    public YueRecommendDialog(Context context) {
        this(context, R.style.LoadingDialog);
    }

    public YueRecommendDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.dialog_yue_recommend, null, false);
        setContentView(mBinding.getRoot());

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.CENTER);

        mAdapter = new YueRecommendAdapter(context, mList);
        mBinding.recyclerView.setAdapter(mAdapter);
        mBinding.recyclerView.setItemAnimator(new FadeInUpAnimator(500));
        LinearLayoutManager layoutManager = (LinearLayoutManager) mBinding.recyclerView.getLayoutManager();

        if (mFilterDialog == null) {
            mFilterDialog = new RecommendFilterDialog(mContext);
        }
        mBinding.tvFilter.setOnClickListener(this);
        mBinding.ivNext.setOnClickListener(this);
        mBinding.ivChat.setOnClickListener(this);
        mBinding.recyclerView.addOnScrollListener(mScrollListener);
    }

    private RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        // totalDy adds up the negated dy of every scroll event, so it tracks the net offset since
        // the listener was created.
        private int totalDy = 0;

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            totalDy -= dy;
            LogUtils.infos("totalDy = " + totalDy);
            // Once the net offset passes 45 dp in either direction, the filter view is hidden. It
            // comes back when the offset returns within that range.
            if (Math.abs(totalDy) > ScreenUtils.dip2px(45)) {
                if (mBinding.tvFilter.getVisibility() != View.GONE) {
                    mBinding.tvFilter.setVisibility(View.GONE);
                }
            } else {
                if (mBinding.tvFilter.getVisibility() != View.VISIBLE) {
                    mBinding.tvFilter.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    private AttentionDialog attentionDialog;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvFilter:
                //筛选
                mFilterDialog.show();
                break;
            case R.id.ivNext:
                //往下滑动一屏
                mAdapter.pagerAdapter.pauseAllVideos();
                // The dialog closes when the shown entry is the last id. For example, with 3 ids
                // and mCurrentIndex 2, 2 + 1 == 3.
                if (mCurrentIndex + 1 == mIds.length) {
                    //滑至最后一项
                    dismiss();
                } else {
                    // The dialog advances only when the next entry is already loaded; otherwise
                    // the tap does nothing but start a prefetch.
                    if (mCurrentIndex + 1 < mOriginalList.size()) {
                        mCurrentIndex++;
                        addAnimationData();
                    }
                    // Prefetches the next unloaded id when the shown entry is the newest loaded
                    // one. For example, with 3 ids, 2 loaded and index 1, 2 >= 2 and 2 < 3, so
                    // mIds[2] is fetched.
                    if (mCurrentIndex + 1 >= mOriginalList.size() && mOriginalList.size() < mIds.length && !isLoadingMore) {
                        getData(mIds[mOriginalList.size()], false);
                    }
                }
                break;
            case R.id.ivChat:
                if (mAdapter.getData().size() > 0) {
                    // The author of the entry on screen at position 0 is the chat target.
                    YuePaiDetailEntity entity = mAdapter.getData().get(0).getDetailEntity();

                    // When needShowAttention() returns false, the follow prompt is shown for the
                    // author. Otherwise chat opens directly with the same prefixed uid, name and
                    // avatar.
                    if (!PreferenceManager.getInstance().needShowAttention()) {
                        //弹出关注引导
                        if (attentionDialog == null) {
                            attentionDialog = new AttentionDialog(mContext);
                        }
                        attentionDialog.showDialog(UserProfileHelper.addUserPrefix(String.valueOf(entity.getUid())), entity.getUsername(), entity.getAvatar());
                    } else {
                        ChatActivity.start(mContext, UserProfileHelper.addUserPrefix(String.valueOf(entity.getUid())), entity.getUsername(), entity.getAvatar(), 1);
                    }
                }
                break;
        }
    }

    private void addAnimationData() {
        //禁用滑动事件
        mBinding.recyclerView.removeOnScrollListener(mScrollListener);
        mBinding.tvFilter.setVisibility(View.VISIBLE);
        if (mAdapter.getData().size() > 0) {
            mList.remove(0);
            mAdapter.notifyItemRemoved(0);
        }

        // The new entry is inserted 600 ms after the removal, so removal and insertion run one
        // after the other rather than together.
        mBinding.recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mList.add(mOriginalList.get(mCurrentIndex));
                mAdapter.notifyItemInserted(0);
            }
        }, 600);
        // Scroll tracking returns 1100 ms after the swap starts, after the insert has been
        // scheduled.
        mBinding.recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                //可以滑动
                mBinding.recyclerView.addOnScrollListener(mScrollListener);
            }
        }, 1100);
    }

    /**
     * Resets to the first id: it cancels pending calls, clears both lists and the index, then
     * loads the pool again and starts with mIds[0].
     */
    public void refreshData(boolean needShow) {
        mBinding.tvFilter.setVisibility(View.VISIBLE);
        // Cancelling matters because the callbacks check isCanceled, so a stale reply cannot add
        // entries to the freshly cleared lists.
        if (detailCall != null) detailCall.cancel();
        if (hisCall != null) hisCall.cancel();
        mCurrentIndex = 0;
        mOriginalList.clear();
        mList.clear();
        mAdapter.notifyDataSetChanged();

        mIds = PreferenceManager.getInstance().getPublishPushPool().split(",");
        if (mIds.length > 0) {
            // The title shows how many ids the pool holds.
            mBinding.tvRecommend.setText(String.format("为你推荐（%s）", mIds.length));
            getData(mIds[0], true);
        }
    }

    private void getData(String uid, boolean needShow) {
        isLoadingMore = true;
        // Fetches the detail for one id. On success it moves on to the author's works, and on a
        // bad or failed reply it clears the loading flag.
        final Call<BaseCallEntity<YuePaiDetailEntity>> call = RetrofitUtils.creatBaseApi(HomeService.class).getYuePaiDetail(uid, 1, 1);
        detailCall = call;
        call.enqueue(new MyCallback<BaseCallEntity<YuePaiDetailEntity>>() {
            @Override
            public void onSuc(Response<BaseCallEntity<YuePaiDetailEntity>> response) {
                if (call.isCanceled()) return;
                if (response.body() != null && response.body().isStatus() && response.body().getData() != null) {
                    YuePaiDetailEntity entity = response.body().getData();
                    getHisWork(entity, needShow);
                } else {
                    isLoadingMore = false;
                }
            }

            @Override
            public void onFail(Throwable e) {
                if (call.isCanceled()) return;
                isLoadingMore = false;
            }
        });
    }

    private void getHisWork(YuePaiDetailEntity entity, boolean needShow) {
        isLoadingMore = true;
        // The author uid must parse as an int; a non-numeric uid throws NumberFormatException
        // before any request is made.
        final Call<BaseCallEntity<List<OpusEntity>>> call = RetrofitUtils.creatBaseApi(MyService.class).getHisWork(Integer.parseInt(entity.getUid()), 0);
        hisCall = call;
        call.enqueue(new MyCallback<BaseCallEntity<List<OpusEntity>>>() {
            @Override
            public void onSuc(Response<BaseCallEntity<List<OpusEntity>>> response) {
                if (call.isCanceled()) return;
                List<OpusEntity> opusEntities = new ArrayList<>();
                if (response.body() != null && response.body().getData() != null && response.body().getData().size() > 0) {
                    opusEntities = response.body().getData();
                    // At most the first 6 works are kept with each entry.
                    if (opusEntities.size() > 6) {
                        opusEntities = opusEntities.subList(0, 6);
                    }
                }
                mOriginalList.add(new YueRecommendEntity(entity, opusEntities));

                // Only the load started from refreshData passes needShow, so prefetched entries
                // never open the dialog or fill the empty screen.
                if (needShow && !isShowing()) {
                    show();
                }
                if (mList.size() == 0 && needShow) {
                    mList.add(mOriginalList.get(mCurrentIndex));
                    mAdapter.notifyItemInserted(0);
                }
                // Keeps one entry loaded ahead of the one shown: after the first entry loads with
                // index 0, 0 + 1 >= 1 and the second id is fetched.
                if (mCurrentIndex + 1 >= mOriginalList.size() && mOriginalList.size() < mIds.length) {
                    getData(mIds[mOriginalList.size()], false);
                }

                isLoadingMore = false;
            }

            @Override
            public void onFail(Throwable e) {
                if (call.isCanceled()) return;
                isLoadingMore = false;
            }
        });
    }

    @Override
    public void dismiss() {
        // Videos are paused before every dismissal, including the one at the last id.
        mAdapter.pagerAdapter.pauseAllVideos();
        super.dismiss();
    }
}
