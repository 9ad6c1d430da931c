/*
 * Shows one row holding a TabLayout built from the home tag list, and forwards tab selections and
 * reselections by index to a TabListener. The tabs are created once, in the holder's constructor,
 * rather than on bind. So bindEntity has nothing to do, and a reused holder keeps the tabs it was
 * built with.
 */
package com.garnorio.qvpai.activity.infoflow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.google.android.material.tabs.TabLayout;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.entity.home.HomeOpusEntity;

import java.util.List;

import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

import listener.TabListener;

/**
 * Adapter-首页标签tab
 */
public class InfoFlowHomeTabAdapter extends QfModuleAdapter<Object, InfoFlowHomeTabAdapter.TagViewHolder> {

    /**
     * Read by onCreateViewHolder; each new holder builds its tabs from it.
     */
    public List<HomeOpusEntity.TagsBean> tags;
    public Context context;

    public TabListener tabListener;


    public InfoFlowHomeTabAdapter(Context context, List<HomeOpusEntity.TagsBean> data, TabListener listener) {
        this.context = context;
        this.tags = data;
        this.tabListener = listener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @Override
    public void bindEntity(@NonNull TagViewHolder holder, int position, int offsetTotal) {

    }

    @Override
    public TagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder builds its tabs as soon as it is constructed here.
        return new TagViewHolder(LayoutInflater.from(context).inflate(R.layout.item_info_flow_home_tab, parent, false), tags);
    }


    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Fixed view type 101 for this module's single row.
        return 101;
    }

    @Override
    public Object getEntity() {
        return null;
    }

    public class TagViewHolder extends RecyclerView.ViewHolder {
        public TabLayout tabLayout;


        public TagViewHolder(View itemView, List<HomeOpusEntity.TagsBean> tags) {
            super(itemView);
            // 获取到tabLayout的实例

            tabLayout = itemView.findViewById(R.id.tabLayout);


            for (int i = 0; i < tags.size(); i++) {
                TabLayout.Tab tab = tabLayout.newTab();
                // Joining with "" makes the text a String, so a null name shows as the text null.
                tab.setText("" + tags.get(i).getName());
                // TabLayout selects the first tab it is given, so tab 0 starts selected.
                tabLayout.addTab(tab);
            }

            // With more than three tags, index 2 is selected instead; with three or fewer, tab 0
            // stays selected.
            if(tags.size()>3){
                tabLayout.getTabAt(2).select();
            }

            // Added after the initial selection, so that selection is not reported to tabListener.
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // tabListener is read from the outer adapter at each event, and the event is
                    // dropped when it is null.
                    if (tabListener != null) {
                        tabListener.onTabSelected(tab.getPosition());
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    if (tabListener != null) {
                        // Tapping the tab that is already selected is reported through this
                        // separate callback, with the same index.
                        tabListener.onTabReselected(tab.getPosition());
                    }
                }
            });
        }
    }


}
