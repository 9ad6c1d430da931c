/*
 * Hosts four child list fragments in a view pager with tabs, opens on the third tab, and refreshes
 * them when login, logout or avatar-upload events arrive over EventBus. init builds the fragment
 * list and attaches the tab mediator, and initListener then dims unselected tabs and prompts the
 * first and fourth fragments when they are picked. On each resume with location permission, it
 * takes one location fix, sends the coordinates to the backend and saves the returned city. mList
 * is indexed by tab position in the listener and refresh methods, so its order must match
 * titleList.
 */
package com.garnorio.qvpai.fragment.opus

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.gyf.immersionbar.ImmersionBar
import com.garnorio.qvpai.R
import com.garnorio.qvpai.activity.home.SearchActivity
import com.garnorio.qvpai.base.BaseCallEntity
import com.garnorio.qvpai.base.BaseFragment
import com.garnorio.qvpai.base.MyCallback
import com.garnorio.qvpai.databinding.FragmentOpusTabBinding
import com.garnorio.qvpai.entity.home.CityLocationEntity
import com.garnorio.qvpai.event.LoginEvent
import com.garnorio.qvpai.event.LoginOutEvent
import com.garnorio.qvpai.event.publish.UploadAvatarEvent
import com.garnorio.qvpai.fragment.adapter.MyPagerAdapter
import com.umeng.analytics.MobclickAgent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import retrofit2.Call
import retrofit2.Response
import org.greenrobot.eventbus.ThreadMode
import api.CommentApi
import api.LocationHelper
import network.ApiClient
import app.util.AppUtils2
import app.util.LogUtils
import app.util.LoginSession
import app.util.PermissionUtils
import app.util.UserPrefs

/**
 * 作品页
 */
class OpusTabFragment : BaseFragment<FragmentOpusTabBinding>() {

    companion object {
        fun newInstance(): OpusTabFragment {
            return OpusTabFragment()
        }
    }

    override fun bindLayout(): Int = R.layout.fragment_opus_tab
    private var locationCall: Call<BaseCallEntity<CityLocationEntity>>? = null
    /**
     * Assigned in init, which must run before initListener or any refresh method touches it; index
     * i is the page at tab position i.
     */
    private lateinit var mList: ArrayList<Fragment>
    lateinit var pagerAdapter: MyPagerAdapter

    override fun init(savedInstanceState: Bundle?) {
        // Registered here and unregistered only in onDestroy, so subscribers keep receiving events
        // while the view is off screen.
        EventBus.getDefault().register(this)

        // TabLayoutMediator maps each position to titleList[position], so these titles must stay
        // in the same order as mList below.
        val titleList = arrayListOf("关注", "推荐", "广场", "场地")
        mList = arrayListOf(
            OpusFollowFragment.newInstance(),
            OpusRecommendFragment.create(),
            OpusSquareFragment.newInstance(),
            OpusTopicFragment.newInstance()
        )

        pagerAdapter = MyPagerAdapter(this, mList)
        binding.viewPager.adapter = pagerAdapter

        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            bindTabTitle(titleList, tab, position)
        }.attach()

