/*
 * A RecyclerView adapter that shows a work's detail screen: picture rows built from the work's
 * content list, plus view holders for a detail header, comment rows with nested replies, and a
 * load-more footer. setData stores the detail entity and copies its content list, and every bind
 * reads from those two. onBindViewHolder dispatches on the holder's class. Comment rows index the
 * detail's reply list at an offset past the content rows. Liking and deleting replies change the
 * shared detail entity, refresh rows, and send requests through CommentApi, whose latest call is
 * held in replyCall. An integer footer state decides which footer view is visible.
 */
package com.garnorio.qvpai.activity.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.home.OpusPreviewActivity;
import com.garnorio.qvpai.activity.infoflow.BaseQfDelegateAdapter;
import com.garnorio.qvpai.activity.my.MyActivity;
import com.garnorio.qvpai.activity.tag.TagDetailActivity;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.entity.home.OpusCommentEntity;
import com.garnorio.qvpai.entity.home.OpusDetailEntity;
import com.garnorio.qvpai.entity.home.SiteBean;
import com.garnorio.qvpai.entity.my.FavoritesEntity;
import com.garnorio.qvpai.entity.publish.OpusContentEntity;
import com.garnorio.qvpai.entity.topic.SelectTopicEntity;
import com.garnorio.qvpai.widget.autoviewpager.SimpleCircleIndicator;
import com.garnorio.qvpai.widget.dialog.OpusDialog;

import app.dialog.BindMobileDialog;
import app.dialog.FavoritesPickerDialog;
import app.dialog.PublishLimitDialog;
import app.dialog.ShareDialog;

import api.CommentApi;

import app.util.AppUtils2;
import app.util.Feedback;
import app.util.LoginSession;
import app.util.ScreenUtils;
import app.util.ToastHelper;

import network.ApiClient;

import retrofit2.Call;
import retrofit2.Response;

import listener.ReplyListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the loaded detail and its content list as shared state for all binds, and creates its
 * confirm, bind-mobile and favorites dialogs lazily on first use.
 */
