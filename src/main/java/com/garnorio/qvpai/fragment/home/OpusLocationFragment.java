/*
 * Shows a paged feed of location works for one city, filtered by category and ordered by
 * popularity or recency, rendered through a vlayout-backed InfoFlowDelegateAdapter. init picks the
 * starting city from the application's stored location and fires the first loadOpus. The scroll
 * listener asks for the next page once the list is idle at its end. The city picker, category
 * popup and sort popup each rewrite a filter field, set page back to 0 and call loadOpus again.
 * Every request reads the shared fields page, cityId, categoryIndex, sortDirection and sortIndex,
 * and opusCall is cancelled before each new request so only one feed load is live.
 */
package com.garnorio.qvpai.fragment.home;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.garnorio.qvpai.MyApplication;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.infoflow.InfoFlowDelegateAdapter;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.BaseFragment;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.databinding.FragmentOpusLocationBinding;
import com.garnorio.qvpai.entity.home.CityLocationEntity;
import com.garnorio.qvpai.entity.home.OpusLocationEntity;
import com.garnorio.qvpai.entity.login.CityEntity;
import com.garnorio.qvpai.widget.BaseRecyclerViewAdapterHelper.BaseQuickAdapter;
import com.garnorio.qvpai.widget.pickerview.OptionsPickerView;
import com.garnorio.qvpai.widget.pickerview.OptionsPickerBuilder;

import app.dialog.ListDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import com.garnorio.qvpai.widget.pickerview.OnOptionsSelectChangeListener;
import com.garnorio.qvpai.widget.pickerview.OnOptionsSelectListener;

import network.ApiClient;

import api.AccountApi;
import api.TopicApi;

public class OpusLocationFragment extends BaseFragment<FragmentOpusLocationBinding> implements View.OnClickListener {

    /**
     * The clicked list position is stored as categoryIndex and sent to the server as is, so
     * reordering this list changes what is requested.
     */
    public List<String> categories = Arrays.asList("全部", "摄影棚");
    /**
     * Position 0 maps to sortIndex 0 with sortDirection 1, and position 1 to sortIndex 1 with
     * sortDirection 0 (see showSortPopup).
     */
    public List<String> sortOptions = Arrays.asList("按热度", "按最新");
    /**
     * page is zero-based, and a successful response for page 0 replaces the list instead of
     * appending. sortDirection starts at 1 to match the pair for the first sort option.
     */
    public int page = 0, categoryIndex = 0, sortIndex = 0, sortDirection = 1;
    public String cityId;
    public VirtualLayoutManager layoutManager;
    public InfoFlowDelegateAdapter adapter;
    public OptionsPickerView cityPicker;
    public ListDialog popup;
    public boolean loading; //列表正在加载，防止重复加载
    /**
     * Holds the newest feed request so loadOpus can cancel it before starting another.
     */
    public Call<BaseCallEntity<OpusLocationEntity>> opusCall;
    public Call<BaseCallEntity<List<CityEntity<List<CityEntity>>>>> cityCall;

    public static OpusLocationFragment newInstance() {
        return new OpusLocationFragment();
    }

    @Override
    public void init(Bundle savedInstanceState) {
        layoutManager = new VirtualLayoutManager(mContext);
        layoutManager.setRecycleChildrenOnDetach(true);
        binding.recyclerView.setLayoutManager(layoutManager);
        // The adapter gets the RecyclerView's own pool and layout manager so its delegate adapters
        // recycle views together.
        adapter = new InfoFlowDelegateAdapter(mContext, binding.recyclerView.getRecycledViewPool(), layoutManager);
        binding.recyclerView.setAdapter(adapter);
        //获取城市Id
        CityLocationEntity cityLocationEntity = MyApplication.getCityLocation();
        // Without a stored location a fixed district id and label are used, so the first request
        // always carries a city.
        if (cityLocationEntity != null) {
            cityId = String.valueOf(cityLocationEntity.getDistrictId());
            binding.tvCity.setText(cityLocationEntity.getName());
        } else {
            cityId = "49";
            binding.tvCity.setText("广州");
        }
        loadOpus();
    }