        // Opens on index 2 without animation; bindTabTitle skips dimming position 2 so this
        // initially selected tab starts at full opacity.
        binding.viewPager.setCurrentItem(2, false)
        // With four titles the limit is 4, which exceeds the three other pages, so every page
        // stays alive while off screen.
        binding.viewPager.offscreenPageLimit = titleList.size
    }

    override fun initListener() {
        binding.ivSearch.setOnClickListener { view ->
            onSearchClick(view)
        }

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.BaseOnTabSelectedListener<TabLayout.Tab> {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Selected tabs go to full opacity and onTabUnselected drops them to 0.5, matching
                // the initial dimming in bindTabTitle.
                tab!!.view.alpha = 1.0f
                // Only positions 0 and 3 trigger extra work; the type checks skip the call if
                // mList order no longer matches these positions.
                when (tab.position) {
                    0 -> { // 关注
                        val fragment = mList[0]
                        if (fragment is OpusFollowFragment) {
                            fragment.updateLoginState()
                        }
                    }
                    3 -> { // 场地
                        val fragment = mList[3]
                        if (fragment is OpusTopicFragment) {
                            fragment.requestLocationOnce()
                        }
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab!!.view.alpha = 0.5f
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    /**
     * 设置顶部状态栏高度，保证占满状态栏
     */
    override fun onCreateView() {
        super.onCreateView()
        // Pads the root by the status bar height so content sits below the bar while the
        // background fills it.
        val statusBarHeight = ImmersionBar.getStatusBarHeight(this)
        binding.rlRoot.setPadding(0, statusBarHeight, 0, 0)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: UploadAvatarEvent?) {
        // A null event or a failed upload is ignored; a success reloads every tab.
        if (event?.isSuccess == true) refreshAllTabs()
    }

    /**
     * The same name is passed to onPageStart and onPageEnd so each analytics page session opens
     * and closes as a pair.
     */
    private val pageName: String = "作品列表"

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd(pageName)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart(pageName)
        // Every resume with permission starts a new fix, so the saved city can update each time
        // the page returns.
        if (PermissionUtils.hasLocationPermission(mContext)) {
            startLocating()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: LoginOutEvent?) {
        // Login and logout both reset to the third tab before reloading all pages.
        binding.viewPager.setCurrentItem(2)
        refreshAllTabs()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: LoginEvent?) {
        binding.viewPager.setCurrentItem(2)
        refreshAllTabs()
    }

    fun refreshCurrentTab() {
        // The selected tab position is used directly as an index into mList, relying on tabs and
        // fragments sharing one order.
        val currentFragment = mList[binding.tabLayout.selectedTabPosition]
        if (currentFragment is OpusFollowFragment) {
            currentFragment.refresh()
        } else if (currentFragment is OpusRecommendFragment) {
            currentFragment.refresh()
        } else if (currentFragment is OpusSquareFragment) {
            // The square fragment exposes refreshList rather than refresh.
            currentFragment.refreshList()
        } else if (currentFragment is OpusTopicFragment) {
            currentFragment.refresh()
        }
    }

    fun refreshAllTabs() {
        for (fragment in mList) {
            if (fragment is OpusFollowFragment) {
                fragment.refresh()
            } else if (fragment is OpusRecommendFragment) {
                fragment.refresh()
            } else if (fragment is OpusSquareFragment) {
                fragment.refreshList()
            } else if (fragment is OpusTopicFragment) {
                fragment.refresh()
            }
        }
    }

    private fun bindTabTitle(titleList: ArrayList<String>, tab: TabLayout.Tab, position: Int) {
        tab.text = titleList[position]
        // Position 2 is left undimmed because it is the page shown first.
        if (position != 2) {
            tab.view.alpha = 0.5f
        }
    }

    private fun onSearchClick(view: View) {
        // Search opens only when a login can be restored; otherwise the one-key login flow starts
        // after its network check.
        if (LoginSession.getInstance().restoreLoginState()) {
            SearchActivity.start(mContext)
        } else {
            AppUtils2.checkNetworkForOneKeyLogin(mContext)
        }
    }

    /**
     * 开始定位
     */
    fun startLocating() {
        LocationHelper.getInstance().startLocation(object : BDAbstractLocationListener() {
            override fun onReceiveLocation(bdLocation: BDLocation) {
                // 停止定位
                LocationHelper.getInstance().stopLocation()
                when (bdLocation.locType) {
                    // A locType of 167 ends the callback with nothing stored or requested.
                    167 -> {
                    }

                    else -> {
                        // 经度无效时只记录位置描述
                        if (bdLocation.longitude == Double.MIN_VALUE || bdLocation.longitude == 0.0) {
                            // A longitude of 0.0 or Double.MIN_VALUE is treated as no coordinates,
                            // so only the description is logged and no city request is made.
                            LogUtils.log("" + bdLocation.locationDescribe)
                        } else {
                            // The fix is stored in the helper before the city lookup, so the
                            // helper holds it even if the request fails.
                            LocationHelper.getInstance().updateLocation(bdLocation)
                            requestCityLocation(bdLocation)
                        }
                    }
                }
            }
        })
    }

    /**
     * 把经纬度位置信息传给后台，获取对应的城市信息。
     */
    private fun requestCityLocation(location: BDLocation) {
        // Coordinates are sent as strings built by concatenation, longitude first, and the call is
        // kept in locationCall.
        locationCall = ApiClient.create(CommentApi::class.java)
            .getCityLocation("" + location.longitude, "" + location.latitude)
        locationCall?.enqueue(object :
            MyCallback<BaseCallEntity<CityLocationEntity>>() {
            override fun onSuc(response: Response<BaseCallEntity<CityLocationEntity>>) {
                // A missing body or missing data leaves the previously saved city unchanged.
                if (response.body() == null || response.body()?.data == null) {
                    return
                }
                val entity = response.body()?.data
                UserPrefs.getInstance().saveCityLocation(entity)
            }

            override fun onFail(t: Throwable) {
                // On failure, the only step is closing the progress dialog; no city is saved.
                closeProgressDialog()
            }
        })
    }
}
