/*
 * Serves the caller's fragment list to a ViewPager2 by position. The host can be an activity or a
 * parent fragment, and the list object passed in is kept as is.
 */
package com.garnorio.qvpai.fragment.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class MyPagerAdapter : FragmentStateAdapter {

    private var fragments = ArrayList<Fragment>()

    constructor(fragmentActivity: FragmentActivity, fragments: ArrayList<Fragment>):super(fragmentActivity){
        this.fragments=fragments
    }

    constructor(fragment: Fragment, fragments: ArrayList<Fragment>):super(fragment){
        this.fragments=fragments
    }

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size
    }


}
