/*
 * Shows one contest topic's detail screen: fetchDetail loads the topic, fills the header and the
 * award list in the staggered grid, and pushes the contest status into two pager tabs of entries.
 * A share tap captures the header view as a scaled bitmap once, keeps its path in shareImage and
 * sends a mini-program link through WXUtil; later taps reuse that path. The publish button routes
 * through the login and bound-mobile checks before opening the publish screen, and only while the
 * status is 1. detail, shareImage and imageRequested are shared state between the network
 * callback, the capture runnable and the click handler.
 */
package com.garnorio.qvpai.activity.tag;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.material.tabs.TabLayout;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.adapter.GameUserAdapter;
import com.garnorio.qvpai.activity.publish.PublishOpusActivity;
import com.garnorio.qvpai.base.BaseActivity;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.databinding.ActivityGameBinding;
import com.garnorio.qvpai.entity.my.OpusEntity;
import com.garnorio.qvpai.entity.topic.GameDetailEntity;
import com.garnorio.qvpai.fragment.tag.GameOpusFragment;
import com.garnorio.qvpai.widget.dialog.TopicIntroduceDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;

import api.TopicApi;
import app.dialog.BindMobileDialog;
import retrofit2.Call;
import retrofit2.Response;
import network.ApiClient;
import app.util.AppUtils2;
import app.util.ImageLoader;
import app.util.LoginSession;
import app.util.MediaUtils;
import app.util.ScreenUtils;
import app.util.ToastHelper;
import app.util.UserPrefs;
import com.garnorio.qvpai.utils.WXUtil;

import java.util.ArrayList;
import java.util.List;

public class GameActivity extends BaseActivity<ActivityGameBinding> implements View.OnClickListener {

    /**
     * Entry point; the id travels as the "topicId" extra that init reads back, defaulting to 0
     * when absent.
     */
    public static void start(Context context, int topicId) {
        Intent intent = new Intent(context, GameActivity.class);
        intent.putExtra("topicId", topicId);
        context.startActivity(intent);
    }

    public int topicId;

    public GameUserAdapter userAdapter;
    public GamePagerAdapter pagerAdapter;
    /**
     * Kept so onDestroy can cancel a request still in flight; each retry overwrites it with the
     * new call.
     */
    public Call<BaseCallEntity<GameDetailEntity>> call;

    public TopicIntroduceDialog introduceDialog;
    public BindMobileDialog shareDialog;

    /**
     * Path returned by MediaUtils.scaleBitmap; empty until the first capture finishes, after which
     * share taps skip the capture.
     */
    public String shareImage;
    public GameDetailEntity detail;
    /**
     * Set on the first share tap that has no image yet, so repeated taps during the delayed
     * capture do not start a second one.
     */
    public boolean imageRequested;

    /**
     * The request is enqueued asynchronously; the callbacks run later and write detail, the views
     * and the dialog, so anything reading detail must handle it still being null.
     */
    public final void fetchDetail() {
        call = ApiClient.create(TopicApi.class).getMatchDetail(0, topicId, 1, 0, 1);
        call.enqueue(new MyCallback<BaseCallEntity<GameDetailEntity>>() {
            @Override
            public void onFail(Throwable t) {
                // On failure the loading view becomes a retry button that restarts the whole
                // fetch, replacing the stored call.
                if (mLoadingView != null) {
                    mLoadingView.showFailed();
                    mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mLoadingView.showLoading();
                            fetchDetail();
                        }
                    });
                }
            }

