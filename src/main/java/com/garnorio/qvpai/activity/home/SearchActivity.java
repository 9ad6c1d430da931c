/*
 * Shows a four-tab search screen whose pages are fragments built and tracked by the inner pager
 * adapter. Edits to the search box are debounced through a main-thread Handler. Non-empty text
 * schedules message 1 after 500 ms and replaces any pending one; the keyboard's search action
 * sends message 1 at once. Cleared text drops pending searches and sends message 0. Message 1
 * passes the trimmed text to every page the adapter holds, and message 0 tells those pages to
 * reset. The handler reads pagerAdapter, so it must be assigned in init before messages arrive.
 */
package com.garnorio.qvpai.activity.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.base.BaseActivity;
import com.garnorio.qvpai.databinding.ActivitySearchBinding;
import com.garnorio.qvpai.fragment.home.SearchOpusFragment;
import com.garnorio.qvpai.fragment.home.SearchTopicFragment;
import com.garnorio.qvpai.fragment.home.SearchUserFragment;
import com.garnorio.qvpai.fragment.home.SearchYuepaiFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索界面
 */
public class SearchActivity extends BaseActivity<ActivitySearchBinding> implements View.OnClickListener {

    /**
     * Holds the four page fragments through its own fields, so search and reset calls reach only
     * the pages that the adapter has already created or restored.
     */
    public MyPagerAdapter pagerAdapter;

    /**
     * Opens the screen with no extras, so every search starts empty.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        binding.viewPager.setAdapter(pagerAdapter);
        // With exactly four pages, a limit of 4 lets the pager create and keep all of them. All
        // four adapter fields then get filled, so a search also reaches tabs the user has not
        // opened.
        binding.viewPager.setOffscreenPageLimit(4);
        // Builds one tab per page, labelled from getPageTitle, in the same order as the titles
        // list.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    @Override
    public void initListener() {
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        // Enlarges the selected tab's text to 16 and returns deselected tabs to 14. Only tabs
        // whose custom view is a TextView are changed.
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View tabCustom = tab.getCustomView();
                if (tabCustom instanceof TextView) {
                    TextView currentView = (TextView) tabCustom;
                    currentView.setTextSize(16);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View tabCustom = tab.getCustomView();
                if (tabCustom instanceof TextView) {
                    TextView currentView = (TextView) tabCustom;
                    currentView.setTextSize(14);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        binding.etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action triggers a query. Returning false leaves the action
                // unconsumed, so the editor's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Drops a pending debounced search so the same query does not run a second
                    // time after this immediate one.
                    if (handler.hasMessages(1)) {
                        handler.removeMessages(1);
                    }
                    handler.sendEmptyMessage(1);
                }
                return false;
            }
        });
        binding.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(binding.etContent.getText().toString())) {
                    if (handler.hasMessages(1)) {
                        handler.removeMessages(1);
                    }
                    // Debounce example: typing "a" at t=0 schedules a search at 500 ms. Typing "b"
                    // at 200 ms removes it and schedules one at 700 ms, so "ab" is searched once.
                    handler.sendEmptyMessageDelayed(1, 500);
                } else {
                    // Drops any pending search before the reset so stale results are not loaded
                    // after the pages are cleared.
                    handler.removeMessages(1);
                    handler.sendEmptyMessage(0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancel) {
            finish();
        }
    }


    /**
     * Created with no Looper, so it binds to the thread that constructs the activity and runs
     * messages there. What 0 resets the pages; what 1 searches with the current text.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    pagerAdapter.refreshFragments();
                    break;
                case 1:
                    // The text is read when the message runs, not when it was posted, so the
                    // search uses the latest input. "  cat " becomes "cat". Whitespace-only input
                    // passes the emptiness check above and reaches search as "".
                    String keyword = binding.etContent.getText().toString().trim();
                    pagerAdapter.search(keyword);
                    break;
            }
        }
    };

    /**
     * Keeps its own reference to each page so the activity can push searches and resets into them.
     */
    public class MyPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * The list order sets both the tab labels and the page count, and it must match the
         * position cases in getItem.
         */
        public List<String> titles = new ArrayList<>();
        public SearchYuepaiFragment yuepaiFragment;
        public SearchOpusFragment opusFragment;
        public SearchTopicFragment topicFragment;
        public SearchUserFragment userFragment;

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
            titles.add("约拍");
            titles.add("作品");
            titles.add("话题");
            titles.add("用户");
        }

        /**
         * Pages not yet created are skipped. The first page uses resetSearch; the other three use
         * reset.
         */
        public void refreshFragments() {
            if (null != yuepaiFragment) {
                yuepaiFragment.resetSearch();
            }
            if (null != opusFragment) {
                opusFragment.reset();
            }
            if (null != topicFragment) {
                topicFragment.reset();
            }
            if (null != userFragment) {
                userFragment.reset();
            }
        }

        /**
         * Sends the same keyword to each existing page; a null field means that page has not been
         * instantiated yet.
         */
        public void search(String keyword) {
            if (null != yuepaiFragment) {
                yuepaiFragment.search(keyword);
            }
            if (null != opusFragment) {
                opusFragment.search(keyword);
            }
            if (null != topicFragment) {
                topicFragment.search(keyword);
            }
            if (null != userFragment) {
                userFragment.search(keyword);
            }
        }

        @Override
        public int getItemPosition(Object object) {
            // Marks every page as changed, so any notifyDataSetChanged call destroys and re-adds
            // all pages rather than keeping them.
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public Fragment getItem(int position) {
            Bundle bundle = new Bundle();
            switch (position) {
                // The default branch maps any unexpected position to the first page.
                case 0:
                default:
                    // Returns the cached instance when present, so each position produces at most
                    // one fragment per adapter.
                    if (yuepaiFragment == null) {
                        yuepaiFragment = SearchYuepaiFragment.newInstance();
                    }
                    return yuepaiFragment;
                case 1:
                    if (opusFragment == null) {
                        opusFragment = SearchOpusFragment.newInstance();
                    }
                    return opusFragment;
                case 2:
                    if (topicFragment == null) {
                        topicFragment = SearchTopicFragment.newInstance();
                    }
                    return topicFragment;
                case 3:
                    if (userFragment == null) {
                        userFragment = SearchUserFragment.newInstance();
                    }
                    return userFragment;
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The base adapter may return a fragment it restored from saved state without calling
            // getItem. Re-assigning the field here keeps the search and reset calls pointed at the
            // instance actually on screen.
            Object item = super.instantiateItem(container, position);
            if (item instanceof SearchYuepaiFragment) {
                yuepaiFragment = (SearchYuepaiFragment) item;
            } else if (item instanceof SearchOpusFragment) {
                opusFragment = (SearchOpusFragment) item;
            } else if (item instanceof SearchTopicFragment) {
                topicFragment = (SearchTopicFragment) item;
            } else if (item instanceof SearchUserFragment) {
                userFragment = (SearchUserFragment) item;
            }
            return item;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Indexes titles directly, so positions outside 0 to 3 would throw.
            return titles.get(position);
        }
    }

    @Override
    public void beforeOnCreateSuper() {
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_search;
    }
}
