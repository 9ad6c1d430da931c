/*
 * Shows a feed of opus detail entries in a RecyclerView with one footer row appended after them,
 * and handles the like, collect, follow, share, comment and navigation taps on each entry.
 * onBindViewHolder splits binding into user info, tag and site, counts, and listeners. The tap
 * handlers call the network methods, which update the entity and the same holder's views when a
 * call succeeds. The liking and collecting flags are shared by all rows, so only one like request
 * and one collect flow run at a time across the whole list. The favorites, share and bind-mobile
 * dialogs are each created on first use and then reused.
 */
package com.garnorio.qvpai.activity.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import com.garnorio.qvpai.activity.infoflow.BaseQfDelegateAdapter;
import com.garnorio.qvpai.activity.my.MyActivity;
import com.garnorio.qvpai.activity.tag.TagDetailActivity;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.entity.home.OpusDetailEntity;
import com.garnorio.qvpai.entity.home.SiteBean;
import com.garnorio.qvpai.entity.my.FavoritesEntity;
import com.garnorio.qvpai.entity.topic.SelectTopicEntity;
import com.garnorio.qvpai.widget.autoviewpager.SimpleCircleIndicator;
import com.garnorio.qvpai.widget.dialog.OpusDialog;

import app.dialog.BindMobileDialog;
import app.dialog.FavoritesPickerDialog;
import app.dialog.ShareDialog;

import api.CommentApi;
import api.MemberApi;
import network.ApiClient;

import app.util.Feedback;
import app.util.AppUtils2;
import app.util.LoginSession;
import app.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Raw RecyclerView.Adapter: the holder type is chosen by instanceof in onBindViewHolder, not by a
 * generic parameter.
 */
public class OpusDetailAdapter extends RecyclerView.Adapter {
    private FavoritesPickerDialog favoritesDialog;
    private OpusDialog opusDialog;
    private BindMobileDialog bindMobileDialog;
    private ShareDialog shareDialog;
    /**
     * The entity the cached shareDialog was built for, compared by reference in showShareDialog to
     * decide whether to rebuild it.
     */
    private OpusDetailEntity shareDialogEntity;