            @Override
            public void onSuc(Response<BaseCallEntity<GameDetailEntity>> response) {
                // A null body or null data leaves every view untouched, but the loading view is
                // still dismissed below.
                if (response.body() != null && response.body().getData() != null) {
                    GameDetailEntity data = response.body().getData();
                    detail = data;

                    // Passed to both tabs' fragments if the pager has created them; a tab created
                    // later does not receive this status from here.
                    pagerAdapter.updateMatchStatus(data);

                    // Status 1 is the only case that shows the publish button; the other branches
                    // leave its visibility as the layout set it, and any value outside 0 to 3
                    // falls to the last label.
                    if (data.getMatchStatus() == 1) {
                        binding.tvTime.setText(String.format("进行中·%s天后开榜", data.getEndTime()));
                        binding.tvPublish.setVisibility(View.VISIBLE);
                    } else if (data.getMatchStatus() == 2) {
                        binding.tvTime.setText("评选中");
                    } else if (data.getMatchStatus() == 3) {
                        binding.tvTime.setText("已发榜");
                    } else if (data.getMatchStatus() == 0) {
                        binding.tvTime.setText("未开始");
                    } else {
                        binding.tvTime.setText("已结束");
                    }

                    binding.tvName.setText(data.getName());
                    binding.tvDesc.setText(data.getTitle());
                    ImageLoader.loadImage(mContext, data.getBanner(), binding.ivBanner);

                    // Flattens the awards into one list: each award with entries adds a header
                    // item of type 999 carrying the award name and its index in replies, followed
                    // by its entries. Awards with a null or empty entry list add nothing, not even
                    // a header.
                    List<OpusEntity> allOpus = new ArrayList<>();
                    if (data.getRewardList() != null && data.getRewardList().size() > 0) {
                        for (int i = 0; i < data.getRewardList().size(); i++) {
                            List<OpusEntity> opusEntities = data.getRewardList().get(i).getDetail();
                            if (opusEntities != null && opusEntities.size() > 0) {
                                OpusEntity header = new OpusEntity();
                                header.setType(999);
                                header.setTitle(data.getRewardList().get(i).getName());
                                header.setReplies(i);

                                allOpus.add(header);

                                // 第一个奖项下的作品标记为 type 998
                                if (i == 0) {
                                    for (OpusEntity entity : opusEntities) {
                                        entity.setType(998);
                                    }
                                }

                                allOpus.addAll(opusEntities);
                            }
                        }
                    }

                    // Receives the status too, and receives an empty list when there are no
                    // awards.
                    userAdapter.setOpusList(data.getMatchStatus(), allOpus);

                    // A new dialog is built on every successful load, so a retry replaces the one
                    // the introduce button shows.
                    introduceDialog = new TopicIntroduceDialog(mContext);
                    introduceDialog.loadContent(data.getIntroduce());

                    // The flag is written before the guide is shown, so the guide appears at most
                    // once per stored preference even if the screen closes early. Status 1 starts
                    // at the first guide image, giving two taps to dismiss; other statuses start
                    // at the second and close on one tap.
                    if (!UserPrefs.getInstance().getBoolean("GameActivity")) {
                        UserPrefs.getInstance().putBoolean("GameActivity", true);
                        if (detail.getMatchStatus() == 1) {
                            binding.flGuide.setVisibility(View.VISIBLE);
                            binding.ivGuide1.setVisibility(View.VISIBLE);
                            binding.ivGuide2.setVisibility(View.GONE);
                        } else {
                            binding.flGuide.setVisibility(View.VISIBLE);
                            binding.ivGuide1.setVisibility(View.GONE);
                            binding.ivGuide2.setVisibility(View.VISIBLE);
                        }
                    }
                }

                if (mLoadingView != null) {
                    mLoadingView.dismissLoadingView();
                }
            }
        });
    }

    /**
     * The drawing cache is built first, and reading it is posted 10 ms later; if the cache is
     * still null, the view is measured, laid out and drawn by hand into a new ARGB_8888 bitmap of
     * its current size.
     */
    public final void captureShareImage(final View v) {
        v.setDrawingCacheEnabled(true);
        v.buildDrawingCache();
        v.postDelayed(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = v.getDrawingCache();
                // 绘制缓存为空时手动测量、布局并绘制
                if (bitmap == null) {
                    bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);

                    int widthSpec = View.MeasureSpec.makeMeasureSpec(v.getWidth(), View.MeasureSpec.EXACTLY);
                    int heightSpec = View.MeasureSpec.makeMeasureSpec(v.getHeight(), View.MeasureSpec.EXACTLY);
                    v.measure(widthSpec, heightSpec);
                    // Lays the view out at its current position and size, so the manual draw
                    // matches what is on screen.
                    v.layout((int) v.getX(), (int) v.getY(), (int) v.getX() + v.getWidth(), (int) v.getY() + v.getHeight());

                    v.draw(canvas);
                }

                // The output width is fixed at 375 dp and the height keeps the view's aspect ratio
                // with integer division; at a density factor of 3, a 1080x600 px view gives 1125
                // wide and 1125*600/1080 = 625 high.
                int targetWidth = ScreenUtils.dp2px(375.0F);
                int targetHeight = targetWidth * v.getHeight() / v.getWidth();

                shareImage = MediaUtils.scaleBitmap(mContext, bitmap, targetWidth, targetHeight);

                v.destroyDrawingCache();

                // Undoes what the share click did before the capture: closes its progress dialog
                // and shows again the three views it hid so they would not appear in the image.
                GameActivity.this.closeProgressDialog();
                binding.rlFinish.setVisibility(View.VISIBLE);
                binding.ivDot.setVisibility(View.VISIBLE);
                binding.tvIntroduce.setVisibility(View.VISIBLE);

                // Same path and call as the else branch of the share click, so the first tap
                // shares once the image exists.
                String path = "pages/topic/details/match?topicId=" + detail.getTopicId();
                WXUtil.getInstance().registApp(mContext);
                WXUtil.getInstance().shareMiniProgram(path, detail.getName(), shareImage, SHARE_MEDIA.WEIXIN);
            }
        }, 10);
    }

    /**
     * The dialog is created lazily and reused on later taps.
     */
    public final void showShareDialog() {
        if (shareDialog == null) {
            shareDialog = new BindMobileDialog(mContext);
        }
        shareDialog.show();
    }

    @Override
    public void beforeOnCreateSuper() {

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_game;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Must run before the adapters and the fetch are created, since all of them read topicId.
        topicId = getIntent().getIntExtra("topicId", 0);

        setBaseBackToolbar(R.id.toolbar, "");

        if (mLoadingView != null) {
            mLoadingView.showLoading();
        }

        // Two-column vertical staggered grid for the award list built in fetchDetail.
        binding.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        userAdapter = new GameUserAdapter(mContext, topicId, true);
        binding.recyclerView.setAdapter(userAdapter);

        pagerAdapter = new GamePagerAdapter(getSupportFragmentManager(), topicId);
        binding.viewPager.setAdapter(pagerAdapter);
        // A limit of 2 keeps both tabs alive together, so updateMatchStatus usually finds both
        // fragments created.
        binding.viewPager.setOffscreenPageLimit(2);
        binding.tabLayout.setupWithViewPager(binding.viewPager);

        userAdapter.setFooterState(1107);

        fetchDetail();
    }

    @Override
    public void initListener() {
        binding.tvIntroduce.setOnClickListener(this);
        binding.ivDot.setOnClickListener(this);
        binding.tvPublish.setOnClickListener(this);
        binding.flGuide.setOnClickListener(this);

        // Each tab view is reached by casting the tab layout's first child and that child's
        // children to LinearLayout; the selected one gets a rounded white background and the
        // unselected one has its background cleared.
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

        // Posted after 50 ms so the tab views exist; gives the tab at position 0, selected at
        // start, the same highlight.
        binding.tabLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((LinearLayout) ((LinearLayout) binding.tabLayout.getChildAt(0)).getChildAt(0)).setBackgroundResource(R.drawable.corner_white_18);
            }
        }, 50);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.flGuide:
                // Steps the first-run guide: from the first image to the second, and from the
                // second it hides the overlay.
                if (binding.ivGuide1.getVisibility() == View.VISIBLE) {
                    binding.ivGuide1.setVisibility(View.GONE);
                    binding.ivGuide2.setVisibility(View.VISIBLE);
                } else {
                    binding.flGuide.setVisibility(View.GONE);
                }
                break;
            case R.id.ivDot:
                // Nothing happens until a fetch has filled detail, since the share path needs its
                // topic id and name.
                if (detail == null) {
                    break;
                }
                showProgressDialog();
                if (TextUtils.isEmpty(shareImage)) {
                    if (!imageRequested) {
                        imageRequested = true;
                        // Hidden with INVISIBLE rather than GONE, so they keep their space and the
                        // captured header keeps the layout it has on screen.
                        binding.rlFinish.setVisibility(View.INVISIBLE);
                        binding.ivDot.setVisibility(View.INVISIBLE);
                        binding.tvIntroduce.setVisibility(View.INVISIBLE);
                        captureShareImage(binding.rlTop);
                    }
                } else {
                    String path = "pages/topic/details/match?topicId=" + detail.getTopicId();
                    WXUtil.getInstance().registApp(mContext);
                    WXUtil.getInstance().shareMiniProgram(path, detail.getName(), shareImage, SHARE_MEDIA.WEIXIN);

                }
                break;
            case R.id.tvIntroduce:
                if (introduceDialog != null) {
                    introduceDialog.show();
                }
                break;
            case R.id.tvPublish:
                // A false result sends the user to the one-key login check; a logged-in user with
                // no mobile number gets the bind dialog; only a loaded topic with status 1 opens
                // the publish screen, anything else shows a toast.
                if (LoginSession.getInstance().restoreLoginState()) {
                    if (TextUtils.isEmpty(LoginSession.getInstance().getMobile())) {
                        showShareDialog();
                    } else {
                        if (detail != null && detail.getMatchStatus() == 1) {
                            PublishOpusActivity.startWithTag(mContext, topicId, detail.getName(), true);
                        } else {
                            ToastHelper.showToastIfLoggedIn("此比赛已无法参与");
                        }
                    }
                } else {
                    AppUtils2.checkNetworkForOneKeyLogin(mContext);
                }
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the progress dialog that a share tap may have left open when the screen loses
        // focus.
        closeProgressDialog();
    }

    @Override
    public void onDestroy() {
        // Cancelling keeps the enqueued callback from touching views or the loading view of a
        // destroyed activity.
        if (call != null) {
            call.cancel();
        }
        super.onDestroy();
    }

    /**
     * Serves exactly two tabs, one created with isVote 1 and one with isNew 1, both with the topic
     * id as tagId, and keeps references to them so updateMatchStatus can reach them.
     */
    public static class GamePagerAdapter extends FragmentStatePagerAdapter {
        public GameOpusFragment[] fragments;
        public List<String> titles = new ArrayList<>();
        public int tagId;

        public GamePagerAdapter(@NonNull FragmentManager fm, int tagId) {
            super(fm);
            titles.add("最多投票");
            titles.add("最新参赛");
            this.tagId = tagId;

            // Sized from the titles list, so both must change together; getItem and
            // updateMatchStatus also use indexes 0 and 1 directly.
            fragments = new GameOpusFragment[titles.size()];
        }

        public void updateMatchStatus(GameDetailEntity detail) {
            if (fragments[0] != null) {
                fragments[0].setViewType(detail.getMatchStatus());
            }
            if (fragments[1] != null) {
                fragments[1].setViewType(detail.getMatchStatus());
            }
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int i) {
            // Any position other than 1 maps to the first tab's fragment, which is created once
            // and then reused.
            if (i != 1) {
                if (fragments[0] == null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("isVote", 1);
                    bundle.putInt("isNew", 0);
                    bundle.putInt("tagId", tagId);
                    fragments[0] = GameOpusFragment.newInstance(bundle);
                }
                return fragments[0];
            }

            if (fragments[1] == null) {
                Bundle bundle = new Bundle();
                bundle.putInt("isVote", 0);
                bundle.putInt("isNew", 1);
                bundle.putInt("tagId", tagId);
                fragments[1] = GameOpusFragment.newInstance(bundle);
            }
            return fragments[1];
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // FragmentStatePagerAdapter can hand back a fragment restored from saved state without
            // calling getItem, so the array is refreshed here to hold the instance the pager is
            // really using.
            fragments[position] = (GameOpusFragment) super.instantiateItem(container, position);
            return fragments[position];
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Reports every item as changed, so a notifyDataSetChanged call rebuilds the pages
            // instead of keeping the old fragments.
            return POSITION_NONE;
        }
    }
}
