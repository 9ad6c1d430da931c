package com.garnorio.qvpai.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.gyf.immersionbar.ImmersionBar;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.base.BaseFragment;
import com.garnorio.qvpai.databinding.FragmentMessageBinding;
import com.garnorio.qvpai.fragment.message.MessageHistoryFragment;
import com.garnorio.qvpai.fragment.message.MessagePushFragment;
import com.umeng.analytics.MobclickAgent;

import app.dialog.MyMoreDialog;

import java.util.ArrayList;
import java.util.List;

import app.util.UserPrefs;
import app.util.LoginSession;
import app.util.AppUtils2;

/**
 * Builds the message screen from three parts. A more button shows a menu dialog or starts login. A
 * push button switches the pager to its second page. Page-view analytics go to MobclickAgent
 * between onResume and onPause. The inner adapter supplies the history and push pages under the
 * titles it builds.
 */
public class MessageFragment extends BaseFragment<FragmentMessageBinding> implements View.OnClickListener {

    /**
     * Page name sent to MobclickAgent; onResume starts and onPause ends the same name, so both
     * calls must keep using this field.
     */
    public final String pageName = "消息列表";
    public MyMoreDialog moreDialog;

    public static MessageFragment newInstance() {
        return new MessageFragment();
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_message;
    }

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public void initListener() {
        binding.ivMore.setOnClickListener(this);
        binding.tvPush.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvPush) {
            // Restyles the push button with the corner_white_18 background and color_212121 text
            // before switching pages.
            binding.tvPush.setBackgroundResource(R.drawable.corner_white_18);
            binding.tvPush.setTextColor(getResources().getColor(R.color.color_212121));

            // Index 1 is the push page in the adapter's getItem.
            binding.viewPager.setCurrentItem(1);

            // Clears the stored hasPushNumber flag before calling hidePushBadge.
            UserPrefs.getInstance().putBoolean("hasPushNumber", false);
            hidePushBadge();
        } else if (id == R.id.iv_more) {
            //更多按钮
            boolean isLogin = LoginSession.getInstance().restoreLoginState();
            // Uses the same login gate as the home screen: restoreLoginState picks either the
            // dialog or the AppUtils2 one-key login check.
            if (isLogin) {
                // The dialog is created on first use and reused afterwards.
                if (moreDialog == null) {
                    moreDialog = new MyMoreDialog(mContext);
                }
                moreDialog.show();
            } else {
                AppUtils2.checkNetworkForOneKeyLogin(mContext);
            }
        }
    }

    @Override
    public void onCreateView() {
        // Runs the base setup first. ImmersionBar.setTitleBar then offsets clRoot so its content
        // sits below the status bar.
        super.onCreateView();
        // 沉浸式状态栏
        ImmersionBar.setTitleBar(this, binding.clRoot);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageName);
    }

    /**
     * getCount() follows titles: the history page and the push page.
     */
    public class MessagePagerAdapter extends FragmentStatePagerAdapter {

        public MessageHistoryFragment historyFragment;
        public MessagePushFragment pushFragment;
        public List<String> titles;

        public MessagePagerAdapter(FragmentManager fm) {
            super(fm);
            titles = new ArrayList<>();
            titles.add("约拍");
            titles.add("推送");
        }

        @Override
        public int getCount() {
            return titles.size();
        }


        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            // Positions other than 1 all map to the history page.
            if (position != 1) {
                // Each page fragment is built once and cached in the adapter, so repeated getItem
                // calls return the same instance.
                if (historyFragment == null) {
                    historyFragment = MessageHistoryFragment.newInstance();
                }
                fragment = historyFragment;
            } else {
                if (pushFragment == null) {
                    pushFragment = MessagePushFragment.newInstance();
                }
                fragment = pushFragment;
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE marks every page as changed, so notifyDataSetChanged drops and
            // recreates each page.
            return POSITION_NONE;
        }
    }

    public void showPushBadge() {
    }

    public void hidePushBadge() {
    }
}
