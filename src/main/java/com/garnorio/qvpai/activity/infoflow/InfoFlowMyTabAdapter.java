/*
 * Renders one row holding two tabs: the opus tab at index 0 and the yp tab at index 1. Each label
 * carries a count from the profile when that count is positive. selectedTab decides which tab gets
 * the highlighted background. A click updates selectedTab and both backgrounds in place, then
 * reports the index to the TabListener. setSelectedTab and setProfile change state from outside
 * and rebind the row.
 */
package com.garnorio.qvpai.activity.infoflow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.entity.my.UserProfileEntity;

import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

import listener.TabListener;

public class InfoFlowMyTabAdapter extends QfModuleAdapter<Object, InfoFlowMyTabAdapter.TabViewHolder> {

    public Context context;
    public UserProfileEntity profile;
    /**
     * 0 highlights the opus tab; any other value highlights the yp tab.
     */
    public int selectedTab;
    public TabListener listener;

    public InfoFlowMyTabAdapter(Context context, UserProfileEntity profile, TabListener listener) {
        this.context = context;
        this.listener = listener;
        this.profile = profile;
        this.selectedTab = 0;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public Object getEntity() {
        // No data entity; the row is built from profile and selectedTab instead.
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        return 101;
    }

    @Override
    public TabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_info_flow_my_tab, parent, false);
        return new TabViewHolder(view);
    }

    public class TabViewHolder extends RecyclerView.ViewHolder {
        public TextView ypTab;
        public TextView opusTab;

        public TabViewHolder(View itemView) {
            super(itemView);

            ypTab = itemView.findViewById(R.id.tv_yp);
            opusTab = itemView.findViewById(R.id.tv_opus);
        }
    }

    /**
     * For selection driven from outside. It rebinds so the backgrounds match, but it does not call
     * the listener.
     */
    public void setSelectedTab(int selectedTab) {
        this.selectedTab = selectedTab;
        notifyDataSetChanged();
    }

    @Override
    public void bindEntity(@NonNull TabViewHolder holder, int position, int offsetTotal) {

        // Plain labels are set first, so a null profile or a count of zero shows no number.
        // Example: numOfWork 12 gives "动态 12", and 0 leaves "动态".
        holder.opusTab.setText("动态");
        holder.ypTab.setText("约拍");

        if (profile != null) {
            if (profile.getNumOfWork() > 0) {
                holder.opusTab.setText("动态 " + profile.getNumOfWork());
            }
            if (profile.getNumOfPublish() > 0) {
                holder.ypTab.setText("约拍 " + profile.getNumOfPublish());
            }
        }

        if (selectedTab == 0) {
            holder.ypTab.setBackgroundDrawable(null);
            holder.opusTab.setBackgroundResource(R.drawable.corner_white10_18);
        } else {
            holder.ypTab.setBackgroundResource(R.drawable.corner_white10_18);
            holder.opusTab.setBackgroundDrawable(null);
        }

        holder.ypTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click handlers restyle both views directly instead of rebinding, then report
                // the index to the listener if one is set.
                selectedTab = 1;
                holder.ypTab.setBackgroundResource(R.drawable.corner_white10_18);
                holder.opusTab.setBackgroundDrawable(null);
                if (listener != null) {
                    listener.onTabSelected(1);
                }
            }
        });

        holder.opusTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedTab = 0;
                holder.ypTab.setBackgroundDrawable(null);
                holder.opusTab.setBackgroundResource(R.drawable.corner_white10_18);
                if (listener != null) {
                    listener.onTabSelected(0);
                }
            }
        });
    }

    /**
     * Rebinds so the tab counts follow the new profile; selectedTab is kept.
     */
    public void setProfile(UserProfileEntity profile) {
        this.profile = profile;
        notifyDataSetChanged();
    }
}
