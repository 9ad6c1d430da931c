/*
 * Backs a RecyclerView of user search results that always ends with one footer row, whose look is
 * driven by footerState. Callers fill the list with replaceUsers or addUsers and move the footer
 * with setFooterState, which rebinds only the last row. Each user row shows avatar, name, sign,
 * two profile counts and a follow button. Tapping the button sends a follow request through
 * ApiClient and, on a successful response, flips the entity's follow flag and redraws its row.
 * Tapping the row opens MyActivity for that uid, and a tap on the footer's retry text reaches the
 * footer listener with code 1106.
 */
package com.garnorio.qvpai.fragment.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.infoflow.BaseQfDelegateAdapter;
import com.garnorio.qvpai.activity.my.MyActivity;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.entity.search.SearchUserEntity;
import com.garnorio.qvpai.entity.topic.SelectTopicEntity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import api.MemberApi;

import app.util.Feedback;
import app.util.ImageLoader;
import app.util.ToastHelper;

import network.ApiClient;

/**
 * All fields are public, so outside code can change the list or footerState directly; such changes
 * are not drawn until a notify call rebinds the rows.
 */
public class SearchUserAdapter extends RecyclerView.Adapter {
    // Footer state: 1103 loading, 1104 load more, 1105 no more data, 1106 retry, 1107 hidden
    public int footerState = 1107;
    public LayoutInflater inflater;
    public Context context;
    public List<SearchUserEntity> users;
    public BaseQfDelegateAdapter.OnFooterClickListener footerListener;
    public SearchUserItemClickListener itemClickListener;
    /**
     * Holds the most recent follow request; each toggleFollow call overwrites it with a new one.
     */
    public Call<BaseCallEntity> call;

    public SearchUserAdapter(Context context) {
        this.context = context;
        users = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }


    /**
     * Users come first and the footer is last: with 3 users getItemCount is 4, so positions 0 to 2
     * are users and position 3 is the footer; with an empty list the footer is the only row, at
     * position 0.
     */
    @Override
    public int getItemViewType(int position) {
        // 1203: footer, 1204: user item
        if (position == this.getItemCount() - 1) {
            return 1203;
        } else {
            return 1204;
        }
    }

    @Override
    public int getItemCount() {
        // One slot is always reserved for the footer, so the count is never zero.
        return users.size() + 1;
    }


