/*
 * Shows a two-column staggered feed of works from followed accounts, paged from the "focus" tab of
 * the home-works endpoint. init sets up the grid, the spacing decoration and the adapter, then
 * loads page 0. Scrolling near the end, the footer retry and pull-to-refresh all go through
 * fetchOpus, which shares page, isLoading and pageCall with them. A response is applied only if
 * its call is still the latest pageCall, so an older request that finishes late is dropped.
 * llLogin serves both as the login prompt and as the empty-follow hint.
 */
package com.garnorio.qvpai.fragment.opus

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import api.CommentApi
import com.garnorio.qvpai.R
import com.garnorio.qvpai.base.BaseCallEntity
import com.garnorio.qvpai.base.BaseFragment
import com.garnorio.qvpai.base.MyCallback
import com.garnorio.qvpai.databinding.FragmentOpusFollowBinding
import com.garnorio.qvpai.entity.home.CityLocationEntity
import com.garnorio.qvpai.entity.home.HomeOpusEntity
import com.garnorio.qvpai.entity.my.OpusEntity
import com.garnorio.qvpai.fragment.adapter.OpusAdapter
import retrofit2.Call
import retrofit2.Response
import network.ApiClient
import app.util.LoginSession
import app.util.AppUtils2
import app.util.ScreenUtils
import app.util.UserPrefs

class OpusFollowFragment : BaseFragment<FragmentOpusFollowBinding>() {
    /**
     * Zero-based page index sent to the server. On success, page 0 replaces the list and higher
     * values append to it.
     */
    var page: Int = 0
    var position: Int = 0
    /**
     * Lets only one scroll-triggered next-page request start at a time. Both callbacks of the
     * current call clear it, but refresh and the footer retry do not check it.
     */
    var isLoading: Boolean = false

    /**
     * Holds the most recent request. Each callback compares it with the call it captured, so a
     * superseded response is ignored.
     */
    var pageCall: Call<BaseCallEntity<HomeOpusEntity>>? = null
    private var cityCall: Call<BaseCallEntity<CityLocationEntity>>? = null

    private lateinit var mStaggeredGridLayoutManager: StaggeredGridLayoutManager
    var adapter: OpusAdapter? = null
    /**
     * Size of the last non-empty page received. An empty page leaves it unchanged.
     */
    var itemCount: Int = 0
    /**
     * Because this is fixed, only the focus branch of the list choice in onSuc can run.
     */
    val tabType: String = "focus"

    override fun bindLayout(): Int = R.layout.fragment_opus_follow

    override fun init(savedInstanceState: Bundle?) {
        binding.swipeRefreshLayout.setColorSchemeResources(
            android.R.color.holo_blue_bright,
            android.R.color.holo_green_light,
            android.R.color.holo_orange_light,
            android.R.color.holo_red_light
        )
        mStaggeredGridLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        binding.recyclerView.layoutManager = mStaggeredGridLayoutManager

        // With gap handling off, the layout does not move items between columns by itself. The
        // scroll listener calls invalidateSpanAssignments instead.
        mStaggeredGridLayoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE

        adapter = OpusAdapter(mContext)

        // 瀑布流间隔通过 decoration 来设置
        binding.recyclerView.addItemDecoration(itemDecoration)
        // With no animator, setItems, addItems and footer changes redraw without change
        // animations.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = adapter

        // Returns at once if no login session restores. The login prompt is then left to onResume.
        fetchOpus()

    }

