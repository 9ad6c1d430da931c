/*
 * Lets the user pick a topic or place and hands it back to the caller that started this screen for
 * a result. A top list and a two-tab pager of fragments show topics; tapping a list item sends it
 * to finishWithTopic. Text typed in the search box is debounced through the handler, which tells
 * every pager fragment to search or reset. Topics of type 3 are checked with the server before the
 * screen closes; other types close at once.
 */
package com.garnorio.qvpai.activity.publish;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.tabs.TabLayout;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.adapter.SelectTopicAdapter;
import com.garnorio.qvpai.base.BaseActivity;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.databinding.ActivitySelectTopicBinding;
import com.garnorio.qvpai.entity.topic.SelectTopicEntity;
import com.garnorio.qvpai.fragment.home.SelectTopicFragment;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import network.ApiClient;

import api.TopicApi;

import app.util.ToastHelper;

/**
 * The adapter and pager adapter are built in init, which is expected to run before initListener
 * because initListener registers a click listener on the adapter.
 */
public class SelectTopicActivity extends BaseActivity<ActivitySelectTopicBinding> implements View.OnClickListener {
    public SelectTopicAdapter adapter;
    public LinearLayoutManager layoutManager;
    /**
     * Kept so the list request made by loadTopics is reachable after it is enqueued.
     */
    public Call<BaseCallEntity<List<SelectTopicEntity>>> topicCall;
    /**
     * Holds the check request for type 3 topics made in finishWithTopic.
     */
    public Call<BaseCallEntity> tagCall;
    public MyPagerAdapter pagerAdapter;

    /**
     * The caller's request code comes back in onActivityResult, and the chosen topic is in the
     * "entity" extra of the result intent.
     */
    public static void start(Activity context, int code) {
        context.startActivityForResult(new Intent(context, SelectTopicActivity.class), code);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setBaseBackToolbar(R.id.tool_bar_base, "选择话题");
        adapter = new SelectTopicAdapter(mContext, true);
        layoutManager = new LinearLayoutManager(mContext);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setAdapter(adapter);

        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        binding.viewPager.setAdapter(pagerAdapter);
        // With only two pages, a limit of 2 keeps both fragments alive, so search and reset reach
        // fragments that still have their views.
        binding.viewPager.setOffscreenPageLimit(2);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        // Fills the top list as soon as the views are ready.
        loadTopics();
    }

    @Override
    public void beforeOnCreateSuper() {

    }

