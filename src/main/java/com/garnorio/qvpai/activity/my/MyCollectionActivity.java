/*
 * A two-tab collection screen: a TabLayout is bound to a ViewPager whose adapter serves a works
 * tab and a yuepai tab. Titles come from the adapter's list. Each tab's fragment is created on
 * first request and then cached in the adapter.
 */
package com.garnorio.qvpai.activity.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.base.BaseActivity;
import com.garnorio.qvpai.fragment.my.CollectOpusFragment;
import com.garnorio.qvpai.fragment.my.CollectYuePaiFragment;
import com.garnorio.qvpai.widget.MyViewPager;

import java.util.ArrayList;
import java.util.List;

//我的收藏
public class MyCollectionActivity extends BaseActivity {

    public TabLayout tabLayout;
    public MyViewPager viewPager;
    public MyPagerAdapter pagerAdapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, MyCollectionActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void beforeOnCreateSuper() {

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_my_collection;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewpager);
        setBaseBackToolbar(R.id.tool_bar_base, "我的收藏");
        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // A limit of 2 covers both pages, so neither tab is destroyed while the user switches
        // between them.
        viewPager.setOffscreenPageLimit(2);
        // Tabs are generated from the adapter, using getCount for their number and getPageTitle
        // for their labels.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void initListener() {

    }

    /**
     * Keeps one instance per tab so repeated getItem calls return the same fragment.
     */
    public class MyPagerAdapter extends FragmentStatePagerAdapter {

        public CollectOpusFragment opusFragment;
        public CollectYuePaiFragment yuePaiFragment;

        /**
         * The order here fixes the positions: index 0 is works and index 1 is yuepai. Its size is
         * the page count.
         */
        public List<String> titles;

        public MyPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            titles = new ArrayList<>();
            titles.add("作品");
            titles.add("约拍");
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Position 1 returns the yuepai fragment; every other position, including 0, returns
            // the works fragment.
            if (position == 1) {
                if (yuePaiFragment == null) {
                    yuePaiFragment = CollectYuePaiFragment.newInstance();
                }
                return yuePaiFragment;
            } else {
                if (opusFragment == null) {
                    opusFragment = CollectOpusFragment.newInstance();
                }
                return opusFragment;
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged,
            // so it rebuilds them from getItem, which hands back the cached fragments.
            return PagerAdapter.POSITION_NONE;
        }
    }
}
