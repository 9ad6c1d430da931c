/*
 * Hosts a tabbed pager of five order lists, and all five share one outer category value taken from
 * the arguments. init builds five OrderListFragment pages and hands them to MyPagerAdapter on the
 * ViewPager. A TabLayoutMediator then names each tab from a parallel title list by position, so
 * the title index and the page index must stay aligned.
 */
package com.garnorio.qvpai.fragment.order

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.garnorio.qvpai.R
import com.garnorio.qvpai.base.BaseFragment
import com.garnorio.qvpai.databinding.FragmentOrderAllListBinding
import com.garnorio.qvpai.fragment.adapter.MyPagerAdapter

class OrderAllListFragment : BaseFragment<FragmentOrderAllListBinding>() {
    private var type = 0

    private var adapter: MyPagerAdapter? = null

    companion object {
        fun newInstance(type: Int): OrderAllListFragment {
            val args = Bundle()
            val fragment = OrderAllListFragment()
            args.putInt("type", type)
            fragment.arguments = args
            return fragment
        }

        private fun bindTabTitle(titles: ArrayList<String>, tab: TabLayout.Tab, position: Int) {
            tab.text = titles[position]
        }
    }

    override fun bindLayout(): Int {
        return R.layout.fragment_order_all_list
    }

    override fun init(bundle: Bundle?) {
        // The outer type is passed as the first argument of OrderListFragment.newInstance, so it
        // becomes each page's buyType; e.g. newInstance(1) gives five pages with buyType 1 and
        // status types 0 to 4.
        type = requireArguments().getInt("type", 0)
        val mTitles = ArrayList<String>()
        mTitles.add("全部")
        mTitles.add("新订单")
        mTitles.add("已接单")
        mTitles.add("待确认")
        mTitles.add("已完成")
        val fList = ArrayList<Fragment>()
        fList.add(OrderListFragment.newInstance(type, 0))
        fList.add(OrderListFragment.newInstance(type, 1))
        fList.add(OrderListFragment.newInstance(type, 2))
        fList.add(OrderListFragment.newInstance(type, 3))
        fList.add(OrderListFragment.newInstance(type, 4))
        adapter =  MyPagerAdapter(this,fList)
        binding.viewPager.adapter = adapter
        TabLayoutMediator(binding.tabLayout, binding.viewPager, {
                tab: TabLayout.Tab, position: Int ->

            bindTabTitle(mTitles, tab, position)

        }).attach()
        // Keeps up to three pages on either side of the current one alive, so nearby lists keep
        // their loaded rows when tabs switch.
        binding.viewPager.offscreenPageLimit = 3
    }

    override fun initListener() {

    }
}
