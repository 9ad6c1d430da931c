/*
 * Shows a paged feed of opus entries in a RecyclerView, with three tabs: newest, hot and same
 * city. A tab click sets sortType and districtId, then refreshList resets the page to 0 and calls
 * loadOpusList. loadOpusList cancels any earlier request, so only the latest response changes the
 * adapter; scrolling to the footer adds one more page. The same-city tab needs a city first, which
 * comes from the prefs cache or from this chain: permission check, then a location fix, then a
 * server lookup, which finally selects that tab. EventBus like and comment events update rows in
 * the adapter, and onDestroy unregisters the fragment and cancels pending work.
 */
package com.garnorio.qvpai.fragment.opus

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.CommentApi
import api.LocationHelper
import app.util.AppUtils2
import app.util.IntentRouter
import app.util.LogUtils
import app.util.UserPrefs
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.garnorio.qvpai.R
import com.garnorio.qvpai.activity.adapter.SquareAdapter
import com.garnorio.qvpai.base.BaseCallEntity
import com.garnorio.qvpai.base.BaseFragment
import com.garnorio.qvpai.base.MyCallback
import com.garnorio.qvpai.databinding.FragmentOpusSquareBinding
import com.garnorio.qvpai.entity.home.CityLocationEntity
import com.garnorio.qvpai.entity.my.OpusEntity
import com.garnorio.qvpai.event.home.LikeEvent
import com.garnorio.qvpai.event.publish.UploadCommentEvent
import com.tbruyelle.rxpermissions2.RxPermissions
import network.ApiClient
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Response

class OpusSquareFragment : BaseFragment<FragmentOpusSquareBinding>() {

    /**
     * Zero-based page index sent to the server; page 0 makes onSuc replace the list instead of
     * appending to it.
     */
    private var page = 0
    /**
     * Stops the scroll listener from starting a second next-page load; onSuc and onFail clear it.
     */
    private var loading = false

    private var adapter: SquareAdapter? = null
    private var layoutManager: LinearLayoutManager? = null

    // 排序类型
    private var sortType = 0;

    //同城
    private var cityLocation: CityLocationEntity? = null
    /**
     * Null for the newest and hot tabs; on the same-city tab it holds the city's district id as a
     * string and is sent as a filter to getSquareOpusList.
     */
    private var districtId: String? = null

    /**
     * Built once on first use and reused for every later permission denial.
     */
    private var locationDialog: AlertDialog? = null

    private var permissions: RxPermissions? = null


    /**
     * Registers on EventBus before any load, so like and comment events can reach the adapter
     * while the fragment lives.
     */
    override fun init(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)

        binding.swipeRefreshLayout.setColorSchemeResources(
            android.R.color.holo_blue_bright,
            android.R.color.holo_green_light,
            android.R.color.holo_orange_light,
            android.R.color.holo_red_light
        )

        //init adapter recyclerView
        adapter = SquareAdapter(mContext)
        layoutManager = LinearLayoutManager(mContext)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter

        //加载历史定位
        if (districtId == null || districtId!!.isEmpty()) {
            // A cached city counts only if its districtId is non-zero. The tab then shows the city
            // name instead of "同城", so a tap opens the city feed directly without asking for
            // location.
            val cached = UserPrefs.getInstance().getCityLocation()
            if (cached != null && cached.districtId != 0) {
                binding.tvCity.text = cached.name
                cityLocation = cached
            }
        }

