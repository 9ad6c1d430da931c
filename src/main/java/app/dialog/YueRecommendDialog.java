/*
 * Full-screen dialog that steps through a pool of recommended users, one card at a time. reload
 * must run before the next button is used, because it reads the comma-separated uid pool into
 * uids. It then clears state and starts a fetch chain. fetchDetail loads a user's detail, and
 * fetchOpuses loads up to six works, appends a YueRecommendEntity to recommendList and prefetches
 * the next uid while the pool is not used up. recommendList keeps everything fetched, displayList
 * holds the card on screen at position 0, and index points into recommendList at the current card.
 * reload cancels both pending calls, and callbacks from cancelled calls leave all state alone.
 */
package app.dialog;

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
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.databinding.DialogYueRecommendBinding;
import com.garnorio.qvpai.entity.home.YuePaiDetailEntity;
import com.garnorio.qvpai.entity.my.OpusEntity;
import com.garnorio.qvpai.event.home.YueRecommendEntity;
import com.garnorio.qvpai.widget.adpter.YueRecommendAdapter;
import com.garnorio.qvpai.widget.animators.FadeInUpAnimator;
import com.garnorio.qvpai.widget.dialog.RecommendFilterDialog;

import java.util.ArrayList;
import java.util.List;

import api.CommentApi;
import api.MemberApi;
import ixvotro.IxvoTroManager;
import retrofit2.Call;
import retrofit2.Response;
import network.ApiClient;
import app.util.LogUtils;
import app.util.ScreenUtils;
import app.util.UserPrefs;

/**
 * 约拍推荐
 */
public class YueRecommendDialog extends Dialog implements View.OnClickListener {

    private Context context;
    public YueRecommendAdapter adapter;
    private DialogYueRecommendBinding binding;
    //列表
    private List<YueRecommendEntity> recommendList = new ArrayList<>();
    /**
     * The adapter's backing list, so adds and removes here followed by notify calls update the
     * screen directly.
     */
    private List<YueRecommendEntity> displayList = new ArrayList<>();
    //推荐列表index
    private int index = 0;
    //是否正在加载
    private boolean loading = false;
    //推荐用户
    private String[] uids;
    /**
     * Latest detail and works requests, kept so reload can cancel them.
     */
    private Call<BaseCallEntity<YuePaiDetailEntity>> detailCall;
    private Call<BaseCallEntity<List<OpusEntity>>> opusCall;

    private RecommendFilterDialog filterDialog;


    public YueRecommendDialog(@NonNull Context context) {
        this(context, R.style.LoadingDialog);
    }

    public YueRecommendDialog(@NonNull Context context, int theme) {
        super(context, theme);
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent and then set as the dialog's content.
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_yue_recommend, null, false);

