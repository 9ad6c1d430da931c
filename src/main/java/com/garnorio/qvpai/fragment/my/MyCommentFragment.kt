/*
 * Shows a paged list of comments for one user, with all, buyer and seller tabs, pull-to-refresh
 * and load-more on scroll. Every path (first load, tab click, refresh, scroll to bottom, footer
 * click) ends in loadComments, which reads the shared page, commentType and userId fields. The
 * enqueued callback drops any reply whose captured page or type no longer matches those fields.
 * For a current reply it replaces the list when page is 0 and appends otherwise, then sets the
 * footer state. The loading flag lets only one scroll-triggered request run at a time.
 */
package com.garnorio.qvpai.fragment.my

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garnorio.qvpai.R
import com.garnorio.qvpai.base.BaseCallEntity
import com.garnorio.qvpai.base.BaseFragment
import com.garnorio.qvpai.base.MyCallback
import com.garnorio.qvpai.databinding.FragmentMyCommentBinding
import com.garnorio.qvpai.entity.order.LevelList
import com.garnorio.qvpai.entity.order.MyEvaluateBean
import com.garnorio.qvpai.fragment.adapter.MyCommentAdapter
import java.text.DecimalFormat
import java.text.NumberFormat
import retrofit2.Response
import network.ApiClient
import api.OrderApi
import app.util.LoginSession

class MyCommentFragment : BaseFragment<FragmentMyCommentBinding>() {

    companion object Factory {
        /**
         * Stores the uid under the "uid" key, the same key init reads back.
         */
        fun newInstance(uid: String): MyCommentFragment {
            val fragment = MyCommentFragment()
            val bundle = Bundle()
            bundle.putString("uid", uid)
            fragment.arguments = bundle

            return fragment
        }
    }

    private var userId: String? = null

    /**
     * Zero-based; page 0 replaces the list and refreshes the tab labels, and any higher page
     * appends.
     */
    var page: Int = 0

    /**
     * Set only by the scroll listener and cleared by the matching reply, so a second fling cannot
     * start another page while one is in flight.
     */
    private var loading = false

    var pageSize: Int = 0

    /**
     * 0 is the all tab, 1 the buyer tab and 2 the seller tab; it picks both the request filter and
     * the tab styling.
     */
    private var commentType: Int = 0

    var layoutManager: LinearLayoutManager? = null

    val comments: ArrayList<LevelList> = ArrayList()
    /**
     * Lazy, so the adapter is built on first use in init, when mContext is available; it is given
     * the same comments list.
     */
    private val adapter: MyCommentAdapter by lazy {
        MyCommentAdapter(mContext, comments)
    }

    override fun bindLayout(): Int {
        return R.layout.fragment_my_comment
    }

    override fun init(bundle: Bundle?) {
        if (arguments != null) {
            userId = requireArguments().getString("uid")
        }
        // Only an empty uid falls back to the logged-in session uid; with no arguments userId
        // stays null and is sent as is.
        if (userId == "") {
            userId = LoginSession.getInstance().uid
        }
        binding.swipeRefreshLayout.setColorSchemeResources(
            android.R.color.holo_blue_bright,
            android.R.color.holo_green_light,
            android.R.color.holo_orange_light,
            android.R.color.holo_red_light
        )
        layoutManager = LinearLayoutManager(mContext)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter

        // The first request uses page 0 and the all tab.
        loadComments()
    }

