/*
 * Shows a paged list of the posts returned by MemberApi.getMyYuePaiList, either for the current
 * user or for the user whose uid is passed in. An empty or missing uid gives a vertical list with
 * MyYpAdapter and pull-to-refresh; a non-empty uid gives a two-column staggered grid with
 * YuePaiNewAdapter and refresh disabled. Every reload path (first view, pull-to-refresh, scrolling
 * near the end, refresh()) sets page and then calls loadList. The callbacks in loadList share the
 * page, loading and call fields and update the adapter, footer and empty-state texts. Only the
 * newest request's callbacks change any of this state.
 */
package com.garnorio.qvpai.fragment.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garnorio.qvpai.MyApplication;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.BaseFragment;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.databinding.FragmentMyYpBinding;
import com.garnorio.qvpai.entity.ListCallEntity;
import com.garnorio.qvpai.entity.my.YuePaiEntity;
import com.garnorio.qvpai.fragment.adapter.MyYpAdapter;
import com.garnorio.qvpai.fragment.adapter.YuePaiNewAdapter;

import app.dialog.BindMobileDialog;

import java.util.List;

import dialog.PublishChooseDialog;

import retrofit2.Call;
import retrofit2.Response;

import network.ApiClient;

import api.MemberApi;

import app.util.LoginSession;

public class MyYpFragment extends BaseFragment<FragmentMyYpBinding> {
    /**
     * Always the most recent request, because loadList overwrites it on each call; callbacks
     * compare against it to discard responses from superseded requests.
     */
    private Call<BaseCallEntity<ListCallEntity<List<YuePaiEntity>>>> call;
    private MyYpAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    private StaggeredGridLayoutManager staggeredLayoutManager;
    private YuePaiNewAdapter yuePaiAdapter;
    /**
     * Set in loadList and cleared in both callbacks, so the scroll listener cannot start a second
     * page while one is in flight.
     */
    private boolean loading;
    /**
     * Zero-based page index; 0 means the adapter is cleared before the results are added.
     */
    private int page = 0;
    private int count = 0;
    private String uid;
    private BindMobileDialog bindMobileDialog;


