/*
 * Lists the hot or new works of one tag in a virtual-layout recycler view, fetching them page by
 * page from the topic-detail request. init reads the tag and flags and builds the layout manager
 * and adapter. It then either requests page 0 or, for a list that is not the new one, reuses works
 * cached earlier by bindWorks. Scrolling to the very last item increments page and requests again,
 * and bindWorks picks the hot or new list from each response and adds it. Works passed in through
 * showWorks before init are kept in cachedWorks until the adapter exists.
 */
package com.garnorio.qvpai.fragment.tag;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.infoflow.InfoFlowDelegateAdapter;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.BaseFragment;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.databinding.FragmentTagOpusBinding;
import com.garnorio.qvpai.entity.my.OpusEntity;
import com.garnorio.qvpai.entity.topic.TagDetailEntity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import network.ApiClient;

import api.TopicApi;

public class TagOpusFragment extends BaseFragment<FragmentTagOpusBinding> {
    private InfoFlowDelegateAdapter adapter;
    /**
     * isHot and isNew choose which list bindWorks reads. If neither is 1, no works are read at
     * all.
     */
    private int isHot;
    private int isNew;
    private boolean loading;
    private int tagId;
    private Call<BaseCallEntity<TagDetailEntity>> call;
    private int page;
    private int pageSize;
    private VirtualLayoutManager layoutManager;
    /**
     * Works bound before the adapter existed. Only init reads them, and only when isNew is not 1.
     */
    private List<OpusEntity> cachedWorks;

    public static TagOpusFragment newInstance(Bundle args) {
        TagOpusFragment fragment = new TagOpusFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_tag_opus;
    }

    private void requestWorks() {
        loading = true;
        // The fifth query argument is fixed at 0. isHot and isNew are both sent, so the request
        // carries the same flags that bindWorks later uses to choose a list.
        call = ApiClient.create(TopicApi.class).getTopicDetail(page, tagId, isHot, isNew, 0);
        call.enqueue(new MyCallback<BaseCallEntity<TagDetailEntity>>() {
            @Override
            public void onFail(Throwable t) {
                loading = false;
                if (page > 0) {
                    // Stepping page back undoes the increment made by the scroll listener, so the
                    // next trigger asks for the failed page again. 1104 is the same state a
                    // successful non-empty page sets.
                    page--;
                    adapter.setLoadState(1104);
                }
            }

            @Override
            public void onSuc(Response<BaseCallEntity<TagDetailEntity>> response) {
                loading = false;
                // A response with no body or no data only clears loading and leaves the load state
                // unchanged.
                if (response.body() != null && response.body().getData() != null) {
                    TagDetailEntity tagDetailEntity = response.body().getData();
                    bindWorks(tagDetailEntity);
                }
            }
        });
    }

    @Override
    public void init(Bundle savedInstanceState) {
        if (getArguments() != null) {
            isHot = getArguments().getInt("isHot", 0);
            isNew = getArguments().getInt("isNew", 0);
            tagId = getArguments().getInt("tagId", 0);
        }

        layoutManager = new VirtualLayoutManager(mContext);
        // Children are recycled into the view pool when the view detaches, and that same pool is
        // handed to the adapter below.
        layoutManager.setRecycleChildrenOnDetach(true);
        binding.recyclerView.setLayoutManager(layoutManager);
        adapter = new InfoFlowDelegateAdapter(mContext, binding.recyclerView.getRecycledViewPool(), layoutManager);


        binding.recyclerView.setAdapter(adapter);
        // The new list is always fetched fresh. Other lists show cached works when some exist and
        // fetch otherwise, so an empty or null cache still triggers a request.
        if (isNew == 1 ) {
            requestWorks();
        } else {
            if (cachedWorks != null && cachedWorks.size() > 0) {
                // Cached works are added without a request and page stays 0, so the next scroll to
                // the end asks for page 1.
                adapter.addMyOpus(cachedWorks, false);
                adapter.setLoadState(1104);
            } else {
                requestWorks();
            }
        }
    }

    @Override
    public void initListener() {
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Triggers only when the last item is visible. With 30 items, the last visible
                // position must be 29, because 29 + 1 == 30.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && layoutManager.findLastVisibleItemPosition() + 1
                        == adapter.getItemCount()
                        && adapter.isLoadMore() && !loading) {
                    loading = true;
                    page++;
                    adapter.setLoadState(1103);
                    requestWorks();
                }

                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });

    }

    private void bindWorks(TagDetailEntity tagDetailEntity) {
        // isHot wins when both flags are 1. With neither flag set, items stays null and the load
        // state becomes 1105.
        List<OpusEntity> items = null;
        if (isHot == 1) {
            items = tagDetailEntity.getWorkshot();
        } else if (isNew == 1) {
            items = tagDetailEntity.getWorksnew();
        }
        // adapter is null only when this runs before init, for example through showWorks.
        if (adapter != null) {
            if (items != null && items.size() > 0) {
                adapter.addMyOpus(items, false);
                adapter.setLoadState(1104);
            } else {
                adapter.setLoadState(1105);
            }
        } else {
            // Adapter not created yet; keep the works until init runs
            cachedWorks = items;
        }
    }

    /**
     * Binds data supplied by the caller rather than fetched here, and leaves page and loading
     * unchanged.
     */
    public void showWorks(TagDetailEntity tagDetailEntity) {
        bindWorks(tagDetailEntity);
    }
}
