/*
 * Builds the home screen from two parts: a two-tab pager whose tabs come from the inner adapter's
 * titles, and a more button. The more button either shows a menu dialog or starts login. init
 * wires the adapter and tab layout, initListener hooks the button, and onClick branches on the
 * saved login state.
 */
package com.garnorio.qvpai.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.base.BaseFragment;
import com.garnorio.qvpai.databinding.FragmentHomeBinding;
import com.garnorio.qvpai.fragment.home.OpusFragment;
import com.garnorio.qvpai.fragment.home.YuePaiFragment;

import app.dialog.MyMoreDialog;

import java.util.ArrayList;
import java.util.List;

import app.util.LoginSession;
import app.util.AppUtils2;

public class HomeFragment extends BaseFragment<FragmentHomeBinding> implements View.OnClickListener {
    /**
     * Created lazily on the first logged-in click and reused afterwards.
     */
    public MyMoreDialog moreDialog;//更多dialog
    public HomePagerAdapter pagerAdapter;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }


    @Override
    public void init(Bundle savedInstanceState) {
        // The child fragment manager is used because the pages are fragments nested inside this
        // fragment.
        pagerAdapter = new HomePagerAdapter(getChildFragmentManager());
        binding.viewPager.setAdapter(pagerAdapter);
        // With only two pages, a limit of 2 keeps both pages attached while swiping between them.
        binding.viewPager.setOffscreenPageLimit(2);
        // Tab labels are read from the adapter's getPageTitle.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_more).setOnClickListener(this);
    }


    @Override
    public int bindLayout() {
        return R.layout.fragment_home;
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_more) {
            //更多按钮
            boolean isLogin = LoginSession.getInstance().restoreLoginState();
            // restoreLoginState decides the branch; when it returns false the user goes to
            // AppUtils2.checkNetworkForOneKeyLogin instead of the dialog.
            if (isLogin) {
                if (moreDialog == null) {
                    moreDialog = new MyMoreDialog(mContext);
                }
                moreDialog.show();
            } else {
                AppUtils2.checkNetworkForOneKeyLogin(mContext);
            }
        }
    }

    public class HomePagerAdapter extends FragmentStatePagerAdapter {
        public List<String> titles;

        public HomePagerAdapter(FragmentManager fm) {
            super(fm);
            titles = new ArrayList<>();
            titles.add("约拍");
            titles.add("动态");
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        public YuePaiFragment yuePaiFragment;

        public OpusFragment opusFragment;

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            // Any position other than 1 maps to the first page, so index 0 gets the yuePai
            // fragment.
            if (position != 1) {//约拍
                // Each page fragment is created once and cached in a field, so later getItem calls
                // return the same instance.
                if (yuePaiFragment == null) {
                    yuePaiFragment = YuePaiFragment.newInstance();
                }
                fragment = yuePaiFragment;
            } else {//动态
                if (opusFragment == null) {
                    opusFragment = OpusFragment.newInstance();
                }
                fragment = opusFragment;
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting every item as POSITION_NONE makes notifyDataSetChanged remove and re-add
            // all pages instead of keeping them.
            return POSITION_NONE;
        }
    }

}
