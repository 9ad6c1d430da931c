/*
 * Shows a paged list of collected publishes from MemberApi.getCollectedPublishes, one item per
 * snap, with pull-to-refresh and load-more on scroll. init wires the adapter and a PagerSnapHelper
 * and then loads page 0. The scroll listener advances page when the list rests on its last row,
 * and the refresh listener resets page to 0. Each reply clears the rows on page 0, sets the footer
 * state from the total page count and adds the new rows; a failure steps page back so that page is
 * asked for again.
 */
package com.garnorio.qvpai.fragment.my;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.BaseFragment;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.databinding.FragmentCollectYpBinding;
import com.garnorio.qvpai.entity.ListCallEntity;
import com.garnorio.qvpai.entity.my.YuePaiEntity;
import com.garnorio.qvpai.fragment.adapter.YuePaiAdapter;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import network.ApiClient;

import api.MemberApi;

public class CollectYuePaiFragment extends BaseFragment<FragmentCollectYpBinding> {
    /**
     * Zero-based page index sent to getCollectedPublishes; page 0 replies replace the rows.
     */
    public int page = 0;
    /**
     * Set true only by the scroll trigger and cleared by either reply path, so a second load-more
     * cannot start while one is pending.
     */
    public boolean loading;
    public LinearLayoutManager layoutManager;
    public YuePaiAdapter adapter;
    public Call<BaseCallEntity<ListCallEntity<List<YuePaiEntity>>>> request;

    public static CollectYuePaiFragment newInstance() {
        return new CollectYuePaiFragment();
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_collect_yp;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        binding.swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        adapter = new YuePaiAdapter(mContext, binding.recyclerView.getRecycledViewPool() );
        layoutManager = new LinearLayoutManager(mContext);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        // PagerSnapHelper settles each fling on a single item, so the list moves one item at a
        // time like a pager.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(binding.recyclerView);

        loadData();
    }
    @Override
    public void initListener() {
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

                // load the next page when the list rests on its last item
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                        layoutManager.findLastVisibleItemPosition() + 1 == adapter.getItemCount()
                        && adapter.isLoadingMore() && !loading) {
                    loading = true;
                    page++;
                    // Footer state 1103 is set while the next page loads; the reply or a failure
                    // replaces it.
                    adapter.setFooterState(1103);
                    loadData();
                }

                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 0 makes the reply clear the adapter before it adds rows.
                page = 0;
                loadData();
            }
        });
    }

    public final void loadData() {
        request = ApiClient.create(MemberApi.class).getCollectedPublishes(page);
        request.enqueue(new MyCallback<BaseCallEntity<ListCallEntity<List<YuePaiEntity>>>>() {
            @Override
            public void onSuc(Response<BaseCallEntity<ListCallEntity<List<YuePaiEntity>>>> response) {
                loading = false;

                if (binding.swipeRefreshLayout != null && binding.swipeRefreshLayout.isRefreshing()){
                    binding.swipeRefreshLayout.setRefreshing(false);
                }

                // Rows are cleared before the body is checked, so a page 0 reply with no data
                // empties the list.
                if(page == 0){
                    adapter.clearItems();
                }

                if (response.body() != null && response.body().getData() != null){
                    ListCallEntity<List<YuePaiEntity>> entities = response.body().getData();
                    if (entities != null){
                        // With getTotalPage 4, pages 0 to 2 set 1104 and page 3 sets 1105; a total
                        // of 0 or 1 gives 1105 on page 0.
                        if (page < entities.getTotalPage() - 1)
                            adapter.setFooterState(1104);
                        else
                            adapter.setFooterState(1105);

                        adapter.addItems(entities.getList());
                    }

                }

            }
            @Override
            public void onFail(Throwable t) {
                loading = false;
                // A failed load-more page is requested again next time.
                if (page > 0) {
                    // If page 2 fails, page drops back to 1, so the next scroll to the end asks
                    // for page 2 again; a failure on page 0 leaves page and the footer as they
                    // are.
                    page--;
                    // 1104 is the same footer state a reply sets when more pages remain.
                    adapter.setFooterState(1104);
                }
                if (binding.swipeRefreshLayout != null && binding.swipeRefreshLayout.isRefreshing()){
                    binding.swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }
}
