/*
 * Adapts a list of shoot-request posts, with feed ads mixed in, to a RecyclerView. The list always
 * ends with one footer row whose look follows footerState. Every other adapter position maps to
 * the same index in entities. Ads are wrapped in YuePaiEntity objects, taken one at a time from
 * adList through adInsertIndex, and appended after each page of posts or each batch of ads.
 * getItemViewType picks a layout from the wrapped ad's mode or from loadingEnabled,
 * onCreateViewHolder inflates it, and onBindViewHolder sends each holder to the post, ad or footer
 * binding methods.
 */
package com.garnorio.qvpai.fragment.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.home.YuePaiDetailActivity;
import com.garnorio.qvpai.activity.infoflow.BaseQfDelegateAdapter;
import com.garnorio.qvpai.activity.my.MyActivity;
import com.garnorio.qvpai.entity.AttachBean;
import com.garnorio.qvpai.entity.home.YueSpecEntity;
import com.garnorio.qvpai.entity.my.YuePaiEntity;
import com.garnorio.qvpai.entity.topic.SelectTopicEntity;

import app.dialog.VerifyStatusDialog;

import com.bumptech.glide.RequestManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import app.util.AmountFormatter;
import app.util.Feedback;
import app.util.ImageLoader;
import app.util.LogUtils;
import app.util.LoginSession;
import app.util.MediaUtils;
import app.util.RecyclerClickUtils;
import app.util.ScreenUtils;
import app.util.ToastHelper;
import app.util.AppUtils2;

import ixvotro.IxvoTroManager;

public class YuePaiNewAdapter extends RecyclerView.Adapter {
    public Activity         activity;
    public boolean          isMine;
    /**
     * Holds both real posts and ad wrappers whose getAd() is non-null; position i in the adapter
     * reads entities.get(i) for every row except the last, which is the footer.
     */
    public List<YuePaiEntity> entities;
    public LayoutInflater   inflater;
    public BaseQfDelegateAdapter.OnFooterClickListener footerClickListener;
    public SearchUserAdapter.SearchUserItemClickListener itemClickListener;
    // 1103 加载中，1104 加载更多，1105 没有更多，1106 加载失败，1107 隐藏
    public int footerState = 1107;

    // 视图类型常量
    public static final int TYPE_MEDIA = 0; // 普通条目（图片列表样式）
    public static final int TYPE_META   = 1; // 普通条目（封面样式）
    public static final int TYPE_GROUP = 11; // 3图广告
    public static final int TYPE_SMALL = 12; // 单图小图广告
    public static final int TYPE_LARGE = 13; // 单图大图广告
    public static final int TYPE_LARGE_VIDEO = 14; // 视频广告
    public static final int TYPE_VERTICAL = 15; // 三方竖图纯广告样式
    public static final int TYPE_VERTICAL_VIDEO = 16; // 三方竖图视频广告样式
    public static final int TYPE_VERTICAL_AD = 17; // 模板广告

    /**
     * Width in pixels of one cover in the two-column cover layout; bindVideoItem divides it by the
     * media aspect ratio to size each cover.
     */
    public int              itemWidth;

    public RequestManager imageRequestManager;

    /** 广告下载监听器 */
    public Map<AdViewHolder, TTAppDownloadListener> adDownloadListeners = new WeakHashMap<>();
    /**
     * Ads received so far, in arrival order; entries are never removed, only read through
     * adInsertIndex, so each ad is inserted into the list at most once until clearAll empties it.
     */
    public List<TTFeedAd> adList = new ArrayList<>();
    /**
     * Index of the next ad in adList to insert; when it equals adList.size() no ad is inserted
     * until addAds supplies more.
     */
    public int adInsertIndex = 0;


    /**
     * The activity is kept for starting screens, loading images and showing dialogs; the inflater
     * and Glide request manager are created once here and reused for every row.
     */
    public YuePaiNewAdapter(Activity activity, boolean isMine) {
        this.activity = activity;
        this.isMine = isMine;
        entities = new ArrayList<>();
        inflater = LayoutInflater.from(activity);

        // Splits the screen width into two equal columns after taking 30dp for spacing; for
        // example, a 1080px screen where dp2px(30f) returns 90 gives (1080 - 90) / 2 = 495px per
        // column.
        itemWidth = (ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(30f))/2;
        imageRequestManager = Glide.with(activity);
    }


    /**
     * The extra row is the footer, so an empty list still has a count of 1 and the footer sits at
     * position entities.size().
     */
    @Override
    public int getItemCount() {
        // 添加 1 个用于底部 Footer
        return entities.size() + 1;
    }

    /**
     * Created lazily by setIdentityView and then reused for every later tap, so one dialog serves
     * all rows.
     */
    public VerifyStatusDialog verifyStatusDialog;

    /** 显示认证状态对话框 */
    public final void setIdentityView(YuePaiEntity entity) {
        if (verifyStatusDialog == null) {
            verifyStatusDialog = new VerifyStatusDialog(activity);
        }
        // Deposit status 1 is passed as true and any other value as false, the same rule
        // bindEntity uses to show the verified badge.
        verifyStatusDialog.renderVerifyState(entity.getAvatar(), entity.isIdentified(),entity.getDepositStatus() == 1);
    }
    
    /** 为 true 时普通条目使用封面样式，否则使用图片列表样式 */
    public boolean loadingEnabled = true;

    /** 切换普通条目的展示样式 */
    public void setLoadingEnabled(boolean enabled) {
        this.loadingEnabled = enabled;
        // A full refresh is needed because the view type of every post row depends on this flag,
        // so existing holders of the old layout must be replaced, not just rebound.
        notifyDataSetChanged();
    }

    public boolean isLoadingEnabled() {
        return loadingEnabled;
    }

    /**
     * The footer check comes first because its position has no matching entry in entities; reading
     * entities at that index would go out of range.
     */
    @Override
    public int getItemViewType(int position) {
        // 最后一项作为 Footer
        if (position == getItemCount() - 1) {
             return 1203;
        }

        // A null ad marks a normal post; posts get the cover layout when loadingEnabled is true
        // and the image-list layout otherwise.
        TTNativeAd ad = entities.get(position).getAd();
        if (ad == null) {
            if(loadingEnabled) return TYPE_META;
            return TYPE_MEDIA;
        }
        // Express ads are checked before the image mode, so an express ad gets the express holder
        // whatever its image mode is.
        MediationNativeManager mediationManager = ad.getMediationManager();
        if (
                mediationManager != null
                        && mediationManager.isExpress()) {
            return TYPE_VERTICAL_AD;	//模版广告，无需针对样式做区分
        }
        // 按广告图片模式区分样式
        switch (ad.getImageMode()) {
            // Image modes 2, 3, 4, 5, 15 and 16 map to the small picture, large picture,
            // three-picture, large video, vertical video and vertical picture holders; for
            // example, mode 15 returns TYPE_VERTICAL_VIDEO, which onCreateViewHolder builds with
            // the large video layout.
            case 2:
                return TYPE_SMALL;
            case 3:
                return TYPE_LARGE;
            case 4:
                return TYPE_GROUP;
            case 5:
                return TYPE_LARGE_VIDEO;
            case 15:
                return TYPE_VERTICAL_VIDEO;
            case 16:
                return TYPE_VERTICAL;
        }
        // An ad whose image mode matches none of the cases falls back to the post view type, the
        // same as an entity without an ad.
        if(loadingEnabled) return TYPE_META;
        return TYPE_MEDIA;
    }

