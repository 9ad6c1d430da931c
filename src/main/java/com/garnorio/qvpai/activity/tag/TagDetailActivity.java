/*
 * Shows one topic: it reads the topic id from a view link's data_id query parameter or from the
 * extras that start() writes, builds a two-tab pager of TagOpusFragment pages, and requests the
 * topic detail. On success it stores the entity in tagDetail, picks one of three header layouts by
 * the entity's type, and passes the entity to the hot-tab fragment. Both follow buttons call
 * followTag, which flips followState after the server accepts. An app-bar listener tracks
 * scrollState and changes the toolbar title. onDestroy cancels the detail request, and its failure
 * callback then returns without a message.
 */
package com.garnorio.qvpai.activity.tag;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.garnorio.qvpai.MyApplication;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.publish.PublishOpusActivity;
import com.garnorio.qvpai.activity.webview.LocalWebViewActivity;
import com.garnorio.qvpai.base.BaseActivity;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.databinding.ActivityTagDetailBinding;
import com.garnorio.qvpai.entity.topic.TagDetailEntity;
import com.garnorio.qvpai.fragment.tag.TagOpusFragment;
import com.garnorio.qvpai.widget.BaseRecyclerViewAdapterHelper.BaseQuickAdapter;
import com.garnorio.qvpai.widget.dialog.BottomListDialog;

import app.dialog.BindMobileDialog;

import api.LocationHelper;
import api.TopicApi;

import retrofit2.Call;
import retrofit2.Response;

import network.ApiClient;

import app.util.AppInstallUtils;
import app.util.AppUtils2;
import app.util.ImageLoader;
import app.util.LoginSession;
import app.util.MapHelper;
import app.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题详情
 */

public class TagDetailActivity extends BaseActivity<ActivityTagDetailBinding> implements View.OnClickListener {
    /**
     * Kept as a field so onFail can ask whether it was cancelled and onDestroy can cancel it.
     */
    public Call<BaseCallEntity<TagDetailEntity>> detailCall;
    public Call<BaseCallEntity> followCall;
    /**
     * Stays 0 when the link has no parsable data_id or the intent has no extras, and 0 is then
     * sent as the topic id.
     */
    public int tagId;
    public String tagName;
    /**
     * Never assigned in this class, so it stays 0: loadTagDetail sends 0 as its first argument,
     * and onSuc always takes the branch that picks a header layout.
     */
    public int type;
    public int unusedCounter;
    /**
     * page is sent as the last argument of the detail request.
     */
    public int page = 1, pageSize = 1;
    public BaiduMap baiduMap;
    public TagPagerAdapter pagerAdapter;
    public TagDetailEntity tagDetail;
    /** What the follow buttons show: 1 followed, else not followed. */
    public int followState;


    /**
     * The default value of scrollState is 0, so the screen starts out as STATE_EXPANDED and the
     * offset listener acts only when the state changes.
     */
    public static final int STATE_EXPANDED = 0;
    public static final int STATE_COLLAPSED = 1;
    public static final int STATE_INTERMEDIATE = 2;
    public int scrollState;

    public BottomListDialog mapListDialog;
    public BindMobileDialog tipDialog;

    /**
     * Writes the "tagId" and "tagName" extras that init reads when the intent is not a view
     * action.
     */
    public static void start(Context context, int tagId, String name) {
        Intent intent = new Intent(context, TagDetailActivity.class);
        intent.putExtra("tagId", tagId);
        intent.putExtra("tagName", name);
        context.startActivity(intent);
    }

    @Override
    public void beforeOnCreateSuper() {

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_tag_detail;
    }

    /**
     * Caches its pages in fragments, sized to titles (two slots), so refreshFragments can reach
     * the live hot-tab fragment.
     */
    public class TagPagerAdapter extends FragmentStatePagerAdapter {
        public List<String> titles = new ArrayList<>();
        public TagOpusFragment[] fragments;

        public TagPagerAdapter(FragmentManager fm) {
            super(fm);
            titles.add("热门");
            titles.add("最新");
            fragments = new TagOpusFragment[titles.size()];
        }