    /**
     * The uid is stored in the arguments and read back in onCreateView; passing null or an empty
     * string selects the vertical list mode.
     */
    public static MyYpFragment newInstance(String uid) {
        Bundle args = new Bundle();
        args.putString("uid", uid);
        MyYpFragment fragment = new MyYpFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_my_yp;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onCreateView()
    {
        super.onCreateView();
        if (getArguments() != null) {
            uid = getArguments().getString("uid");
        }
        binding.swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // Only one adapter and one layout manager is created, and the other stays null, so every
        // later use must branch on uid in the same way.
        if(TextUtils.isEmpty(uid)){
            linearLayoutManager = new LinearLayoutManager(mContext);
            binding.recyclerView.setLayoutManager(linearLayoutManager);
            binding.recyclerView.setAdapter(adapter = new MyYpAdapter(mContext));
        }else {
            staggeredLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            staggeredLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
            binding.recyclerView.setLayoutManager(staggeredLayoutManager);
            binding.recyclerView.setItemAnimator(null);
            binding.recyclerView.setAdapter(yuePaiAdapter = new YuePaiNewAdapter(getActivity(),true));
        }
        // The first page loads before the listeners are attached, with page still 0.
        loadList();
        // Pull-to-refresh is only available in the vertical list mode.
        binding.swipeRefreshLayout.setEnabled(TextUtils.isEmpty(uid));
        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 0 makes onSuc clear the adapter, so a refresh replaces the list
                // rather than appending to it.
                page = 0;
                loadList();
            }
        });
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if(TextUtils.isEmpty(uid)){
                    // In list mode, the next page loads once scrolling stops with the last adapter
                    // position visible; for example, with 10 items, a last visible position of 9
                    // gives 9 + 1 == 10.
                    if(newState == RecyclerView.SCROLL_STATE_IDLE
                            && linearLayoutManager.findLastVisibleItemPosition() + 1 == adapter.getItemCount()
                            && adapter.isLoadMoreState())
                    {
                        if(!loading)
                        {
                            loading = true;
                            // The page is advanced before the request, and onFail steps it back if
                            // the request fails.
                            page += 1;
                            adapter.setFooterState(1103);
                            loadList();
                        }
                    }
                    super.onScrollStateChanged(recyclerView, newState);
                }else {
                    // findLastVisibleItemPositions returns one position per span, so with two
                    // columns the larger one is the bottom of the grid.
                    int[] lastPositions = staggeredLayoutManager.findLastVisibleItemPositions(null);
                    int lastVisibleItemPosition = 0;
                    if (lastPositions.length >= 2) {
                        lastVisibleItemPosition = Math.max(lastPositions[0], lastPositions[1]);
                    } else {
                        lastVisibleItemPosition = lastPositions[0];
                    }
                    // Grid mode loads ahead of the end: with 20 items, a last visible position of
                    // 16 already satisfies 16 + 4 >= 20.
                    if(newState == RecyclerView.SCROLL_STATE_IDLE
                            && (lastVisibleItemPosition + 4 >= yuePaiAdapter.getItemCount())
                            && yuePaiAdapter.isLoadMoreState())
                    {
                        if(!loading)
                        {
                            loading = true;
                            page += 1;
                            yuePaiAdapter.setFooterState(1103);
                            loadList();
                        }
                    }
                    super.onScrollStateChanged(recyclerView, newState);
                    // Span assignments are recomputed after each scroll-state change, which goes
                    // with the GAP_HANDLING_NONE strategy set when the grid is created.
                    staggeredLayoutManager.invalidateSpanAssignments();
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        binding.tvTitle2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // The title text is non-empty only when loadList has set the "post" prompt for an
                // empty own list, so clicks do nothing in other states.
                if(!binding.tvTitle2.getText().toString().isEmpty())
                {
                    // With a bound mobile number the publish dialog opens; otherwise the
                    // bind-mobile dialog is shown instead.
                    if(!TextUtils.isEmpty(LoginSession.getInstance().getMobile()))
                    {
                        PublishChooseDialog publishEntertainmentDialog = new PublishChooseDialog(mContext);
                        publishEntertainmentDialog.show();
                    }else {
                        showLoadingDialog();
                    }
                }

            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        //监听到老板商家切换 刷新相应控件
        if(adapter!=null){
            if(MyApplication.getUserInfo() != null)
            {
                if(MyApplication.getUserInfo().isMerchant() != adapter.isOwnerMode()){
                    adapter.setOwnerMode(MyApplication.getUserInfo().isMerchant());
                }
            }
        }
    }

    private void loadList() {
        // A call made while another is in flight replaces the call field, and the older callbacks
        // then return early.
        loading = true;
        call = ApiClient.create(MemberApi.class).getMyYuePaiList(uid, page);
        // Captured per request, so each callback can tell whether its own request is still the
        // latest one.
        final Call<BaseCallEntity<ListCallEntity<List<YuePaiEntity>>>> current = call;
        call.enqueue(new MyCallback<BaseCallEntity<ListCallEntity<List<YuePaiEntity>>>>() {
            @Override
            public void onFail(Throwable t) {
                if (current != call) {
                    return;
                }
                loading = false;
                if(binding.swipeRefreshLayout.isRefreshing()) {
                    binding.swipeRefreshLayout.setRefreshing(false);
                }
                // A failed later page is undone, so the next scroll asks for it again.
                if (page > 0) {
                    page--;
                    // Sets the footer to the same state that onSuc sets when more pages remain.
                    if (TextUtils.isEmpty(uid)) {
                        adapter.setFooterState(1104);
                    } else {
                        yuePaiAdapter.setFooterState(1104);
                    }
                }
            }

            @Override
            public void onSuc(Response<BaseCallEntity<ListCallEntity<List<YuePaiEntity>>>> response) {
                if (current != call) {
                    return;
                }
                loading = false;
                if(binding.swipeRefreshLayout.isRefreshing()) {
                    binding.swipeRefreshLayout.setRefreshing(false);
                }
                // On the first page, the old items and empty-state texts are removed before the
                // new results are added.
                if(page == 0)
                {
                    if(TextUtils.isEmpty(uid)){
                        adapter.clearItems();
                    }else {
                        yuePaiAdapter.clearAll();
                    }
                    //空布局
                    binding.tvTitle1.setText("");
                    binding.tvTitle2.setText("");
                }
                if(response.body() != null && response.body().getData() != null) {
                    ListCallEntity<List<YuePaiEntity>> listCallEntity = response.body().getData();
                    if(listCallEntity != null)
                    {
                        if(TextUtils.isEmpty(uid)){
                            // totalPage counts pages while page is zero-based: with totalPage 3,
                            // pages 0 and 1 get 1104 and page 2 gets 1107; with totalPage 0, the
                            // limit becomes -1 and page 0 gets 1107.
                            if(page < listCallEntity.getTotalPage() - 1)
                            {
                                adapter.setFooterState(1104);
                            }else {
                                if(page == 0 && listCallEntity.getList().isEmpty())
                                {
                                    adapter.setFooterState(1107);
                                }else {
                                    adapter.setFooterState(1107);
                                }
                            }
                            // Items are appended after the footer state is chosen; a null body or
                            // null data adds nothing but still reaches the empty-state check
                            // below.
                            adapter.addItems(listCallEntity.getList());
                        }else {
                            if(page < listCallEntity.getTotalPage() - 1)
                            {
                                yuePaiAdapter.setFooterState(1104);
                            }else {
                                if(page == 0 && listCallEntity.getList().isEmpty())
                                {
                                    yuePaiAdapter.setFooterState(1107);
                                }else {
                                    yuePaiAdapter.setFooterState(1107);
                                }
                            }
                            yuePaiAdapter.addEntities(listCallEntity.getList());
                        }
                    }
                }

                if(TextUtils.isEmpty(uid)) {
                    // After the first page, an item count of at most one is treated as an empty
                    // result and shows the empty-state texts.
                    if (page == 0 && adapter.getItemCount() <= 1) {
                        // When the list belongs to the logged-in user, the prompt texts are set,
                        // and a non-empty tvTitle2 enables its click handler; for another user,
                        // tvTitle2 stays empty, so clicking it does nothing.
                        if(TextUtils.isEmpty(uid) || uid.equals(LoginSession.getInstance().getUid())){
                            binding.tvTitle1.setText("想找摄影同好约拍写真？");
                            binding.tvTitle2.setText("点击发约拍");
                        }else {
                            binding.tvTitle1.setText("Ta没有发布约拍");
                            binding.tvTitle2.setText("");
                        }

                    }
                }else {
                    if (page == 0 && yuePaiAdapter.getItemCount() <= 1) {
                        if(TextUtils.isEmpty(uid) || uid.equals(LoginSession.getInstance().getUid())){
                            binding.tvTitle1.setText("想找摄影同好约拍写真？");
                            binding.tvTitle2.setText("点击发约拍");
                        }else {
                            binding.tvTitle1.setText("Ta没有发布约拍");
                            binding.tvTitle2.setText("");
                        }

                    }
                }

            }
        });
    }

    /**
     * Reloads only in list mode, because adapter is null in grid mode; the guard also skips calls
     * made before onCreateView has run.
     */
    public void refresh() {
        if(adapter != null) {
            page = 0;
            loadList();
        }
    }

    /**
     * Runs the same owner-mode sync as onResume, for callers outside the fragment lifecycle.
     */
    public void updateMerchantState() {
        if(adapter != null) {
            if(MyApplication.getUserInfo() != null) {
                if (MyApplication.getUserInfo().isMerchant() != adapter.isOwnerMode()) {
                    adapter.setOwnerMode(MyApplication.getUserInfo().isMerchant());
                }
            }
        }
    }

    // shown when no mobile number is bound yet
    private void showLoadingDialog()
    {
        // The dialog is created lazily on first use and reused on later clicks.
        if(bindMobileDialog == null) {
            bindMobileDialog = new BindMobileDialog(mContext);
        }
        bindMobileDialog.show();
    }

}