    @Override
    public void initListener() {
        findViewById(R.id.tv_search).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        // A tap on a list row ends the screen with that row's topic, or first runs the server
        // check for type 3.
        adapter.setOnItemClickListener(this::finishWithTopic);
        binding.etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Search key runs the search right away
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Any delayed search still queued from typing is removed first, so pressing
                    // search runs the search only once.
                    if (handler.hasMessages(1))
                        handler.removeMessages(1);
                    handler.sendEmptyMessage(1);
                }
                // Returning false leaves the keyboard's default handling of the action in place.
                return false;
            }
        });
        binding.etContent.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change cancels the pending search and queues a new one 500 ms later. Typing
                // "abc" quickly runs a single search for "abc" half a second after the last key.
                if (!TextUtils.isEmpty(binding.etContent.getText().toString())) {
                    if (handler.hasMessages(1))
                        handler.removeMessages(1);
                    handler.sendEmptyMessageDelayed(1, 500);
                } else {
                    // When the box becomes empty, a queued search is dropped so it cannot run
                    // after the reset, and message 0 resets the fragments.
                    handler.removeMessages(1);
                    handler.sendEmptyMessage(0);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                // Only tabs with a TextView custom view are resized; tabs without a custom view
                // keep their default text.
                if (customView instanceof TextView) {
                    TextView tv = (TextView) customView;
                    tv.setTextSize(16.0f);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView instanceof TextView) {
                    TextView tv = (TextView) customView;
                    tv.setTextSize(14.0f);                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Results replace the adapter's data only when the list is present and non-empty. An empty
     * list, a missing body or a failed request leaves the current rows as they are.
     */
    public final void loadTopics() {
        topicCall = ApiClient.create(TopicApi.class).getTopics();
        topicCall.enqueue(new MyCallback<BaseCallEntity<List<SelectTopicEntity>>>() {
            @Override
            public void onSuc(Response<BaseCallEntity<List<SelectTopicEntity>>> response) {
                if (response.body() != null && response.body().getData() != null && response.body().getData().size() > 0) {
                    adapter.setTopics(response.body().getData());
                }
            }

            @Override
            public void onFail(Throwable t) {

            }
        });
    }

    /**
     * Types other than 3 close right away. The launch intent is reused as the result data, with
     * the topic under "entity".
     */
    public final void finishWithTopic(SelectTopicEntity topic) {
        if (topic.getType() != 3) {
            Intent data = getIntent();
            data.putExtra("entity", topic);
            setResult(Activity.RESULT_OK, data);
            finish();
        } else {
            // Type 3 topics are sent by tag id to filterMatches, and the screen closes only if the
            // server reports success.
            tagCall = ApiClient.create(TopicApi.class).filterMatches(topic.getTag_id());
            tagCall.enqueue(new MyCallback<BaseCallEntity>() {
                @Override
                public void onSuc(Response<BaseCallEntity> response) {
                    // On success this is the same result as the direct path above; otherwise the
                    // server's message is shown and the screen stays open.
                    if (response.body().isStatus()) {
                        Intent data = getIntent();
                        data.putExtra("entity", topic);
                        setResult(Activity.RESULT_OK, data);
                        finish();
                    } else {
                        ToastHelper.showToastIfLoggedIn(response.body().getMsg());
                    }
                }

                @Override
                public void onFail(Throwable t) {
                    // A network failure keeps the screen open and shows a fixed message.
                    ToastHelper.showToastIfLoggedIn("网络连接异常，请稍后再试");
                }
            });
        }

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_select_topic;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search:
                // Opens the search bar and its result area and hides the search button until
                // cancel is tapped.
                findViewById(R.id.ll_search).setVisibility(View.VISIBLE);
                findViewById(R.id.ll_search_data).setVisibility(View.VISIBLE);
                findViewById(R.id.tv_search).setVisibility(View.GONE);
                break;
            case R.id.tv_cancel:
                // Clearing the text fires onTextChanged with empty input, which posts message 0,
                // so cancel also resets every fragment's search.
                binding.etContent.setText("");
                findViewById(R.id.ll_search).setVisibility(View.GONE);
                findViewById(R.id.ll_search_data).setVisibility(View.GONE);
                findViewById(R.id.tv_search).setVisibility(View.VISIBLE);
                break;
        }
    }

    // 0: search text cleared, 1: search with the current text
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // The current page index is passed, but refreshFragments resets both fragments
                    // whatever the index.
                    pagerAdapter.refreshFragments(binding.viewPager.getCurrentItem());
                    break;
                case 1:
                    // Leading and trailing spaces are trimmed, so "  ab " searches for "ab".
                    String content = binding.etContent.getText().toString().trim();
                    pagerAdapter.filterFragments(content);
                    break;
            }
        }
    };

    /**
     * The titles list fixes the page count at two. The fragments array holds the instance now
     * shown for each page.
     */
    public class MyPagerAdapter extends FragmentStatePagerAdapter {
        public List<String> titles = new ArrayList<>();
        public SelectTopicFragment[] fragments;

        /**
         * Both fragments are created here and kept in the array, so getItem, search and reset all
         * work on the same instances; a recreated screen's pager restores its own, which
         * instantiateItem puts in their place. Tab 0 (话题) gets type 1 and tab 1 (地点) gets type 0.
         */
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
            titles.add("话题");
            titles.add("地点");
            fragments = new SelectTopicFragment[titles.size()];
            Bundle bundle0 = new Bundle();
            bundle0.putInt("type", 1);
            fragments[0] = SelectTopicFragment.newInstance(bundle0);
            Bundle bundle1 = new Bundle();
            bundle1.putInt("type", 0);
            fragments[1] = SelectTopicFragment.newInstance(bundle1);
        }

        public void refreshFragments(int pos) {
            // Each fragment is reset, whether or not it is the visible page.
            for (SelectTopicFragment fragment : fragments) {
                fragment.resetSearch();
            }
        }

        public void filterFragments(String keyword) {
            // Both tabs filter with the same keyword, so switching tabs keeps the search.
            for (SelectTopicFragment fragment : fragments) {
                fragment.search(keyword);
            }
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Any position other than 1 maps to the first fragment.
            if (position != 1) {
                return fragments[0];
            }
            return fragments[1];
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The instance the base adapter returns, new or restored, overwrites the cached one,
            // so search and reset reach the fragment on screen.
            fragments[position] = (SelectTopicFragment) super.instantiateItem(container, position);
            return fragments[position];
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // Every notifyDataSetChanged makes the pager treat all pages as removed and create
            // them again.
            return POSITION_NONE;
        }
    }
}