    private Context context;
    /**
     * The adapter's backing list, owned here; callers fill it through setItems and appendItems,
     * which copy elements in and then notify.
     */
    private List<OpusDetailEntity> entities;
    private LayoutInflater inflater;
    private BaseQfDelegateAdapter.OnFooterClickListener footerClickListener;
    // 1107: footer hidden
    private int footerState = 1107;
    private OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onTopicSelected(SelectTopicEntity topic);
    }

    /**
     * True while a like request is running; likeOpus sets it and clears it on every callback path,
     * and the like click handler ignores taps while it is set.
     */
    private boolean liking;
    /**
     * True while a collect request runs, and also from the start of loadFavorites until the
     * favorites dialog is dismissed; the collect click only calls loadFavorites while it is false.
     */
    private boolean collecting;

    public OpusDetailAdapter(Context context) {
        this.context = context;
        entities = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer, so an empty list still has a count of 1, with the footer
        // at position 0.
        return entities.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the footer: with 3 entities the count is 4, positions 0 to 2
        // are entries and position 3 is the footer.
        if (position == getItemCount() - 1) {
            return FOOTER;
        }
        return NORMAL;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case FOOTER:
                holder = new FooterHolder(inflater.inflate(R.layout.item_footer, parent, false));
                break;
            default:
                holder = new ItemHolder(inflater.inflate(R.layout.item_opus_detail, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemHolder) {
            final ItemHolder itemHolder = (ItemHolder) holder;
            // Safe to index entities here because only positions below entities.size() get an
            // ItemHolder.
            final OpusDetailEntity entity = entities.get(position);

            bindUserInfo(itemHolder, entity);
            bindTagAndSite(itemHolder, entity);
            bindCounts(itemHolder, entity);
            bindListeners(itemHolder, entity);
        } else if (holder instanceof FooterHolder) {
            bindFooter(holder);
        }
    }

    private void bindUserInfo(ItemHolder holder, OpusDetailEntity entity) {
        holder.nameText.setText("" + entity.getUsername());
        // Hides the follow button when the author is already followed or is the logged-in user;
        // otherwise it is shown again, which also resets recycled holders.
        if (entity.getIs_followed() == 1 || entity.getUid().equals(LoginSession.getInstance().getUid())) {
            holder.followButton.setVisibility(View.GONE);
        } else {
            holder.followButton.setVisibility(View.VISIBLE);
        }

        // The rare label is always hidden in this binding.
        holder.rareText.setVisibility(View.GONE);
    }

    private void bindTagAndSite(ItemHolder holder, OpusDetailEntity entity) {
        if (entity.getAttachments() != null && entity.getAttachments().size() > 0) {
            // Only links the page indicator to the pager when the entry has at least one
            // attachment.
            holder.indicator.setViewPager(holder.viewPager);
        }
        if (entity.getTag_info() != null && entity.getTag_info().size() > 0) {
            // Only the first tag is shown, and the topic click handler also reads the first tag.
            final OpusDetailEntity.TagInfoBean tagInfoBean = entity.getTag_info().get(0);
            holder.topicLayout.setVisibility(View.VISIBLE);
            holder.topicText.setText("" + tagInfoBean.getTitle());
            // Tag type 3 shows the extra type icon; any other type hides it so a recycled holder
            // does not keep the icon.
            if (tagInfoBean.getType() == 3) {
                holder.topicTypeIcon.setVisibility(View.VISIBLE);
            } else {
                holder.topicTypeIcon.setVisibility(View.GONE);
            }
        } else {
            // INVISIBLE rather than GONE, so the topic area keeps its space when there is no tag.
            holder.topicLayout.setVisibility(View.INVISIBLE);
        }
        holder.contentText.setText("" + entity.getContent());

        // Location views are hidden first so a recycled holder does not keep the previous entry's
        // location; they are shown again only for a non-null first site.
        holder.locationText.setVisibility(View.GONE);
        holder.locationIcon.setVisibility(View.GONE);
        if (entity.getSite() != null && entity.getSite().size() > 0) {
            final SiteBean site = entity.getSite().get(0);
            if (site != null) {
                holder.locationText.setVisibility(View.VISIBLE);
                holder.locationIcon.setVisibility(View.VISIBLE);

                // A distance of exactly the string "0" shows the bare address; otherwise the
                // distance is appended, e.g. address "Park" and distance "1.2" give "Park
                // 1.2km".
                if ("0".equals(site.getDistance())) {
                    holder.locationText.setText("" + site.getAddress());
                } else {
                    holder.locationText.setText(site.getAddress() + "   " + site.getDistance() + "km");
                }

                holder.locationLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // site is final and captured here, so the click opens the tag for the site
                        // bound at this time.
                        TagDetailActivity.start(context, site.getTag_id(), site.getAddress_brief());
                    }
                });
            }
        }
    }

    private void bindCounts(ItemHolder holder, OpusDetailEntity entity) {
        if (entity.getIs_liked() == 1) {
            // The like and collect icons are set from the entity flags, 1 meaning liked or
            // collected, each time a row is bound.
            holder.likeIcon.setImageResource(R.mipmap.icon_heart_red);
        } else {
            holder.likeIcon.setImageResource(R.mipmap.icon_heart_white);
        }
        // Concatenating with "" turns the count into the String that setText displays.
        holder.likeCount.setText("" + entity.getLikes());

        if (entity.getIs_colected() == 1) {
            holder.collectIcon.setImageResource(R.mipmap.icon_star_yellow);
        } else {
            holder.collectIcon.setImageResource(R.mipmap.icon_star_white);
        }
        holder.collectCount.setText("" + entity.getCollects());
        holder.commentCount.setText("" + entity.getReplies_count());
    }

    private void bindListeners(final ItemHolder holder, final OpusDetailEntity entity) {
        // Touching the overlay closes the keyboard and the input; returning false leaves the touch
        // event unconsumed.
        holder.inputLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard(holder.contentInput);
                holder.inputLayout.setVisibility(View.GONE);
                return false;
            }
        });

        holder.contentInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 4 is the value of EditorInfo.IME_ACTION_SEND, so only the keyboard's send action
                // submits the comment.
                if (actionId == 4) {
                    sendComment(holder, entity);
                }
                return false;
            }
        });

        holder.likeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The like, collect, comment, send, follow and topic taps all start with the same
                // fast-click check and then require login, which opens the login screen instead.
                if (AppUtils2.isFastClick()) return;
                //1.判断是否登录
                if (!LoginSession.getInstance().isLoggedIn()) {
                    AppUtils2.startLogin(context);
                    return;
                }

                //点赞请求进行中则忽略
                if (liking) {
                    return;
                }

                // Vibration happens only after all the guards pass, just before the request is
                // sent.
                Feedback.vibrate();

                //2.点赞或取消点赞
                likeOpus(holder, entity);
            }
        });

        //收藏
        holder.collectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils2.isFastClick()) return;
                //1.判断是否登录
                if (!LoginSession.getInstance().isLoggedIn()) {
                    AppUtils2.startLogin(context);
                    return;
                }

                // 0 means not yet collected: the user must first pick a folder. Any other value
                // uncollects directly, using the stored collectId and an empty type.
                if (entity.getIs_colected() == 0) {
                    //判断收藏夹是否已存在
                    if (favoritesDialog == null) {
                        // The first collect loads the folder list; while that load or the dialog
                        // is open, collecting blocks a second load.
                        if (!collecting) {
                            loadFavorites(holder, entity);
                        }
                    } else {
                        // The dialog is shared by all rows, so its confirm button is rebound to
                        // this row's holder and entity before it is shown.
                        setFavoritesSure(holder, entity);
                        favoritesDialog.show();
                    }
                } else {
                    collectOpus(holder, entity, entity.getCollectId(), "");
                }
            }
        });

        //分享
        holder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pager's current page is passed on, so the share viewer opens at the image
                // being shown.
                int currentItem = holder.viewPager.getCurrentItem();
                showShareDialog(entity, currentItem);
            }
        });

        holder.expandButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils2.isFastClick()) return;
                // Expanding the comments needs no login and passes false so the keyboard is not
                // opened; the comment button below requires login and passes true.
                showComments(holder, entity, false);
            }
        });

        holder.commentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils2.isFastClick()) return;
                //1.判断是否登录
                if (!LoginSession.getInstance().isLoggedIn()) {
                    AppUtils2.startLogin(context);
                    return;
                }

                showComments(holder, entity, true);
            }
        });

        holder.commentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils2.isFastClick()) return;
                //1.判断是否登录
                if (!LoginSession.getInstance().isLoggedIn()) {
                    AppUtils2.startLogin(context);
                    return;
                }

                // Commenting needs a bound mobile number; without one the BindMobileDialog held in
                // bindMobileDialog is shown instead of the input.
                if (!TextUtils.isEmpty(LoginSession.getInstance().getMobile())) {
                    showCommentInput(holder);
                } else {
                    showBindMobileDialog();
                }
            }
        });

        holder.sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils2.isFastClick()) return;
                //1.判断是否登录
                if (!LoginSession.getInstance().isLoggedIn()) {
                    AppUtils2.startLogin(context);
                    return;
                }
                sendComment(holder, entity);
            }
        });

        holder.followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils2.isFastClick()) return;
                //1.判断是否登录
                if (!LoginSession.getInstance().isLoggedIn()) {
                    AppUtils2.startLogin(context);
                    return;
                }
                followUser(holder, entity);
            }
        });

        holder.userLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //1.判断是否登录
                if (!LoginSession.getInstance().isLoggedIn()) {
                    AppUtils2.startLogin(context);
                    return;
                }
                // Unlike the other taps, opening the author's page has no fast-click check, only
                // the login check.
                MyActivity.start(context, entity.getUid());
            }
        });

        holder.topicLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils2.isFastClick()) return;
                //1.判断是否登录
                if (!LoginSession.getInstance().isLoggedIn()) {
                    AppUtils2.startLogin(context);
                    return;
                }
                // The tag list is read again at click time, so a tag-less entry does nothing even
                // though the layout still takes taps.
                if (entity.getTag_info() != null && entity.getTag_info().size() > 0) {
                    OpusDetailEntity.TagInfoBean bean = entity.getTag_info().get(0);
                    TagDetailActivity.start(context, bean.getTag_id(), bean.getTitle());
                }
            }
        });
    }

    private void showShareDialog(OpusDetailEntity entity, int position) {
        // Rebuilt when none exists yet or when the entity is a different object, compared by
        // reference rather than by equals.
        if (shareDialog == null || shareDialogEntity != entity) {
            // The viewer is built again when the entity changes; calls for the same entity reuse
            // it and only change the start index.
            shareDialog = new ShareDialog(context, entity);
            shareDialogEntity = entity;
        }
        shareDialog.showAtIndex(position);
    }

    private void showBindMobileDialog() {
        // Created on first need and reused for every row afterwards.
        if (bindMobileDialog == null) {
            bindMobileDialog = new BindMobileDialog(context);
        }
        bindMobileDialog.show();
    }

    /**
     * Looked up lazily by hideKeyboard and then kept for later calls.
     */
    private InputMethodManager inputMethodManager = null;

    /**
     * Hides the soft keyboard attached to editText's window; a null editText is ignored, and any
     * exception is printed rather than thrown.
     */
    public void hideKeyboard(EditText editText) {
        try {
            if (inputMethodManager == null) {
                inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            }

            if (editText != null) {
                inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发表评论
     */
    private void sendComment(final ItemHolder holder, final OpusDetailEntity entity) {
        // The keyboard is hidden first, so it closes even when nothing is sent.
        hideKeyboard(holder.contentInput);
        String content = holder.contentInput.getText().toString();
        // TextUtils.isEmpty is true only for null or zero length, so whitespace-only text still
        // goes on to submitComment; empty text just closes the input.
        if (TextUtils.isEmpty(content)) {
            holder.inputLayout.setVisibility(View.GONE);
            return;
        }

        submitComment(holder, entity, content);
    }

    private void submitComment(ItemHolder holder, OpusDetailEntity entity, String content) {

    }


    private void collectOpus(final ItemHolder holder, final OpusDetailEntity entity,
                             final String collectId, String type) {
        // collecting is set before the call starts, and onSuc and onFail both clear it, including
        // when the body is null.
        collecting = true;
        Call call = ApiClient.create(CommentApi.class)
                .collect(entity.getWorkid(), collectId, type);
        pendingCall = call;
        call.enqueue(new MyCallback<BaseCallEntity>() {
            @Override
            public void onSuc(Response<BaseCallEntity> data) {
                if (data.body() != null) {
                    if (data.body().isStatus()) {
                        //成功
                        entity.setCollectId(collectId);
                        //1收藏了 0未收藏
                        if (entity.getIs_colected() == 1) {
                            entity.setIs_colected(0);
                            holder.collectIcon.setImageResource(R.mipmap.icon_star_white);
                        } else {
                            entity.setIs_colected(1);
                            holder.collectIcon.setImageResource(R.mipmap.icon_star_yellow);
                        }
                        // The count text is written from the entity's stored collects value.
                        holder.collectCount.setText("" + entity.getCollects());
                    } else {
                        // When the server reports failure, its message is shown and the entity and
                        // icon are left as they were.
                        ToastHelper.showToastIfLoggedIn("" + data.body().getMsg());
                    }
                }
                collecting = false;
            }

            @Override
            public void onFail(Throwable error) {
                collecting = false;
            }
        });
    }

    /**
     * 加载作品收藏夹
     */
    private Call<BaseCallEntity<List<FavoritesEntity>>> favoritesCall;

    private void loadFavorites(final ItemHolder holder, final OpusDetailEntity entity) {
        // On success collecting stays true until the folder dialog is dismissed; it is cleared at
        // once only when the body is null or the call fails.
        collecting = true;
        Call call = ApiClient.create(CommentApi.class).getFavorites();
        // Kept in a field, but the callback never reads it back.
        favoritesCall = call;
        call.enqueue(new MyCallback<BaseCallEntity<List<FavoritesEntity>>>() {
            @Override
            public void onSuc(Response<BaseCallEntity<List<FavoritesEntity>>> data) {
                if (data.body() != null) {
                    setupFavorites(holder, entity, data.body().getData());
                } else {
                    collecting = false;
                }
            }

            @Override
            public void onFail(Throwable error) {
                collecting = false;
            }
        });
    }

    private void setupFavorites(final ItemHolder holder, final OpusDetailEntity entity,
                                List<FavoritesEntity> data) {
        // A null folder list is replaced by an empty one, so the dialog still opens, just with
        // nothing to choose.
        if (data == null) {
            data = new ArrayList<>();
        }

        if (favoritesDialog == null) {
            // Created once and reused: later collect taps skip loadFavorites and show this same
            // dialog.
            favoritesDialog = new FavoritesPickerDialog(context);
        }
        favoritesDialog.showItems(data);
        setFavoritesSure(holder, entity);
        // The dismiss listener is what ends the collecting period started in loadFavorites,
        // whether the user confirmed or backed out.
        favoritesDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                collecting = false;
            }
        });
    }

    /** The folder dialog's confirm acts on this holder and entity. */
    private void setFavoritesSure(final ItemHolder holder, final OpusDetailEntity entity) {
        favoritesDialog.getSureView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a selected folder the dialog stays open and a toast asks for a choice;
                // with one, the dialog closes and the chosen folder's id and title are sent to
                // collectOpus.
                if (favoritesDialog.getSelected() != null) {
                    favoritesDialog.dismiss();
                    collectOpus(holder, entity, favoritesDialog.getSelected().getCollect_id(), favoritesDialog.getSelected().getTitle());
                } else {
                    ToastHelper.showToastIfLoggedIn("请选择收藏夹");
                }
            }
        });
    }

    /**
     * 点赞或取消点赞
     */
    private void likeOpus(final ItemHolder holder, final OpusDetailEntity entity) {
        // Set before the request so the like click handler drops repeated taps until a callback
        // clears it.
        liking = true;
        Call call = ApiClient.create(CommentApi.class).like(entity.getWorkid());
        pendingCall = call;
        call.enqueue(new MyCallback<BaseCallEntity>() {
            @Override
            public void onSuc(Response<BaseCallEntity> data) {
                if (data.body() != null) {
                    if (data.body().isStatus()) {
                        //成功
                        //1点赞了 0未点赞
                        if (entity.getIs_liked() == 1) {
                            entity.setIs_liked(0);
                            holder.likeIcon.setImageResource(R.mipmap.icon_heart_white);
                        } else {
                            entity.setIs_liked(1);
                            holder.likeIcon.setImageResource(R.mipmap.icon_heart_red);
                        }
                        // The count text is written from the entity's stored likes value.
                        holder.likeCount.setText("" + entity.getLikes());
                    } else {
                        ToastHelper.showToastIfLoggedIn("" + data.body().getMsg());
                    }
                }
                // Cleared after both outcomes of a received response, so a server-side refusal
                // still lets the user tap again.
                liking = false;
            }

            @Override
            public void onFail(Throwable error) {
                liking = false;
            }
        });
    }

    private Call<BaseCallEntity> pendingCall;

    /**
     * Follow has no in-flight flag; the fast-click check in the click handler is its only guard
     * against repeated requests.
     */
    private void followUser(final ItemHolder holder, final OpusDetailEntity entity) {
        Feedback.vibrate();

        Call call = ApiClient.create(MemberApi.class).follow(entity.getUid());
        pendingCall = call;
        call.enqueue(new MyCallback<BaseCallEntity>() {
            @Override
            public void onSuc(Response<BaseCallEntity> data) {
                if (data.body() != null) {
                    if (data.body().isStatus()) {
                        //成功
                        entity.setIs_followed(1);
                        holder.followButton.setVisibility(View.GONE);
                    } else {
                        ToastHelper.showToastIfLoggedIn("" + data.body().getMsg());
                    }
                }
            }

            @Override
            public void onFail(Throwable error) {
            }
        });
    }

    /**
     * 点击评论
     *
     * @param holder
     */
    private void showCommentInput(ItemHolder holder) {
        // The input is made visible and focusable and takes focus before the keyboard is
        // requested, because showSoftInput acts on the focused view.
        holder.inputLayout.setVisibility(View.VISIBLE);
        holder.contentInput.setFocusable(true);
        holder.contentInput.setFocusableInTouchMode(true);
        holder.contentInput.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) holder.contentInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(holder.contentInput, 0);
    }

    private void showComments(ItemHolder holder, OpusDetailEntity entity, boolean openSoftInput) {

    }

    /**
     * Values only need to differ from each other; getItemViewType returns them and
     * onCreateViewHolder switches on them.
     */
    private static final int NORMAL = 1204;
    private static final int FOOTER = 1203;


    /**
     * Replaces the whole list; a null argument leaves it empty. All rows, the footer included, are
     * redrawn.
     */
    public void setItems(List<OpusDetailEntity> items) {
        this.entities.clear();
        if (items != null) {
            this.entities.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends to the end; a null argument adds nothing but still refreshes every row.
     */
    public void appendItems(List<OpusDetailEntity> items) {
        if (items != null) {
            this.entities.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void clearItems() {
        entities.clear();
        notifyDataSetChanged();
    }

    public List<OpusDetailEntity> getItems() {
        // Returns the live backing list, not a copy, so changes made through it show up only after
        // the next notify.
        return this.entities;
    }

    public void setFooterState(int state) {
        this.footerState = state;
        // The footer is always the last position, so only that row is rebound.
        notifyItemChanged(getItemCount() - 1);
    }

    public void setOnFooterClickListener(BaseQfDelegateAdapter.OnFooterClickListener listener) {
        this.footerClickListener = listener;
    }

    public boolean isLoadingMore() {
        // True only in state 1104, the state whose footer shows the load-more text.
        return footerState == 1104;
    }

    /**
     * Looks up every child view of item_opus_detail once, so binding a recycled holder does not
     * search the view tree again.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {

        public EditText contentInput;
        public ImageView likeIcon;
        public ImageView collectIcon;
        public TextView likeCount;
        public TextView collectCount;
        public FrameLayout inputLayout;
        public TextView commentText;
        public ImageView avatar;
        public TextView nameText;
        public TextView rareText;
        public View followButton;
        public TextView commentCount;
        public TextView topicText;
        public TextView contentText;
        public ViewPager viewPager;
        public LinearLayout topicLayout;
        public ImageView topicTypeIcon;
        public View likeButton;
        public View collectButton;
        public View shareButton;
        public View sendButton;
        public View commentButton;
        public View expandButton;
        public View bottomBar;
        public SimpleCircleIndicator indicator;
        public LinearLayout userLayout;
        public TextView locationText;
        public View locationLayout;
        public ImageView locationIcon;

        public ItemHolder(View itemView) {
            super(itemView);
            this.contentInput = itemView.findViewById(R.id.et_content);
            this.likeIcon = itemView.findViewById(R.id.iv_like);
            this.collectIcon = itemView.findViewById(R.id.iv_collect);
            this.likeCount = itemView.findViewById(R.id.tv_like);
            this.collectCount = itemView.findViewById(R.id.tv_collect);
            this.inputLayout = itemView.findViewById(R.id.ll_input);
            this.commentText = itemView.findViewById(R.id.tv_comment);
            this.avatar = itemView.findViewById(R.id.smv_avatar);
            this.nameText = itemView.findViewById(R.id.tv_name);
            this.followButton = itemView.findViewById(R.id.tv_follow);
            this.rareText = itemView.findViewById(R.id.tv_rare);
            this.topicText = itemView.findViewById(R.id.tv_topic);
            this.contentText = itemView.findViewById(R.id.tv_content);
            this.commentCount = itemView.findViewById(R.id.tv_comment_num);
            this.viewPager = itemView.findViewById(R.id.viewpager);
            this.topicLayout = itemView.findViewById(R.id.ll_topic);
            this.topicTypeIcon = itemView.findViewById(R.id.iv_topic_type);
            this.likeButton = itemView.findViewById(R.id.ll_like);
            this.collectButton = itemView.findViewById(R.id.ll_collect);
            this.shareButton = itemView.findViewById(R.id.ll_share);
            this.sendButton = itemView.findViewById(R.id.tv_send);
            this.commentButton = itemView.findViewById(R.id.ll_comment);
            this.expandButton = itemView.findViewById(R.id.iv_zhankai);
            this.bottomBar = itemView.findViewById(R.id.rl_bottom);
            this.indicator = itemView.findViewById(R.id.circleIndicator);
            this.locationText = itemView.findViewById(R.id.tv_location);
            this.userLayout = itemView.findViewById(R.id.ll_user);
            this.locationIcon = itemView.findViewById(R.id.iv_location);
            this.locationLayout = itemView.findViewById(R.id.ll_location);
        }
    }

    /**
     * Holds the footer's progress bar and its three text views; bindFooter toggles them by
     * footerState.
     */
    public class FooterHolder extends RecyclerView.ViewHolder {

        public ProgressBar progressBar;
        public TextView noMoreText;
        public TextView retryText;
        public TextView loadMoreText;
        public LinearLayout footerLayout;

        public FooterHolder(View itemView) {
            super(itemView);
            this.progressBar = itemView.findViewById(R.id.pro_footer);
            this.noMoreText = itemView.findViewById(R.id.tv_footer_nomore);
            this.retryText = itemView.findViewById(R.id.tv_footer_again);
            this.loadMoreText = itemView.findViewById(R.id.tv_footer_loadmore);
            this.footerLayout = itemView.findViewById(R.id.ll_footer);
        }
    }

    private void bindFooter(RecyclerView.ViewHolder holder) {
        FooterHolder footerHolder = (FooterHolder) holder;
        // Each handled state sets all four views, so the result does not depend on the previous
        // state; any value outside 1103 to 1107 leaves the views as they were.
        switch (footerState) {
            // loading
            case 1103:
                footerHolder.progressBar.setVisibility(View.VISIBLE);
                footerHolder.loadMoreText.setVisibility(View.GONE);
                footerHolder.noMoreText.setVisibility(View.GONE);
                footerHolder.retryText.setVisibility(View.GONE);
                break;
            // load more
            case 1104:
                footerHolder.progressBar.setVisibility(View.GONE);
                footerHolder.loadMoreText.setVisibility(View.VISIBLE);
                footerHolder.noMoreText.setVisibility(View.GONE);
                footerHolder.retryText.setVisibility(View.GONE);
                break;
            // no more
            case 1105:
                footerHolder.loadMoreText.setVisibility(View.GONE);
                footerHolder.progressBar.setVisibility(View.GONE);
                footerHolder.noMoreText.setVisibility(View.VISIBLE);
                footerHolder.retryText.setVisibility(View.GONE);
                break;
            // error, tap to retry
            case 1106:
                footerHolder.loadMoreText.setVisibility(View.GONE);
                footerHolder.progressBar.setVisibility(View.GONE);
                footerHolder.noMoreText.setVisibility(View.GONE);
                footerHolder.retryText.setVisibility(View.VISIBLE);
                // Only the error state installs a retry listener, and it reports 1106 to the
                // footer listener when one is set.
                footerHolder.retryText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (footerClickListener != null) {
                            footerClickListener.onFooterClick(1106);
                        }
                    }
                });
                break;
            // hidden
            case 1107:
                // Hidden state: all four views are GONE, while the footer row itself stays in the
                // list.
                footerHolder.progressBar.setVisibility(View.GONE);
                footerHolder.loadMoreText.setVisibility(View.GONE);
                footerHolder.noMoreText.setVisibility(View.GONE);
                footerHolder.retryText.setVisibility(View.GONE);
                break;
        }
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

}
