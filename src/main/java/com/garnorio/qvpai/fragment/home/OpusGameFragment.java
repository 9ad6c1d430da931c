/*
 * Placeholder page that shows the fragment_recycler layout, with empty listener and init hooks.
 */
package com.garnorio.qvpai.fragment.home;

import android.os.Bundle;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.base.BaseFragment;

public class OpusGameFragment extends BaseFragment  {

    public static OpusGameFragment newInstance() {
        return new OpusGameFragment();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void init(Bundle savedInstanceState) {

    }


    @Override
    public int bindLayout() {
        return R.layout.fragment_recycler;
    }

}
