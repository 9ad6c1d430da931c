/*
 * Provides the one-row header of a vlayout list: a two-tab strip laid out by a SingleLayoutHelper.
 * The tabs are built once in the holder constructor, not in bindEntity, so rebinding never adds
 * more tabs. Selecting or reselecting a tab is passed to the TabListener as the tab index, 0 for
 * 热门 and 1 for 关注. Selection also enlarges and bolds the tab text when the tab carries a TextView
 * custom view.
 */
package com.garnorio.qvpai.activity.infoflow;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.google.android.material.tabs.TabLayout;
import com.garnorio.qvpai.R;

import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

import listener.TabListener;

/**
 * Single-row module holding the two-tab strip. It has no entity, so getEntity returns null and
 * bindEntity has nothing to bind.
 */
public class InfoFlowTopicTopAdapter extends QfModuleAdapter<Object, InfoFlowTopicTopAdapter.TabViewHolder> {
    public Context context;

    /**
     * May be null; each callback checks it before forwarding.
     */
    public TabListener listener;

    public InfoFlowTopicTopAdapter(Context context, TabListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @Override
    public int getItemViewType(int position) {
        // Constant view type for the module's single row.
        return 105;
    }

    @Override
    public TabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_info_flow_topic_top, parent, false);
        return new TabViewHolder(itemView);
    }

    @Override
    public Object getEntity() {
        return null;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public void bindEntity(@NonNull TabViewHolder holder, int position, int offsetTotal) {

    }

    /**
     * Inner, not static, so the tab callbacks read the adapter's listener field when an event
     * fires; assigning a new listener later also affects holders that already exist.
     */
    public class TabViewHolder extends RecyclerView.ViewHolder {

        public TabLayout tabLayout;

        public TabViewHolder(View itemView) {
            super(itemView);
            tabLayout = itemView.findViewById(R.id.tabLayout);
            //热门 关注
            int size = 2;
            // Index 0 gets 热门 and every other index 关注, so with size 2 there is exactly one of
            // each.
            for (int i = 0; i < size; i++) {
                TabLayout.Tab tab = tabLayout.newTab();
                if (i == 0) {
                    tab.setText("热门");
                } else {
                    tab.setText("关注");
                }
                tabLayout.addTab(tab);
            }
            // Attached after the tabs are added, so the automatic selection TabLayout makes when
            // the first tab is added is not reported to the listener.
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Styling is skipped when the tab has no TextView custom view, but the
                    // listener is still told about the selection.
                    View customView = tab.getCustomView();
                    if (customView instanceof TextView) {
                        TextView text = (TextView) customView;
                        text.setTextSize(18);
                        text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    }
                    if (listener != null) {
                        listener.onTabSelected(tab.getPosition());
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    // Restores 14sp normal text, the counterpart of the 18sp bold text set on
                    // selection.
                    View customView = tab.getCustomView();
                    if (customView instanceof TextView) {
                        TextView text = (TextView) customView;
                        text.setTextSize(14);
                        text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    // Reselection only forwards the index; the text style stays as it was set on
                    // selection.
                    if (listener != null) {
                        listener.onTabReselected(tab.getPosition());
                    }
                }
            });
        }
    }
}
