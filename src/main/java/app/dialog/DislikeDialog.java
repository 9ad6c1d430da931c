/*
 * Custom dislike dialog for the ad SDK. It turns the DislikeInfo's filter-word tree into a flat
 * list, shows each entry as a row in the SDK's dislike list view, and reports the tapped word to
 * an optional OnFilterSelectListener. The base class learns the layout and list view ids through
 * the overridden getters. onCreate then binds FilterAdapter, which reads the flattened list kept
 * in filterWords.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.bytedance.sdk.openadsdk.dislike.TTDislikeListView;
import com.garnorio.qvpai.R;

import java.util.ArrayList;
import java.util.List;


public class DislikeDialog extends TTDislikeDialogAbstract {
    public final DislikeInfo info;
    public final List<FilterWord> filterWords;

    /**
     * info must be non-null because getFilterWords is read on it at once. The flat list is built
     * once here and never rebuilt.
     */
    public DislikeDialog(@NonNull Context context, DislikeInfo info) {
        super(context);
        this.info = info;
        filterWords = flatten(this.info.getFilterWords());
    }

    public OnFilterSelectListener listener;

    public void setListener(OnFilterSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Works depth-first: a word with second options is replaced by its own flattened options, and
     * leaves keep their order. For [A with options [A1, A2], B] the result is [A1, A2, B]. A null
     * input yields an empty list, never null.
     */
    public final List<FilterWord> flatten(List<FilterWord> filterWords) {
        List<FilterWord> flattenFilterWords = new ArrayList<>();
        if (filterWords != null) {
            for (FilterWord filterWord : filterWords) {
                if (filterWord.hasSecondOptions()) {
                    flattenFilterWords.addAll(flatten(filterWord.getOptions()));
                } else {
                    flattenFilterWords.add(filterWord);
                }
            }
        }
        return flattenFilterWords;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TTDislikeListView listView = findViewById(R.id.lv_dislike_custom);
        listView.setAdapter(new FilterAdapter());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog closes before the listener hears anything. If reading or casting the
                // item throws, the error is swallowed and the listener receives null, so listeners
                // must accept null.
                DislikeDialog.this.dismiss();
                if (listener != null) {
                    FilterWord selectedWord = null;
                    try {
                        selectedWord = (FilterWord) parent.getAdapter().getItem(position);
                    } catch (Throwable e) {
                    }
                    listener.onSelect(selectedWord);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_dislike_custom;
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        return null;
    }

    /**
     * Gives the base class the same list view id that onCreate looks up in the layout.
     */
    @Override
    public int[] getTTDislikeListViewIds() {
        return new int[]{R.id.lv_dislike_custom};
    }

    public class FilterAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // flatten never returns null, so this check only matters if filterWords were set
            // another way.
            return filterWords == null ? 0 : filterWords.size();
        }

        @Override
        public Object getItem(int position) {
            return filterWords == null ? null : filterWords.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FilterWord item = (FilterWord) getItem(position);
            // A new TextView is made for every row and convertView is not reused. The padding of
            // 40 is in raw pixels, not dp.
            TextView textView = new TextView(getContext());
            textView.setPadding(40, 40, 40, 40);
            textView.setTextColor(Color.BLACK);
            textView.setGravity(Gravity.CENTER);
            textView.setText(item.getName());
            notifyDataSetChanged();
            return textView;
        }
    }

    public interface OnFilterSelectListener {
        void onSelect(FilterWord filterWord);
    }
}
