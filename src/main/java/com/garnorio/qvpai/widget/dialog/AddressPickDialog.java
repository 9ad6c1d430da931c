/*
 * Shows a bottom-anchored picker that drills down through nested regions, with one ViewPager page
 * and tab per level, starting from the province list in MyApplication. A tap marks one row and
 * calls getData, which asks TopicService for the tapped entity's children. A non-empty reply trims
 * the deeper tabs and fills the next page; an empty reply records the path in mList, hands it to
 * the OnPCAListener and closes the dialog. setDefaultData rebuilds the tabs from a saved path and
 * refetches each level to mark its saved child. The pager adapter reads titles and views directly,
 * so each change to titles is followed by notifyDataSetChanged.
 */
package com.garnorio.qvpai.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.garnorio.qvpai.MyApplication;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.entity.topic.ProvinceEntity;
import com.garnorio.qvpai.retrofit.RetrofitUtils;
import com.garnorio.qvpai.service.TopicService;
import com.garnorio.qvpai.widget.BaseRecyclerViewAdapterHelper.BaseQuickAdapter;
import com.garnorio.qvpai.widget.BaseRecyclerViewAdapterHelper.BaseViewHolder;
import com.garnorio.qvpai.widget.listener.OnPCAListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 地址选择Dialog
 */
public class AddressPickDialog extends Dialog implements View.OnClickListener {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ColumnPagerAdapter pagerAdapter;
    private Context mContext;
    private ProgressBar pro_footer;
    /**
     * Holds only the latest request. Each getData call replaces it, and earlier requests still run
     * and deliver their replies.
     */
    private Call<BaseCallEntity<List<ProvinceEntity>>> call;
    /**
     * When false, a tap on page 1 or deeper ends picking at that entity without a request. It is
     * read on every getData call.
     */
    private boolean mHasArea = true;

    /**
     * These lists are kept in step by index: one page view per level, and one adapter per level in
     * the order createView is called. titles holds the tab titles, and its size sets the page
     * count. mList holds the entity picked at each level.
     */
    private List<View> views = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private List<ProvinceEntity> mList = new ArrayList<>();
    private List<ProvinceAdapter> mAdapters = new ArrayList<>();

    /**
     * Receives mList when picking ends. If no listener is set, the dialog still closes and the
     * result goes nowhere.
     */
    private OnPCAListener mOnPCAListener;

    public AddressPickDialog(Context context) {
        this(context, R.style.LoadingDialog);
    }

    /**
     * Builds page 0 from MyApplication's province list before attaching the pager adapter, so the
     * adapter's first count of 1 matches the one view that exists.
     */
    public AddressPickDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
        setContentView(R.layout.dialog_address_pick);

