/*
 * Shows one tag's works in a two-column staggered grid and loads them from the server one page at
 * a time. init reads the tag from the arguments, builds the grid and adapter, and fetches page 0.
 * Scrolling near the end increases page and fetches the next one; refreshData and the three
 * EventBus events set page back to 0 and fetch again. Every fetch goes through getData, which
 * remembers the page it asked for and drops answers for a page that is no longer current. The
 * adapter's footer state decides whether scrolling may load more and whether a footer click
 * retries.
 */
package com.garnorio.qvpai.fragment.home;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.infoflow.BaseQfDelegateAdapter;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.BaseFragment;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.databinding.FragmentOpusTabBinding;
import com.garnorio.qvpai.entity.home.HomeOpusEntity;
import com.garnorio.qvpai.entity.my.OpusEntity;
import com.garnorio.qvpai.event.LoginEvent;
import com.garnorio.qvpai.event.LoginOutEvent;
import com.garnorio.qvpai.event.publish.UploadAvatarEvent;
import com.garnorio.qvpai.fragment.adapter.OpusTabAdapter;
import com.garnorio.qvpai.retrofit.RetrofitUtils;
import com.garnorio.qvpai.service.HomeService;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class OpusTabFragment extends BaseFragment<FragmentOpusTabBinding> {
    /**
     * Set from the "tagId" argument in init; the values "nearly" and "focus" pick a different list
     * out of each response.
     */
    private String tagId = "";
    /**
     * Zero-based page index, sent unchanged to the server; a page 0 answer replaces the adapter's
     * items instead of adding to them.
     */
    private int page = 0;
    private Call<BaseCallEntity<HomeOpusEntity>> opusCall;
    private OpusTabAdapter adapter;
    private StaggeredGridLayoutManager staggeredLayoutManager;
    private int loadMoreLimit=0;//上一页返回的条数
    /**
     * Stops the scroll listener from starting a second request; every answer, even a dropped stale
     * one, clears it.
     */
    private boolean isLoadingMore;//是否正在请求中

    @Override
    public int bindLayout() {
        return R.layout.fragment_opus_tab;
    }

    /**
     * The tag travels in the arguments under "tagId" so init can read it back.
     */
    public static OpusTabFragment newInstance(String tagId) {
        OpusTabFragment fragment = new OpusTabFragment();
        Bundle args = new Bundle();
        args.putString("tagId", tagId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            tagId = getArguments().getString("tagId");
        }
        staggeredLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(staggeredLayoutManager);
        //设置这个让Item不会跳来跳去的
        staggeredLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        //设置recyclerview中的条目不闪烁
        binding.recyclerView.setItemAnimator(null);
        adapter = new OpusTabAdapter(mContext);
        binding.recyclerView.setAdapter(adapter);
        getData();
    }

    private void getData() {
        // Captured so the callback can tell whether page moved on while the call was in flight.
        final int requestPage = page;
        opusCall = RetrofitUtils.creatBaseApi(HomeService.class).getHomeOpusData(tagId, page, 0, 0, null, null);
        opusCall.enqueue(new MyCallback<BaseCallEntity<HomeOpusEntity>>() {
            @Override
            public void onSuc(Response<BaseCallEntity<HomeOpusEntity>> response) {
                isLoadingMore = false;
                // Example: a load of page 3 is pending when refreshData sets page to 0, so the
                // page 3 answer arrives with requestPage 3 against page 0 and is ignored.
                if (requestPage != page) {
                    return;
                }
                if (response.body() != null && response.body().getData() != null) {
                    HomeOpusEntity data = response.body().getData();
                    // Clearing here, and not when the refresh starts, keeps the old items on
                    // screen until new ones arrive.
                    if (page == 0) {
                        adapter.clearItems();
                    }
                    List<OpusEntity> works = null;
                    // works stays null when the chosen list is missing or empty, and that null
                    // still reaches addData.
                    if ("nearly".equals(tagId)) {
                        if (data.getNearly() != null && data.getNearly().size() > 0)
                            works = data.getNearly();
                    } else if ("focus".equals(tagId)) {
                        if (data.getFocus() != null && data.getFocus().size() > 0)
                            works = data.getFocus();
                    } else {
                        if (data.getWorks() != null && data.getWorks().size() > 0)
                            works = data.getWorks();
                    }
                    if(works!=null){
                        loadMoreLimit=works.size();
                    }
                    // Example: 10 works sets footer 1104, while 4 works, or none at all, sets
                    // 1105.
                    if (works != null&&works.size()>4){
                        adapter.setFooterState(1104);
                    }else{
                        adapter.setFooterState(1105);
                    }
                    adapter.addItems(works);
                }
            }

            @Override
            public void onFail(Throwable t) {
                isLoadingMore = false;
                // A failed first page leaves the footer alone; only a failed later page sets 1106,
                // which a footer click can then retry.
                if (requestPage == page && page > 0) {
                    adapter.setFooterState(1106);
                }
            }
        });
    }

    @Override
    public void initListener() {
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int lastVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                //防止瀑布流产生空白情况
                int[] lastPositions = staggeredLayoutManager.findLastVisibleItemPositions(null);
                // The grid has exactly two spans, so the larger of the two last positions marks
                // how far the user has scrolled.
                lastVisibleItem = Math.max(lastPositions[0], lastPositions[1]);
                // Example: with 20 items and the last visible at 16, 16 + 4 >= 20, so the next
                // page loads once scrolling stops.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && (lastVisibleItem + 4) >= adapter.getItemCount() && adapter.isLoadMoreState() && !isLoadingMore) {
                    isLoadingMore = true;
                    page++;
                    adapter.setFooterState(1103);
                    getData();
                }
                super.onScrollStateChanged(recyclerView, newState);
                // Runs on every scroll state change, after the load check, so spans are rearranged
                // and gaps do not appear in the grid.
                staggeredLayoutManager.invalidateSpanAssignments();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        adapter.setOnFooterClickListener(new BaseQfDelegateAdapter.OnFooterClickListener() {
            @Override
            public void onFooterClick(int footerState) {
                // page already points at the failed page, so calling getData again asks for that
                // same page.
                if (footerState == 1106) {
                    getData();
                }
            }
        });
    }

    public void refreshData() {
        // adapter is null until init has run, so an early refresh does nothing.
        if (adapter != null) {
            page = 0;
            getData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init, so a destroyed fragment gets no more events.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UploadAvatarEvent event) {
        if (event != null) {
            if (event.isSuccess()) {
                page = 0;
                getData();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginOutEvent event) {
        // Logging out reloads from the first page; a login event below does the same.
        page = 0;
        getData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
        page = 0;
        getData();
    }
}
