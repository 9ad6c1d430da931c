/*
 * Lists orders in two tabs, sold (type 0) and bought (type 1). Each tab is an
 * `OrderAllListFragment` inside a `ViewPager2` tied to the `TabLayout` by a `TabLayoutMediator`.
 * The selected tab index is written to `UserPrefs` in `onDestroy` and read back in `init`, so the
 * page reopens on the last tab. `init` also queries storage sizes through `StatFs`.
 */
package com.garnorio.qvpai.activity.order

import android.os.Bundle
import android.os.Environment
import android.os.StatFs
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.garnorio.qvpai.R
import com.garnorio.qvpai.base.BaseActivity
import com.garnorio.qvpai.databinding.ActivityOrderListBinding
import com.garnorio.qvpai.fragment.adapter.MyPagerAdapter
import com.garnorio.qvpai.fragment.order.OrderAllListFragment
import app.util.UserPrefs
import java.io.File

/**
 * 订单列表，分为卖出和买到两页
 */
class OrderListActivity : BaseActivity<ActivityOrderListBinding>() {
    lateinit var pagerAdapter: MyPagerAdapter
    /**
     * Fixed key shared by the restore in `init` and the save in `onDestroy`. Both must use the
     * same string.
     */
    val positionKey: String
        get() = "OrderListPosition"

    override fun beforeOnCreateSuper() {}
    override fun init(savedInstanceState: Bundle?) {
        setBaseBackToolbar(R.id.tool_bar_base, "订单列表")
        val columns: java.util.ArrayList<String> = java.util.ArrayList()
        columns.add("我卖出的")
        columns.add("我买到的")
        val pages: java.util.ArrayList<Fragment> = java.util.ArrayList()
        pages.add(OrderAllListFragment.Companion.newInstance(0))
        pages.add(OrderAllListFragment.Companion.newInstance(1))
        pagerAdapter = MyPagerAdapter(this, pages)
        binding.viewPager.setAdapter(pagerAdapter)
        // Swiping is disabled, so pages change only through tab taps handled by the mediator.
        binding.viewPager.setUserInputEnabled(false)
        // Default 1 means the first visit opens the "bought" tab.
        val lastIndex: Int = UserPrefs.getInstance().getIntWithDefault(positionKey, 1)
        val mediator: TabLayoutMediator = TabLayoutMediator(binding.tabLayout, binding.viewPager,
                TabLayoutMediator.TabConfigurationStrategy { tab: TabLayout.Tab, position: Int -> tab.text = columns[position] })
        mediator.attach()
        // With a limit of 2, both fragments stay created while the other tab is shown.
        binding.viewPager.setOffscreenPageLimit(columns.size)
        // Posted so the restored index is applied after the view has been laid out with its
        // adapter. It scrolls smoothly to that tab.
        binding.viewPager.post(Runnable { binding.viewPager.setCurrentItem(lastIndex, true) })
        getRootTotalSize()
        getExternalAvailableSize()
    }

    fun getRootTotalSize(): Long {
        val rootDir: File = Environment.getRootDirectory()
        val stat: StatFs = StatFs(rootDir.absolutePath)
        // Total bytes are block count times block size, e.g. 1,000,000 blocks × 4096 bytes =
        // 4,096,000,000 bytes.
        return stat.getBlockCountLong() * stat.getBlockSizeLong()
    }

    fun getExternalAvailableSize(): Long {
        val externalStorageDirectory: File = Environment.getExternalStorageDirectory()
        val stat: StatFs = StatFs(externalStorageDirectory.absolutePath)
        // Uses the blocks available to applications, not all free blocks, times the block size.
        return stat.getAvailableBlocksLong() * stat.getBlockSizeLong()
    }

    override fun bindLayout(): Int {
        return R.layout.activity_order_list
    }

    override fun initListener() {}
    override fun onDestroy() {
        // Saved before `super.onDestroy()` while `binding` is still usable. The stored value is
        // the tab shown at close, 0 or 1.
        UserPrefs.getInstance().putInt(positionKey, binding.viewPager.getCurrentItem())
        super.onDestroy()
    }
}