    /*
    * 瀑布流间隔，我们只要考虑左右分间隔
    * * */
    var itemDecoration = object : RecyclerView.ItemDecoration() {
        // Gives a non-zero view type half of 1dp on the side facing the other column and nothing
        // on the outer edge. For example, if dp(1f) is 3px, integer division gives 3/2 = 1, so the
        // columns sit 2px apart. View type 0 gets no offset.
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // itemDecoration is built when the fragment is constructed, before init assigns the
            // adapter.
            if (adapter == null) return

            val viewPosition = parent.getChildAdapterPosition(view)
            val viewType = adapter!!.getItemViewType(viewPosition)

            if (viewType != 0) {

                var params = view.layoutParams as StaggeredGridLayoutManager.LayoutParams

                val spanIndex = params.spanIndex

                // 按所在列设置左右间距
                if (spanIndex == 0) {
                    outRect.left = 0
                    outRect.right = ScreenUtils.dp(1f)/2
                } else {
                    outRect.right = 0
                    outRect.left = ScreenUtils.dp(1f)/2
                }
            }



        }

    }


    override fun initListener() {
        binding.tvTitle2.setOnClickListener {
            if (binding.tvTitle2.text.toString() == "立即登录") {
                AppUtils2.checkNetworkForOneKeyLogin(mContext)
            }

        }

        binding.swipeRefreshLayout.setOnRefreshListener { refresh() }

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            private var lastVisiblePosition: Int = 0
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // 获取最后一个可见的列表项位置
                val lastPositions = mStaggeredGridLayoutManager.findLastVisibleItemPositions(null)
                // Takes the larger of the two columns' last visible positions. This relies on the
                // two spans set in init.
                lastVisiblePosition = Math.max(lastPositions[0], lastPositions[1])  // 取两列中较大的值


                // Load-more is checked only when scrolling stops. For example, with 20 items and a
                // last visible position of 17, 17+3 = 20 >= 20 triggers the next page.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 数据多于2项时才考虑加载更多
                    if (adapter!!.itemCount > 2) {
                        // 检查是否滚动到最后几项
                        if (lastVisiblePosition + 3 >= adapter!!.itemCount) {  // 提前3项触发加载
                            // 触发加载更多
                            if (adapter!!.isLoadMoreState()) {
                                // page is advanced before the request. A failure therefore leaves
                                // it pointing at the page that failed.
                                if (!isLoading) {
                                    isLoading = true
                                    // 加载下一页数据
                                    page += 1
                                    adapter!!.setFooterState(1103)
                                    fetchOpus()
                                }
                            }
                        }
                    }

                }

                super.onScrollStateChanged(recyclerView, newState)
                // Recomputes column assignment after every scroll state change, because gap
                // handling is off.
                mStaggeredGridLayoutManager.invalidateSpanAssignments()  // 强制刷新列分配
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

            }
        })

        // onFail sets state 1106 for pages after the first. A click then repeats fetchOpus with
        // the same, already-advanced page, without touching isLoading.
        adapter!!.setOnFooterClickListener { state ->
            if (state == 1106) {
                fetchOpus()
            }
        }

    }

    /**
     * When logged in, hides llLogin unless it is showing the follow hint, so that message survives
     * onResume. Otherwise shows the login prompt, whose tvTitle2 text the click listener matches
     * to start one-key login.
     */
    fun updateLoginState() {
        if (LoginSession.getInstance().restoreLoginState()) {
            if (binding.tvTitle2.text.toString() != "关注后，Ta的最新作品就能出现在这里啦！") {
                binding.llLogin.visibility = View.GONE
            }
        } else {
            binding.llLogin.visibility = View.VISIBLE
            binding.tvTitle1.text = "你还没有登录"
            binding.tvTitle2.text = "立即登录"
            binding.tvTitle2.setTextColor(resources.getColor(R.color.color_ffd110))
        }
    }

    override fun onResume() {
        super.onResume()
        updateLoginState()
    }

    private fun fetchOpus() {
        // With no session, only the refresh spinner is stopped and no request is made.
        if (!LoginSession.getInstance().restoreLoginState()) {
            binding.swipeRefreshLayout.isRefreshing = false
            return
        }

        val cityLocation = UserPrefs.getInstance().getCityLocation()
        // Falls back to district 0 when no city location is saved.
        val districtId = cityLocation?.districtId ?: 0

        val apiService = ApiClient.create(CommentApi::class.java)
        pageCall = apiService.getHomeOpus(tabType, page, 0, districtId, null, null)
        // Captured so the callbacks can tell whether a newer fetch has replaced this call.
        val requestCall = pageCall

        pageCall?.enqueue(object : MyCallback<BaseCallEntity<HomeOpusEntity>>() {
            override fun onFail(t: Throwable) {
                if (pageCall !== requestCall) return
                isLoading = false
                // a failed next page offers the footer's retry
                if (page > 0) adapter?.setFooterState(1106)
                if (binding != null && binding.swipeRefreshLayout.isRefreshing) {
                    binding.swipeRefreshLayout.isRefreshing = false
                }
                closeProgressDialog()
            }

            override fun onSuc(response: Response<BaseCallEntity<HomeOpusEntity>>) {
                // Runs before the staleness check, so even a superseded response closes the
                // dialog.
                closeProgressDialog()
                if (pageCall !== requestCall) return
                isLoading = false
                if (binding == null) return
                if (binding.swipeRefreshLayout.isRefreshing) {
                    binding.swipeRefreshLayout.isRefreshing = false
                }
                // Any current success hides llLogin. The empty-follow branch below may show it
                // again.
                binding.llLogin.visibility = View.GONE

                // A null body or data returns after clearing the loading flag and spinner, leaving
                // the list and footer as they were.
                if (response.body() == null)
                    return
                if (response.body()!!.data == null)
                    return

                val homeOpusList = response.body()!!.data

                var dataList: List<OpusEntity>? = null
                if ("nearly" == tabType) {
                    if (homeOpusList.nearly != null && homeOpusList.nearly.size > 0) {
                        dataList = homeOpusList.nearly
                    }
                } else if ("focus" == tabType) {
                    if (homeOpusList.focus != null && homeOpusList.focus.size > 0) {
                        dataList = homeOpusList.focus
                    } else {
                        // 没有关注
                        if (page == 0) {
                            // The follow hint appears only on the first page. An empty later page
                            // just gets footer 1105.
                            binding.llLogin.visibility = View.VISIBLE
                            binding.tvTitle1.text = "遇到喜欢的，记得关注Ta！"
                            binding.tvTitle2.text = "关注后，Ta的最新作品就能出现在这里啦！"
                            binding.tvTitle2.setTextColor(resources.getColor(R.color.color_666666))
                        }

                    }
                } else {
                    if (homeOpusList.works != null && homeOpusList.works.size > 0) {
                        dataList = homeOpusList.works
                    }
                }

                if (dataList != null) {
                    itemCount = dataList.size
                }

                // dataList is null when the page is empty, and it is passed as null to setItems or
                // addItems.
                if (page == 0) {
                    adapter!!.setItems(dataList)
                } else {
                    adapter!!.addItems(dataList)
                }

                // For example, a page of 5 items sets 1104 and a page of 4 sets 1105.
                if (dataList != null && dataList.size > 4) {
                    adapter!!.setFooterState(1104)
                } else {
                    adapter!!.setFooterState(1105)
                }
            }
        })
    }

    /**
     * 刷新
     */
    fun refresh() {
        if (binding == null) return
        if (!binding.swipeRefreshLayout.isRefreshing) {
            binding.swipeRefreshLayout.isRefreshing = true
        }
        // The new call becomes pageCall, so any pending load-more response is ignored. isLoading
        // is cleared only when this call answers.
        page = 0
        fetchOpus()
        // Posted so the scroll runs after the current layout pass.
        binding.recyclerView.post {
            mStaggeredGridLayoutManager.scrollToPosition(0)
        }
    }


    ///////////////////////////////////////////////////////////////////////////
    // 工厂模式
    ///////////////////////////////////////////////////////////////////////////
    companion object {
        /**
         * Takes no arguments, so the fragment needs no Bundle.
         */
        fun newInstance(): OpusFollowFragment {
            return OpusFollowFragment()
        }
    }

}