    @Override
    public void initListener() {
        binding.llCity.setOnClickListener(this);
        binding.llItem2.setOnClickListener(this);
        binding.llItem3.setOnClickListener(this);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // This fires only when scrolling settles with the last item showing, e.g. 20 items
                // and last visible position 19. A list shorter than the screen therefore pages
                // only after the user drags it.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager.findLastVisibleItemPosition() + 1 == adapter.getItemCount()) {
                    // The loading check stops a second page++ while a request is pending. Setting
                    // page before the request is paired with the rollback in onFail.
                    if (adapter.isLoadMore() && !loading) {//底部加载跟多
                        loading = true;
                        page++;
                        adapter.setLoadState(1103);
                        loadOpus();
                    }
                }
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_opus_location;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_city:
                chooseCity();
                break;
            case R.id.ll_item2:
                showCategoryPopup();
                break;
            case R.id.ll_item3:
                showSortPopup();
                break;
        }
    }

    //选择城市
    public final void chooseCity() {
        // A cached city list is reused. Otherwise it is fetched and cached in MyApplication before
        // the picker opens. An empty or missing result and a failed request leave the picker
        // closed.
        if (MyApplication.getCityList() != null && MyApplication.getCityList().size() > 0) {
            showCityPicker();
        } else {
            cityCall = ApiClient.create(AccountApi.class).getCityList();
            cityCall.enqueue(new MyCallback<BaseCallEntity<List<CityEntity<List<CityEntity>>>>>() {
                @Override
                public void onSuc(Response<BaseCallEntity<List<CityEntity<List<CityEntity>>>>> response) {
                    if (response.body() != null && response.body().getData() != null && response.body().getData().size() > 0) {
                        MyApplication.setCityList(response.body().getData());
                        showCityPicker();
                    }
                }

                @Override
                public void onFail(Throwable e) {
                }
            });
        }
    }

    //加载作品
    public final void loadOpus() {
        // Both callbacks clear this flag, so a failed request still lets scrolling retry. page is
        // rolled back on failure, so the next scroll-triggered load asks for the same page again.
        loading = true;
        // Cancelling first stops an older page from landing on a list that a filter change has
        // just reset.
        if (opusCall != null) opusCall.cancel();
        opusCall = ApiClient.create(TopicApi.class).getOpusLocation(page, cityId, categoryIndex, sortDirection, sortIndex);
        // The final local copy lets the callback test its own call rather than the field, which
        // may already point to a newer request.
        final Call<BaseCallEntity<OpusLocationEntity>> call = opusCall;
        opusCall.enqueue(new MyCallback<BaseCallEntity<OpusLocationEntity>>() {
            @Override
            public void onFail(Throwable e) {
                // A cancelled request returns early so it neither clears loading nor rolls back
                // page on behalf of the newer request.
                if (call.isCanceled()) return;
                loading = false;
                // A failed first page leaves page at 0 and the load state unchanged. Only later
                // pages step back.
                if (page > 0) {
                    page--;
                    adapter.setLoadState(1104);
                }
            }

            @Override
            public void onSuc(Response<BaseCallEntity<OpusLocationEntity>> response) {
                loading = false;
                if (response.body() != null) {
                    // More than two works sets state 1104, and two or fewer or a missing list sets
                    // 1105. For example, 3 items gives 1104 and 2 items gives 1105.
                    if (response.body().getData() != null && response.body().getData().getCityWork() != null && response.body().getData().getCityWork().size() > 2) {
                        adapter.setLoadState(1104);
                    } else {
                        adapter.setLoadState(1105);
                    }
                    if (response.body() != null && response.body().getData() != null) {
                        // Page 0 clears the adapter before adding, which is how filter and city
                        // changes replace the old list. Later pages append.
                        if (page == 0) adapter.reset();
                        adapter.addOpusLocations(response.body().getData().getCityWork());
                    }
                }
            }
        });
    }

    //摄影棚popup
    public final void showCategoryPopup() {
        if (popup == null) popup = new ListDialog(mContext);
        // Both popups share one ListDialog, and each show replaces its click listener, so a click
        // is handled by whichever menu was opened last.
        popup.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                categoryIndex = position;
                binding.tvItem2.setText(categories.get(position));
                binding.tvItem2.setTextColor(mContext.getResources().getColor(R.color.color_ffd100));
                binding.ivItem2.setImageResource(R.mipmap.icon_triangle_down_ffd);
                // The list is cleared and page set to 0 before the request so the response starts
                // a fresh list.
                adapter.reset();
                adapter.setLoadState(1103);
                page = 0;
                loadOpus();
                popup.dismiss();
            }
        });
        popup.showItems(categories);
    }

    //按最新popup
    public final void showSortPopup() {
        if (popup == null) popup = new ListDialog(mContext);
        popup.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Any position other than 0 is treated as the second option.
                if (position == 0) {
                    sortIndex = 0;
                    sortDirection = 1;
                } else {
                    sortIndex = 1;
                    sortDirection = 0;
                }
                binding.tvItem3.setText(sortOptions.get(position));
                binding.tvItem3.setTextColor(mContext.getResources().getColor(R.color.color_ffd100));
                binding.ivItem3.setImageResource(R.mipmap.icon_triangle_down_ffd);
                adapter.reset();
                adapter.setLoadState(1103);
                page = 0;
                loadOpus();
                popup.dismiss();
            }
        });
        popup.showItems(sortOptions);
    }

    public final void showCityPicker() {
        // The picker is built once, using a snapshot of MyApplication.getCityList(). Selections
        // later index getCityList() again, so that list must keep the same order for the indexes
        // to line up.
        if (cityPicker == null) {
            cityPicker = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // options1 indexes the top-level entries and options2 indexes that entry's
                    // getCities() list.
                    CityEntity<List<CityEntity>> cityEntityParent = MyApplication.getCityList().get(options1);
                    CityEntity cityEntity = cityEntityParent.getCities().get(options2);
                    cityId = String.valueOf(cityEntity.getDistrictId());
                    binding.tvCity.setText(cityEntity.getName());
                    binding.tvCity.setTextColor(mContext.getResources().getColor(R.color.color_ffd100));
                    binding.ivItem1.setImageResource(R.mipmap.icon_triangle_down_ffd);
                    // Unlike the popups, nothing is cleared here. The old items stay until the
                    // page-0 response arrives and onSuc resets the adapter.
                    page = 0;
                    loadOpus();
                }
            }).setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                @Override
                public void onOptionsSelectChanged(int options1, int option2, int options3) {
                }
            }).build();
            List<List<CityEntity>> citys = new ArrayList<>();
            // A null entry or null child list becomes an empty list, so the second-level list
            // stays the same length as the first and index-aligned with it.
            for (CityEntity<List<CityEntity>> keyCity : MyApplication.getCityList()) {
                if (keyCity != null && keyCity.getCities() != null)
                    citys.add(keyCity.getCities());
                else
                    citys.add(new ArrayList<CityEntity>());
            }
            //二级联动
            cityPicker.setPicker(MyApplication.getCityList(), citys);
        }
        cityPicker.show();
    }
}