public class OpusNewDetailAdapter extends
        RecyclerView.Adapter {

    /**
     * View-type codes returned to RecyclerView; onCreateViewHolder also maps 1203 to the footer
     * layout and any other code to the detail header layout.
     */
    public static final int TYPE_PIC = 100;
    public static final int TYPE_COMMENT = 101;
    public ShareDialog sharePopup;
    /**
     * Holds the most recent request from either onReplyDelete or toggleLike; each new request
     * replaces the earlier reference.
     */
    public Call<BaseCallEntity> replyCall;
    public Call<BaseCallEntity<List<FavoritesEntity>>> favoritesCall;
    public OpusDialog dialog;
    /**
     * Read once in the constructor and used as the full width when picture row heights are
     * computed from the image aspect ratio.
     */
    public int screenWidth;
    public boolean isBusy;
    public boolean isLoaded;
    public Context context;
    public ReplyListener replyListener;
    /**
     * Set only by setData with non-null data; bindDetail, the comment bindings, createChildView
     * and toggleLike all read it, so it must be loaded before those rows bind.
     */
    public OpusDetailEntity detail;
    /**
     * Picture entries copied from the detail; its size is the adapter's row count, and picture
     * rows index it directly by adapter position.
     */
    public List<OpusContentEntity> contents;
    public LayoutInflater inflater;
    // 底部状态：1103加载中，1104加载更多，1105没有更多，1106重试，1107隐藏
    public int footerState = 1107;
    /**
     * Receives 1106 when the retry text in the footer is tapped; a null listener turns the tap
     * into a no-op.
     */
    public BaseQfDelegateAdapter.OnFooterClickListener footerClickListener;
    public OnTopicSelectListener itemClickListener;
    /**
     * Created on the first delete request and then reused; its button listeners are reattached on
     * each showDeleteDialog call.
     */
    public PublishLimitDialog deleteDialog;
    public BindMobileDialog bindMobileDialog;
    public FavoritesPickerDialog favoritesDialog;


    /**
     * The inflater comes from the given context. The list starts empty, so the adapter reports
     * zero rows until setData supplies content.
     */
    public OpusNewDetailAdapter(Context context) {
        this.context = context;
        contents = new ArrayList<>();
        inflater = LayoutInflater.from(this.context);
        // 屏幕宽度
        screenWidth = ScreenUtils.getScreenWidth();


    }

    /**
     * Every position reports TYPE_PIC, so onCreateViewHolder takes its picture branch for each
     * row.
     */
    @Override
    public int getItemViewType(int position) {
        return TYPE_PIC;
    }

    @Override
    public int getItemCount() {
        return contents.size();
    }

    public final void bindDetailClicks(DetailViewHolder holder, OpusDetailEntity detail) {
        holder.commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    /**
     * 绑定数据
     */
    public final void bindDetail(DetailViewHolder holder, final OpusDetailEntity detail) {
        if (this.detail == null) {
            return;
        }

        // Only the first tag is shown. A tag of type 3 also reveals the type icon, and any other
        // type hides it, so a recycled holder never keeps a stale icon.
        if (detail.getTag_info() != null && detail.getTag_info().size() > 0) {
            final OpusDetailEntity.TagInfoBean tagInfoBean = detail.getTag_info().get(0);
            holder.topicLayout.setVisibility(View.VISIBLE);
            holder.topicView.setText("" + tagInfoBean.getTitle());
            if (tagInfoBean.getType() == 3) {
                holder.topicTypeIcon.setVisibility(View.VISIBLE);
            } else {
                holder.topicTypeIcon.setVisibility(View.GONE);
            }
        } else {
            holder.topicLayout.setVisibility(View.GONE);
        }

        // Hidden first so a recycled holder never shows an earlier location. It becomes visible
        // again only when the first site entry exists and is non-null.
        holder.locationLayout.setVisibility(View.GONE);
        if (detail.getSite() != null && detail.getSite().size() > 0) {
            final SiteBean site = detail.getSite().get(0);
            if (site != null) {
                holder.locationLayout.setVisibility(View.VISIBLE);
                holder.locationView.setText(site.getAddress_brief() + " " + site.getDistance() + "km");
                // Distance picks the style. For example, 150 km gives the dark background with the
                // gray icon and light text, while 250 km gives the white background with the black
                // icon and dark text.
                if (site.getDistance()<200) {
                    holder.locationLayout.setBackgroundResource(R.drawable.corner_2e2e2e_3);
                    holder.locationIcon.setImageResource(R.mipmap.icon_location_gray);
                    holder.locationView.setTextColor(context.getResources().getColor(R.color.color_dddddd));
                } else {
                    holder.locationLayout.setBackgroundResource(R.drawable.corner_white_3);
                    holder.locationIcon.setImageResource(R.mipmap.icon_location_black);
                    holder.locationView.setTextColor(context.getResources().getColor(R.color.color_212121));
                }
                holder.locationLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the tag page for this site, using its tag id and short address as
                        // captured when the row was bound.
                        TagDetailActivity.start(context, site.getTag_id(), site.getAddress_brief());
                    }
                });

            }
        }

        // Concatenating with an empty string turns each count into text, so setText receives a
        // CharSequence and not a resource id.
        holder.readCountView.setText("" + detail.getViews());

        holder.likeCountView.setText("" + detail.getLikes());

        holder.commentCountView.setText("" + detail.getReplies_count());

        // The card section appears only when the detail carries a publish entry. Its title is the
        // author's username followed by a fixed suffix.
        if(detail.getPublish()!=null) {
            holder.ypLayout.setVisibility(View.VISIBLE);
            holder.ypTitleView.setText(detail.getUsername()+"的约拍卡片");
            holder.ypContentView.setText(""+detail.getPublish().getContent());
        }else {
            holder.ypLayout.setVisibility(View.GONE);
        }
    }


    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Code 1203 builds the footer holder. Any code other than the three listed falls through
        // to the detail header layout.
        switch (viewType) {
            case TYPE_PIC:
                return new PicViewHolder(inflater.inflate(R.layout.item_opus_detail_pic, parent, false));
            case TYPE_COMMENT:
                return new CommentViewHolder(inflater.inflate(R.layout.item_comment, parent, false));
            case 1203:
                return new FooterViewHolder(inflater.inflate(R.layout.item_footer, parent, false));
            default:
                return new DetailViewHolder(inflater.inflate(R.layout.item_opus_new_detail, parent, false));
        }
    }

    /**
     * True only for state 1104. Loading, no-more, retry and hidden all return false.
     */
    public boolean isLoadMoreState() {
        return footerState == 1104;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Binding is chosen by the holder's concrete class rather than by the position's view
        // type, so each holder kind gets its own branch.
        if (holder instanceof DetailViewHolder) {
            DetailViewHolder detailViewHolder = (DetailViewHolder) holder;
            bindDetail(detailViewHolder, detail);
            bindDetailClicks(detailViewHolder, detail);
        } else if (holder instanceof PicViewHolder) {
            PicViewHolder picHolder = (PicViewHolder) holder;
            // Picture rows read the content list at the adapter position itself, so position 0 is
            // the first content entry.
            final OpusContentEntity entity = contents.get(position);


            //显示原比例、设置一个最小比例
            if (entity.getAttachment() != null
            ) {
                // Aspect ratio is width over height in floats. Height becomes screenWidth / ratio,
                // with the ratio floored at 0.36. For example, 1080x1920 on a 1080-wide screen
                // gives 0.5625 and a height of 1920. A 1000x4000 image gives 0.25, which is raised
                // to 0.36, for a height of 3000.
                float ratio = (entity.getAttachment().getWidth() * 1.0f) / (entity.getAttachment().getHeight() * 1.0f);
                String url = entity.getAttachment().getThumbUrl();

                if (ratio <= 0.36) ratio = 0.36f;

                // The cast requires the picture view's parent to be a LinearLayout; any other
                // parent type throws ClassCastException here.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) picHolder.picView.getLayoutParams();
                params.height = (int) (screenWidth / ratio);
                picHolder.picView.setLayoutParams(params);
            }

            // An empty or null description hides the text view, so a recycled row never shows
            // another entry's text.
            if (!TextUtils.isEmpty(entity.getDesc())) {
                picHolder.descView.setText("" + entity.getDesc());
                picHolder.descView.setVisibility(View.VISIBLE);
            } else {
                picHolder.descView.setVisibility(View.GONE);
            }
            picHolder.picView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rapid repeat taps are dropped before the preview screen is launched a second
                    // time.
                    if (AppUtils2.isFastClick()) {
                        return;
                    }
                    // Passes the whole detail and the tapped content index, so the preview can
                    // open at that picture.
                    OpusPreviewActivity.startWithOpus(context, detail, position);
                }
            });
        } else if (holder instanceof CommentViewHolder) {
            CommentViewHolder commentHolder = (CommentViewHolder) holder;
            // Replies sit after the content rows and one more row. With 3 content entries,
            // position 4 maps to reply 0 and position 5 to reply 1.
            final OpusCommentEntity entity = detail.getReplies().get(position - contents.size() - 1);

            // The author suffix is added when the reply's uid equals the work's uid; equals is
            // called on the detail's uid, so that uid must be non-null.
            String suffix = detail.getUid().equals(entity.getUid()) ? "（作者）" : "";
            commentHolder.nameView.setText(entity.getUsername() + suffix);
            commentHolder.contentView.setText("" + entity.getContent());
            commentHolder.timeView.setText("" + entity.getCreated_at());

            // The like count is shown either way; the icon marks whether the reply is liked.
            if (entity.getIs_liked() == 1) {
                commentHolder.likeIcon.setImageResource(R.mipmap.icon_heart_red);
                commentHolder.likeCountView.setText("" + entity.getLikes());
            } else {
                commentHolder.likeIcon.setImageResource(R.mipmap.icon_heart_gray);
                commentHolder.likeCountView.setText("" + entity.getLikes());
            }

            // Cleared before re-adding because holders are recycled; without it, child reply views
            // from earlier binds would pile up. The child list must be non-null for the loop.
            commentHolder.subCommentLayout.removeAllViews();
            for (OpusCommentEntity child : entity.getChildreplies()) {
                commentHolder.subCommentLayout.addView(createChildView(child, position));
            }
            // Only the signed-in user's own replies show a delete control. INVISIBLE keeps the
            // control's space so the row layout does not shift.
            if (entity.getUid().equals(LoginSession.getInstance().getUid())) {
                commentHolder.deleteView.setVisibility(View.VISIBLE);
            } else {
                commentHolder.deleteView.setVisibility(View.INVISIBLE);
            }

            commentHolder.likeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!LoginSession.getInstance().isLogin()) {
                        AppUtils2.startLogin(context);
                        return;

                    }
                    // Passes the adapter position so toggleLike can refresh exactly this row after
                    // flipping the like state.
                    toggleLike(entity, position);
                }
            });

            commentHolder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Converts the adapter position into the index in the reply list, which
                    // onReplyDelete needs to find the reply.
                    showDeleteDialog(entity, position - contents.size() - 1);
                }
            });

            commentHolder.avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!LoginSession.getInstance().isLogin()) {
                        AppUtils2.startLogin(context);
                        return;

                    }
                    MyActivity.start(context, entity.getUid());
                }
            });

            commentHolder.contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping reply text only acts when the session has no mobile number, and then
                    // it opens the bind-mobile dialog.
                    if (TextUtils.isEmpty(LoginSession.getInstance().getMobile())) {
                        showBindMobileDialog();
                    }
                }
            });
        } else if (holder instanceof FooterViewHolder) {
            updateFooter(holder);
        }
    }


    /**
     * Each known state makes at most one of the four footer views visible. A value outside these
     * five cases leaves the views as they were.
     */
    public final void updateFooter(RecyclerView.ViewHolder holder) {
        FooterViewHolder footerHolder = (FooterViewHolder) holder;

        switch (footerState) {
            case 1107:
                footerHolder.progressBar.setVisibility(View.GONE);
                footerHolder.loadMoreView.setVisibility(View.GONE);
                footerHolder.noMoreView.setVisibility(View.GONE);
                footerHolder.againView.setVisibility(View.GONE);
                break;
            case 1103:
                footerHolder.progressBar.setVisibility(View.VISIBLE);
                footerHolder.loadMoreView.setVisibility(View.GONE);
                footerHolder.noMoreView.setVisibility(View.GONE);
                footerHolder.againView.setVisibility(View.GONE);
                break;
            case 1104:
                footerHolder.progressBar.setVisibility(View.GONE);
                footerHolder.loadMoreView.setVisibility(View.VISIBLE);
                footerHolder.noMoreView.setVisibility(View.GONE);
                footerHolder.againView.setVisibility(View.GONE);
                break;
            case 1106:
                footerHolder.loadMoreView.setVisibility(View.GONE);
                footerHolder.progressBar.setVisibility(View.GONE);
                footerHolder.noMoreView.setVisibility(View.GONE);
                footerHolder.againView.setVisibility(View.VISIBLE);
                // The retry listener is attached only while the state is 1106 and reports that
                // same state to the footer listener.
                footerHolder.againView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (footerClickListener != null) {
                            footerClickListener.onFooterClick(1106);
                        }
                    }
                });
                break;
            case 1105:
                footerHolder.loadMoreView.setVisibility(View.GONE);
                footerHolder.progressBar.setVisibility(View.GONE);
                footerHolder.noMoreView.setVisibility(View.VISIBLE);
                footerHolder.againView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Builds one nested reply view. position is the parent reply's adapter position, so a like
     * refreshes the parent row and a delete targets the parent's index. Inflating with a null root
     * means the layout's own root layout_ attributes are not applied.
     */
    public final View createChildView(final OpusCommentEntity child, final int position) {
        View itemView = inflater.inflate(R.layout.dialog_comment_item,null,false);
        TextView nameView = itemView.findViewById(R.id.tv_name);
        TextView contentView = itemView.findViewById(R.id.tv_content);
        TextView timeView = itemView.findViewById(R.id.tv_time);
        TextView likeCountView = itemView.findViewById(R.id.tv_zan_num);
        ImageView likeIcon = itemView.findViewById(R.id.iv_zan);

        TextView deleteView = itemView.findViewById(R.id.tv_delete);

        // Same author-suffix and own-reply rules as top-level comments, applied to the child
        // entry.
        String suffix = detail.getUid().equals(child.getUid()) ? "（作者）" : "";
        nameView.setText(child.getUsername() + suffix);
        contentView.setText("" + child.getContent());
        timeView.setText("" + child.getCreated_at());
        if (child.getIs_liked() == 1) {
            likeIcon.setImageResource(R.mipmap.icon_heart_red);
            likeCountView.setText(child.getLikes() + "");
        } else {
            likeIcon.setImageResource(R.mipmap.icon_heart_gray);
            likeCountView.setText(child.getLikes() + "");
        }

        if (child.getUid().equals(LoginSession.getInstance().getUid())) {
            deleteView.setVisibility(View.VISIBLE);
        } else {
            deleteView.setVisibility(View.INVISIBLE);
        }
        itemView.findViewById(R.id.ll_zan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!LoginSession.getInstance().isLogin()) {
                    AppUtils2.startLogin(context);
                    return;

                }
                // Refreshing the parent row rebinds it, which rebuilds every child view, including
                // the new like state.
                toggleLike(child, position);
            }
        });

        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!LoginSession.getInstance().isLogin()) {
                    AppUtils2.startLogin(context);
                    return;

                }
                // Passes the parent reply's list index; onReplyDelete then sees a different reply
                // id there and searches that reply's children for this one.
                showDeleteDialog(child, position - contents.size() - 1);
            }
        });
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(LoginSession.getInstance().getMobile())) {
                    showBindMobileDialog();
                }
            }
        });

        return itemView;
    }


    /**
     * pos is an index into the detail's reply list. If the reply at pos has the deleted id, the
     * whole top-level reply is removed. Otherwise the first child with that id is removed.
     * Example: deleting child 42 under reply 7 at index 0 compares 7 to 42, scans the children,
     * and drops the match.
     */
    public final void onReplyDelete(final OpusCommentEntity child, final int pos) {
        replyCall = ApiClient.create(CommentApi.class).deleteComment(child.getReplyid());
        replyCall.enqueue(new MyCallback<BaseCallEntity>() {
            @Override
            public void onSuc(Response<BaseCallEntity> response) {
                if (response.body() != null) {
                    // A false status leaves the data unchanged and shows the server message as a
                    // toast.
                    if (response.body().isStatus()) {
                        if (detail.getReplies().get(pos).getReplyid() != child.getReplyid()) {

                            for (int i = 0; i < detail.getReplies().get(pos).getChildreplies().size(); i++) {
                                if (detail.getReplies().get(pos).getChildreplies().get(i).getReplyid() == child.getReplyid()) {
                                    detail.getReplies().get(pos).getChildreplies().remove(i);
                                    break;
                                }
                            }
                        } else {
                            detail.getReplies().remove(pos);

                        }
                        // A full refresh is used because removing a child changes a row's content,
                        // while removing a top-level reply shifts the positions after it.
                        notifyDataSetChanged();

                    } else {
                        ToastHelper.showToastIfLoggedIn("" + response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFail(Throwable t) {

            }
        });
    }


    /**
     * 隐藏输入法
     *
     * @param view the edittext view
     */
    public void hideKeyboard(EditText view) {
        // The input manager is fetched once and cached. A null view is ignored, and any exception
        // is printed instead of being thrown to the caller.
        try {
            if (inputMethodManager == null) {
                inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            }
            if (view != null) {
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The content list is cleared first. Null data leaves the previous detail in place but with no
     * rows. Non-null data must supply a non-null content list to copy.
     */
    public void setData(OpusDetailEntity data) {
        contents.clear();

        if (data != null) {
            detail = data;
            contents.addAll(data.getContent());
        }
        notifyDataSetChanged();
    }

    public void setOnFooterClickListener(BaseQfDelegateAdapter.OnFooterClickListener listener) {
        this.footerClickListener = listener;
    }

    public void setOnItemClickListener(OnTopicSelectListener listener) {
        itemClickListener = listener;
    }

    /**
     * Empties only the content list; the detail entity and its replies stay as they are.
     */
    public void clear() {
        contents.clear();
        notifyDataSetChanged();
    }

    /**
     * The last row, index getItemCount() - 1, is treated as the footer and refreshed so
     * updateFooter can apply the new state.
     */
    public void setFooterState(int state) {
        footerState = state;
        notifyItemChanged(getItemCount() - 1);
    }

    /**
     * Filled lazily by hideKeyboard on its first call and then reused.
     */
    public InputMethodManager inputMethodManager = null;

    /**
     * Looks up each view of a comment row once, so binds reuse the references; the child reply
     * container is cleared and refilled on every bind.
     */
    public static class CommentViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatarView;
        public TextView nameView;
        public TextView contentView;
        public TextView timeView;
        public ImageView likeIcon;
        public TextView likeCountView;
        public LinearLayout subCommentLayout;

        public TextView deleteView;
        public LinearLayout likeLayout;

        public CommentViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.simpleDraweeView);
            nameView = itemView.findViewById(R.id.tv_name);
            contentView = itemView.findViewById(R.id.tv_content);
            timeView = itemView.findViewById(R.id.tv_time);
            likeIcon = itemView.findViewById(R.id.iv_zan);
            likeCountView = itemView.findViewById(R.id.tv_zan_num);
            subCommentLayout = itemView.findViewById(R.id.rl_subcomment);
            deleteView = itemView.findViewById(R.id.tv_delete);
            likeLayout = itemView.findViewById(R.id.ll_zan);
        }
    }

    /**
     * Holds the four footer views whose visibility updateFooter switches according to the footer
     * state.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;
        public TextView loadMoreView;
        public TextView noMoreView;
        public TextView againView;
        public LinearLayout footerLayout;

        public FooterViewHolder(View itemView) {
            super(itemView);

            progressBar = itemView.findViewById(R.id.pro_footer);
            noMoreView = itemView.findViewById(R.id.tv_footer_nomore);
            againView = itemView.findViewById(R.id.tv_footer_again);
            loadMoreView = itemView.findViewById(R.id.tv_footer_loadmore);
            footerLayout = itemView.findViewById(R.id.ll_footer);
        }
    }

    /**
     * Holds the picture, whose height is set from the aspect ratio at bind time, and the
     * description text.
     */
    public static class PicViewHolder extends RecyclerView.ViewHolder {

        public ImageView picView;
        public TextView descView;

        public PicViewHolder(View itemView) {
            super(itemView);
            picView = itemView.findViewById(R.id.simpleDraweeView);
            descView = itemView.findViewById(R.id.tvTitle);
        }
    }

    /**
     * Callback type for topic selection; an instance is stored through setOnItemClickListener.
     */
    public interface OnTopicSelectListener {
        /**
         * 选中话题回调
         */
        void onTopicSelected(SelectTopicEntity topic);
    }

    /**
     * Inner, not static, so each instance keeps a reference to the adapter. bindDetail fills its
     * topic, location, count and card fields.
     */
    public class DetailViewHolder extends RecyclerView.ViewHolder {

        /**
         * 分享点击
         */
        public View shareLayout;

        /**
         * 收藏点击
         */
        public View collectLayout;

        /**
         * 点赞点击
         */
        public View likeLayout;

        /**
         * *作者用户布局
         */
        public LinearLayout userLayout;

        /**
         * 收藏
         */

        public ImageView collectIcon;

        /**
         * 点赞
         */
        public ImageView likeIcon;

        public TextView collectCountView;

        public TextView likeCountView;

        public ImageView ypImage;

        /**
         * *作者
         */
        public TextView nameView;

        /**
         * 关注文字
         */
        public View followView;

        /**
         * 对应等级
         */
        public TextView rareView;

        public TextView topicView;

        public TextView contentView;


        public ViewPager viewPager;
        public View sendView;
        /**
         * 回复输入框
         */
        public EditText commentInput;
        public FrameLayout inputLayout;
        public TextView commentCountView;
        public View commentLayout;
        public View commentButton;

        public LinearLayout topicLayout;
        public ImageView topicTypeIcon;

        public SimpleCircleIndicator indicator;

        /**
         * 展开点击箭头
         */
        public View expandIcon;

        //底部
        public View bottomLayout;
        public View ypLayout;
        public TextView ypTitleView;
        public TextView ypContentView;

        /**
         * 位置
         */
        public View locationLayout;
        /**
         * 位置
         */
        public TextView locationView;
        /**
         * 位置
         */
        public ImageView locationIcon;

        public TextView readCountView;


        public DetailViewHolder(View itemView) {
            super(itemView);

            commentInput = itemView.findViewById(R.id.et_content);
            likeIcon = itemView.findViewById(R.id.iv_like);
            collectIcon = itemView.findViewById(R.id.iv_collect);
            likeCountView = itemView.findViewById(R.id.tv_like);
            collectCountView = itemView.findViewById(R.id.tv_collect);
            inputLayout = itemView.findViewById(R.id.ll_input);
            commentLayout = itemView.findViewById(R.id.fl_comment);
            ypImage = itemView.findViewById(R.id.smv_yp);

            nameView = itemView.findViewById(R.id.tv_name);
            followView = itemView.findViewById(R.id.tv_follow);
            rareView = itemView.findViewById(R.id.tv_rare);
            topicView = itemView.findViewById(R.id.tv_topic);
            contentView = itemView.findViewById(R.id.tv_content);
            commentCountView = itemView.findViewById(R.id.tv_comment_num);

            viewPager = itemView.findViewById(R.id.viewpager);

            topicLayout = itemView.findViewById(R.id.ll_topic);
            topicTypeIcon = itemView.findViewById(R.id.iv_topic_type);

            likeLayout = itemView.findViewById(R.id.ll_like);
            collectLayout = itemView.findViewById(R.id.ll_collect);
            shareLayout = itemView.findViewById(R.id.ll_share);
            sendView = itemView.findViewById(R.id.tv_send);
            commentButton = itemView.findViewById(R.id.ll_comment);

            expandIcon = itemView.findViewById(R.id.iv_zhankai);
            bottomLayout = itemView.findViewById(R.id.rl_bottom);
            indicator = itemView.findViewById(R.id.circleIndicator);

            locationView = itemView.findViewById(R.id.tv_location);
            userLayout = itemView.findViewById(R.id.ll_user);
            locationIcon = itemView.findViewById(R.id.iv_location);
            locationLayout = itemView.findViewById(R.id.ll_location);
            readCountView = itemView.findViewById(R.id.tv_read);

            ypLayout = itemView.findViewById(R.id.rl_yp);
            ypTitleView = itemView.findViewById(R.id.tv_yp_title);
            ypContentView = itemView.findViewById(R.id.tv_yp_content);
        }
    }


    public interface OnActionCallback {
        void onCallback();
    }

    /**
     * 回复的删除确认
     *
     * @param childreply 回复entity
     * @param position   位置
     */
    public final void showDeleteDialog(final OpusCommentEntity childreply, final int position) {

        if (deleteDialog == null) {
            deleteDialog = new PublishLimitDialog(context);
        }
        deleteDialog.showConfirm("提示", "确定删除？", "确定", "取消");
        deleteDialog.getOkView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onReplyDelete(childreply, position);
                deleteDialog.dismiss();
            }
        });
        deleteDialog.getCancelView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
            }
        });
    }

    /**
     * 回复的点赞
     *
     * @param childreply 回复entity
     * @param position   位置
     */
    public final void toggleLike(final OpusCommentEntity childreply, final int position) {
        // Flips the local like state first and refreshes the row before the request completes.
        // Example: 5 likes while liked becomes 4 and not liked, and 5 while not liked becomes 6
        // and liked.
        Feedback.vibrate();
        int likes = childreply.getLikes();

        if (childreply.getIs_liked() == 1) {
            likes = likes - 1;
            childreply.setLikes(likes);
            childreply.setIs_liked(0);
        } else {
            likes = likes + 1;
            childreply.setLikes(likes);
            childreply.setIs_liked(1);
        }
        notifyItemChanged(position);
        // The same likeComment request is sent for both liking and unliking, with the work id and
        // reply id. A false status only shows the server message as a toast.
        replyCall = ApiClient.create(CommentApi.class).likeComment(detail.getWorkid(), childreply.getReplyid());
        replyCall.enqueue(new MyCallback<BaseCallEntity>() {
            @Override
            public void onSuc(Response<BaseCallEntity> response) {
                if (response.body() != null) {
                    if (!response.body().isStatus()) {
                        ToastHelper.showToastIfLoggedIn("" + response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFail(Throwable t) {

            }
        });


    }


    /**
     * Creates the dialog on first use and then shows the same instance each time.
     */
    public final void showBindMobileDialog() {
        if (bindMobileDialog == null) {
            bindMobileDialog = new BindMobileDialog(context);
        }
        bindMobileDialog.show();
    }

}
