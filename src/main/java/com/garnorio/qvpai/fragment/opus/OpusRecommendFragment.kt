/*
 * Shows the "recommend" opus list as a two-column staggered grid that pages through results from
 * the opus list API, filtered by the district of the saved city location. init builds the grid and
 * loads page 0, and initListener wires pull-to-refresh, load-more on scroll and the footer retry;
 * all of them call loadData. loadData keeps the latest request in call, and each callback ignores
 * the response if call now holds a different request. The shared page and loading fields decide
 * whether a response replaces or extends the adapter's items, and whether another load may start.
 */
package com.garnorio.qvpai.fragment.opus

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import api.CommentApi
import app.util.ScreenUtils
import app.util.UserPrefs
import com.garnorio.qvpai.R
import com.garnorio.qvpai.base.BaseCallEntity
import com.garnorio.qvpai.base.BaseFragment
import com.garnorio.qvpai.base.MyCallback
import com.garnorio.qvpai.databinding.FragmentOpusFollowBinding
import com.garnorio.qvpai.entity.home.HomeOpusEntity
import com.garnorio.qvpai.entity.my.OpusEntity
import com.garnorio.qvpai.fragment.adapter.OpusAdapter
import kotlin.math.max
import network.ApiClient
import retrofit2.Call
import retrofit2.Response

class OpusRecommendFragment : BaseFragment<FragmentOpusFollowBinding>() {
    /**
     * Zero-based page sent to the API. At 0 a response replaces the adapter's items, and at any
     * higher value it appends them.
     */
    private var page: Int = 0
    /**
     * Set only by the scroll listener before a load-more and cleared by both callbacks, so a
     * second load-more cannot start while one is pending.
     */
    private var loading = false
    /**
     * Holds the most recent request. A callback whose request is no longer stored here returns
     * early, so a refresh started during a page load drops that page's result.
     */
    private var call: Call<BaseCallEntity<HomeOpusEntity>>? = null
    private lateinit var mStaggeredGridLayoutManager: StaggeredGridLayoutManager
    private var adapter: OpusAdapter? = null
    private var listSize: Int = 0//此条列表 size

    private val type = "recommend"

    override fun bindLayout(): Int {
        return R.layout.fragment_opus_follow
    }


    override fun init(savedInstanceState: Bundle?) {

        binding.swipeRefreshLayout.setColorSchemeResources(
            android.R.color.holo_blue_bright,
            android.R.color.holo_green_light,
            android.R.color.holo_orange_light,
            android.R.color.holo_red_light
        );

        // The scroll listener reads exactly two entries from findLastVisibleItemPositions, which
        // matches this span count of 2.
        mStaggeredGridLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        binding.recyclerView.layoutManager = mStaggeredGridLayoutManager
        // With gap handling off, columns are not rebalanced on their own, so the scroll listener
        // calls invalidateSpanAssignments instead.
        mStaggeredGridLayoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        adapter = OpusAdapter(mContext)
        binding.recyclerView.addItemDecoration(itemDecoration)
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = adapter

        loadData()

    }