    /**
     * Shows exactly one of the progress bar, the load-more text, the no-more text and the retry
     * text for the states 1103 to 1106, and hides all four for 1107; any other state leaves the
     * views as they were last set.
     */
    public final void bindFooter(RecyclerView.ViewHolder holder) {
        FooterViewHolder footer = (FooterViewHolder) holder;
        switch (footerState) {
            case 1103:
                footer.progressBar.setVisibility(View.VISIBLE);
                footer.loadMoreView.setVisibility(View.GONE);
                footer.noMoreView.setVisibility(View.GONE);
                footer.retryView.setVisibility(View.GONE);
                break;
                
            case 1104:
                footer.progressBar.setVisibility(View.GONE);
                footer.loadMoreView.setVisibility(View.VISIBLE);
                footer.noMoreView.setVisibility(View.GONE);
                footer.retryView.setVisibility(View.GONE);
                break;
                
            case 1105:
                footer.loadMoreView.setVisibility(View.GONE);
                footer.progressBar.setVisibility(View.GONE);
                footer.noMoreView.setVisibility(View.VISIBLE);
                footer.retryView.setVisibility(View.GONE);
                break;
                
            case 1106:
                footer.loadMoreView.setVisibility(View.GONE);
                footer.progressBar.setVisibility(View.GONE);
                footer.noMoreView.setVisibility(View.GONE);
                footer.retryView.setVisibility(View.VISIBLE);
                // The listener is set again on each bind in the failed state and reads
                // footerClickListener when tapped, so a listener registered later is still called;
                // it is told 1106 as the state that was clicked.
                footer.retryView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (footerClickListener != null) {
                            footerClickListener.onFooterClick(1106);
                        }
                    }
                });
                break;
                
            case 1107:
                footer.progressBar.setVisibility(View.GONE);
                footer.loadMoreView.setVisibility(View.GONE);
                footer.noMoreView.setVisibility(View.GONE);
                footer.retryView.setVisibility(View.GONE);
                break;

            default:
                break;
        }
    }

    /**
     * Holds the four footer views looked up once from item_footer; bindFooter only toggles their
     * visibility.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;
        public TextView noMoreView;
        public TextView retryView;
        public TextView loadMoreView;
        public LinearLayout footerLayout;

        public FooterViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.pro_footer);
            noMoreView = itemView.findViewById(R.id.tv_footer_nomore);
            retryView = itemView.findViewById(R.id.tv_footer_again);
            loadMoreView = itemView.findViewById(R.id.tv_footer_loadmore);
            footerLayout = itemView.findViewById(R.id.ll_footer);
        }
    }

    public int getFooterState() {
        return footerState;
    }


    public boolean isLoadMoreState() {
        return footerState == 1104;
    }

    /**
     * Only the last position is refreshed, so changing the footer never rebinds the post or ad
     * rows.
     */
    public void setFooterState(int state) {
        this.footerState = state;
        notifyItemChanged(getItemCount() - 1);
    }

    public void setOnFooterClickListener(BaseQfDelegateAdapter.OnFooterClickListener listener) {
        this.footerClickListener = listener;
    }

    public void setOnItemClickListener(SearchUserAdapter.SearchUserItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Resets the ad cursor and the ad pool together with the posts, so a fresh load starts
     * inserting from the first ad it receives.
     */
    public void clearAll(){
        adInsertIndex = 0;
        adList.clear();
        entities.clear();
        notifyDataSetChanged();
    }
    public List<YuePaiEntity> getEntities() {
        return entities;
    }

    /**
     * Appends one page of posts and then, if an unused ad is available, one ad after them. For
     * example, with 10 entries, a page of 10 and two unused ads, rows 10 to 19 are inserted, then
     * an ad wrapper at 20, and adInsertIndex moves from 0 to 1.
     */
    public void addEntities(List<YuePaiEntity> entities) {
        // A null or empty page returns before any insertion, so no ad is added without new posts.
        if (entities == null || entities.size() <= 0) return;
        int pos = this.entities.size();
        this.entities.addAll(entities);
        notifyItemRangeInserted(pos, entities.size());

        // With no ads received yet the page is added alone; ads that arrive later are placed by
        // addAds.
        if (adList.isEmpty()) return;
        
        if (adInsertIndex < adList.size()) {
            // The ad position is read after the posts are added, so the ad always goes after the
            // new page, and the notification covers only that one row.
            int insertPos = this.entities.size();
            YuePaiEntity adEntity = new YuePaiEntity();
            adEntity.setAd(adList.get(adInsertIndex));
            this.entities.add(adEntity);
            adInsertIndex++;
            notifyItemRangeInserted(insertPos, 1);
        }
    }

    /**
     * Adds ads to the pool and places at most one of them at the end of the current list; the rest
     * wait for later addEntities calls, one per page.
     */
    public void addAds(List<TTFeedAd> ads) {
        this.adList.addAll(ads);
        
        // When no posts are shown yet, the ads are only stored, so the list never starts with an
        // ad; the next addEntities places the first one after the opening page.
        if (this.entities.size() < 1 || this.adList.isEmpty()) return;
        
        // 每次只插入一条广告
        if (adInsertIndex < adList.size()) {
            // The insertion position is the current end of entities, which is the footer's old
            // position, so the footer moves down by one.
            int pos = this.entities.size();
            YuePaiEntity adEntity = new YuePaiEntity();
            adEntity.setAd(adList.get(adInsertIndex));
            this.entities.add(adEntity);
            adInsertIndex++;
            notifyItemRangeInserted(pos, 1);
        }
    }


    /**
     * Replaces the whole list, including any ad wrappers already in it, but leaves adList and
     * adInsertIndex as they are, so ads already inserted are not placed again after this call.
     */
    public void setEntities(List<YuePaiEntity> entities) {
        this.entities.clear();
        if (entities != null)
            this.entities.addAll(entities);
        notifyDataSetChanged();
    }

    /** 创建条目手势识别器，单击时进入详情 */
    public final GestureDetector createGestureDetector(YuePaiEntity entity) {
        // A single tap up on the detected view opens the detail screen for this entity's publish
        // id; every callback returns false, so the detector never claims the touch stream.
        return new GestureDetector(activity, new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                LogUtils.d("onDown");
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                LogUtils.d("onScroll");
                return false;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // isMine is passed on so the detail screen opens in the same own-post or
                // other-user mode as this list.
                YuePaiDetailActivity.start4(activity, entity.getPublishId(), isMine);
                return false;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
            }

            @Override
            public void onShowPress(MotionEvent e) {
            }
        });
    }

    /**
     * Each view type gets its own holder class, so RecyclerView only recycles a holder into rows
     * with the same layout and the binders can cast without checks.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // TYPE_MEDIA and any unlisted type end in the default branch and use the image-list
        // layout. TYPE_META uses the cover layout.
        switch (viewType) {
            // The footer type 1203 is returned by getItemViewType only for the last position.
            case 1203:
                return new FooterViewHolder(inflater.inflate(R.layout.item_footer, parent, false));
            // 三方广告模板
            case TYPE_LARGE:
                return new LargePicAdViewHolder(inflater.inflate(R.layout.mediation_listitem_ad_large_pic,parent,false));
            case TYPE_LARGE_VIDEO:
            // Vertical video ads reuse the large video layout and holder, so both bind through the
            // same video container.
            case TYPE_VERTICAL_VIDEO:
                return new LargeVideoAdViewHolder(inflater.inflate(R.layout.mediation_listitem_ad_large_video,parent,false));
            case TYPE_SMALL:
                return new SmallPicAdViewHolder(inflater.inflate(R.layout.mediation_listitem_ad_small_pic,parent,false));
            case TYPE_VERTICAL:
                return new VerticalPicAdViewHolder(inflater.inflate(R.layout.mediation_listitem_ad_vertical_pic,parent,false));
            case TYPE_VERTICAL_AD:
                return new ExpressAdViewHolder(inflater.inflate(R.layout.listitem_ad_express,parent,false));
            case TYPE_GROUP:
                return new GroupPicAdViewHolder(inflater.inflate(R.layout.mediation_listitem_ad_group_pic,parent,false));
            case TYPE_META:
                return new EntityViewHolder(inflater.inflate(R.layout.item_my_yue_pai1, parent, false));
            default:
                return new EntityViewHolder(inflater.inflate(R.layout.item_my_yue_pai3, parent, false));
        }
    }



    /**
     * Wraps a container into which onBindViewHolder places the view that an express ad renders
     * itself.
     */
    public static class ExpressAdViewHolder extends RecyclerView.ViewHolder{
        public FrameLayout expressContainer;
        public ExpressAdViewHolder(View itemView) {
            super(itemView);
            expressContainer = itemView.findViewById(R.id.listitem_ad_express);
        }
    }


    /**
     * 便捷绑定函数
     * (convenient method for bindAdtoView)
     */
    public static void bindAdView(View parentView, AdViewHolder adViewHolder, TTFeedAd ttFeedAd, MediationViewBinder binder,Activity activity) {
        // Dislike handling comes from the mediation manager: when available, the dislike dialog is
        // created once per bind and the close icon opens it; otherwise the icon is hidden.
        boolean  hasDislike = ttFeedAd.getMediationManager().hasDislike();
        if (hasDislike) {
            final TTAdDislike dislikeDialog = ttFeedAd.getDislikeDialog(activity);
            adViewHolder.dislikeView.setVisibility(View.VISIBLE);
            adViewHolder.dislikeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dislikeDialog.showDislikeDialog();
                }
            });
        } else {
            // Only this branch checks dislikeView for null, so a holder that needs the visible
            // branch must have the dislike icon in its layout.
            if (adViewHolder.dislikeView != null)
                adViewHolder.dislikeView.setVisibility(View.GONE);
        }

        // The app info block is hidden before registration, so the download details views found in
        // the holder are never shown.
        hideAppInfo(ttFeedAd,adViewHolder);

        // The whole row plus the shared title, description, source and icon views are registered
        // as clickable, then the type-specific image or video views are added so taps on the media
        // also count as ad clicks.
        List<View> clickViews = new ArrayList<>();
        clickViews.add(parentView);
        clickViews.add(adViewHolder.sourceView);
        clickViews.add(adViewHolder.titleView);
        clickViews.add(adViewHolder.descriptionView);
        clickViews.add(adViewHolder.iconView);

        if(adViewHolder instanceof LargePicAdViewHolder) {
            clickViews.add(((LargePicAdViewHolder)adViewHolder).largePicView);
        }else if(adViewHolder instanceof SmallPicAdViewHolder){
            clickViews.add(((SmallPicAdViewHolder)adViewHolder).smallPicView);
        }else if(adViewHolder instanceof  VerticalPicAdViewHolder){
            clickViews.add(((VerticalPicAdViewHolder)adViewHolder).verticalPicView);
        }else if(adViewHolder instanceof  LargeVideoAdViewHolder){
            clickViews.add(((LargeVideoAdViewHolder)adViewHolder).videoContainer);
        } else if(adViewHolder instanceof  GroupPicAdViewHolder){
            clickViews.add(((GroupPicAdViewHolder)adViewHolder).picView1);
            clickViews.add(((GroupPicAdViewHolder)adViewHolder).picView2);
            clickViews.add(((GroupPicAdViewHolder)adViewHolder).picView3);
        }
        // Only the call-to-action button is registered as a creative view, which the SDK treats
        // apart from ordinary clicks.
        List<View> creativeViews = new ArrayList<>();
        creativeViews.add(adViewHolder.callToActionButton);

        // Registration uses the holder's binder, which lists the view ids inside this layout; the
        // listener returned by createAdInteractionListener ignores all events.
        ttFeedAd.registerViewForInteraction(activity, (ViewGroup)parentView,  clickViews, creativeViews, null, createAdInteractionListener(),binder);

        adViewHolder.titleView.setText(ttFeedAd.getTitle());
        adViewHolder.descriptionView.setText(ttFeedAd.getDescription()); // TTFeedAd 与外部提供的 ViewBinder 是一一对应的，必须要同一个 TTFeedAd 调用绑定
        adViewHolder.sourceView.setText(TextUtils.isEmpty(ttFeedAd.getSource()) ? "" : ttFeedAd.getSource());

        // The icon is loaded only when the ad has an icon object with a non-empty URL; otherwise
        // the icon view keeps whatever image it had before.
        String iconUrl = null;

        if (ttFeedAd.getIcon() != null) {
            iconUrl = ttFeedAd.getIcon().getImageUrl();
        }
        if(!TextUtils.isEmpty(iconUrl)){
            Glide.with(activity).load(iconUrl).into(adViewHolder.iconView);
        }
        // 可根据广告类型，为交互区域设置不同提示信息
        Button interactionView = adViewHolder.callToActionButton;
        // Types 2 to 5 show the button with a label, and types 2, 3 and 4 use the ad's own button
        // text when it is non-empty; for example, type 5 always shows the fixed dial text.
        int interactionType = ttFeedAd.getInteractionType();
        switch (interactionType) {
            case 4: // 下载类
                interactionView.setVisibility(View.VISIBLE);
                interactionView.setText(TextUtils.isEmpty(ttFeedAd.getButtonText()) ? "立即下载" : ttFeedAd.getButtonText());
                break;
            case 5: // 拨打电话类
                interactionView.setVisibility(View.VISIBLE);
                interactionView.setText("立即拨打");
                break;
            case 3: // 落地页类
            case 2: // 浏览器类
                interactionView.setVisibility(View.VISIBLE);
                interactionView.setText(TextUtils.isEmpty(ttFeedAd.getButtonText()) ? "查看详情" : ttFeedAd.getButtonText());
                break;
            // Any other interaction type hides the button and shows a short toast on each bind of
            // that ad.
            default:
                interactionView.setVisibility(View.GONE);
                Toast.makeText(activity, "交互类型异常", Toast.LENGTH_SHORT).show();
        }
    }

    /** 隐藏应用信息部分 */
    public static void hideAppInfo(TTFeedAd ad, AdViewHolder holder) {
        // A null holder returns without change; otherwise the app info layout is hidden for every
        // ad, whatever the ad argument holds.
        if (holder == null)
            return;
        holder.appInfoLayout.setVisibility(View.GONE);
    }


    /** 创建广告交互监听器 */
    public static TTNativeAd.AdInteractionListener createAdInteractionListener() {
        // Each call builds a new listener whose click, creative click and show callbacks do
        // nothing.
        return new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
            }
        };
    }

    /** 将 Map 条目连接成字符串 */
    public static String joinMapEntries(Map<String, String> map) {
        // A null map gives an empty string. Each entry is written as key, comma, space, value,
        // with nothing between entries, so a map holding a to 1 and b to 2 gives "a, 1b, 2" in the
        // map's iteration order.
        if (map == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            sb.append(entry.getKey()).append(", ").append(entry.getValue());
        }
        return sb.toString();
    }

    /** 从父容器中移除视图 */
    public static void detachFromParent(View view) {
        // A null view or one whose parent is not a ViewGroup is left unchanged; otherwise it is
        // removed so it can be added to another container, since a View cannot have two parents.
        if (view != null) {
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
        }
    }

    /** 广告视图持有者基类 */
    public static class AdViewHolder extends RecyclerView.ViewHolder {
        // 数据绑定器
        public MediationViewBinder binder = null;
        // 图标视图
        public ImageView iconView = null;
        // 不喜欢按钮（右上角叉号）
        public ImageView dislikeView = null;
        // 创意按钮
        public Button callToActionButton = null;
        // 标题视图
        public TextView titleView = null;
        // 描述视图
        public TextView descriptionView = null;
        // 来源视图
        public TextView sourceView = null;
        // 广告标识布局
        public RelativeLayout logoLayout = null;
        // 应用信息布局
        public LinearLayout appInfoLayout = null;
        // 应用名称
        public TextView appNameView = null;
        // 开发者名称
        public TextView authorNameView = null;
        // 应用大小
        public TextView packageSizeView = null;
        // 权限页面 URL
        public TextView permissionsUrlView = null;
        // 隐私协议 URL
        public TextView privacyView = null;
        // 版本名称
        public TextView versionView = null;
        // 权限内容描述
        public TextView permissionsContentView = null;

        /**
         * The fields stay null until a subclass constructor fills them from its own layout, so
         * shared code such as bindAdView relies on each subclass setting the title, description,
         * source, icon and button views.
         */
        public AdViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Large picture ad holder; largePicView is added to the clickable views in bindAdView.
     */
    public static class LargePicAdViewHolder extends AdViewHolder{
        public ImageView largePicView = null;
        public LargePicAdViewHolder(@NonNull View parentView) {
            super(parentView);

            titleView = parentView.findViewById(R.id.tv_listitem_ad_title);
            descriptionView = parentView.findViewById(R.id.tv_listitem_ad_desc);
            sourceView = parentView.findViewById(R.id.tv_listitem_ad_source);
            largePicView = parentView.findViewById(R.id.iv_listitem_image);
            iconView = parentView.findViewById(R.id.iv_listitem_icon);
            dislikeView = parentView.findViewById(R.id.iv_listitem_dislike);
            callToActionButton = parentView.findViewById(R.id.btn_listitem_creative);
            logoLayout = parentView.findViewById(R.id.tt_ad_logo);

            appInfoLayout = parentView.findViewById(R.id.app_info);
            appNameView = parentView.findViewById(R.id.app_name);
            authorNameView = parentView.findViewById(R.id.author_name);
            packageSizeView = parentView.findViewById(R.id.package_size);
            permissionsUrlView = parentView.findViewById(R.id.permissions_url);
            permissionsContentView = parentView.findViewById(R.id.permissions_content);
            privacyView = parentView.findViewById(R.id.privacy_agreement);
            versionView = parentView.findViewById(R.id.version_name);

            // The binder describes the ad layout by id so the SDK can find the title, description,
            // source, main image, button, logo and icon inside the registered view.
            binder = new MediationViewBinder.Builder(R.layout.listitem_ad_large_pic)
                    .titleId(R.id.tv_listitem_ad_title)
                    .descriptionTextId(R.id.tv_listitem_ad_desc)
                    .sourceId(R.id.tv_listitem_ad_source)
                    .mainImageId(R.id.iv_listitem_image)
                    .callToActionId(R.id.btn_listitem_creative)
                    .logoLayoutId(R.id.tt_ad_logo)
                    .iconImageId(R.id.iv_listitem_icon).build();
        }
    }

    /**
     * Small picture ad holder; unlike the large picture holder it does not look up logoLayout,
     * although its binder still names the logo id.
     */
    public static class SmallPicAdViewHolder extends AdViewHolder{
        public ImageView smallPicView = null;
        public SmallPicAdViewHolder(@NonNull View parentView) {
            super(parentView);

            titleView = parentView.findViewById(R.id.tv_listitem_ad_title);
            sourceView = parentView.findViewById(R.id.tv_listitem_ad_source);
            descriptionView = parentView.findViewById(R.id.tv_listitem_ad_desc);
            smallPicView = parentView.findViewById(R.id.iv_listitem_image);
            iconView = parentView.findViewById(R.id.iv_listitem_icon);
            dislikeView = parentView.findViewById(R.id.iv_listitem_dislike);
            callToActionButton = parentView.findViewById(R.id.btn_listitem_creative);

            appInfoLayout = parentView.findViewById(R.id.app_info);
            appNameView = parentView.findViewById(R.id.app_name);
            authorNameView = parentView.findViewById(R.id.author_name);
            packageSizeView = parentView.findViewById(R.id.package_size);
            permissionsUrlView = parentView.findViewById(R.id.permissions_url);
            permissionsContentView = parentView.findViewById(R.id.permissions_content);
            privacyView = parentView.findViewById(R.id.privacy_agreement);
            versionView = parentView.findViewById(R.id.version_name);

            binder = new MediationViewBinder.Builder(R.layout.listitem_ad_small_pic)
                    .titleId(R.id.tv_listitem_ad_title)
                    .sourceId(R.id.tv_listitem_ad_source)
                    .descriptionTextId(R.id.tv_listitem_ad_desc)
                    .mainImageId(R.id.iv_listitem_image)
                    .logoLayoutId(R.id.tt_ad_logo)
                    .callToActionId(R.id.btn_listitem_creative)
                    .iconImageId(R.id.iv_listitem_icon)

                    .build();
        }
    }
    /**
     * Vertical picture ad holder for image mode 16; verticalPicView is added to the clickable
     * views in bindAdView.
     */
    public static class VerticalPicAdViewHolder extends AdViewHolder{
        public ImageView verticalPicView = null;

        public VerticalPicAdViewHolder(@NonNull View parentView) {
            super(parentView);

            titleView = parentView.findViewById(R.id.tv_listitem_ad_title);
            sourceView = parentView.findViewById(R.id.tv_listitem_ad_source);
            descriptionView = parentView.findViewById(R.id.tv_listitem_ad_desc);
            verticalPicView = parentView.findViewById(R.id.iv_listitem_image);
            iconView = parentView.findViewById(R.id.iv_listitem_icon);
            dislikeView = parentView.findViewById(R.id.iv_listitem_dislike);
            callToActionButton = parentView.findViewById(R.id.btn_listitem_creative);

            logoLayout = parentView.findViewById(R.id.tt_ad_logo);
            appInfoLayout = parentView.findViewById(R.id.app_info);
            appNameView = parentView.findViewById(R.id.app_name);
            authorNameView = parentView.findViewById(R.id.author_name);
            packageSizeView = parentView.findViewById(R.id.package_size);
            permissionsUrlView = parentView.findViewById(R.id.permissions_url);
            permissionsContentView = parentView.findViewById(R.id.permissions_content);
            privacyView = parentView.findViewById(R.id.privacy_agreement);
            versionView = parentView.findViewById(R.id.version_name);

            binder = new MediationViewBinder.Builder(R.layout.listitem_ad_vertical_pic)
                    .titleId(R.id.tv_listitem_ad_title)
                    .descriptionTextId(R.id.tv_listitem_ad_desc)
                    .mainImageId(R.id.iv_listitem_image)
                    .iconImageId(R.id.iv_listitem_icon)
                    .callToActionId(R.id.btn_listitem_creative)
                    .sourceId(R.id.tv_listitem_ad_source)
                    .logoLayoutId(R.id.tt_ad_logo)

                    .build();
        }
    }

    /**
     * Three-picture ad holder; all three picture views are registered as clickable in bindAdView.
     */
    public static class GroupPicAdViewHolder extends AdViewHolder{
        public ImageView picView1 = null;
        public ImageView picView2 = null;
        public ImageView picView3 = null;

        public GroupPicAdViewHolder(@NonNull View parentView) {
            super(parentView);

            titleView = parentView.findViewById(R.id.tv_listitem_ad_title);
            sourceView = parentView.findViewById(R.id.tv_listitem_ad_source);
            descriptionView = parentView.findViewById(R.id.tv_listitem_ad_desc);
            picView1 = parentView.findViewById(R.id.iv_listitem_image1);
            picView2 = parentView.findViewById(R.id.iv_listitem_image2);
            picView3 = parentView.findViewById(R.id.iv_listitem_image3);
            iconView = parentView.findViewById(R.id.iv_listitem_icon);
            dislikeView = parentView.findViewById(R.id.iv_listitem_dislike);
            callToActionButton = parentView.findViewById(R.id.btn_listitem_creative);
            logoLayout = parentView.findViewById(R.id.tt_ad_logo);

            appInfoLayout = parentView.findViewById(R.id.app_info);
            appNameView = parentView.findViewById(R.id.app_name);
            authorNameView = parentView.findViewById(R.id.author_name);
            packageSizeView = parentView.findViewById(R.id.package_size);
            permissionsUrlView = parentView.findViewById(R.id.permissions_url);
            permissionsContentView = parentView.findViewById(R.id.permissions_content);
            privacyView = parentView.findViewById(R.id.privacy_agreement);
            versionView = parentView.findViewById(R.id.version_name);

            // The first picture id is given both as the main image and as group image 1, and the
            // other two as group images 2 and 3.
            binder = new MediationViewBinder.Builder(R.layout.listitem_ad_group_pic)
                    .titleId(R.id.tv_listitem_ad_title)
                    .descriptionTextId(R.id.tv_listitem_ad_desc)
                    .sourceId(R.id.tv_listitem_ad_source)
                    .mainImageId(R.id.iv_listitem_image1)
                    .logoLayoutId(R.id.tt_ad_logo)
                    .callToActionId(R.id.btn_listitem_creative)
                    .iconImageId(R.id.iv_listitem_icon)
                    .groupImage1Id(R.id.iv_listitem_image1)
                    .groupImage2Id(R.id.iv_listitem_image2)
                    .groupImage3Id(R.id.iv_listitem_image3)
                    .build();
        }
    }

    /**
     * Video ad holder for both TYPE_LARGE_VIDEO and TYPE_VERTICAL_VIDEO; the video goes into
     * videoContainer, which is also registered as clickable.
     */
    public static class LargeVideoAdViewHolder extends AdViewHolder{
        public FrameLayout videoContainer = null;
        public LargeVideoAdViewHolder(@NonNull View parentView) {
            super(parentView);

            titleView = parentView.findViewById(R.id.tv_listitem_ad_title);
            descriptionView = parentView.findViewById(R.id.tv_listitem_ad_desc);
            sourceView = parentView.findViewById(R.id.tv_listitem_ad_source);
            videoContainer = parentView.findViewById(R.id.iv_listitem_video);
            iconView = parentView.findViewById(R.id.iv_listitem_icon);
            dislikeView = parentView.findViewById(R.id.iv_listitem_dislike);
            callToActionButton = parentView.findViewById(R.id.btn_listitem_creative);
            logoLayout = parentView.findViewById(R.id.tt_ad_logo);

            appInfoLayout = parentView.findViewById(R.id.app_info);
            appNameView = parentView.findViewById(R.id.app_name);
            authorNameView = parentView.findViewById(R.id.author_name);
            packageSizeView = parentView.findViewById(R.id.package_size);
            permissionsUrlView = parentView.findViewById(R.id.permissions_url);
            permissionsContentView = parentView.findViewById(R.id.permissions_content);
            privacyView = parentView.findViewById(R.id.privacy_agreement);
            versionView = parentView.findViewById(R.id.version_name);

            // The video frame is named through mediaViewIdId instead of a main image id, so the
            // SDK places its media view in that container.
            binder = new MediationViewBinder.Builder(R.layout.listitem_ad_large_video)
                    .titleId(R.id.tv_listitem_ad_title)
                    .sourceId(R.id.tv_listitem_ad_source)
                    .descriptionTextId(R.id.tv_listitem_ad_desc)
                    .mediaViewIdId(R.id.iv_listitem_video)
                    .callToActionId(R.id.btn_listitem_creative)
                    .logoLayoutId(R.id.tt_ad_logo)
                    .iconImageId(R.id.iv_listitem_icon)
                    .build();
        }
    }

    /** 话题选择回调 */
    public interface OnTopicSelectListener {
        /**
         * Receives the topic the user picked.
         */
        void onTopicSelected(SelectTopicEntity topic);
    }

    /** 约拍条目持有者 */
    public static class EntityViewHolder extends RecyclerView.ViewHolder {
        /**
         * One holder class serves both the cover layout and the image-list layout; a view missing
         * from the inflated layout stays null, so each binder touches only the views its layout
         * has.
         */
        public ImageView verifyImage;
        public TextView roleView;
        public TextView cityView;
        public TextView contentView;

        public TextView paymentView;
        public TextView item1View;
        public View nameBackgroundView;
        public View depositView;

        public View verifyLayout;
        public View vipView;
        public TextView visitView;
        public TextView viewCountView;

        public ImageView coverImage;
        public View statusLayout;
        public View videoIcon;
        public RecyclerView imageList;
        public ImageView avatarView;
        public TextView nameView;
        public ImageView chatView;
        public View rootLayout;
        public TextView goodView;
        public View statusFrame;

        /**
         * All lookups run once per holder; the binding methods then only set text, images,
         * visibility and listeners.
         */
        public EntityViewHolder(View itemView) {
            super(itemView);
            verifyImage = itemView.findViewById(R.id.ivVerify);
            roleView = itemView.findViewById(R.id.ivRole);
            cityView = itemView.findViewById(R.id.tvCity);
            contentView = itemView.findViewById(R.id.tvContent);

            paymentView = itemView.findViewById(R.id.tvPayment);
            item1View = itemView.findViewById(R.id.tvItem1);
            nameBackgroundView = itemView.findViewById(R.id.vName);
            depositView = itemView.findViewById(R.id.vDeposit);

            verifyLayout = itemView.findViewById(R.id.llVerify);
            vipView = itemView.findViewById(R.id.ivVip);
            visitView = itemView.findViewById(R.id.tvVisit);
            viewCountView = itemView.findViewById(R.id.tvView);

            coverImage = itemView.findViewById(R.id.simpleDraweeView);
            statusLayout = itemView.findViewById(R.id.llStatus);
            videoIcon =  itemView.findViewById(R.id.ivVideo);
            imageList = itemView.findViewById(R.id.recyclerView);
            avatarView = itemView.findViewById(R.id.ivAvatar);
            nameView = itemView.findViewById(R.id.tvName);
            chatView = itemView.findViewById(R.id.ivChat);

            rootLayout = itemView.findViewById(R.id.clRoot);
            goodView = itemView.findViewById(R.id.tvGood);
            statusFrame = itemView.findViewById(R.id.flStatus);
            // Nested scrolling is turned off only when the layout has the inner image list, so it
            // does not take scroll gestures from the outer list.
            if (imageList != null)
                imageList.setNestedScrollingEnabled(false);

        }
    }



    /**
     * Span is adjusted on attach because that is when a staggered layout's parameters are present
     * on the item view.
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Only items laid out by StaggeredGridLayoutManager are adjusted; in a grid or linear
        // layout the cast in setFullSpanIfStaggered would fail, so this check must come first.
        if (isStaggeredItem(holder)) {
            int position = holder.getLayoutPosition();
            setFullSpanIfStaggered(holder, position);
        }
    }

    /**
     * Returns true only when the item view's layout params are the staggered grid type; null
     * params give false.
     */
    public final boolean isStaggeredItem(RecyclerView.ViewHolder holder) {
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        return lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams;
    }

    /** 将视频 URL 转换为封面截图 URL */
    public final String toVideoSnapshotUrl(String url) {
        // Only URLs that MediaUtils.isVideoUrl accepts get the fixed snapshot processing query
        // appended; all other URLs are returned unchanged.
        if (MediaUtils.isVideoUrl(url)) {
            return url + "?x-oss-process=video/snapshot,t_100,f_jpg,m_fast";
        }
        return url;
    }

    /** 如果当前条目为瀑布流中的 Footer 或视频广告，则设置其占满全宽 */
    public void setFullSpanIfStaggered(RecyclerView.ViewHolder holder, int position) {
        // Only the footer and large video ads span all columns; every other row, including
        // vertical video ads, takes one column.
        if (getItemViewType(position) == 1203 || getItemViewType(position) == TYPE_LARGE_VIDEO) {
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            layoutParams.setFullSpan(true);
        }
    }

    /**
     * Installs a span lookup only for GridLayoutManager; with any other layout manager nothing
     * changes.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager != null && layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The span lookup returns 1 for every position, so in a grid the footer and
                    // ads take one cell like a post.
                    getItemViewType(position);
                    return 1;
                }
            });
        }
    }

    /**
     * Dispatch is by holder class first, then by view type for ad holders, so a holder and
     * position must come from the same view type.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EntityViewHolder) {
            EntityViewHolder entityHolder = (EntityViewHolder) holder;
            bindEntity(entityHolder, position);
            // bindEntity sets the parts shared by both layouts before the layout-specific binder
            // runs; the flag must match the one used in getItemViewType, which setLoadingEnabled
            // keeps true by refreshing all rows.
            if (loadingEnabled) {
                bindVideoItem(entityHolder, position);
            } else {
                bindImageItem(entityHolder, position);
            }
        } else if (holder instanceof FooterViewHolder) {
            bindFooter(holder);
        }else{
            switch (getItemViewType(position)) {
                case TYPE_GROUP:
                case TYPE_LARGE_VIDEO:
                case TYPE_VERTICAL_VIDEO:
                case TYPE_LARGE:
                case TYPE_SMALL:
                case TYPE_VERTICAL:
                    if (holder instanceof AdViewHolder) {
                        AdViewHolder adViewHolder = (AdViewHolder) holder;
                        // The entity at this position is an ad wrapper, as its view type came from
                        // a non-null getAd().
                        TTFeedAd ad = entities.get(position).getAd();
                        YuePaiNewAdapter.bindAdView(adViewHolder.itemView, adViewHolder, ad, adViewHolder.binder,activity);
                    }
                    break;
                case TYPE_VERTICAL_AD:
                    if (holder instanceof ExpressAdViewHolder) {
                        ExpressAdViewHolder adViewHolder = (ExpressAdViewHolder) holder;
                        TTNativeAd ad = entities.get(position).getAd();
                        // The express ad view may still be inside a container from an earlier
                        // bind, so it is detached first; otherwise addView would throw because the
                        // view already has a parent.
                        detachFromParent(ad.getAdView());
                        // The recycled container may hold another ad's view, so it is emptied
                        // before this ad's view is added.
                        adViewHolder.expressContainer.removeAllViews();
                        adViewHolder.expressContainer.addView(ad.getAdView());
                    }
                    break;
                default:break;
            }
        }
    }

    /**
     * Binds the content, avatar, price, verification badges and click handlers that both post
     * layouts share.
     */
    public final void bindEntity(EntityViewHolder holder, int position) {
        YuePaiEntity entity = entities.get(position);

        holder.contentView.setText("" + entity.getContent());
        // The avatar border color comes from the poster's sex through AppUtils2.getRoleColor, with
        // a border width of 1.
        ImageLoader.loadBorderedAvatar(activity, entity.getAvatar(), holder.avatarView, AppUtils2.getRoleColor(entity.getSex()),1);

        String priceText = "";
        // Both price views are cleared first because holders are recycled; without this a row
        // whose payment value has no case would show the previous row's price.
        holder.item1View.setText("");
        holder.paymentView.setText("");
        // Posts with specs take their price from bindSpecPrice; the payment fields below apply
        // only to posts without specs.
        if (entity.getSpecs() != null && entity.getSpecs().size() > 0) {
            //规格信息
            bindSpecPrice(entity, holder);
        }else{
            // Payment type 2 shows the minimum cost followed by a "from" suffix; any other type
            // shows the cost as given.
            if (entity.getPayment_type() == 2) {
                priceText = entity.getCost_min() + "起";
            } else {
                priceText = entity.getCost();
            }
            // Payment 4 and 1 show fixed text without a currency label, while 2 and 3 show a
            // currency label, with 3 adding the fee wording, followed by priceText.
            if (entity.getPayment() == 4) {
                holder.paymentView.setText("费用协商");
            } else if (entity.getPayment() == 1) {
                holder.paymentView.setText("互免");
            } else if (entity.getPayment() == 2) {
                holder.item1View.setText("¥");
                holder.paymentView.setText(priceText);
            } else if (entity.getPayment() == 3) {
                holder.item1View.setText("酬劳¥");
                holder.paymentView.setText(priceText);
            }
        }
        // Verification badges are set only on other users' lists; in isMine mode these views keep
        // their layout defaults.
        if (!isMine) {
            // A poster who is both identified and has deposit status 1 gets the single animated
            // verified image; otherwise the two-part badge shows each state with its own
            // background.
            if (entity.isIdentified() && entity.getDepositStatus() == 1) {
                holder.verifyLayout.setVisibility(View.GONE);
                holder.verifyImage.setVisibility(View.VISIBLE);
                ImageLoader.loadObjectImage(activity,R.drawable.verify_loading, holder.verifyImage);
            }else{
                holder.verifyImage.setImageDrawable(null);
                holder.verifyImage.setVisibility(View.GONE);
                holder.verifyLayout.setVisibility(View.VISIBLE);

                if (entity.isIdentified()) {
                    holder.nameBackgroundView.setBackgroundResource(R.drawable.round_verify_name);
                }else{
                    holder.nameBackgroundView.setBackgroundResource(R.drawable.round_verify_none);
                }

                if (entity.getDepositStatus() == 1) {
                    holder.depositView.setBackgroundResource(R.drawable.round_verify_deposit);
                }else{
                    holder.depositView.setBackgroundResource(R.drawable.round_verify_none);
                }
            }
        }

        // Both badge forms open the same verification dialog, and the listeners are set even in
        // isMine mode.
        holder.verifyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setIdentityView(entity);
            }
        });
        holder.verifyImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setIdentityView(entity);
            }
        });

        // A tap on the whole row opens the detail screen for this post's publish id in the list's
        // isMine mode.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YuePaiDetailActivity.start4(activity, entity.getPublishId(), isMine);
            }
        });

    }




    /** 绑定规格价格到视图 */
    public void bindSpecPrice(YuePaiEntity yuePaiEntity, EntityViewHolder holder) {
        // Chooses one price line from the specs in a fixed order: a spec with pay method 3 wins,
        // then any spec with method 1, then any with method 2. With none of these the price views
        // stay as bindEntity cleared them.
        List<YueSpecEntity> specList = yuePaiEntity.getSpecs();
        boolean hasComp = false;
        boolean hasFree = false;
        boolean hasRange = false;
        // The first spec with pay method 3 sets the fee label and its own price, and the loop
        // stops there.
        for (YueSpecEntity specEntity : specList) {
            if (specEntity.getPay_method() == 3) {
                holder.item1View.setText("酬劳¥");
                holder.paymentView.setText(AmountFormatter.formatCentsToYuan(specEntity.getPrice()));
                hasComp = true;
                break;
            }
        }
        // Only the presence of method 1 or method 2 is recorded here; the texts are chosen
        // afterward, so a method 3 spec still wins even if it comes later in the list.
        for (YueSpecEntity bean : specList) {
            if (bean.getPay_method() == 1) {
                hasFree = true;
                break;
            }
        }
        for (YueSpecEntity specEntity : specList) {
            if (specEntity.getPay_method() == 2) {
                hasRange = true;
                break;
            }
        }
        // When method 1 is present the free-exchange text is shown without a currency label, since
        // the label was cleared in bindEntity.
        if (!hasComp) {
            if (hasFree) {
                holder.paymentView.setText("互免");
            } else if (hasRange) {
                // The lowest price is taken over all specs, not only the method 2 ones. For
                // example, prices 5000, 3000 and 8000 give min 3000, which is passed to
                // AmountFormatter.formatCentsToYuan.
                int max = 0;
                int min = 0;
                boolean hasPrice = false;
                // The first spec seeds both min and max, so the result does not depend on the
                // starting value of 0.
                for (YueSpecEntity specEntity : specList) {
                    if (!hasPrice) {
                        hasPrice = true;
                        max = specEntity.getPrice();
                        min = specEntity.getPrice();
                    } else if (specEntity.getPrice() < min) {
                        min = specEntity.getPrice();
                    } else if (specEntity.getPrice() > max) {
                        max = specEntity.getPrice();
                    }
                }
                holder.item1View.setText("¥");
                holder.paymentView.setText(AmountFormatter.formatCentsToYuan(min));
            }
        }
    }

    /**
     * Binds the cover layout: cover image sized by the first attachment's aspect ratio, video
     * badge, city and role line, name color, specs marker, read count and login status dot.
     */
    public final void bindVideoItem(EntityViewHolder entityHolder, int position) {
        YuePaiEntity entity = entities.get(position);
        List<AttachBean> attachBeans = entity.getAttachments();
        float ratio = 1.0f;
        AttachBean attachBean;

        // The first attachment sets the ratio; with no attachments or a null first entry, an empty
        // AttachBean is used and the cover stays square.
        if (attachBeans != null && entity.getAttachments().size() > 0 && entity.getAttachments().get(0) != null) {
            attachBean = entity.getAttachments().get(0);
            // A zero width or height keeps the ratio at 1.0, which also avoids dividing by zero.
            if (attachBean.getHeight() != 0 && attachBean.getWidth() != 0) {
                ratio = attachBean.getWidth() * 1.0f / attachBean.getHeight();
            }
            // 限制比例范围 [0.8, 1.5]
            ratio = Math.min(1.5f, Math.max(0.8f, ratio));
        } else {
            attachBean = new AttachBean();
            // 占位图使用 1:1 比例
            ratio = 1.0f;
        }

        // 按宽高比设置封面高度
        FrameLayout.LayoutParams paramsNormal = (FrameLayout.LayoutParams) entityHolder.coverImage.getLayoutParams();
        // Height is the column width over the clamped ratio. For example, with itemWidth 495, a
        // 1000 by 2000 image gives 0.5, clamped to 0.8, so the height is 618; a 3000 by 1000 image
        // gives 3.0, clamped to 1.5, so 330.
        paramsNormal.height = (int) (itemWidth / ratio);
        entityHolder.coverImage.setLayoutParams(paramsNormal);

        // The thumbnail URL is preferred; the full URL is used only when the thumbnail is empty.
        if (!TextUtils.isEmpty(attachBean.getThumbUrl())) {
            ImageLoader.loadImage(activity, attachBean.getThumbUrl(), entityHolder.coverImage);
        }else{
            ImageLoader.loadImage(activity, attachBean.getUrl(), entityHolder.coverImage);
        }

        // The video badge follows MediaUtils.isVideo on the attachment; an empty placeholder
        // AttachBean goes through the same check.
        if (MediaUtils.isVideo(attachBean)) {
            entityHolder.videoIcon.setVisibility(View.VISIBLE);
        } else {
            entityHolder.videoIcon.setVisibility(View.GONE);
        }

        // Up to two city names are joined with a space, a space is added before the role when any
        // city is present, and the role word for type 1, 2 or 3 is appended; for example, two
        // cities and type 2 give "City1 City2 " followed by the photographer word.
        String cityStr = "";
        if (entity.getCities() != null && entity.getCities().size() > 0 ) {
            cityStr = entity.getCities().get(0).getName();
            if (entity.getCities().size() >= 2) {
                cityStr += " "+entity.getCities().get(1).getName();
            }
        }
        if (!cityStr.isEmpty()) {
            cityStr += " ";
        }
        // Types other than 1, 2 and 3 add no role word, so the text may end with a trailing space.
        switch (entity.getType()) {
            case 3:
                cityStr += "化妆师";
                break;
            case 2:
                cityStr += "摄影师";
                break;
            case 1:
                cityStr += "模特";
                break;
            default:
                break;
        }
        entityHolder.cityView.setText(cityStr);

        //会员用户名颜色
        if(entity.isMembership()){
            // Members get a separate name color in the cover layout; bindImageItem uses a
            // different color pair for the same flag.
            entityHolder.nameView.setTextColor(activity.getResources().getColor(R.color.color_f9e3b9));
        }else{
            entityHolder.nameView.setTextColor(activity.getResources().getColor(R.color.color_999999));
        }
        
        // The marker shows only when the post has at least one spec, the same condition that sends
        // pricing to bindSpecPrice.
        if (entity.getSpecs() != null && entity.getSpecs().size() > 0 ) {
            entityHolder.goodView.setVisibility(View.VISIBLE);
        }else{
            entityHolder.goodView.setVisibility(View.GONE);
        }

        // 阅读计数显示
        entityHolder.viewCountView.setText("阅读" + entity.getShow());

        // Login status "1" gets one colored dot, "2" or "3" another, and any other value clears
        // the background so a recycled row shows no dot.
        if (entity.getLoginStatus().equals("1")) {
            entityHolder.statusFrame.setBackgroundResource(R.drawable.round_00ff17);
        }else if (entity.getLoginStatus().equals("2") || entity.getLoginStatus().equals("3")) {
            entityHolder.statusFrame.setBackgroundResource(R.drawable.round_ffc800);
        }else{
            entityHolder.statusFrame.setBackground(null);
        }


    }

    /**
     * Binds the image-list layout: a nested image list, name, city, role label, booking or
     * last-visit text, member badge, and taps that open chat, the profile or the detail screen.
     */
    public final void bindImageItem(EntityViewHolder holder, int position) {
        // 我的页面背景改为圆角
        if (isMine)
            holder.rootLayout.setBackgroundResource(R.drawable.corner_333333_16);
        YuePaiEntity entity = entities.get(position);
        // A new image adapter is built on every bind from this post's attachments, so a recycled
        // row never shows the previous post's images.
        YuePaiImageAdapter yuePaiImageAdapter = new YuePaiImageAdapter(activity,entity.getAttachments());
        holder.imageList.setAdapter(yuePaiImageAdapter);

        holder.nameView.setText(entity.getUsername());
        //会员用户名颜色
        if(entity.isMembership()){
            holder.nameView.setTextColor(activity.getResources().getColor(R.color.color_fedfb4));
        }else{
            holder.nameView.setTextColor(activity.getResources().getColor(R.color.color_d7d7d7));
        }

        // Only the first city is shown, followed by "..." when the post lists more than one.
        String cityStr = "";
        if (entity.getCities() != null && entity.getCities().size() > 0 ) {
            cityStr = entity.getCities().get(0).getName();
            if (entity.getCities().size() > 1) {
                cityStr += "...";
            }
        }
        holder.cityView.setText(cityStr);

        // 角色标签与颜色
        switch (entity.getType()) {
            case 3:
                holder.roleView.setText("化妆师");
                holder.roleView.setTextColor(activity.getResources().getColor(R.color.color_makeup));
                break;
            case 2:
                holder.roleView.setText("摄影师");
                holder.roleView.setTextColor(activity.getResources().getColor(R.color.color_camera));
                break;
            case 1:
                holder.roleView.setText("模特");
                holder.roleView.setTextColor(activity.getResources().getColor(R.color.color_model));
                break;
            default:
                break;
        }
        // The booking count is read from a string; an empty or non-numeric value leaves it at 0
        // and logs the parse error.
        int bookCount = 0;
        if (!TextUtils.isEmpty(entity.getBooks())) {
            try {
                bookCount = Integer.parseInt(entity.getBooks());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        // More than 3 bookings shows the count with the "want to shoot" text; otherwise the
        // last-visit text shows when present and the view is hidden when it is empty.
        if (bookCount > 3) {
            holder.visitView.setText(entity.getBooks() + "人想拍");
            holder.visitView.setVisibility(View.VISIBLE);
        } else {
            if (!TextUtils.isEmpty(entity.getLastVisit())) {
                holder.visitView.setText(entity.getLastVisit());
                holder.visitView.setVisibility(View.VISIBLE);
            } else {
                holder.visitView.setVisibility(View.GONE);
            }
        }

        if (entity.isMembership()) {
            holder.vipView.setVisibility(View.VISIBLE);
        } else {
            holder.vipView.setVisibility(View.GONE);
        }

        //聊天按钮点击
        holder.chatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a restored login the tap goes to AppUtils2.checkNetworkForOneKeyLogin
                // and no chat opens.
                if (!LoginSession.getInstance().restoreLoginState()) {
                    AppUtils2.checkNetworkForOneKeyLogin(activity);
                    return;
                }
                // Opening a chat with one's own uid is blocked with a toast before any vibration
                // or chat call.
                if (entity.getUid().equals(LoginSession.getInstance().getUid())) {
                    ToastHelper.showToastIfLoggedIn("不能和自己聊天哦");
                    return;
                }
                // The vibration runs only once both checks pass, right before IxvoTroManager opens
                // the chat with the poster's uid, name and avatar.
                Feedback.vibrate();
                IxvoTroManager.getInstance().openChat(activity, entity.getUid(),entity.getUsername(),entity.getAvatar(), false
                );
            }
        });

        // 头像点击 - 进入个人主页
        holder.avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyActivity.start(activity, entity.getUid());
            }
        });

        // 用户名点击 - 进入个人主页
        holder.nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyActivity.start(activity, entity.getUid());
            }
        });

        // 列表项点击进入详情
        RecyclerClickUtils.setItemClickListener(holder.imageList, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on the nested image list are routed through RecyclerClickUtils to open the
                // same detail screen as the row itself.
                YuePaiDetailActivity.start4(activity, entity.getPublishId(), isMine);

            }
        });

    }
}