        setContentView(binding.getRoot());
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.CENTER);

        adapter = new YueRecommendAdapter(context, displayList);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setItemAnimator(new FadeInUpAnimator(500L));


        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.recyclerView.getLayoutManager();

        if (filterDialog == null) {
            filterDialog = new RecommendFilterDialog(this.context);
        }

        //绑定事件
        binding.tvFilter.setOnClickListener(this);
        binding.ivNext.setOnClickListener(this);
        binding.ivChat.setOnClickListener(this);

        //添加滚动监听
        binding.recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public void dismiss() {
        // Videos in the adapter's pager are paused before the window closes, on every dismiss path
        // including the next button at the last uid.
        adapter.pagerAdapter.pauseAllVideos();
        super.dismiss();
    }

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        // Holds the negated running sum of dy; it lives in the listener and is not reset by reload
        // or when the listener is re-attached.
        int totalDy = 0;

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            totalDy -= dy;
            LogUtils.log("totalDy = " + totalDy);
            // The filter label hides once total scroll passes 45 dp in either direction and shows
            // again within it. For example, scrolling down 200 px gives totalDy -200, which hides
            // the label when 45 dp is less than 200 px.
            if (Math.abs(totalDy) > ScreenUtils.dp2px(45.0F)) {
                if (binding.tvFilter.getVisibility() != View.GONE) {
                    binding.tvFilter.setVisibility(View.GONE);
                }
            } else {
                if (binding.tvFilter.getVisibility() != View.VISIBLE) {
                    binding.tvFilter.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    /**
     * 显示下一条推荐
     */
    private void showNextRecommend() {
        // The listener is detached during the swap and re-attached after 1100 ms, 500 ms after the
        // 600 ms insert, so scroll events from the swap do not toggle the label.
        binding.recyclerView.removeOnScrollListener(scrollListener);
        binding.tvFilter.setVisibility(View.VISIBLE);
        //移除上一条
        if (adapter.getData().size() > 0) {
            displayList.remove(0);
            adapter.notifyItemRemoved(0);
        }
        //延时显示下一条
        binding.recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The card is inserted only if recommendList[index] has arrived by then; otherwise
                // fetchOpuses shows it when it lands.
                if (index < recommendList.size()) {
                    displayList.add(recommendList.get(index));
                    adapter.notifyItemInserted(0);
                }
            }
        }, 600L);

        binding.recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.recyclerView.addOnScrollListener(scrollListener);
            }
        }, 1100L);
    }

    /**
     * 加载用户详情
     */
    private void fetchDetail(String userId, boolean autoShowNext) {
        loading = true;
        final Call<BaseCallEntity<YuePaiDetailEntity>> call = ApiClient.create(CommentApi.class).getYuePaiDetail(userId, 1, 1);
        detailCall = call;
        call.enqueue(new MyCallback<BaseCallEntity<YuePaiDetailEntity>>() {
            @Override
            public void onFail(Throwable t) {
                // A callback for a call cancelled by reload returns early so it cannot alter the
                // new state.
                if (call.isCanceled()) return;
                loading = false;
            }

            @Override
            public void onSuc(Response<BaseCallEntity<YuePaiDetailEntity>> response) {
                if (call.isCanceled()) return;
                // Any failure clears loading and ends the prefetch chain until the next button
                // starts it again.
                if (response.body() != null && response.body().isStatus() && response.body().getData() != null) {
                    YuePaiDetailEntity detailEntity = response.body().getData();
                    fetchOpuses(detailEntity, autoShowNext);
                } else {
                    loading = false;
                }
            }
        });
    }

    /**
     * 加载作品
     */
    private void fetchOpuses(YuePaiDetailEntity detailEntity, boolean autoShowNext) {
        loading = true;
        final Call<BaseCallEntity<List<OpusEntity>>> call = ApiClient.create(MemberApi.class).getOpusList(detailEntity.getUid(), 0);
        opusCall = call;
        call.enqueue(new MyCallback<BaseCallEntity<List<OpusEntity>>>() {
            @Override
            public void onSuc(Response<BaseCallEntity<List<OpusEntity>>> response) {
                if (call.isCanceled()) return;
                List<OpusEntity> works = new ArrayList<>();
                if (response.body() != null && response.body().getData() != null && response.body().getData().size() > 0) {
                    works = response.body().getData();
                    // Capped at six works, e.g. twelve returned gives the first six.
                    if (works.size() > 6) {
                        works = works.subList(0, 6);
                    }
                }
                recommendList.add(new YueRecommendEntity(detailEntity, works));

                // autoShowNext is true only for the first uid fetched by reload, which also opens
                // the dialog if it is hidden.
                if (autoShowNext && !isShowing()) show();
                // Nothing on screen yet: the first fetched entry becomes the visible card.
                if (displayList.size() == 0) {
                    //未显示  并且允许显示  自动显示第一个
                    if (autoShowNext) {
                        displayList.add(recommendList.get(index));
                        adapter.notifyItemInserted(0);
                    }
                }
                // Handles a user who tapped next past the fetched entries. With two fetched and
                // index at 2, nothing new was shown; when the third arrives, size is 3 and index 2
                // == 2, so it is swapped in now.
                if (!autoShowNext && index == recommendList.size() - 1) {
                    showNextRecommend();
                }
                //加载下一个
                if (index + 1 >= recommendList.size() && recommendList.size() < uids.length) {
                    fetchDetail(uids[recommendList.size()], false);
                }
                loading = false;
            }

            @Override
            public void onFail(Throwable t) {
                if (call.isCanceled()) return;
                loading = false;
            }
        });
    }

    public void reload(boolean isShowing) {
        binding.tvFilter.setVisibility(View.VISIBLE);
        if (detailCall != null) detailCall.cancel();
        if (opusCall != null) opusCall.cancel();
        index = 0;
        recommendList.clear();
        displayList.clear();
        // The adapter is told after the lists are emptied, so no stale card stays on screen.
        adapter.notifyDataSetChanged();
        //更新数据
        String[] uidArray = UserPrefs.getInstance().getPublishPushPool().split(",");
        uids = uidArray;  //备份一下
        if (uidArray.length > 0) {
            // The heading count is the number of uids in the pool, not the number fetched.
            binding.tvRecommend.setText(String.format("为你推荐（%s）", uidArray.length));
            fetchDetail(uidArray[0], true);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvFilter) {
            filterDialog.show();
        } else if (id == R.id.ivNext) {
            // Videos are paused on every next tap. If index is already the last uid, e.g. index 2
            // of 3, the dialog closes instead of advancing.
            adapter.pagerAdapter.pauseAllVideos();

            //如果到底了
            if (index + 1 == uids.length) {
                //关闭弹窗
                dismiss();
            } else {
                //index++
                index++;
                // Shows the next card now only if it is already fetched; otherwise fetchOpuses
                // shows it when it arrives.
                if (index < recommendList.size()) {
                    showNextRecommend();
                }
                //如果index + 1 >= recommendList.size  则下一次有加载
                if (index + 1 >= recommendList.size()) {
                    // At or past the last fetched entry with uids left, another fetch starts,
                    // unless one is marked as loading.
                    if (recommendList.size() < uids.length) {
                        //填充
                        if (!loading) {
                            fetchDetail(uids[recommendList.size()], false);
                        }
                    }
                }
            }
        } else if (id == R.id.ivChat) {
            //聊天
            if (adapter.getData().size() > 0) {
                // Chat opens with the user on the card at position 0, the one on screen.
                YuePaiDetailEntity entity = adapter.getData().get(0).getDetailEntity();
                IxvoTroManager.getInstance().openChat(context, entity.getUid(), entity.getUsername(), entity.getAvatar(), true);
            }
        }
    }

}