    override fun initListener() {
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Loads more only when idle with the last adapter position visible; for
                    // example, an itemCount of 11 and a last visible position of 10 pass the first
                    // check.
                    if (layoutManager!!.findLastVisibleItemPosition() + 1 == adapter.itemCount && adapter.isLoadingMore() && !loading) {
                        loading = true
                        page += 1
                        // The footer state is set before the request, so it shows while the page
                        // is loading.
                        adapter.setFooterState(1103)
                        loadComments()
                    }
                }
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }
        })

        adapter.setOnFooterClickListener { state ->
            onFooterClick(state)
        }

        binding.swipeRefreshLayout.setOnRefreshListener{
            onRefresh()
        }
        binding.tvAll.setOnClickListener {view ->
            onAllTabClick(view) }
        binding.tvBuyer.setOnClickListener {view ->
            onBuyerTabClick(view)
        }
        binding.tvSeller.setOnClickListener {view ->
            onSellerTabClick(view)
        }

    }

    private fun onFooterClick(state: Int) {
        // Only footer state 1106 reloads, and it reuses the current page, so a page that failed
        // after the scroll increment is asked for again.
        if (state == 1106) {
            loadComments()
        }
    }

    private fun onRefresh() {
        // Keeps the current tab and reloads its first page.
        page = 0
        loadComments()
    }

    private fun onAllTabClick(view: View) {
        // Each tab handler sets the type, resets to page 0 and restyles before loading, so the
        // stale check drops any reply still pending for the old tab.
        commentType = 0
        page = 0
        updateTabStyles()
        loadComments()
    }

    private fun onBuyerTabClick(view: View) {
        commentType = 1
        page = 0
        updateTabStyles()
        loadComments()
    }

    private fun onSellerTabClick(view: View) {
        commentType = 2
        page = 0
        updateTabStyles()
        loadComments()
    }

    fun updateTabStyles() {
        // Any type other than 0 or 1 styles the seller tab as selected.
        if (commentType == 0) {
            binding.tvAll.setTextColor(mContext.resources.getColor(R.color.white))
            binding.tvBuyer.setTextColor(mContext.resources.getColor(R.color.color_999999))
            binding.tvSeller.setTextColor(mContext.resources.getColor(R.color.color_999999))
            binding.tvAll.setBackgroundResource(R.drawable.corner_white10_8)
            binding.tvBuyer.setBackgroundDrawable(null)
            binding.tvSeller.setBackgroundDrawable(null)
        } else if (commentType == 1) {
            binding.tvAll.setTextColor(mContext.resources.getColor(R.color.color_999999))
            binding.tvBuyer.setTextColor(mContext.resources.getColor(R.color.white))
            binding.tvSeller.setTextColor(mContext.resources.getColor(R.color.color_999999))
            binding.tvAll.setBackgroundDrawable(null)
            binding.tvBuyer.setBackgroundResource(R.drawable.corner_white10_8)
            binding.tvSeller.setBackgroundDrawable(null)
        } else {
            binding.tvAll.setTextColor(mContext.resources.getColor(R.color.color_999999))
            binding.tvBuyer.setTextColor(mContext.resources.getColor(R.color.color_999999))
            binding.tvSeller.setTextColor(mContext.resources.getColor(R.color.white))
            binding.tvAll.setBackgroundDrawable(null)
            binding.tvBuyer.setBackgroundDrawable(null)
            binding.tvSeller.setBackgroundResource(R.drawable.corner_white10_8)
        }
    }

    // A zero score is shown as empty text
    fun formatScore(score: Double): String {
        var text: String = ""
        // For example, 4.56 gives "4.6" and 5.0 gives "5.0".
        val df: NumberFormat = DecimalFormat("###.0")
        if (score != 0.0) text = df.format(score)
        return text
    }

    fun loadComments() {
        // The all tab sends no filter, and the other tabs send "1" or "2".
        val tab = if (commentType == 0) null else commentType.toString()
        // Captured at call time and compared in both callbacks against the live fields.
        val requestPage = page
        val requestType = commentType
        val call = ApiClient.create(OrderApi::class.java).getTransRateList(
            userId, tab, page
        )
        call!!.enqueue(object : MyCallback<BaseCallEntity<MyEvaluateBean>>() {
            override fun onSuc(response: Response<BaseCallEntity<MyEvaluateBean>>) {
                // A response to an older page or filter is dropped; the current one clears the
                // flag before the binding check so the next page can still load.
                if (requestPage != page || requestType != commentType) {
                    return
                }
                loading = false
                if (binding == null) {
                    return
                }
                if ((binding != null) && binding.swipeRefreshLayout.isRefreshing)
                    binding.swipeRefreshLayout.isRefreshing = false
                // A missing body or missing data changes nothing further, after the spinner has
                // already been stopped.
                if (response.body() != null) {
                    val body = response.body()!!
                    if (body.data != null) {
                        val pageComments = body.data.list
                        val data = body.data
                        if (pageComments != null) {
                            pageSize = pageComments.size
                        }
                        // Only the first page rewrites the buyer and seller tab labels, putting
                        // the formatted average before the label text and the count after it.
                        if (page == 0) {
                            binding.tvBuyer.text = formatScore(data!!.buyer_avg)+"买家(" + data.buyer_count+")"
                            binding.tvSeller.text = formatScore(data.seller_avg)+"卖家(" + data.seller_count +")"
                            adapter.replaceComments(pageComments)
                        } else {
                            adapter.appendComments(pageComments)
                        }
                        // More than 4 items sets 1104 and anything fewer sets 1105; for example, 5
                        // items gives 1104 and 4 gives 1105.
                        if (pageComments != null&&pageComments.size>4) {
                            adapter.setFooterState(1104)
                        } else {
                            adapter.setFooterState(1105)
                        }
                        // An empty or null first page overrides that footer with 1107 and hides
                        // llComment; a later empty page keeps 1105.
                        if (page == 0 && (pageComments == null || pageComments.isEmpty())) {
                            binding.tvTitle1.text = "还未收到评价"
                            adapter.setFooterState(1107)
                            binding.llComment.visibility = View.GONE
                        } else {
                            binding.llComment.visibility = View.VISIBLE
                            binding.tvTitle1.text = ""
                        }
                    }
                }
            }

            // A failure of the current request stops the refresh spinner and clears the flag; a
            // failed later page sets the footer to its retry state, and the list keeps its state.
            override fun onFail(t: Throwable) {
                if (requestPage != page || requestType != commentType) {
                    return
                }
                loading = false
                // A failed first page leaves the footer unchanged.
                if (requestPage != 0) {
                    adapter.setFooterState(1106)
                }
                if (binding != null && binding.swipeRefreshLayout.isRefreshing) {
                    binding.swipeRefreshLayout.isRefreshing = false
                }
            }
        })
    }
}
