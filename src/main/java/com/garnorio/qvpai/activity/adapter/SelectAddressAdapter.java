/*
 * Lists map points of interest in a RecyclerView with a footer row after them that reflects a
 * paging load state, and labels each place with its distance from the last known position. Callers
 * supply places through addItems or replaceItems, the position through updateLocation, and the
 * footer state through setLoadState. onBindViewHolder fills each address row or hands the footer
 * to updateFooter. Tapping a row passes its PoiInfo to the OnAddressSelectListener, and tapping
 * retry in the footer reports 1106 to the footer listener.
 */
package com.garnorio.qvpai.activity.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.utils.DistanceUtil;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.infoflow.BaseQfDelegateAdapter;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class SelectAddressAdapter extends RecyclerView.Adapter {
    public Activity activity;
    public List<PoiInfo> items;
    public LayoutInflater inflater;
    /**
     * Starts at 1107, so the footer row is present but shows nothing until setLoadState changes
     * it.
     */
    public int loadState = 1107;
    public BaseQfDelegateAdapter.OnFooterClickListener footerClickListener;
    public OnAddressSelectListener itemClickListener;
    public NumberFormat distanceFormat;
    /**
     * Null until updateLocation receives a non-null location; while it is null, rows get no
     * computed distance.
     */
    public LatLng location;
    public String searchKeyword;

    public SelectAddressAdapter(Activity activity) {
        this.activity = activity;
        items = new ArrayList<>();
        inflater = LayoutInflater.from(this.activity);
        // The pattern keeps at most two decimals and drops trailing zeros, e.g. 2.0 formats as 2
        // and 1.534678 as 1.53.
        distanceFormat = new DecimalFormat("##.##");
    }

    /**
     * A null argument appends nothing but still refreshes the whole list.
     */
    public void addItems(List<PoiInfo> items) {
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    // Footer states: 1103 progress, 1104 load more, 1105 no more, 1106 retry, 1107 hidden
    public final void updateFooter(RecyclerView.ViewHolder viewHolder) {
        // Only AddressFooterHolder instances reach this method, via onBindViewHolder.
        AddressFooterHolder holder = (AddressFooterHolder) viewHolder;
        // Every case sets all four views so a recycled footer does not keep the previous state's
        // visibility; unlisted states leave the views as they are.
        switch (loadState) {
            case 1107:
                holder.progressBar.setVisibility(View.GONE);
                holder.loadMoreView.setVisibility(View.GONE);
                holder.noMoreView.setVisibility(View.GONE);
                holder.retryView.setVisibility(View.GONE);
                break;
            case 1103:
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.loadMoreView.setVisibility(View.GONE);
                holder.noMoreView.setVisibility(View.GONE);
                holder.retryView.setVisibility(View.GONE);
                break;
            case 1104:
                holder.progressBar.setVisibility(View.GONE);
                holder.loadMoreView.setVisibility(View.VISIBLE);
                holder.noMoreView.setVisibility(View.GONE);
                holder.retryView.setVisibility(View.GONE);
                break;
            case 1105:
                holder.progressBar.setVisibility(View.GONE);
                holder.loadMoreView.setVisibility(View.GONE);
                holder.noMoreView.setVisibility(View.VISIBLE);
                holder.retryView.setVisibility(View.GONE);
                break;
            case 1106:
                holder.progressBar.setVisibility(View.GONE);
                holder.loadMoreView.setVisibility(View.GONE);
                holder.noMoreView.setVisibility(View.GONE);
                holder.retryView.setVisibility(View.VISIBLE);
                // Reattached on each bind in the retry state; with no footer listener set the tap
                // has no effect.
                holder.retryView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (footerClickListener != null) {
                            footerClickListener.onFooterClick(1106);
                        }
                    }
                });
                break;
        }
    }

    public boolean isLoadingMore() {
        return loadState == 1104;
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The extra row is the footer, so an empty list reports 1 with the footer at position 0.
        return items.size() + 1;
    }

    // The last row is always the footer (1203); addresses use 1204
    @Override
    public int getItemViewType(int position) {
        // Tested first so the footer index, equal to items.size(), never reaches the list.
        if (position == (getItemCount() - 1)) {
            return 1203;
        }
        return 1204;
    }

    public String getSearchKeyword() {
        return searchKeyword;
    }

    public List<PoiInfo> getItems() {
        // Returns the live list; edits made through it are not reported to the RecyclerView.
        return items;
    }

    public LatLng getLocation() {
        return location;
    }

    public void setSearchKeyword(String searchKeyword) {
        this.searchKeyword = searchKeyword;
    }

    public void replaceItems(List<PoiInfo> items) {
        // A null argument leaves the list empty, showing only the footer.
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void setLoadState(int loadState) {
        this.loadState = loadState;
        // Rebinds just the footer row, leaving address rows untouched.
        notifyItemChanged(getItemCount() - 1);
    }

    public void updateLocation(BDLocation location) {
        // A null location is ignored and the previous coordinates are kept; no notify call is
        // made, so the new value only shows in rows bound afterwards.
        if (location != null) {
            this.location = new LatLng(location.getLatitude(), location.getLongitude());
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AddressItemHolder) {
            AddressItemHolder itemHolder = (AddressItemHolder) holder;
            PoiInfo model = items.get(position);
            itemHolder.nameView.setText(model.getName() + "");
            itemHolder.addressView.setText(model.getAddress() + "");
            // Distance in metres from the stored location to the place; above 1000 it is shown in
            // kilometres. Example: 1534.678 gives 1534.678 / 1000 = 1.534678, formatted as 1.53千米,
            // while exactly 1000 is not above the limit and stays 1000米.
            if (location != null) {
                double distance = DistanceUtil.getDistance(location, model.getLocation());
                String value = null;
                if (distance > 1000) {
                    value = distanceFormat.format(distance / 1000) + "千米";
                } else {
                    value = distanceFormat.format(distance) + "米";
                }
                itemHolder.distanceView.setText(value);
            }
            // On tap, the place at this position is handed to the selection listener if one is
            // registered.
            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onSelect(items.get(position));
                    }
                }
            });
        } else {
            if (holder instanceof AddressFooterHolder) {
                updateFooter(holder);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 1203 inflates the shared footer layout; 1204 and any other value inflate the address
        // row.
        switch (viewType) {
            case 1203:
                return new AddressFooterHolder(inflater.inflate(R.layout.item_footer, parent, false));
            default:
                return new AddressItemHolder(inflater.inflate(R.layout.item_select_address, parent, false));
        }
    }

    public void setOnFooterClickListener(BaseQfDelegateAdapter.OnFooterClickListener listener) {
        this.footerClickListener = listener;
    }

    public void setOnItemClickListener(OnAddressSelectListener listener) {
        itemClickListener = listener;
    }

    public interface OnAddressSelectListener {
        void onSelect(PoiInfo model);
    }

    public class AddressItemHolder extends RecyclerView.ViewHolder {
        public TextView nameView, addressView, distanceView;

        /**
         * Looks up the name, address and distance text views by id in the inflated row.
         */
        public AddressItemHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            addressView = itemView.findViewById(R.id.tv_address);
            distanceView = itemView.findViewById(R.id.tv_distance);
        }
    }

    public class AddressFooterHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;
        public TextView noMoreView;
        public TextView retryView;
        public TextView loadMoreView;
        public LinearLayout container;

        public AddressFooterHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.pro_footer);
            noMoreView = itemView.findViewById(R.id.tv_footer_nomore);
            retryView = itemView.findViewById(R.id.tv_footer_again);
            loadMoreView = itemView.findViewById(R.id.tv_footer_loadmore);
            container = itemView.findViewById(R.id.ll_footer);
        }
    }
}
