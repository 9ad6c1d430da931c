/*
 * Shows a list of topic entries followed by one extra footer row whose look is driven by an
 * integer footer state. Callers fill the list with setTopics, which replaces it, or addTopics,
 * which appends; both refresh every row, while setFooterState rebinds only the last row. Binding a
 * topic row writes its name and a view-count label and routes taps to the topic listener. Binding
 * the footer row hands off to updateFooter, which toggles the footer's child views by the current
 * state and, in the retry state, reports taps to the footer listener.
 */
package com.garnorio.qvpai.activity.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.infoflow.BaseQfDelegateAdapter;
import com.garnorio.qvpai.entity.topic.SelectTopicEntity;

import java.util.ArrayList;
import java.util.List;

public class OpusRecommendTopicAdapter extends RecyclerView.Adapter {

    /**
     * Created once in the constructor and only cleared or appended to afterwards, so it is never
     * null; getTopics returns this same instance, not a copy.
     */
    public List<SelectTopicEntity> topics;
    public Context context;
    public LayoutInflater inflater;
    public OnTopicClickListener listener;

    public OpusRecommendTopicAdapter(Context context) {
        this.context = context;
        topics = new ArrayList<>();
        this.inflater = LayoutInflater.from(this.context);
    }

    /**
     * Appends without clearing. A null or empty argument leaves the list unchanged but still
     * refreshes every row.
     */
    public void addTopics(List<SelectTopicEntity> topics){
       if (topics != null && topics.size() > 0){
           this.topics.addAll(topics);
       }
       notifyDataSetChanged();
    }


    public void clearTopics(){
        topics.clear();
        notifyDataSetChanged();
    }

    public List<SelectTopicEntity> getTopics(){
        return topics;
    }

    /**
     * Read by updateFooter and isLoadingMore. It starts at 1107, which hides every footer child
     * view until setFooterState changes it.
     */
    public int footerState = 1107;
    @Override
    public int getItemCount() {
        // The +1 is the footer row, so an empty topic list still yields one item: the footer
        // alone.
        return topics.size()+1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position is the footer. With 3 topics, positions 0 to 2 get 1204 and
        // position 3 gets 1203, which onCreateViewHolder turns into a FooterHolder.
        if (position == getItemCount() - 1) {
            return 1203;
        } else {
            return 1204;
        }
    }

    /**
     * Clears before adding, so a null argument empties the list instead of keeping the old
     * entries.
     */
    public void setTopics(List<SelectTopicEntity> topics){
      this.topics.clear();
       if (topics != null){
           this.topics.addAll(topics);
       }
       notifyDataSetChanged();
    }

