/*
 * Shows a paged list of topics for one district, refreshed by pull-down, extended by scrolling to
 * the end, and re-sorted by a hot/new toggle. The district comes from a saved city, a city picked
 * in a dialog, or a device fix turned into a city by a server call. Every load goes through
 * loadTopics, which sends page, districtId, hotFlag and newFlag and fills the adapter. Callers
 * change those fields first, then call refresh or loadTopics. Only the newest request's callback
 * may touch the list or the loadingMore flag.
 */
package com.garnorio.qvpai.fragment.opus

import android.Manifest
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.garnorio.qvpai.R
import com.garnorio.qvpai.base.BaseCallEntity
import com.garnorio.qvpai.base.BaseFragment
import com.garnorio.qvpai.base.MyCallback
import com.garnorio.qvpai.databinding.FragmentOpusTopicBinding
import com.garnorio.qvpai.entity.home.CityLocationEntity
import com.garnorio.qvpai.entity.topic.TopicSquareEntity
import com.garnorio.qvpai.fragment.adapter.OpusTopicAdapter
import com.garnorio.qvpai.widget.dialog.CityPickerDialog2
import dialog.PermissionTipDialog
import retrofit2.Call
import retrofit2.Response
import network.ApiClient
import com.tbruyelle.rxpermissions3.RxPermissions
import api.CommentApi
import api.LocationHelper
import api.TopicApi
import app.util.IntentRouter
import app.util.LogUtils
import app.util.PermissionUtils
import app.util.UserPrefs

class OpusTopicFragment : BaseFragment<FragmentOpusTopicBinding>() {
    companion object {
        fun newInstance() = OpusTopicFragment()
    }

    /**
     * Zero-based page index; page 0 clears the list before new items are added, and any later page
     * appends to it.
     */
    private var page = 0
    /**
     * Set while a next page is in flight so repeated idle scroll events at the end don't request
     * the same page twice; cleared by the current request's success or failure.
     */
    private var loadingMore = false
    private var topicCall: Call<BaseCallEntity<TopicSquareEntity>>? = null
    private var layoutManager: LinearLayoutManager? = null
    private var cityWorkSize: Int = 0
    private var adapter: OpusTopicAdapter? = null
    private var districtId: String? = null
    private var cityPickerDialog: CityPickerDialog2? = null

    /**
     * Returns early if the view binding is gone. Otherwise it shows the spinner, resets to page 0
     * and reloads. The scroll to the top is posted so it runs on the RecyclerView's message queue.
     */
    fun refresh() {
        if (binding == null) {
            return
        }
        if (binding != null && !binding.swipeRefreshLayout.isRefreshing) {
            binding.swipeRefreshLayout.isRefreshing = true
        }
        page = 0
        loadTopics()
        binding.recyclerView.post {
            layoutManager?.scrollToPosition(0) }
    }

    override fun bindLayout(): Int {
        return R.layout.fragment_opus_topic
    }

    override fun init(bundle: Bundle?) {
        binding.swipeRefreshLayout.setColorSchemeResources(
            android.R.color.holo_blue_bright,
            android.R.color.holo_green_light,
            android.R.color.holo_orange_light,
            android.R.color.holo_red_light
        )
        adapter = OpusTopicAdapter(mContext)
        layoutManager = LinearLayoutManager(mContext)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        // A district already set, for example by the city picker, takes precedence over the saved
        // city; a saved districtId of 0 counts as no city.
        if (districtId==null||districtId!!.isEmpty()){
            val cityLocation = UserPrefs.getInstance().getCityLocation()
            if (cityLocation!=null&&cityLocation.districtId!=0){
                districtId=cityLocation.districtId.toString()
                binding.tvCity.text=cityLocation.name
            }
        }
        if (cityPickerDialog == null) {
            cityPickerDialog = CityPickerDialog2(mContext)
        }
        // With no district known, nothing is loaded here; the list stays empty until a city is
        // picked, a location arrives, or the settings dialog is cancelled.
        if (districtId==null||districtId!!.isEmpty()){

        }else{
            loadTopics()
        }
    }

