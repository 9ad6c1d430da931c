/*
 * Supplies the fragment_message_history layout id to BaseFragment's binding setup and adds no data
 * loading, listeners or click handling of its own.
 */
package com.garnorio.qvpai.fragment.message;

import android.os.Bundle;
import android.view.View;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.base.BaseFragment;
import com.garnorio.qvpai.databinding.FragmentMessageHistoryBinding;

public class MessageHistoryFragment extends BaseFragment<FragmentMessageHistoryBinding> implements View.OnClickListener {

    /**
     * Takes no arguments, so the fragment carries no Bundle state from its creator.
     */
    public static MessageHistoryFragment newInstance(){
        return new MessageHistoryFragment();
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_message_history;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onClick(View v) {

    }
}