        /**
         * Only tabIndex 1 has an effect, and it forwards the entity to the fragment in slot 0;
         * opusIndex is not read. The null check covers a call that arrives before the pager has
         * created that page.
         */
        public void refreshFragments(TagDetailEntity entity, int tabIndex, int opusIndex) {
            switch (tabIndex) {
                case 1://热门
                    if (fragments[0] != null) {
                        fragments[0].showWorks(entity);
                    }
                    break;
            }

        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public Fragment getItem(int i) {
            // The default branch serves every position except 1, so position 0 gets the hot list
            // (isHot 1, isNew 0) and position 1 gets the newest list.
            switch (i) {
                default://热门
                    if (fragments[0] == null) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("isHot", 1);
                        bundle.putInt("isNew", 0);
                        bundle.putInt("tagId", tagId);
                        fragments[0] = TagOpusFragment.newInstance(bundle);
                    }
                    return fragments[0];
                case 1://最新
                    if (fragments[1] == null) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("isHot", 0);
                        bundle.putInt("isNew", 1);
                        bundle.putInt("tagId", tagId);
                        fragments[1] = TagOpusFragment.newInstance(bundle);
                    }
                    return fragments[1];

            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The fragment manager can hand back a fragment restored from saved state rather than
            // one made by getItem, so the slot is overwritten with whatever it returns. The cast
            // assumes that every page is a TagOpusFragment.
            fragments[position] = (TagOpusFragment) super.instantiateItem(container, position);
            return fragments[position];
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }


        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE tells the pager that no page keeps its position, so every page is
            // rebuilt when the adapter reports a change.
            return POSITION_NONE;
        }
    }

    @Override
    public void init(Bundle savedInstanceState) {
        if (getIntent() != null) {
            // For a view link, tagId comes from data_id; a non-numeric value is logged and tagId
            // keeps its previous value. The title is set to empty because the link carries no
            // name.
            if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
                Uri uri = getIntent().getData();
                if (uri != null) {
                    String dataId = uri.getQueryParameter("data_id");
                    if (!TextUtils.isEmpty(dataId)) {
                        try {
                            tagId = Integer.parseInt(dataId);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                    tagName = "";
                }
            } else {
                if (getIntent().getExtras() != null) {
                    tagId = getIntent().getIntExtra("tagId", 0);
                    tagName = getIntent().getStringExtra("tagName");
                }
            }
        }
        // tagName is still null here if the intent was not a view action and had no extras.
        setBaseBackToolbar(R.id.toolbar, tagName);
        if (mLoadingView != null) {
            mLoadingView.showLoading();
        }
        pagerAdapter = new TagPagerAdapter(getSupportFragmentManager());
        binding.viewPager.setAdapter(pagerAdapter);
        // With two pages, a limit of 2 keeps both fragments alive, so fragments[0] is not dropped
        // while the user is on the other tab.
        binding.viewPager.setOffscreenPageLimit(2);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        // Must follow the adapter setup, because onSuc calls pagerAdapter.refreshFragments.
        loadTagDetail();
    }

    @Override
    public void initListener() {
        findViewById(R.id.tv_follow).setOnClickListener(this);
        findViewById(R.id.tvFollow1).setOnClickListener(this);
        findViewById(R.id.tv_publish).setOnClickListener(this);
        findViewById(R.id.tv_item1).setOnClickListener(this);
        findViewById(R.id.ll_right).setOnClickListener(this);

        // The tab strip is the first child of the TabLayout, and each tab view sits at the index
        // of its tab position. The selected tab gets the rounded white background, and the
        // unselected tab loses it.
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                ((LinearLayout) ((LinearLayout) binding.tabLayout.getChildAt(0)).getChildAt(tab.getPosition())).setBackgroundResource(R.drawable.corner_white_18);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                ((LinearLayout) ((LinearLayout) binding.tabLayout.getChildAt(0)).getChildAt(tab.getPosition())).setBackground(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        binding.appBar.addOnOffsetChangedListener(new AppBarLayout.BaseOnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when fully expanded and reaches minus the total scroll range
                // when fully collapsed. For example, with a range of 300, an offset of -300 is
                // collapsed and -120 is intermediate. The expanded branch only records the state
                // and leaves the title as it was.
                if (verticalOffset == 0) {
                    if (scrollState != STATE_EXPANDED) {
                        scrollState = STATE_EXPANDED;
                    }
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    if (scrollState != STATE_COLLAPSED) {
                        scrollState = STATE_COLLAPSED;
                        // Only activity topics (type 3) show the toolbar title when collapsed,
                        // because showActivityTag hid it.
                        if (tagDetail != null && tagDetail.getType() == 3) {
                            binding.tvToolbarTitle.setVisibility(View.VISIBLE);
                        }
                        binding.tvToolbarTitle.setTextColor(Color.WHITE);
                    }
                } else {
                    if (scrollState != STATE_INTERMEDIATE) {
                        scrollState = STATE_INTERMEDIATE;
                        if (tagDetail != null && tagDetail.getType() == 3) {
                            binding.tvToolbarTitle.setVisibility(View.INVISIBLE);
                        }
                        binding.tvToolbarTitle.setTextColor(mContext.getResources().getColor(R.color.color_212121));
                    }
                }
            }
        });

        // Posting defers the switch until the current pass on the view's queue ends, so the screen
        // opens on tab 1, the newest list.
        binding.viewPager.post(new Runnable() {
            @Override
            public void run() {
                binding.viewPager.setCurrentItem(1);
            }
        });
    }

    /**
     * Both buttons always mirror the same state, and any value other than 1 is shown as not
     * followed.
     */
    public final void setFollowButtons(int isLiked) {
        followState = isLiked;
        if (isLiked == 1) {
            binding.tvFollow.setText("取消关注");
            binding.tvFollow.setTextColor(getResources().getColor(R.color.color_white));
            binding.tvFollow.setBackgroundResource(R.drawable.corner_2150_5);
            binding.tvFollow1.setText("取消收藏");
            binding.tvFollow1.setTextColor(getResources().getColor(R.color.color_white));
            binding.tvFollow1.setBackgroundResource(R.drawable.corner_2150_5);
        } else {
            binding.tvFollow.setText("关注");
            binding.tvFollow.setTextColor(getResources().getColor(R.color.color_212121));
            binding.tvFollow.setBackgroundResource(R.drawable.corner_ffd100_5);
            binding.tvFollow1.setText("收藏");
            binding.tvFollow1.setTextColor(getResources().getColor(R.color.color_212121));
            binding.tvFollow1.setBackgroundResource(R.drawable.corner_ffd100_5);
        }
    }

    public final void loadTagDetail() {
        // Sends type, tagId, the constants 1 and 0, and page.
        detailCall = ApiClient.create(TopicApi.class)
                .getTagDetail(type, tagId, 1, 0, page);
        detailCall.enqueue(new MyCallback<BaseCallEntity<TagDetailEntity>>() {
            @Override
            public void onSuc(Response<BaseCallEntity<TagDetailEntity>> res) {
                if (mLoadingView != null) {
                    mLoadingView.dismissLoadingView();
                }
                if (res.body() != null) {
                    if (res.body().getData() != null) {
                        TagDetailEntity entity = res.body().getData();
                        tagDetail = res.body().getData();
                        // Made visible first, because showNormalTag hides it again for normal
                        // topics; swapping the order would leave it shown.
                        binding.tvFollow.setVisibility(View.VISIBLE);
                        setFollowButtons(entity.getIs_liked());
                        if (type == 0) {
                            // All three header groups are hidden first so that exactly one is
                            // shown, even when the response is handled a second time.
                            findViewById(R.id.rl_activities).setVisibility(View.GONE);
                            findViewById(R.id.ll_locations).setVisibility(View.GONE);
                            findViewById(R.id.rl_normal).setVisibility(View.GONE);
                            if (entity.getType() == 3) {//活动话题
                                findViewById(R.id.rl_activities).setVisibility(View.VISIBLE);
                                showActivityTag(entity);
                            } else if (entity.getType() == 2) {//同城话题
                                findViewById(R.id.ll_locations).setVisibility(View.VISIBLE);
                                showLocationTag(entity);
                            } else {//普通话题
                                findViewById(R.id.rl_normal).setVisibility(View.VISIBLE);
                                showNormalTag(entity);
                            }
                        }
                        // With tab index 1, the entity goes to the hot-tab fragment in slot 0, if
                        // that page exists yet.
                        pagerAdapter.refreshFragments(entity, 1, 0);
                    }
                }
            }

            @Override
            public void onFail(Throwable err) {
                // onDestroy cancels the call; no message then.
                if (detailCall.isCanceled()) return;
                if (mLoadingView != null) {
                    mLoadingView.dismissLoadingView();
                }
                // Reached for a request that failed without being cancelled.
                ToastHelper.showToastIfLoggedIn("加载失败");
            }
        });
    }

    /**
     * Activity topics hide the map, show the banner image, and keep the toolbar title hidden until
     * the app bar collapses.
     */
    public final void showActivityTag(TagDetailEntity entity) {
        findViewById(R.id.rl_map).setVisibility(View.GONE);
        ImageLoader.loadImage(mContext, entity.getBanner(), binding.simpleDraweeView);
        binding.tvToolbarTitle.setVisibility(View.INVISIBLE);
        // View count and participant value are joined with a single space.
        binding.tvView.setText(entity.getViews() + " " + entity.getParticipate());
    }

    public final void showLocationTag(TagDetailEntity entity) {
        // Must run first, because it assigns baiduMap, which showLocation uses below.
        initMap();
        // onSuc calls this method only for type 2, so from there the distance row and the
        // navigation entry are always shown.
        if (entity.getType() == 2) {
            findViewById(R.id.ll_right).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_location).setVisibility(View.VISIBLE);
            binding.tvDistance.setText("离你" + entity.getDistance());
            binding.tvTopicDesc.setText(entity.getDesc() + "");
        } else {
            findViewById(R.id.ll_right).setVisibility(View.GONE);
            findViewById(R.id.ll_location).setVisibility(View.GONE);
        }
        binding.tvLocation.setText(entity.getAddress() + "");
        binding.tvView1.setText(entity.getViews() + entity.getParticipate());
        BDLocation bdLocation = new BDLocation();
        bdLocation.setLatitude(entity.getLatitude());
        bdLocation.setLongitude(entity.getLongitude());
        bdLocation.setAddrStr(entity.getAddress());
        // Reads the "iscalculate" flag from the extras that MapHelper builds for this location,
        // with 0 as the default, and passes it on to showLocation.
        int calculate = MapHelper.getInstance().getLocationExtras(bdLocation).getInt("iscalculate", 0);
        MapHelper.getInstance().showLocation(bdLocation, baiduMap, calculate, R.mipmap.icon_topic_location);
    }

    /**
     * Sets up a fixed preview map: zoom 15, no own-location layer, no scrolling, and no scale or
     * zoom controls.
     */
    public final void initMap() {
        baiduMap = binding.mapView.getMap();
        baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(15f));
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        baiduMap.setMyLocationEnabled(false);
        MapHelper.configMapView(binding.mapView, true, true);
        baiduMap.getUiSettings().setScrollGesturesEnabled(false);
        binding.mapView.showScaleControl(false);
        binding.mapView.showZoomControls(false);
    }

    /**
     * Normal topics hide the map and the follow button, which leaves only the collect button for
     * following.
     */
    public final void showNormalTag(TagDetailEntity entity) {
        binding.rlMap.setVisibility(View.GONE);
        binding.tvFollow.setVisibility(View.GONE);
        binding.tvToolbarTitle.setTextColor(getResources().getColor(R.color.color_212121));
        binding.tvView2.setText(entity.getViews() + " " + entity.getParticipate());
        binding.tvTagTitle.setText(entity.getName() + "");
    }

    /**
     * 关注话题
     */
    public final void followTag() {
        // The server toggles the follow. On success the buttons flip from what they showed before;
        // a failure response shows the server message.
        followCall = ApiClient.create(TopicApi.class).followTag(tagId);
        followCall.enqueue(new MyCallback<BaseCallEntity>() {
            @Override
            public void onSuc(Response<BaseCallEntity> res) {
                if (res.body() != null) {
                    if (res.body().isStatus()) {
                        // The toast text reads followState before setFollowButtons changes it, so
                        // it describes the change that just happened.
                        ToastHelper.showToastIfLoggedIn(followState == 1 ? "已取消关注" : "关注成功");
                        setFollowButtons(followState == 1 ? 0 : 1);
                    } else {
                        ToastHelper.showToastIfLoggedIn("关注失败：" + res.body().getMsg());
                    }
                }

            }

            @Override
            public void onFail(Throwable err) {

            }
        });
    }

    /**
     * 设置导航
     */
    public final void showNavigationDialog() {
        // The list holds only map apps that are installed, in a fixed order, so a position means
        // something different depending on what is installed.
        List<String> items = new ArrayList<>();
        if (AppInstallUtils.isAmapInstalled(mContext)) {
            items.add("高德地图");
        }
        if (AppInstallUtils.isBaiduMapInstalled(mContext)) {
            items.add("百度地图");
        }
        if (AppInstallUtils.isTencentMapInstalled(mContext)) {
            items.add("腾讯地图");
        }

        // With no navigation app installed, a prompt is shown and no dialog opens.
        if (items.size() == 0) {
            ToastHelper.showToastIfLoggedIn("请安装导航软件");
            return;
        }

        // The dialog is created once and reused; its item listener is replaced on each call.
        if (mapListDialog == null) {
            mapListDialog = new BottomListDialog(mContext);
        }
        mapListDialog.showItems(items);
        mapListDialog.setOnItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Items are matched by label instead of by position because the list was filtered.
                // The topic's latitude, longitude and address are sent to the chosen app.
                if ("高德地图".equals(mapListDialog.getItems().get(position))) {
                    LocationHelper.openAmapNavigation(mContext, tagDetail.getLatitude(),
                            tagDetail.getLongitude(), tagDetail.getAddress());
                } else if ("百度地图".equals(mapListDialog.getItems().get(position))) {
                    LocationHelper.openBaiduMapNavigation(mContext, tagDetail.getLatitude(),
                            tagDetail.getLongitude(), tagDetail.getAddress());
                } else if ("腾讯地图".equals(mapListDialog.getItems().get(position))) {
                    LocationHelper.openTencentMapNavigation(mContext, tagDetail.getLatitude(),
                            tagDetail.getLongitude(), tagDetail.getAddress());
                }
            }
        });

    }

    public final void showPublishDialog() {
        // Created once and reused on later taps.
        if (tipDialog == null) {
            tipDialog = new BindMobileDialog(mContext);
        }
        tipDialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both follow buttons share one path: a logged-in user toggles the follow, and anyone
            // else is sent to the login check.
            case R.id.tv_follow://关注
            case R.id.tvFollow1://收藏
                boolean isLogin = LoginSession.getInstance().restoreLoginState();
                if (isLogin) {
                    followTag();
                } else {
                    AppUtils2.checkNetworkForOneKeyLogin(mContext);
                }
                break;

            case R.id.tv_publish://参与话题
                boolean isLogin1 = LoginSession.getInstance().restoreLoginState();
                if (isLogin1) {
                    // Publishing needs a bound mobile number; without one, the bind prompt opens
                    // instead.
                    if (!TextUtils.isEmpty(LoginSession.getInstance().getMobile())) {
                        PublishOpusActivity.startWithTag(mContext, tagId, tagName, false);
                    } else {
                        showPublishDialog();
                    }
                } else {
                    AppUtils2.checkNetworkForOneKeyLogin(mContext);
                }
                break;
            case R.id.tv_item1:
                // Ignored until the detail has loaded. The introduction is handed over through
                // MyApplication before the web view starts.
                if (tagDetail == null) return;
                MyApplication.setWebContent(tagDetail.getIntroduce());
                LocalWebViewActivity.start(mContext);
                break;
            case R.id.ll_right:
                showNavigationDialog();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling makes the callback's onFail run, which returns early because the call reports
        // that it was cancelled.
        if (detailCall != null) {
            detailCall.cancel();
        }
    }

}