        // First load uses page 0, sortType 0 and no districtId, which is the newest order.
        loadOpusList()
    }

    override fun initListener() {

        binding.tvTitle2.setOnClickListener {

            // The title reacts only while it shows the login prompt text.
            if (binding.tvTitle2.text.toString() == "立即登录") {
                AppUtils2.checkNetworkForOneKeyLogin(mContext)

            }
        }

        binding.swipeRefreshLayout.setOnRefreshListener {
            refreshList()
        }

        // 排序
        binding.tvNew.setOnClickListener {
            // Exactly one of the three tabs is styled as selected.
            updateTabStyle(binding.tvNew, true)
            updateTabStyle(binding.tvHot, false)
            updateTabStyle(binding.tvCity, false)

            sortType = 0 // 按时间排序
            // Clears the district so the newest feed is not filtered by city.
            districtId = null
            refreshList()
        }

        binding.tvHot.setOnClickListener {
            updateTabStyle(binding.tvNew, false)
            updateTabStyle(binding.tvHot, true)
            updateTabStyle(binding.tvCity, false)

            sortType = 1 // 按热度排序
            districtId = null
            refreshList()
        }

        binding.tvCity.setOnClickListener {

            val text = binding.tvCity.text.toString()

            // The text "同城" means no city is known yet. The permission and location chain then
            // ends in requestCityByLocation, which selects this tab itself. Otherwise the city
            // from cache or from an earlier lookup is used.
            if ("同城" == text) {
                //request location permission
                checkLocationPermission()
            } else {
                updateTabStyle(binding.tvNew, false)
                updateTabStyle(binding.tvHot, false)
                updateTabStyle(binding.tvCity, true)
                // The city feed uses time order and filters by district.
                sortType = 0 // 按切换同城
                districtId = cityLocation!!.districtId.toString()
                refreshList()
            }

        }

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {

                //SCROLL_STATE_IDLE
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                    && layoutManager!!.findLastVisibleItemPosition() + 1 == adapter!!.itemCount
                    && adapter!!.isFooterLoading() && !loading
                ) {
                    loading = true
                    // The page is incremented before the call, so loadOpusList asks for the next
                    // page.
                    page++
                    adapter!!.setFooterState(1103)
                    loadOpusList()
                }

                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }
        })

        // Only footer state 1106, set by onFail for pages after the first, retries. It reuses the
        // current page number, which was already incremented.
        adapter?.setOnFooterClickListener {
            if (it == 1106) {
                loadOpusList()
            }
        }
    }

    override fun bindLayout(): Int {
        return R.layout.fragment_opus_square
    }


    /**
     * 刷新数据
     */
    fun refreshList() {
        if (binding == null) {
            return
        }
        if (binding != null && !binding.swipeRefreshLayout.isRefreshing) {
            binding.swipeRefreshLayout.isRefreshing = true
        }
        // Resetting the page makes onSuc clear the adapter before appending, and loadOpusList
        // cancels any in-flight page.
        page = 0
        loadOpusList()

        // Posted so the scroll to the top runs after the current layout pass.
        binding.recyclerView.post {
            layoutManager?.scrollToPosition(0)
        }
    }

    /**
     * 根据经纬度获取城市信息
     */
    private fun requestCityByLocation(location: BDLocation?) {
        // A null location does nothing, and the tab keeps its current text.
        if (location == null) return
        val call = ApiClient.create(CommentApi::class.java).getCityLocation(
            location.longitude.toString() + "",
            location.latitude.toString() + ""
        )
        // Kept so onDestroy can cancel a lookup that is still pending.
        cityCall = call
        call.enqueue(object : MyCallback<BaseCallEntity<CityLocationEntity>>() {
            override fun onSuc(response: Response<BaseCallEntity<CityLocationEntity>>) {

                val body = response.body()
                if (body != null && body.data != null) {
                    val cityLocation = body.data
                    // The city is saved before the view check, so a later init still picks it up
                    // even if this fragment's view is already gone.
                    UserPrefs.getInstance().saveCityLocation(cityLocation)
                    if (binding == null || !isAdded || view == null) return
                    // 切换到同城TAB
                    sortType = 0 // 按时间排序
                    this@OpusSquareFragment.cityLocation = cityLocation
                    binding.tvCity.text = cityLocation.name
                    districtId = cityLocation.districtId.toString()
                    updateTabStyle(binding.tvNew, false)
                    updateTabStyle(binding.tvHot, false)
                    updateTabStyle(binding.tvCity, true)
                    refreshList()

                }
            }

            // Failures are ignored, and the city tab keeps showing "同城".
            override fun onFail(t: Throwable) {}
        })
    }

    private var cityCall: Call<BaseCallEntity<CityLocationEntity>>? = null
    /**
     * Reached when location permission is denied; "取消" just refreshes the current list.
     */
    private fun showLocationDialog() {
        if (locationDialog == null) {
            locationDialog = AlertDialog.Builder(
                mContext,
                R.style.Translucent_NoTitle
            )
                .setMessage("开启定位权限以便更精确的推荐信息")
                .setCancelable(false)
                .setPositiveButton("去设置") { dialog, which ->
                    dialog.dismiss()
                    IntentRouter.openAppSettings(activity)
                }.setNegativeButton("取消") { dialog, which ->
                    dialog.dismiss()
                    refreshList()
                }
                .create()
        }
        locationDialog!!.show()
    }

    /*
    先获取Location
     */
    private fun requestLocation() {

        // 获取定位
        val loc = LocationHelper.getInstance().freshLocation
        // With a fresh location already held, the city is looked up from it directly.
        if (loc == null) {
            // With no fresh location held, a location request starts; the listener stops locating
            // on its first callback, so it runs only once.
            LocationHelper.getInstance().startLocation(object :
                BDAbstractLocationListener() {
                override fun onReceiveLocation(bdLocation: BDLocation) {
                    LocationHelper.getInstance().stopLocation()
                    // 定位失败
                    if (bdLocation.locType == 167) {
                        return
                    }
                    // A longitude of Double.MIN_VALUE or 0.0 counts as no fix; it is logged and
                    // dropped.
                    if (bdLocation.longitude == Double.MIN_VALUE || bdLocation.longitude == 0.0) {
                        LogUtils.log("" + bdLocation.locationDescribe)
                        return
                    }
                    // Stores the fix so a later requestLocation can use freshLocation without
                    // asking for a new one.
                    LocationHelper.getInstance().updateLocation(bdLocation)
                    requestCityByLocation(bdLocation)
                }
            })
        } else {
            requestCityByLocation(loc)
        }
    }

    /**
     * Delivered on the main thread because the handler changes adapter rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: UploadCommentEvent?) {
        // A null event is ignored.
        if (event != null) {
            adapter?.refreshComment(event)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: LikeEvent) {
        adapter?.refreshLike(event)
    }


    /**
     * The one list request whose result counts; callbacks compare themselves with it to ignore
     * superseded calls.
     */
    private var listCall: Call<BaseCallEntity<List<OpusEntity>?>?>? = null

    /**
     * Records the size of the latest non-null page.
     */
    private var lastPageSize = 0

    /**
     * 获取优派列表
     */
    private fun loadOpusList() {

        // Cancels the earlier request, so a quick tab switch can't add an old page to the new
        // list.
        listCall?.cancel()
        val call = ApiClient.create(CommentApi::class.java).getSquareOpusList(page, sortType, districtId)
        listCall = call

        if (listCall != null) {
            listCall!!.enqueue(object :
                MyCallback<BaseCallEntity<List<OpusEntity>?>?>() {

                override fun onSuc(response: Response<BaseCallEntity<List<OpusEntity>?>?>) {
                    // A callback from a superseded call returns before changing any state.
                    if (call !== listCall) return
                    closeProgressDialog()
                    loading = false

                    if (binding == null) {
                        return
                    }

                    if (binding != null && binding.swipeRefreshLayout.isRefreshing) {
                        binding.swipeRefreshLayout.isRefreshing = false
                    }

                    val body = response.body()


                    if (body != null && body.data != null) {
                        // Page 0 replaces the list; later pages append to it.
                        if (page == 0) {
                            adapter!!.clearOpusList()
                        }

                        val data: List<OpusEntity>? = body.data
                        if (data != null) {
                            lastPageSize = data.size
                        }
                        // More than four items sets footer state 1104, and four or fewer, for
                        // example 3, sets 1105.
                        if (data != null && data.size > 4) {
                            adapter!!.setFooterState(1104)
                        } else {
                            adapter!!.setFooterState(1105)
                        }
                        adapter!!.appendOpusList(data)

                    }


                }

                override fun onFail(t: Throwable) {
                    if (call !== listCall) return
                    // Cleared so that a later scroll or footer tap can load again.
                    loading = false
                    // a failed next page offers the footer's retry
                    if (page > 0) adapter?.setFooterState(1106)
                    // Stops the pull-to-refresh spinner whether the failed load was a refresh or a
                    // next page.
                    if (binding != null && binding.swipeRefreshLayout.isRefreshing) {
                        binding.swipeRefreshLayout.isRefreshing = false
                    }
                    closeProgressDialog()
                }
            })
        }
    }


    /**
     * Unregisters from EventBus, cancels both pending calls and stops locating, so no callback or
     * location update arrives after destroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        listCall?.cancel()
        cityCall?.cancel()
        LocationHelper.getInstance().stopLocation()
    }

    /**
     * Selected tabs get a white background with dark text; unselected tabs get a dark background
     * with white text.
     */
    fun updateTabStyle(textView: TextView, selected: Boolean) {
        if (selected) {
            textView.setBackgroundResource(R.drawable.corner_white_25)
            textView.setTextColor(resources.getColor(R.color.color_212121))
        } else {
            textView.setBackgroundResource(R.drawable.corner_2c2c2c_25)
            textView.setTextColor(resources.getColor(R.color.white))
        }
    }


    private fun checkLocationPermission() {

        // Below API 23 location permissions are granted at install, so location is requested
        // directly.
        if (Build.VERSION.SDK_INT < 23) {
            requestLocation()
            return;
        }

        permissions = RxPermissions(this)
        // RxPermissions emits true only when both location permissions are granted.
        permissions!!.request(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
            .subscribe { granted: Boolean ->
                if (granted) {
                    requestLocation()
                } else {

                    showLocationDialog()
                }

            }
    }

    companion object {
        /**
         * Creates the fragment with no arguments; all state starts at the field defaults.
         */
        fun newInstance(): OpusSquareFragment {
            return OpusSquareFragment()
        }
    }


}