    override fun initListener() {

        binding.swipeRefreshLayout.setOnRefreshListener { refresh() }

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            var lastVisiblePosition: Int = 0
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Takes the larger of the two columns' last visible positions, since either column
                // may reach further down.
                val lastPositions = mStaggeredGridLayoutManager.findLastVisibleItemPositions(null)
                lastVisiblePosition = max(lastPositions[0], lastPositions[1])
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        /**
                         * 当不滚动时
                         */
                        //判断是否滚动到底部
                        if (adapter!!.itemCount>2) {
                            // Loads the next page once the last visible item is within three of
                            // the end. For example, with 20 items, last visible position 17 gives
                            // 17 + 3 = 20, which triggers a load.
                            if ((lastVisiblePosition + 3) >= adapter!!.itemCount) {
                                if (adapter!!.isLoadMoreState && !loading) {
                                    loading = true
                                    // page advances before the request, so after a failure it
                                    // still names the page that failed, and the footer retry asks
                                    // for that same page.
                                    page++
                                    adapter!!.setFooterState(1103)
                                    loadData()
                                }
                            }
                        }
                    }

                }
                super.onScrollStateChanged(recyclerView, newState)
                // Recomputes span assignments after every scroll state change.
                mStaggeredGridLayoutManager.invalidateSpanAssignments()
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }
        })

        adapter!!.setOnFooterClickListener { state ->
            if (state == 1106) {
                loadData()
            }
        }
    }

    private fun loadData() {
        // Without a saved city location, districtId stays 0 in the request.
        val entity = UserPrefs.getInstance().cityLocation
        var districtId=0
        if (entity!=null){
            districtId=entity.districtId
        }
        call = ApiClient.create(CommentApi::class.java).getOpusList(
            type, page, 0, districtId, null, null
        )
        // Captures this request so both callbacks can tell whether a later loadData has replaced
        // it.
        val requestCall = call
        call?.enqueue(object : MyCallback<BaseCallEntity<HomeOpusEntity>>() {
            override fun onFail(t: Throwable) {
                if (call !== requestCall) return
                loading = false
                // a failed next page offers the footer's retry
                if (page > 0) adapter?.setFooterState(1106)
                if (binding != null) {
                    if (binding.swipeRefreshLayout.isRefreshing) {
                        binding.swipeRefreshLayout.isRefreshing = false
                    }
                }
                closeProgressDialog()
            }

            override fun onSuc(response: Response<BaseCallEntity<HomeOpusEntity>>) {
                closeProgressDialog()
                if (call !== requestCall) return
                loading = false
                if (binding == null) {
                    return
                }
                if (binding != null) {
                    if (binding.swipeRefreshLayout.isRefreshing) {
                        binding.swipeRefreshLayout.isRefreshing = false
                    }
                }
                // The header is hidden on every successful response and is shown again below only
                // for an empty first page of the focus list.
                binding.llLogin.visibility=View.GONE
                if (response.body() != null) {
                    if (response.body()!!.data != null) {
                        val dataEntity = response.body()!!.data
                        var opusEntitys:List<OpusEntity>?=null
                        // Picks the list field that matches type, which is works for "recommend".
                        // A missing or empty list leaves opusEntitys null, and null is still
                        // passed to setItems or addItems.
                        if ("nearly" == type) {
                            //附近作品列表
                            if (dataEntity!!.nearly != null && dataEntity.nearly!!.size > 0) {
                                opusEntitys = dataEntity.nearly
                            }
                        } else if ("focus" == type) {
                            //关注列表
                            if (dataEntity!!.focus != null && dataEntity.focus!!.size > 0) {
                                opusEntitys = dataEntity.focus
                            }else{
                                //第一页数据还为空，显示无数据头布局
                                if (page == 0) {
                                    binding.llLogin.visibility=View.VISIBLE
                                    binding.tvTitle1.text="遇到喜欢的，记得关注Ta！"
                                    binding.tvTitle2.text="关注后，Ta的最新作品就能出现在这里啦！"
                                    binding.tvTitle2.setTextColor(resources.getColor(R.color.color_666666))
                                }
                            }
                        } else {
                            //推荐列表
                            if (dataEntity!!.works != null && dataEntity.works!!.size > 0) {
                                opusEntitys = dataEntity.works
                            }
                        }
                        if (opusEntitys!=null)
                            listSize=opusEntitys.size
                        // Page 0, from init or refresh, replaces the items, and later pages are
                        // appended.
                        if (page == 0) {
                            adapter!!.setItems(opusEntitys)
                        } else {
                            adapter!!.addItems(opusEntitys)
                        }

                        if (opusEntitys != null) {
                            // More than four items sets footer state 1104. Four or fewer, or no
                            // list at all, sets 1105.
                            if (opusEntitys.size > 4) {
                                adapter!!.setFooterState(1104)
                            } else {
                                adapter!!.setFooterState(1105)
                            }
                        } else {
                            adapter!!.setFooterState(1105)
                        }
                    }
                }
            }
        })
    }

    fun refresh() {
        if (binding == null) {
            return
        }
        if (binding != null) {
            // Turns the spinner on here so that a refresh started in code shows it too. Both
            // callbacks turn it off.
            if (!binding.swipeRefreshLayout.isRefreshing) {
                binding.swipeRefreshLayout.isRefreshing = true
            }
        }

        // Resetting page to 0 makes the response replace the list. loading is left as it is, and
        // whichever callback answers the new request clears it.
        page = 0
        loadData()
        // Posted to the RecyclerView's queue, so the scroll to the top runs after the current
        // UI-thread work instead of at once.
        binding.recyclerView.post {
            mStaggeredGridLayoutManager.scrollToPosition(0)
        }
    }


    /**
     * Splits a 1dp gap between the columns: the left column gets half on its right edge and the
     * right column half on its left edge. Items of view type 0 get no offset. For example, if
     * dp2px(1.0f) is 3, integer division gives 1 px per side.
     */
    var itemDecoration: RecyclerView.ItemDecoration = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            //按所在列设置左右间距

            if (adapter != null) {
                val viewType = adapter!!.getItemViewType(parent.getChildAdapterPosition(view))
                if (viewType != 0) {
                    val layoutParams = view.layoutParams
                    if ((layoutParams as StaggeredGridLayoutManager.LayoutParams).spanIndex == 0) {
                        outRect.left = 0
                        outRect.right = ScreenUtils.dp2px(1.0f) / 2
                    } else {
                        outRect.right = 0
                        outRect.left = ScreenUtils.dp2px(1.0f) / 2
                    }
                }
            }
        }
    }

    companion object {
        fun create(): OpusRecommendFragment {
            return OpusRecommendFragment()
        }
    }
}
