/*
 * Shows the works returned by the match-detail request for one tag in a two-column staggered grid
 * and loads further pages as the user scrolls near the end. init reads the tag and filter flags
 * from the arguments, builds the grid and adapter, and fetches page 0. After that, the scroll
 * listener increments page and calls requestWorks again, and bindWorks turns each response into a
 * footer state plus appended items. The loading flag is shared by the scroll listener and the
 * network callbacks, and it stops scrolling from starting a second request while one is pending.
 */
package com.garnorio.qvpai.fragment.tag;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.adapter.GameUserAdapter;
import com.garnorio.qvpai.activity.infoflow.BaseQfDelegateAdapter;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.BaseFragment;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.databinding.FragmentGameOpusBinding;
import com.garnorio.qvpai.entity.my.OpusEntity;
import com.garnorio.qvpai.entity.topic.GameDetailEntity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import network.ApiClient;

import api.TopicApi;

public class GameOpusFragment extends BaseFragment<FragmentGameOpusBinding> {
    private GameUserAdapter adapter;
    /**
     * Tab type for the adapter. A value set before init goes in through the adapter constructor,
     * and a later one goes in through setTabType.
     */
    private int viewType;
    private int isVote;
    private int isNew;
    /**
     * True from the moment a request starts until either callback runs. The scroll listener will
     * not start another page while it is set.
     */
    private boolean loading;
    private int tagId;
    private Call<BaseCallEntity<GameDetailEntity>> call;
    /**
     * Zero-based page index sent with each request. Page 0 also tells onSuc to clear the list
     * first.
     */
    private int page;
    private int pageSize;

    private StaggeredGridLayoutManager layoutManager;

    /**
     * init reads the keys isVote, isNew and tagId from args. A missing key, or a null bundle,
     * leaves that value at 0.
     */
    public static GameOpusFragment newInstance(Bundle args) {
        GameOpusFragment fragment = new GameOpusFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_game_opus;
    }

    private void requestWorks() {
        loading = true;
        // The third query argument is fixed at 0. page, tagId, isNew and isVote are read from the
        // fields as they are when the call is made.
        call = ApiClient.create(TopicApi.class).getMatchDetail(page, tagId, 0, isNew, isVote);
        call.enqueue(new MyCallback<BaseCallEntity<GameDetailEntity>>() {
            @Override
            public void onFail(Throwable t) {
                loading = false;
                // A failed first page shows no error footer, so only later pages get the
                // tap-to-retry footer. page is left as it is, so a retry asks for the same page
                // again.
                if (page > 0) {
                    adapter.setFooterState(1106);
                }
            }

            @Override
            public void onSuc(Response<BaseCallEntity<GameDetailEntity>> response) {
                loading = false;
                // Clearing before the results are appended makes a page-0 load replace what is
                // shown instead of extending it. The list is cleared even if the body turns out to
                // be empty.
                if (page == 0) {
                    adapter.setOpusList(viewType, null);
                }
                if (response.body() != null && response.body().getData() != null) {
                    GameDetailEntity gameDetailEntity = response.body().getData();
                    bindWorks(gameDetailEntity);
                }
            }
        });
    }

    @Override
    public void init(Bundle savedInstanceState) {
        if (getArguments() != null) {
            isVote = getArguments().getInt("isVote", 0);
            isNew = getArguments().getInt("isNew", 0);
            tagId = getArguments().getInt("tagId", 0);
        }

        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        // Gap handling is switched off, so items are not moved between columns automatically.
        // Instead, onScrollStateChanged asks for span assignments to be recomputed.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        // With no item animator, appended and changed items are shown without animation.
        binding.recyclerView.setItemAnimator(null);
        adapter = new GameUserAdapter(mContext, tagId, false, viewType);
        binding.recyclerView.setAdapter(adapter);
        requestWorks();
    }

    @Override
    public void initListener() {
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int lastVisiblePosition;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Passing null lets the layout manager allocate an array with one slot per span,
                // here two, each holding that column's last visible position.
                int[] lastAnimalPositions = layoutManager.findLastVisibleItemPositions(null);
                lastVisiblePosition = Math.max(lastAnimalPositions[0], lastAnimalPositions[1]);
                // The next page loads once scrolling stops within four items of the end. With 20
                // items and last positions 15 and 16, 16 + 4 >= 20 triggers a request, while 14
                // and 15 would not.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition + 4 >= adapter.getItemCount()
                        && adapter.isLoadingMore() && !loading) {
                    // Set here as well as in requestWorks, so the flag is already true before page
                    // is incremented.
                    loading = true;
                    page++;
                    adapter.setFooterState(1103);
                    requestWorks();
                }

                super.onScrollStateChanged(recyclerView, newState);
                // Span assignments are recomputed after every scroll-state change, because gap
                // handling is off.
                layoutManager.invalidateSpanAssignments();
            }
        });

        adapter.setOnFooterClickListener(new BaseQfDelegateAdapter.OnFooterClickListener() {

            @Override
            public void onFooterClick(int state) {
                // Retry loading when the error footer is clicked
                if (state == 1106) {
                    requestWorks();
                }
            }
        });
    }

    private void bindWorks(GameDetailEntity gameDetailEntity) {
        List<OpusEntity> items = gameDetailEntity.getWorks();
        // More than four items choose footer state 1104. Four or fewer, an empty list or a null
        // list choose 1105.
        if (items != null && items.size() > 4) {
            adapter.setFooterState(1104);
        } else {
            adapter.setFooterState(1105);
        }
        // Items are appended after the footer state is set, and a null list is passed on as it is.
        adapter.appendOpusList(items);
    }

    /**
     * Binds a detail entity supplied by the caller instead of a network response. page and loading
     * are not changed, and bindWorks dereferences the adapter, so this is usable only after init.
     */
    public void showWorks(GameDetailEntity gameDetailEntity) {
        bindWorks(gameDetailEntity);
    }

    /**
     * May be called before or after init. The null check covers the case where the adapter has not
     * been created yet.
     */
    public void setViewType(int viewType) {
        this.viewType = viewType;
        if (adapter != null) {
            adapter.setTabType(viewType);
        }
    }
}
