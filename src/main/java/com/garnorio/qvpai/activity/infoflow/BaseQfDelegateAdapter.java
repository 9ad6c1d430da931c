/*
 * Hosts an ordered list of module adapters inside a vlayout DelegateAdapter and adds one footer
 * row after all their items; a load-state code decides which footer child is visible. Callers edit
 * the public adapters list and then call update or setAdapters, which clear the parent and
 * register the list again, so RecyclerView positions follow the list order. The parent creates and
 * binds every position below the footer. The footer is created and bound here and kept out of the
 * attach, detach and recycle callbacks. Long presses and footer retry clicks are reported through
 * the two listener interfaces, and a few helpers turn Map, List or String data into typed objects
 * with fastjson.
 */
package com.garnorio.qvpai.activity.infoflow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.fastjson.JSON;
import com.garnorio.qvpai.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class BaseQfDelegateAdapter extends DelegateAdapter {
    /**
     * Set only by the three-argument constructor; the other two constructors leave it null, and
     * onCreateViewHolder reads it to inflate the footer.
     */
    public Context context;
    /**
     * Local ordered list of module adapters. Edits here reach the RecyclerView only after
     * setAdapters or update registers it again. The long-press lookup assumes it matches what was
     * last registered.
     */
    public List<QfModuleAdapter> adapters = new ArrayList<>();
    public RecyclerView.RecycledViewPool recycledViewPool;

    public String dataTag;
    /**
     * Footer state code read by onBindViewHolder; the starting value 1107 hides every footer
     * child.
     */
    public int loadState = 1107;
    public OnFooterClickListener footerClickListener;
    public OnItemLongClickListener itemLongClickListener;

    /**
     * A module adapter reporting this same type would get a footer holder from onCreateViewHolder.
     */
    public static final int FOOTER_VIEW_TYPE = 9999;


    /**
     * Passes true as the parent's second argument and is the only constructor that stores the
     * context and the shared view pool.
     */
    public BaseQfDelegateAdapter(Context context, RecyclerView.RecycledViewPool recycledViewPool, VirtualLayoutManager layoutManager) {
        super(layoutManager, true);
        this.context = context;
        this.recycledViewPool = recycledViewPool;
    }

    public BaseQfDelegateAdapter(VirtualLayoutManager layoutManager) {
        super(layoutManager);
    }


    public BaseQfDelegateAdapter(VirtualLayoutManager layoutManager, boolean hasConsistItemType) {
        super(layoutManager, hasConsistItemType);

    }

    /**
     * 页面刷新回调
     */
    public void onRefreshAdapters(List<QfModuleAdapter> adapters, int startPos, int itemCount) {

    }

    /**
     * 刷新页面
     */
    public final void refreshAdapter(int startPos) {
        // Hands the whole local list on, ending in the onRefreshAdapters hook, which does nothing
        // in this class.
        refreshAdapters(getAdapters(), startPos);
    }

    /**
     * 刷新页面
     */
    public void refreshAdapters(List<QfModuleAdapter> adapters, int startPos) {
        // Passes -1 as itemCount, so the hook gets no count from this path.
        onRefreshAdapters(adapters, startPos, -1);
    }


    /**
     * 是否为加载更多状态
     */
    public boolean isLoadMore() {
        // Only 1104, the state that shows the load-more text in the footer, counts as load-more.
        if (loadState == 1104) {
            return true;
        }
        return false;
    }

    /**
     * 重置数据
     */
    public void reset() {
        adapters.clear();
        // Registering the now empty list leaves the parent with no module adapters, so only the
        // footer row remains (item count 1).
        setAdapters(adapters);

        notifyDataSetChanged();
    }


    /**
     * 重置数据
     */
    public void clearAdapters() {
        // Unlike reset, this empties only the local list; the parent keeps the old adapters until
        // setAdapters or update runs.
        adapters.clear();
    }

    /**
     * 索引Adapter
     */
    public int indexOfAdapter(Class clazz) {
        // Compares exact classes, so subclasses do not match and the first match wins; with no
        // match or an empty list the result is 0, the same as a match in the first slot.
        for (int i = 0; i < getAdapters().size(); i++) {
            QfModuleAdapter adapte = getAdapters().get(i);
            if (adapte.getClass().equals(clazz))
                return i;
        }
        return 0;

    }

    /**
     * 获取Adapter列表中,指定类下的adapters列表
     * Obtain the list of adapters under a specified class in the adapter list
     *
     * @param adapterClazz The adapter class object to be inquired
     *                     需要查询的Adapter类对象
     * @param <E>          qf adapter 类
     * @return The list of current Adapter specifies the class
     * 当前Adapter指定类的Adapter列表
     */
    public <E extends QfModuleAdapter> List<E> getAdaptersOfType(Class<E> adapterClazz) {
        return filterAdaptersOfType(getAdapters(), adapterClazz);
    }

    /**
     * 获取Adapter列表中,指定类下的adapters列表
     * Obtain the list of adapters under a specified class in the adapter list
     *
     * @param adapters      The adapter to which the operation is performed
     *                      需要操作的Adapter
     * @param adapterClazz  The adapter class object to be inquired
     *                      需要查询的Adapter类对象
     * @param <E>           qf adapter 类
     * @return The list of current Adapter specifies the class
     * 当前Adapter指定类的Adapter列表
     */
    public <E extends QfModuleAdapter> List<E> filterAdaptersOfType( List<QfModuleAdapter> adapters,Class<E> adapterClazz) {
        E adpter;
        List<E> finds = new ArrayList<>();
        // getClass().equals needs the exact class, so subclasses are left out; the input order is
        // kept, and an empty list, never null, comes back when nothing matches.
        for (QfModuleAdapter object : adapters) {
            if (object.getClass().equals(adapterClazz)) {
                // The unchecked cast cannot fail, because the class was checked just above.
                adpter = (E) object;
                finds.add(adpter);
            }
        }
        return finds;
    }


    /**
     * 获取底部视图状态
     */
    public int getLoadState() {
        return loadState;
    }

    /**
     * 解析Map
     *
     * @param object Map对象
     * @param clazz  class
     * @param <T>    class
     */
    public <T> T parseJsonObject(Object object, Class clazz) {
        try {
            // The cast to Map is what can throw ClassCastException and yield null. The Map is
            // rendered as JSON by org.json and parsed again by fastjson into clazz, and fastjson
            // parse errors are not caught.
            JSONObject jobj = new JSONObject((Map) object);
            Object tObject = JSON.parseObject(jobj.toString(), clazz);
            return (T) tObject;
        } catch (ClassCastException e) {
            return null;
        }
    }

    /**
     * 解析字符串
     */
    public <T> T parseJsonString(String jsonString, Class clazz) {
        try {
            // Only ClassCastException is caught, and the erased (T) cast does not throw here, so a
            // type mismatch surfaces at the caller's assignment; fastjson parse errors propagate.
            Object object = JSON.parseObject(jsonString, clazz);
            return (T) object;
        } catch (ClassCastException e) {
            return null;
        }
    }


    /**
     * 解析列表
     *
     * @param jsonArray JSON
     * @param <T>       Class
     */
    public <T> List<T> parseJsonArray(List jsonArray, Class clazz) {
        try {
            // The raw list is wrapped by org.json, serialized and parsed back by fastjson into a
            // list of clazz elements; parse failures are not caught.
            JSONArray jobj = new JSONArray(jsonArray);
            List<T> arrayList = JSON.parseArray(jobj.toString(), clazz);
            return arrayList;
        } catch (ClassCastException e) {
            return null;
        }
    }


    public RecyclerView.RecycledViewPool getRecycledViewPool() {
        return recycledViewPool;
    }

    /**
     * 移除指定Adapter的具体位置接口
     */
    public void removeAdapterAt(int index){
        // Removing index first keeps index-1 on the same adapter, so the order of these two
        // removals matters. Example: for [A, B, C], removeAdapterAt(2) drops C and then B, leaving
        // [A]; removeAdapterAt(0) drops only A.
        getAdapters().remove(index);
        //连带删除前一个Adapter
        if(index-1>=0){
            getAdapters().remove(index-1);
        }
        //重新设置Adapter
        setAdapters(getAdapters());
        notifyDataSetChanged();
    }


    /**
     * 设置Tag
     */
    public void setDataTag(String dataTag) {
        this.dataTag = dataTag;
    }


    public void setLoadState(int loadState) {
        this.loadState = loadState;
        // Only the last module adapter is notified, and none is notified when the list is empty.
        if (adapters.size() > 0) {
            adapters.get(adapters.size() - 1).notifyDataSetChanged();
        }
    }


    public void setAdapters(List<QfModuleAdapter> adapters) {
        // Clearing first means that passing the already registered list rebuilds the parent's
        // adapters instead of adding them twice.
        clear();
        // Copying into a List<Adapter> gives the list the element type that addAdapters takes.
        List<Adapter> adapters2 = new ArrayList<>();
        adapters2.addAll(adapters);
        addAdapters(adapters2);
    }

    public List<QfModuleAdapter> getAdapters() {
        return adapters;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public int getItemCount() {
        // One extra slot for the footer, present even with no module adapters, when the count is
        // 1.
        return super.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position always maps to the footer; the parent resolves every other position.
        if (position == getItemCount() - 1) {
            return FOOTER_VIEW_TYPE;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position, @NonNull List<Object> payloads) {
        if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            // Each listed state shows at most one footer child: 1103 the progress bar, 1104 the
            // load-more text, 1105 the no-more text, 1106 the retry text, and 1107 none.
            // loadAllView stays hidden in all five.
            switch (getLoadState()) {
                case 1103:
                    footerViewHolder.progressBar.setVisibility(View.VISIBLE);
                    footerViewHolder.againView.setVisibility(View.GONE);
                    footerViewHolder.noMoreView.setVisibility(View.GONE);
                    footerViewHolder.loadMoreView.setVisibility(View.GONE);
                    footerViewHolder.loadAllView.setVisibility(View.GONE);
                    break;

                case 1104:
                    footerViewHolder.progressBar.setVisibility(View.GONE);
                    footerViewHolder.againView.setVisibility(View.GONE);
                    footerViewHolder.noMoreView.setVisibility(View.GONE);
                    footerViewHolder.loadMoreView.setVisibility(View.VISIBLE);
                    footerViewHolder.loadAllView.setVisibility(View.GONE);
                    break;

                case 1105:
                    footerViewHolder.progressBar.setVisibility(View.GONE);
                    footerViewHolder.againView.setVisibility(View.GONE);
                    footerViewHolder.noMoreView.setVisibility(View.VISIBLE);
                    footerViewHolder.loadMoreView.setVisibility(View.GONE);
                    footerViewHolder.loadAllView.setVisibility(View.GONE);
                    break;

                case 1106:
                    footerViewHolder.progressBar.setVisibility(View.GONE);
                    footerViewHolder.againView.setVisibility(View.VISIBLE);
                    footerViewHolder.noMoreView.setVisibility(View.GONE);
                    footerViewHolder.loadMoreView.setVisibility(View.GONE);
                    footerViewHolder.loadAllView.setVisibility(View.GONE);
                    break;
                case 1107:
                    footerViewHolder.progressBar.setVisibility(View.GONE);
                    footerViewHolder.againView.setVisibility(View.GONE);
                    footerViewHolder.noMoreView.setVisibility(View.GONE);
                    footerViewHolder.loadMoreView.setVisibility(View.GONE);
                    footerViewHolder.loadAllView.setVisibility(View.GONE);
                    break;
                // Any other code leaves the visibilities as the holder last had them.
                default:
                    break;
            }
            // Set again on every bind and always reports 1106, the state in which againView is
            // visible.
            footerViewHolder.againView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (footerClickListener != null) {
                        footerClickListener.onFooterClick(1106);
                    }
                }
            });
        } else {
            super.onBindViewHolder(holder, position, payloads);

            //长按监听
            if (itemLongClickListener != null) {
                // position counts the items of all module adapters; the one holding it is reported.
                int index = 0, offset = 0;
                // Adds up the item counts of the module adapters until position falls inside one.
                // Example: with counts 3 and 2 and position 4, 4 >= 0+3 moves offset to 3 and
                // index to 1; 4 < 3+2 stops there, picking the second adapter.
                while (position >= offset + adapters.get(index).getItemCount()) {
                    offset += adapters.get(index++).getItemCount();
                }
                final QfModuleAdapter moduleAdapter = adapters.get(index);
                // Each bind replaces the listener left on the view by an earlier bind.
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Reports the position across the whole list, not the position inside
                        // moduleAdapter.
                        itemLongClickListener.onItemLongClick(moduleAdapter, position);
                        return true;
                    }
                });
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == FOOTER_VIEW_TYPE) {
            // Uses the stored context, so the footer can only be inflated after the three-argument
            // constructor.
            View view = LayoutInflater.from(context).inflate(R.layout.item_footer, parent, false);
            return new FooterViewHolder(view);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        // The footer holder is made by this class rather than by a registered adapter, so only
        // other holders reach the parent; the detach and recycle callbacks below do the same.
        if (holder instanceof FooterViewHolder) {
        } else {
            super.onViewAttachedToWindow(holder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof FooterViewHolder) {
        } else {
            super.onViewDetachedFromWindow(holder);
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof FooterViewHolder) {
        } else {
            super.onViewRecycled(holder);
        }
    }

    public void setOnFooterClickListener(OnFooterClickListener footerClickListener) {
        this.footerClickListener = footerClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    /**
     * 更新视图
     */
    public void update() {

        // Registers the local list with the parent again, which makes add and remove calls on
        // getAdapters() visible.
        setAdapters(adapters);
        notifyDataSetChanged();
    }


    /**
     * Looks up the footer's child views once per inflation, so each bind only has to switch their
     * visibility.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public TextView noMoreView;
        public TextView againView;
        public TextView loadMoreView;
        public TextView loadAllView;
        public ProgressBar progressBar;
        public LinearLayout footerLayout;

        public FooterViewHolder(View itemView) {
            super(itemView);
            noMoreView = itemView.findViewById(R.id.tv_footer_nomore);
            againView = itemView.findViewById(R.id.tv_footer_again);
            loadMoreView = itemView.findViewById(R.id.tv_footer_loadmore);
            loadAllView = itemView.findViewById(R.id.tv_footer_load_all);
            progressBar = itemView.findViewById(R.id.pro_footer);
            footerLayout = itemView.findViewById(R.id.ll_footer);
        }
    }

    //点击回调
    public interface OnFooterClickListener {
        /**
         * Receives the state the click belongs to; onBindViewHolder sends 1106 from the retry
         * text.
         */
        void onFooterClick(int footerState);
    }

    //长按回调
    public interface OnItemLongClickListener {
        /**
         * position is counted across all module adapters, not within moduleAdapter.
         */
        void onItemLongClick(QfModuleAdapter moduleAdapter, int position);
    }
}
