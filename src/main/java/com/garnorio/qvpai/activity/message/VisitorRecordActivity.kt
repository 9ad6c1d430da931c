/*
 * Shows the visitor records in a RecyclerView with pull-to-refresh and scroll-to-bottom loading.
 * init sets up the list and makes the first request. The scroll and refresh listeners set page and
 * then call requestRecords. Its callback replaces the adapter's data when page is 0 and appends it
 * otherwise. The page, loading and call fields are shared between the listeners and the callback,
 * and onDestroy cancels the last call.
 */
package com.garnorio.qvpai.activity.message

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.garnorio.qvpai.R
import com.garnorio.qvpai.activity.adapter.chat.VisitorRecordAdapter
import com.garnorio.qvpai.base.BaseActivity
import com.garnorio.qvpai.base.BaseCallEntity
import com.garnorio.qvpai.base.MyCallback
import com.garnorio.qvpai.databinding.ActivityVisitorRecordBinding
import com.garnorio.qvpai.entity.message.VisitorRecordBean
import network.ApiClient

import retrofit2.Call
import retrofit2.Response

import api.VisitorRecordService

class VisitorRecordActivity : BaseActivity<ActivityVisitorRecordBinding>() {

    /**
     * Zero means the first page, so the response replaces the list instead of being appended.
     */
    private var page = 0
    /**
     * Blocks a second load-more while one is in flight. Only the scroll listener sets it, and both
     * callback paths clear it.
     */
    private var loading = false
    private var call: Call<BaseCallEntity<List<VisitorRecordBean>>>? = null
    private var layoutManager: LinearLayoutManager? = null
    private var lastLoadSize = 0
    private val records: ArrayList<VisitorRecordBean> = ArrayList()
    /**
     * Built lazily on first use and shares the records list with this activity.
     */
    private val adapter: VisitorRecordAdapter by lazy {
        VisitorRecordAdapter(this,records)
    }

    override fun bindLayout(): Int {
        return R.layout.activity_visitor_record
    }

    override fun beforeOnCreateSuper() {}

    override fun init(bundle: Bundle?) {
        setBaseBackToolbar(R.id.tool_bar_base, "访客记录")

        binding.swipeRefreshLayout.setColorSchemeResources(
            android.R.color.holo_blue_bright,
            android.R.color.holo_green_light,
            android.R.color.holo_orange_light,
            android.R.color.holo_red_light
        )

        layoutManager = LinearLayoutManager(mContext)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter

        requestRecords()
    }

    override fun initListener() {
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Loads more only when scrolling stops on the adapter's last item. With 20 items,
                // the last visible position 19 plus 1 equals 20. The adapter must also report more
                // data, and no request may be pending.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                    && layoutManager!!.findLastVisibleItemPosition() + 1 == adapter.getItemCount()
                    && adapter.hasMore() && !loading) {
                    loading = true
                    // Advanced before the request so the callback appends. onFail undoes it.
                    page++
                    adapter.updateFooterState(adapter.PULLUP_LOAD_MORE)
                    requestRecords()
                }
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }
        })
        binding.swipeRefreshLayout.setOnRefreshListener {
            // Resets to the first page so the next result replaces the current list.
            page = 0
            requestRecords()
        }
    }

    fun requestRecords() {
        call = ApiClient.create(VisitorRecordService::class.java).visitorRecords()
        call!!.enqueue(object : MyCallback<BaseCallEntity<List<VisitorRecordBean>>>() {
            override fun onSuc(response: Response<BaseCallEntity<List<VisitorRecordBean>>>) {
                loading = false
                // Returns early if the views are gone. loading has already been cleared.
                if (binding == null) {
                    return
                }
                if (binding!=null && binding!!.swipeRefreshLayout.isRefreshing) {
                    binding!!.swipeRefreshLayout.isRefreshing = false
                }
                if (response.body() != null) {
                    val datas = response.body()!!.data
                    if (datas != null) {
                        lastLoadSize = datas.size
                        if (page == 0) {
                            adapter.replaceRecords(datas)
                        } else {
                            adapter.appendRecords(datas)
                        }
                    }
                }
                // Runs after every successful response, even when the body or data is null.
                adapter.updateFooterState(adapter.NO_MORE)
            }

            override fun onFail(t: Throwable) {
                loading = false
                // Steps back after a failed load-more so the next scroll retries the same page.
                // Page 0 never goes negative.
                if (page > 0) {
                    page--
                }
                if (binding!=null && binding!!.swipeRefreshLayout.isRefreshing) {
                    binding!!.swipeRefreshLayout.isRefreshing = false
                }
            }
        })
    }

    override fun onDestroy() {
        // Each request overwrites call, so only the most recent request is cancelled here.
        if (call != null) {
            call!!.cancel()
        }
        super.onDestroy()
    }

}