    override fun initListener() {
        binding.swipeRefreshLayout.setOnRefreshListener {
            refresh()
        }
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {

                //SCROLL_STATE_DRAGGING = 1; 触摸 滚动
                // 惯性滚动 SCROLL_STATE_SETTLING = 2;
                // 手指没有接触屏幕，滑动停止 SCROLL_STATE_IDLE = 0;
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The last visible position plus one equals the adapter's item count only when
                    // the final row is on screen. With 10 items, the last visible position must be
                    // 9.
                    if (layoutManager!!.findLastVisibleItemPosition() + 1 == adapter!!.itemCount) {
                        // Needs the adapter's isFooterLoading to be true, which the shown code
                        // sets through STATE_LOADMORE when a page had more than four items.
                        if (adapter!!.isFooterLoading && !loadingMore) {
                            loadingMore = true
                            // page is advanced before the request, so a failed page keeps the
                            // advanced number and a footer retry asks for that same page again.
                            page++
                            // footer state while the next page is loading
                            adapter!!.setFooterState(OpusTopicAdapter.STATE_LOADING)
                            loadTopics()
                        }
                    }
                }
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }
        })

        // The adapter is created in init, so this only registers the listener if init has already
        // run.
        if (adapter != null) {
            adapter!!.setOnFooterClickListener { state ->
                // a click on this footer state retries the request
                if (state == OpusTopicAdapter.STATE_RETRY) {
                    loadTopics()
                }
            }
        }

        binding.llCity.setOnClickListener {
            showCityDialog()
        }
        binding.tvTitle2.setOnClickListener {
            requestPermissions()
        }
        binding.llHot.setOnClickListener {
            // Switches the label between its two texts and swaps the flags sent with each request.
            // From the initial hotFlag=1, newFlag=0, one click gives hotFlag=0, newFlag=1. Then
            // the list reloads from page 0.
            if ("最热"==binding.tvHot.text.toString()){
                binding.tvHot.text="最新"
                hotFlag=0
                newFlag=1
            }else{
                binding.tvHot.text="最热"
                hotFlag=1
                newFlag=0
            }
            refresh()
        }
    }

    private fun showCityDialog() {
        // The listener is set again on every open; a picked city replaces districtId, hides the
        // location prompt and reloads from page 0.
        cityPickerDialog!!.setCityListener { cityId, cityName ->
            binding.tvCity.text = cityName
            districtId=cityId
            binding.llLocation.visibility= View.GONE
            refresh()
        }
        cityPickerDialog!!.show()
    }

    /**
     * Sort flags passed to getTopicSquare; they start as 1 and 0, and the hot/new toggle keeps one
     * as 1 and the other as 0.
     */
    private var hotFlag=1
    private var newFlag=0

    private var settingsDialog: AlertDialog? = null
    /**
     * The location prompt is visible only when location permission is missing and no district has
     * been chosen; in every other case it is hidden.
     */
    override fun onResume() {
        super.onResume()
        if(!PermissionUtils.hasLocationPermission(mContext)){
            if (districtId==null||districtId!!.isEmpty()){
                binding.llLocation.visibility= View.VISIBLE
            }else{
                binding.llLocation.visibility= View.GONE
            }

        }else{
            binding.llLocation.visibility= View.GONE
        }
    }

    private var locationRequested = false
    /**
     * One-shot guard: only the first call for this fragment instance starts the permission flow.
     * Later calls do nothing, even if that first attempt failed.
     */
    fun requestLocationOnce() {
        if (!locationRequested) {
            locationRequested = true
            requestPermissions()
        }
    }

    private fun locateCity(location: BDLocation?) {
        if (location == null) {
            return
        }
        // Coordinates are sent as strings built by concatenation. A failed lookup is ignored and
        // leaves the current district and list unchanged.
        locationCall = ApiClient.create(CommentApi::class.java)
            .getLocationCity(""+location.longitude,""+location.latitude)
        locationCall!!.enqueue(object : MyCallback<BaseCallEntity<CityLocationEntity>>() {
            override fun onSuc(response: Response<BaseCallEntity<CityLocationEntity>>) {
                // On success the city is saved, so later visits read it from UserPrefs instead of
                // locating again.
                if (response.body()!=null&&response.body()!!.data!=null){
                    UserPrefs.getInstance().saveCityLocation(response.body()!!.data)
                    binding.tvCity.text=response.body()!!.data.name
                    districtId=response.body()!!.data.districtId.toString()
                    refresh()
                }
            }
            override fun onFail(t: Throwable) {
            }
        })
    }

    private fun showLocationDialog() {
        // Built once and reused. The positive button opens the app's settings. Cancel loads page 0
        // with whatever districtId holds, which may still be null.
        if (settingsDialog == null) {
            settingsDialog =
                AlertDialog.Builder(
                    mContext,
                    R.style.Translucent_NoTitle
                ).setMessage("开启定位权限以便更精确的推荐信息")
                    .setCancelable(false)
                    .setPositiveButton(
                        "去设置"
                    ) { dialog: DialogInterface, which: Int ->
                        dialog.dismiss()
                        IntentRouter.openAppSettings(activity)
                    }
                    .setNegativeButton(
                        "取消"
                    ) { dialog: DialogInterface, which: Int ->
                        dialog.dismiss()
                        page = 0
                        loadTopics()
                    }
                    .create()
        }
        settingsDialog!!.show()
    }

    @SuppressLint("CheckResult")
    private fun onLocationGranted() {
        val location = UserPrefs.getInstance().getCityLocation()
        // A saved city with a nonzero districtId is used directly; only when none exists is a
        // device location requested.
        if (location==null||location.districtId==0){
            LocationHelper.getInstance().startLocation(object :
                BDAbstractLocationListener() {
                override fun onReceiveLocation(bdLocation: BDLocation) {
                    // Location stops after the first callback, so each start yields at most one
                    // city lookup.
                    LocationHelper.getInstance().stopLocation()
                    if (bdLocation.locType == BDLocation.TypeServerError) {
                        return
                    }
                    // A longitude of Double.MIN_VALUE or 0.0 is treated as no fix and only logged.
                    // The city is then not looked up and the list is not reloaded.
                    if (bdLocation.getLongitude() == Double.MIN_VALUE || bdLocation.getLongitude() == 0.0) {
                        LogUtils.log(bdLocation.locationDescribe + "")
                    } else {
                        LocationHelper.getInstance().updateLocation(bdLocation)
                        locateCity(bdLocation)
                    }
                }
            })
        }else{
            binding.tvCity.text=location.name
            districtId=location.districtId.toString()
            refresh()
        }
    }

    private var permissionRequester: RxPermissions? = null
    fun requestPermissions() {
        // Before API 23 location permissions are granted at install time, so the flow goes
        // straight to using the location.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            onLocationGranted()
            return
        }
        val tipDialog = PermissionTipDialog(
            mContext
        )
        // The explanation dialog stays up while the system prompt is shown and is dismissed when
        // the result arrives.
        tipDialog.showPermissionDescription(Manifest.permission.ACCESS_COARSE_LOCATION)
        permissionRequester =
            RxPermissions(this)
        // RxPermissions' request emits a single Boolean that is true only if both permissions were
        // granted; otherwise the settings dialog is shown.
        permissionRequester!!.request(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
            .subscribe { hasPermission: Boolean ->
                tipDialog.dismiss()
                if (hasPermission) {
                    onLocationGranted()
                } else {
                    showLocationDialog()
                }
            }
    }

    private var locationCall: Call<BaseCallEntity<CityLocationEntity>>? = null
    private fun loadTopics() {
        topicCall = ApiClient.create(TopicApi::class.java)
            .getTopicSquare(page, 0, 0, 1, districtId, hotFlag, newFlag)
        // Keeps this request's identity; if another loadTopics runs before the response, topicCall
        // points to the newer call and this callback returns without changing state.
        val requestCall = topicCall

        if (topicCall != null) {
            topicCall!!.enqueue(object : MyCallback<BaseCallEntity<TopicSquareEntity>>() {
                override fun onSuc(response: Response<BaseCallEntity<TopicSquareEntity>>) {
                    // Runs before the staleness check, so even an outdated response closes the
                    // progress dialog.
                    closeProgressDialog()
                    if (topicCall !== requestCall) return
                    loadingMore = false
                    if (binding == null) {
                        return
                    }
                    if (binding != null && binding.swipeRefreshLayout.isRefreshing) {
                        binding.swipeRefreshLayout.isRefreshing = false
                    }
                    if (response.body() != null && response.body()!!.getData() != null) {
                        if (page == 0) {
                            adapter!!.clearItems()
                        }
                        val recommendList = response.body()!!.getData().getCityWork()
                        if (recommendList!=null){
                            cityWorkSize = recommendList!!.size
                        }
                        // more than four items means another page may follow
                        if (recommendList!=null
                            && recommendList!!.size > 4) {
                            adapter!!.setFooterState(OpusTopicAdapter.STATE_LOADMORE)
                        } else {
                            adapter!!.setFooterState(OpusTopicAdapter.STATE_NOMORE)
                        }
                        // Called even when the list is null, after the footer state is already
                        // set.
                        adapter!!.appendItems(recommendList)
                    }
                }

                override fun onFail(t: Throwable) {
                    if (topicCall !== requestCall) return
                    loadingMore = false
                    // a failed next page offers the footer's retry
                    if (page > 0) adapter?.setFooterState(OpusTopicAdapter.STATE_RETRY)
                    if (binding != null && binding.swipeRefreshLayout.isRefreshing) {
                        binding.swipeRefreshLayout.isRefreshing = false
                    }
                    closeProgressDialog()
                }
            })
        }
    }

}
