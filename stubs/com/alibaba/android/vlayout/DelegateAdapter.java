// Stand-in for the vlayout library (its served builds are on the old support library): a delegate adapter over androidx RecyclerView, laid out by a grid manager. Own code, not the library's.
package com.alibaba.android.vlayout;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Joins sub-adapters into one list, in order. Each sub-adapter sees its own positions; with
 * hasConsistItemType its view types are shared across sub-adapters, otherwise each
 * (sub-adapter, view type) pair gets a view type of its own.
 */
public class DelegateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final VirtualLayoutManager layoutManager;
    private final boolean hasConsistItemType;
    private final List<Adapter> adapters = new ArrayList<>();
    private final List<LayoutHelper> helpers = new ArrayList<>();
    private final Map<Adapter, RecyclerView.AdapterDataObserver> observers = new IdentityHashMap<>();
    /** Outer view type -> the sub-adapter that creates it and its own view type. */
    private final SparseArray<Adapter> typeOwners = new SparseArray<>();
    private final SparseArray<Integer> innerTypes = new SparseArray<>();
    private final Map<Adapter, SparseArray<Integer>> outerTypes = new IdentityHashMap<>();
    private int nextType = 1 << 20;

    public DelegateAdapter(VirtualLayoutManager layoutManager) {
        this(layoutManager, false);
    }

    public DelegateAdapter(VirtualLayoutManager layoutManager, boolean hasConsistItemType) {
        this.layoutManager = layoutManager;
        this.hasConsistItemType = hasConsistItemType;
        // Layout here is only a grid: each item takes span divided by its helper's items per row,
        // and items outside any sub-adapter take the whole row. The vlayout library instead has
        // its VirtualLayoutManager lay out each sub-adapter's range through that range's
        // LayoutHelper, so no layout beyond this equal split of columns is reproduced.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int span = DelegateAdapter.this.layoutManager.getSpanCount();
                int index = adapterIndexAt(position);
                return index < 0 ? span : span / helpers.get(index).getItemsPerRow();
            }
        });
    }

    /** Removes every sub-adapter. */
    public void clear() {
        for (Map.Entry<Adapter, RecyclerView.AdapterDataObserver> e : observers.entrySet()) {
            e.getKey().unregisterAdapterDataObserver(e.getValue());
        }
        observers.clear();
        adapters.clear();
        helpers.clear();
        typeOwners.clear();
        innerTypes.clear();
        outerTypes.clear();
        updateSpans();
        notifyDataSetChanged();
    }

    /** Appends the sub-adapters after those already there. */
    public void addAdapters(List<Adapter> toAdd) {
        for (final Adapter adapter : toAdd) {
            LayoutHelper helper = adapter.onCreateLayoutHelper();
            adapters.add(adapter);
            helpers.add(helper != null ? helper : new com.alibaba.android.vlayout.layout.LinearLayoutHelper());
            if (!observers.containsKey(adapter)) {
                RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
                    @Override
                    public void onChanged() {
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onItemRangeChanged(int start, int count, Object payload) {
                        int offset = offsetOf(adapter);
                        if (offset < 0) {
                            notifyDataSetChanged();
                        } else {
                            notifyItemRangeChanged(offset + start, count, payload);
                        }
                    }

                    @Override
                    public void onItemRangeChanged(int start, int count) {
                        onItemRangeChanged(start, count, null);
                    }

                    @Override
                    public void onItemRangeInserted(int start, int count) {
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onItemRangeRemoved(int start, int count) {
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onItemRangeMoved(int from, int to, int count) {
                        notifyDataSetChanged();
                    }
                };
                adapter.registerAdapterDataObserver(observer);
                observers.put(adapter, observer);
            }
        }
        updateSpans();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Adapter adapter : adapters) {
            count += adapter.getItemCount();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int index = adapterIndexAt(position);
        if (index < 0) {
            return RecyclerView.INVALID_TYPE;
        }
        Adapter adapter = adapters.get(index);
        int inner = adapter.getItemViewType(position - offsetAt(index));
        if (hasConsistItemType) {
            if (typeOwners.get(inner) == null) {
                typeOwners.put(inner, adapter);
                innerTypes.put(inner, inner);
            }
            return inner;
        }
        SparseArray<Integer> own = outerTypes.get(adapter);
        if (own == null) {
            own = new SparseArray<>();
            outerTypes.put(adapter, own);
        }
        Integer outer = own.get(inner);
        if (outer == null) {
            outer = nextType++;
            own.put(inner, outer);
            typeOwners.put(outer, adapter);
            innerTypes.put(outer, inner);
        }
        return outer;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Adapter adapter = typeOwners.get(viewType);
        if (adapter == null) {
            throw new IllegalStateException("no sub-adapter for view type " + viewType);
        }
        return adapter.onCreateViewHolder(parent, innerTypes.get(viewType));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        int index = adapterIndexAt(position);
        if (index < 0) {
            return;
        }
        Adapter adapter = adapters.get(index);
        int local = position - offsetAt(index);
        adapter.onBindViewHolder(holder, local, payloads);
        adapter.onBindViewHolderWithOffset(holder, local, position);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        Adapter adapter = typeOwners.get(holder.getItemViewType());
        if (adapter != null) {
            adapter.onViewAttachedToWindow(holder);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        Adapter adapter = typeOwners.get(holder.getItemViewType());
        if (adapter != null) {
            adapter.onViewDetachedFromWindow(holder);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        Adapter adapter = typeOwners.get(holder.getItemViewType());
        if (adapter != null) {
            adapter.onViewRecycled(holder);
        }
    }

    private int adapterIndexAt(int position) {
        int start = 0;
        for (int i = 0; i < adapters.size(); i++) {
            int end = start + adapters.get(i).getItemCount();
            if (position >= start && position < end) {
                return i;
            }
            start = end;
        }
        return -1;
    }

    private int offsetAt(int index) {
        int offset = 0;
        for (int i = 0; i < index; i++) {
            offset += adapters.get(i).getItemCount();
        }
        return offset;
    }

    private int offsetOf(Adapter adapter) {
        int index = adapters.indexOf(adapter);
        return index < 0 ? -1 : offsetAt(index);
    }

    /** Span count = least common multiple of the helpers' items per row. */
    private void updateSpans() {
        int span = 1;
        for (LayoutHelper helper : helpers) {
            int n = helper.getItemsPerRow();
            span = span / gcd(span, n) * n;
        }
        if (layoutManager.getSpanCount() != span) {
            layoutManager.setSpanCount(span);
        }
    }

    private static int gcd(int a, int b) {
        return b == 0 ? a : gcd(b, a % b);
    }

    /** A sub-adapter: positions it sees are its own; it says how its items are laid out. */
    public abstract static class Adapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
        public abstract LayoutHelper onCreateLayoutHelper();

        /** Called after onBindViewHolder, with the item's position in the whole list. */
        public void onBindViewHolderWithOffset(VH holder, int position, int offsetTotal) {
        }
    }
}