    public void setFooterState(int state) {
        footerState = state;
        // getItemCount minus 1 is always the footer position, so only the footer is rebound and
        // picks up the new state through updateFooter.
        notifyItemChanged(getItemCount() - 1);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TopicHolder){
           final TopicHolder topicHolder =(TopicHolder) holder;
           // Topic holders are only created for positions before the footer, so position is below
           // topics.size() here.
           final SelectTopicEntity topic = topics.get(position);


            // String concatenation turns a null name into the text "null" rather than passing null
            // to setText.
            topicHolder.nameText.setText(topic.getName()+"");

           String views = "";
            // The marker text 浏览 is stripped from the server value, and a missing or empty value
            // is treated as "0".
            if (!TextUtils.isEmpty(topic.getViews())){
               views = topic.getViews().replace("浏览","");
            }else {
                views = "0";
            }

            // A zero count is shown as the fixed new-topic label instead of a number. This covers
            // both an empty value and a server value such as "0浏览", which becomes "0" after
            // stripping.
            if (views.equals("0")){views = "新建话题";}

            topicHolder.viewsText.setText(views);
            // The listener field is read at tap time, so a listener set after binding still
            // receives taps. The captured topic is the entity bound to this row.
            topicHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null){
                        listener.onTopicClick(topic);
                    }
                }
            });
        }else if(holder instanceof FooterHolder){
            updateFooter(holder);
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 1203 is returned by getItemViewType only for the last position; every other type
        // inflates a topic row.
        if (viewType ==1203){
            return new FooterHolder(this.inflater.inflate(R.layout.item_footer, parent, false));
        }else {
            return new TopicHolder(this.inflater.inflate(R.layout.item_opus_recommend_topic_item, parent, false));
        }
    }

    public class TopicHolder extends RecyclerView.ViewHolder{
        public TextView nameText;
        public TextView viewsText;
      public  TopicHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_name);
           viewsText = itemView.findViewById(R.id.tv_views);
        }
    }

    public class FooterHolder extends RecyclerView.ViewHolder {

        public ProgressBar progressBar;

        public TextView noMoreText;

        public TextView retryText;

        public TextView loadMoreText;

        public LinearLayout footerLayout;

        public FooterHolder(View v) {
            super(v);

            progressBar = v.findViewById(R.id.pro_footer);
            noMoreText = v.findViewById(R.id.tv_footer_nomore);
            retryText = v.findViewById(R.id.tv_footer_again);
            loadMoreText = v.findViewById(R.id.tv_footer_loadmore);
            footerLayout = v.findViewById(R.id.ll_footer);

        }


    }

    /**
     * Casts without checking, so it must receive a FooterHolder; onBindViewHolder calls it only
     * after an instanceof test. States 1103 to 1106 each show exactly one of the progress bar,
     * load-more text, no-more text and retry text, 1107 hides all four, and any other value leaves
     * the views as they were last set.
     */
    public final void updateFooter(RecyclerView.ViewHolder footerHolder) {
        FooterHolder holder = (FooterHolder) footerHolder;
        switch (footerState) {
            case 1103:
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.loadMoreText.setVisibility(View.GONE);
                holder.noMoreText.setVisibility(View.GONE);
                holder.retryText.setVisibility(View.GONE);
                break;
            case 1104:
                holder.progressBar.setVisibility(View.GONE);
                holder.loadMoreText.setVisibility(View.VISIBLE);
                holder.noMoreText.setVisibility(View.GONE);
                holder.retryText.setVisibility(View.GONE);
                break;
            case 1105:
                holder.loadMoreText.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.GONE);
                holder.noMoreText.setVisibility(View.VISIBLE);
                holder.retryText.setVisibility(View.GONE);
                break;
            case 1106:
                holder.loadMoreText.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.GONE);
                holder.noMoreText.setVisibility(View.GONE);
                holder.retryText.setVisibility(View.VISIBLE);
                // The retry listener is attached only when state 1106 is bound, and it reports
                // 1106 back. It stays attached after the state changes, but the retry view is then
                // hidden.
                holder.retryText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (footerListener != null) {
                            footerListener.onFooterClick(1106);
                        }
                    }
                });
                break;
            case 1107:
                holder.progressBar.setVisibility(View.GONE);
                holder.loadMoreText.setVisibility(View.GONE);
                holder.noMoreText.setVisibility(View.GONE);
                holder.retryText.setVisibility(View.GONE);
                break;
            default:
        }
    }

    /**
     * 是否正在加载
     *
     * @return 是否正在加载
     */
    public boolean isLoadingMore() {
        // True only when footerState is 1104; every other value, including the initial 1107, gives
        // false.
        if (footerState == 1104) {
            return true;
        }
        return false;
    }

    /**
     * Read when the retry view is tapped, not when it is bound, so setting it later still takes
     * effect.
     */
    public BaseQfDelegateAdapter.OnFooterClickListener footerListener;

    public void setOnFooterClickListener(BaseQfDelegateAdapter.OnFooterClickListener footerclickListener) {
        this.footerListener = footerclickListener;
    }

    public void setOnItemClickListener(OnTopicClickListener listener){
        this.listener = listener;
    }
    /**
     * Receives the entity bound to the tapped topic row; footer taps never reach it.
     */
    public interface OnTopicClickListener{
        public void onTopicClick(SelectTopicEntity  topic);
    }
}