    /**
     * The holder is cast to the footer type, so only the last row's holder may be passed here; any
     * other holder throws ClassCastException. State 1107 hides all four footer views, and each of
     * the other known states shows exactly one of them. A value outside 1103 to 1107 matches no
     * case and leaves the views as the last bind set them.
     */
    public final void updateFooter(RecyclerView.ViewHolder holder) {
        int state = footerState;
        SearchUserFooterViewHolder footerViewHolder = (SearchUserFooterViewHolder) holder;
        switch (state) {
            case 1107:
                footerViewHolder.progressBar.setVisibility(View.GONE);
                footerViewHolder.loadMoreText.setVisibility(View.GONE);
                footerViewHolder.noMoreText.setVisibility(View.GONE);
                footerViewHolder.retryText.setVisibility(View.GONE);
                break;
            case 1103:
                footerViewHolder.progressBar.setVisibility(View.VISIBLE);
                footerViewHolder.loadMoreText.setVisibility(View.GONE);
                footerViewHolder.noMoreText.setVisibility(View.GONE);
                footerViewHolder.retryText.setVisibility(View.GONE);
                break;
            case 1105:
                footerViewHolder.progressBar.setVisibility(View.GONE);
                footerViewHolder.loadMoreText.setVisibility(View.GONE);
                footerViewHolder.noMoreText.setVisibility(View.VISIBLE);
                footerViewHolder.retryText.setVisibility(View.GONE);
                break;
            case 1104:
                footerViewHolder.progressBar.setVisibility(View.GONE);
                footerViewHolder.loadMoreText.setVisibility(View.VISIBLE);
                footerViewHolder.noMoreText.setVisibility(View.GONE);
                footerViewHolder.retryText.setVisibility(View.GONE);
                break;
            case 1106:
                footerViewHolder.progressBar.setVisibility(View.GONE);
                footerViewHolder.loadMoreText.setVisibility(View.GONE);
                footerViewHolder.noMoreText.setVisibility(View.GONE);
                footerViewHolder.retryText.setVisibility(View.VISIBLE);
                footerViewHolder.retryText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener field is read at click time, so a footer listener set after
                        // this bind is still used.
                        if (footerListener != null) {
                            footerListener.onFooterClick(1106);
                        }
                    }
                });
                break;
        }
    }

    public boolean isLoadingMore() {
        // True only for state 1104 and false for every other footer state.
        return footerState == 1104;
    }

    public void clearUsers() {
        users.clear();
        // A full refresh is needed because every user row is gone and the footer moves to position
        // 0.
        notifyDataSetChanged();
    }

    public List<SearchUserEntity> getUsers() {
        // Returns the adapter's own list rather than a copy, so changes made through it show up
        // only after a notify call.
        return users;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SearchUserViewHolder) {
            SearchUserViewHolder userHolder = (SearchUserViewHolder) holder;
            // position is always below users.size() here, because only the last position gets a
            // footer holder.
            SearchUserEntity entity = users.get(position);
            ImageLoader.loadAvatar(context,entity.getAvatar(),userHolder.avatar);
            // Concatenating with an empty string turns a null name or sign into the text "null"
            // instead of passing null to setText.
            userHolder.nameText.setText(""+entity.getUsername());
            userHolder.signText.setText(""+entity.getProfile().getSign());
            // Puts getFans and getFollows after their labels; for example 12 and 30 give "粉丝:12
            // 赞:30".
            userHolder.timeText.setText("粉丝:"+entity.getProfile().getFans()+" 赞:"+entity.getProfile().getFollows());
            // Both branches set background, text and color, so a recycled row never keeps the
            // previous user's button style.
            if (entity.isFollow()) {
                userHolder.followText.setBackgroundResource(R.drawable.corner_white10_18);
                userHolder.followText.setText("已关注");
                userHolder.followText.setTextColor(Color.parseColor("#9b9b9b"));
            } else {
                userHolder.followText.setBackgroundResource(R.drawable.corner_ff2e47_18);
                userHolder.followText.setText("关注");
                userHolder.followText.setTextColor(Color.WHITE);
            }

            userHolder.followText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the position captured at this bind, which toggleFollow uses to look
                    // up the entity in users.
                    toggleFollow(position);
                }
            });
            userHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyActivity.start(context,entity.getUid());
                }
            });
        } else if (holder instanceof SearchUserFooterViewHolder) {
            updateFooter(holder);
        }
    }

    /**
     * Vibrates, then sends the same follow request for the entity's uid whatever its current flag;
     * the local flag changes only after the server answers.
     */
    public final void toggleFollow(int position) {
        Feedback.vibrate();
        final SearchUserEntity entity = this.users.get(position);
        call = ApiClient.create(MemberApi.class).follow(entity.getUid());
        call.enqueue(new MyCallback<BaseCallEntity>() {
            @Override
            public void onSuc(Response<BaseCallEntity> response) {
                // With a missing body the flag and the row stay as they were; onFail does nothing
                // either.
                if (response.body() != null) {
                    if (response.body().isStatus()) {
                        if (entity.isFollow()) {
                            entity.setFollow(false);
                        } else {
                            entity.setFollow(true);
                        }
                        // The entity is looked up again because the list may have changed while
                        // the request ran; if the entity was removed, indexOf gives -1 and no row
                        // is redrawn.
                        int index = users.indexOf(entity);
                        if (index >= 0) {
                            notifyItemChanged(index);
                        }
                    } else {
                        // When the server reports failure, its message is shown through
                        // ToastHelper and the flag is left unchanged.
                        ToastHelper.showToastIfLoggedIn("" + response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFail(Throwable t) {
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any other view type gets a user row, which matches getItemViewType, since it returns
        // only 1203 or 1204.
        if (viewType == 1203) {
            return new SearchUserFooterViewHolder(inflater.inflate(R.layout.item_footer, parent, false));
        }
        return new SearchUserViewHolder(inflater.inflate(R.layout.item_search_user, parent, false));
    }


    /**
     * Only the last row is rebound, and that runs updateFooter with the new state; the user rows
     * are not touched.
     */
    public void setFooterState(int footerState) {
        this.footerState = footerState;
        notifyItemChanged(getItemCount() - 1);
    }

    /**
     * A null argument just empties the list. The existing list object is cleared and refilled in
     * place, so a reference taken earlier from getUsers stays valid.
     */
    public void replaceUsers(List<SearchUserEntity> users) {
        this.users.clear();
        if(users!=null)
        this.users.addAll(users);
        notifyDataSetChanged();
    }

    public void setOnFooterClickListener(BaseQfDelegateAdapter.OnFooterClickListener footerListener) {
        this.footerListener = footerListener;
    }

    public void setOnItemClickListener(SearchUserItemClickListener itemListener) {
        this.itemClickListener = itemListener;
    }

    /**
     * New users go after the existing ones. A null or empty page adds nothing, but the whole
     * adapter is still refreshed, footer included.
     */
    public void addUsers(List<SearchUserEntity> items) {
        if (items != null&&items.size()>0) {
            users.addAll(items);
        }
        notifyDataSetChanged();
    }

    public class SearchUserViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatar;
        public TextView nameText, signText, timeText, followText;
        public RelativeLayout rootLayout;

        public SearchUserViewHolder(View itemView) {
            super(itemView);

            // Each view is looked up once when the holder is created, so binding only sets values.
            avatar=itemView.findViewById(R.id.simpleDraweeView);
            nameText=itemView.findViewById(R.id.tv_name);
            signText=itemView.findViewById(R.id.tv_sign);
            timeText=itemView.findViewById(R.id.tv_time);
            followText=itemView.findViewById(R.id.tv_follow);
            rootLayout=itemView.findViewById(R.id.rl_root);
        }

    }

    public class SearchUserFooterViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;
        public TextView loadMoreText;
        public TextView noMoreText;
        public TextView retryText;
        public LinearLayout footerLayout;

        public SearchUserFooterViewHolder(View itemView) {
            super(itemView);
            progressBar=itemView.findViewById(R.id.pro_footer);
            noMoreText=itemView.findViewById(R.id.tv_footer_nomore);
            retryText=itemView.findViewById(R.id.tv_footer_again);
            loadMoreText=itemView.findViewById(R.id.tv_footer_loadmore);
            footerLayout=itemView.findViewById(R.id.ll_footer);
        }
    }

    public interface SearchUserItemClickListener {
        void onSelect(SelectTopicEntity entity);
    }
}