        // The window is full width, sized to its content, and anchored to the bottom edge.
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);

        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewpager);
        pro_footer = findViewById(R.id.pro_footer);
        // The title row is visible by default; setDelivery hides it.
        findViewById(R.id.rl_title1).setVisibility(View.VISIBLE);

        // One placeholder title gives a page count of 1, matching the single view created next.
        titles.add("请选择");
        createView(0, MyApplication.getProvinceEntities());
        pagerAdapter = new ColumnPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        findViewById(R.id.iv_close).setOnClickListener(this);
    }

    /**
     * names become the tab titles and list holds the picked entity per level, in the same order.
     * Pages are created for each entry of list while the page count follows names, so names should
     * not be longer than list. A null or empty list leaves the dialog unchanged.
     */
    public void setDefaultData(List<String> names, List<ProvinceEntity> list) {
        if (list != null && list.size() > 0) {

            titles.clear();
            titles.addAll(names);
            mList.clear();
            mList.addAll(list);
            // Builds empty pages for levels 1 to list.size() - 1; level 0 keeps the province page
            // from the constructor. For a list of 3, pages 1 and 2 are created, or replaced if
            // they already exist.
            for (int i = 0; i < list.size(); i++) {
                if (i > 0) {
                    createView(i, new ArrayList<ProvinceEntity>());
                }
            }

            pagerAdapter.notifyDataSetChanged();

            // Marks the saved province on page 0 by areaId and clears every other mark.
            int areaId = list.get(0).getAreaId();
            List<ProvinceEntity> data = mAdapters.get(0).getData();
            for (ProvinceEntity entity : data) {
                if (entity.getAreaId() == areaId) {
                    entity.setStatus(true);
                } else {
                    entity.setStatus(false);
                }
            }
            mAdapters.get(0).notifyDataSetChanged();

            // Each request fetches the children of list[i - 1] and, as a restore, marks list[i]
            // and fills page i. Replies arrive asynchronously and may finish in any order.
            for (int i = 0; i < list.size(); i++) {
                if (i > 0) {
                    getData(i, list.get(i - 1), list.get(i));
                }
            }
        }
    }

    /**
     * Hides the title row that the constructor shows.
     */
    public void setDelivery() {
        findViewById(R.id.rl_title1).setVisibility(View.GONE);
    }

    /**
     * Takes effect on the next getData call, so it should be set before the user taps.
     */
    public void hasArea(boolean hasArea) {
        mHasArea = hasArea;
    }

    /**
     * Each page's click listener captures its own level, so a tap always refers to the adapter
     * at that index.
     */
    private void createView(int level, List<ProvinceEntity> entities) {
        // Inflated with no parent; the pager adds it to its container in instantiateItem.
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_address, null, false);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        ProvinceAdapter adapter = new ProvinceAdapter(R.layout.fragment_address_item, entities);
        recyclerView.setAdapter(adapter);
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                List<ProvinceEntity> data = mAdapters.get(level).getData();
                ProvinceEntity entity = data.get(position);
                // Single choice: only the tapped row keeps status true, so convert shows just one
                // check icon.
                for (int m = 0; m < data.size(); m++) {
                    if (m == position) {
                        data.get(m).setStatus(true);
                    } else {
                        data.get(m).setStatus(false);
                    }
                }
                mAdapters.get(level).notifyDataSetChanged();
                // Passing null as selected makes getData treat this as a user tap, with level as
                // the tapped page.
                getData(level, entity, null);
            }
        });
        // Replaces an existing page at level, otherwise appends. Every call here passes a level no
        // larger than views.size(), so an append lands at index level and views and mAdapters stay
        // aligned.
        if (level < views.size()) {
            views.set(level, view);
            mAdapters.set(level, adapter);
        } else {
            views.add(view);
            mAdapters.add(adapter);
        }
    }

    /**
     * level is the page level. parent is the entity whose children are fetched. A null selected
     * means a user tap; a non-null selected means a restore, where that child is marked.
     */
    private void getData(int level, ProvinceEntity parent, ProvinceEntity selected) {
        // level has two meanings. On a tap it is the tapped page, and the reply fills level + 1.
        // On a restore it is the page the reply fills, and parent sits one level up. With
        // hasArea(false), a tap on page 1 or deeper ends picking here without a request.
        if (!mHasArea && level >= 1 && selected == null) {
            titles.set(level, parent.getName());
            pagerAdapter.notifyDataSetChanged();

            // When mList already has an entry for every tab, the pick at level replaces it;
            // otherwise it is appended.
            if (mList.size() == titles.size()) {
                mList.set(level, parent);
            } else {
                mList.add(parent);
            }

            if (mOnPCAListener != null) {
                mOnPCAListener.onClick(mList);
            }
            dismiss();
            return;
        }

        // The progress bar stays visible until either callback hides it.
        pro_footer.setVisibility(View.VISIBLE);
        // Children are requested by the parent's areaId.
        call = RetrofitUtils.creatBaseApi(TopicService.class).getAddressProvince(parent.getAreaId());
        call.enqueue(new MyCallback<BaseCallEntity<List<ProvinceEntity>>>() {
            @Override
            public void onSuc(Response<BaseCallEntity<List<ProvinceEntity>>> response) {
                pro_footer.setVisibility(View.GONE);
                // A null body only hides the progress bar; tabs and picks stay as they were.
                if (response.body() != null) {
                    if (response.body().getData() != null && response.body().getData().size() > 0) {

                        // Drops every tab deeper than level, along with its recorded pick. Then it
                        // retitles tab level and adds a placeholder tab for the next level. For
                        // example, with 3 titles and level 0, titles 2 and 1 are removed, title 0
                        // becomes the name, and 2 tabs remain. Views and adapters beyond the count
                        // are kept and reused through setNewData.
                        if (selected == null) {
                            int j = titles.size() - 1;
                            for (; j >= level; j--) {
                                if (j > level) {
                                    titles.remove(j);
                                    // mList can be shorter than titles, because the trailing
                                    // placeholder tab has no pick.
                                    if (j < mList.size()) {
                                        mList.remove(j);
                                    }
                                } else {
                                    titles.set(j, parent.getName());
                                    // After trimming, titles has level + 1 entries. For example,
                                    // on a first tap at level 0 with one placeholder title and an
                                    // empty mList, title 0 becomes the province name and mList
                                    // gains it. The placeholder added next then leaves 2 titles
                                    // and 1 pick.
                                    if (mList.size() == titles.size()) {
                                        mList.set(level, parent);
                                    } else {
                                        mList.add(parent);
                                    }
                                }
                            }
                            titles.add("请选择");

                            // Reuses page level + 1 when it exists, replacing its rows; otherwise
                            // builds that page.
                            if (level + 1 < mAdapters.size()) {
                                mAdapters.get(level + 1).setNewData(response.body().getData());
                            } else {
                                createView(level + 1, response.body().getData());
                            }

                            // Re-binding rebuilds the tabs so their texts come from the updated
                            // titles.
                            tabLayout.setupWithViewPager(viewPager);
                            pagerAdapter.notifyDataSetChanged();
                            // getTabAt returns null for an index out of range, and the catch only
                            // logs that failure.
                            try {
                                tabLayout.getTabAt(level + 1).select();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // On restore, the saved child is marked among the fetched rows by
                            // areaId.
                            List<ProvinceEntity> data = response.body().getData();
                            for (ProvinceEntity item : data) {
                                if (item.getAreaId() == selected.getAreaId()) {
                                    item.setStatus(true);
                                } else {
                                    item.setStatus(false);
                                }
                            }
                            // On restore, page level must already exist; otherwise the data is
                            // dropped.
                            if (level < mAdapters.size()) {
                                mAdapters.get(level).setNewData(data);
                            }
                        }
                    } else {
                        // No children means parent is the last level, so the pick is finished and
                        // reported.
                        while (titles.size() > level + 1) {
                            titles.remove(titles.size() - 1);
                        }
                        while (mList.size() > level) {
                            mList.remove(mList.size() - 1);
                        }
                        titles.set(level, parent.getName());
                        pagerAdapter.notifyDataSetChanged();

                        // After the trims, mList has at most level entries. For example, with 3
                        // titles and 2 picks, an empty reply for a tap at level 1 trims titles to
                        // 2 and mList to 1. Title 1 becomes the name, and the pick is appended,
                        // giving 2 picks.
                        if (mList.size() == titles.size()) {
                            mList.set(level, parent);
                        } else {
                            mList.add(parent);
                        }

                        if (mOnPCAListener != null) {
                            mOnPCAListener.onClick(mList);
                        }
                        dismiss();
                    }
                }
            }

            @Override
            public void onFail(Throwable t) {
                // On failure only the progress bar is hidden. Tabs, picks and pages are unchanged,
                // so the user can tap again.
                pro_footer.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Pages are the stored views and the count is titles.size(), so titles must never outnumber
     * views. getItemPosition is not overridden, so notifyDataSetChanged updates the count and
     * titles while pages already instantiated keep their views.
     */
    private class ColumnPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its view itself, as instantiateItem returns it.
            return view == object;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @NonNull
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(views.get(position));
            return views.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view leaves the container but stays in views for reuse.
            container.removeView(views.get(position));
        }
    }

    /**
     * Renders one row per entity: the name, and the check icon only when status is true.
     */
    private class ProvinceAdapter extends BaseQuickAdapter<ProvinceEntity> {
        public ProvinceAdapter(int layoutResId, List<ProvinceEntity> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ProvinceEntity item) {
            if (item.isStatus()) {
                helper.setVisible(R.id.iv_select, true);
            } else {
                helper.setGone(R.id.iv_select);
            }
            helper.setText(R.id.tv_content, item.getName());
        }
    }

    /**
     * Closing with the icon does not call the listener.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close) {
            dismiss();
        }
    }

    public void setOnPCAListener(OnPCAListener listener) {
        mOnPCAListener = listener;
    }

}
