/*
 * Shows a transaction's reviews: a header with cover, text and finish time, then the user's
 * ratings followed by any appended ratings. The transaction id comes from a deep-link "id" query
 * or an intent extra, and onNewIntent can replace it. loadDetail runs on every onResume, so the
 * list is fetched again after the user returns from a review screen. The result also sets the
 * action button's label, which onCommentClick later reads to choose between a first review and an
 * appended one.
 */
package com.garnorio.qvpai.activity.order

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import api.OrderApi
import com.garnorio.qvpai.R
import com.garnorio.qvpai.activity.adapter.order.EvaluateDetailAdapter
import com.garnorio.qvpai.base.BaseActivity
import com.garnorio.qvpai.base.BaseCallEntity
import com.garnorio.qvpai.base.MyCallback
import com.garnorio.qvpai.databinding.ActivityEvaluateDetailBinding
import com.garnorio.qvpai.entity.order.EvaluateDetailBean
import com.garnorio.qvpai.entity.order.LevelRate
import retrofit2.Response
import network.ApiClient
import app.util.ImageLoader
import app.util.LoginSession
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 评价详情
 */
class EvaluateDetailActivity : BaseActivity<ActivityEvaluateDetailBinding>() {
    private val dateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
    /**
     * Adapter list, rebuilt on each load: level ratings, then one separator with itemType 1, then
     * appended ratings.
     */
    private val levelRates = ArrayList<LevelRate>()
    private val detailAdapter: EvaluateDetailAdapter by lazy {
        EvaluateDetailAdapter(mContext, levelRates)
    }
    private var transactionId: String = ""
    override fun bindLayout(): Int {
        return R.layout.activity_evaluate_detail
    }

    override fun init(savedInstanceState: Bundle?) {
        setBaseBackToolbar(R.id.tool_bar_base, "评价详情")
        if (intent != null) {
            if (Intent.ACTION_VIEW == intent.action) {
                val uri: Uri = intent.data!!
                transactionId = uri.getQueryParameter("id") ?: ""
            } else {
                if (intent.extras != null) {
                    transactionId = intent.getStringExtra("transactionId") ?: ""
                }
            }
        }
        detailAdapter.addFooterView(createEmptyFooter())
        binding.recyclerView.adapter = detailAdapter
    }

    override fun initListener() {
        binding.tvComment.setOnClickListener(this::onCommentClick)
        binding.clOrder.setOnClickListener(this::onOrderClick)
    }

    override fun beforeOnCreateSuper() {

    }

    private fun onCommentClick(view: View) {
        // The label holds the state: loadDetail sets it to the first-review text when the user has
        // no rating of their own and to the append text otherwise.
        if ("评价" == binding.tvComment.text.toString()) {
            val intent = Intent(mContext, EvaluateActivity::class.java)
            intent.putExtra("transactionId", transactionId)
            mContext.startActivity(intent)
        } else {
            val intent = Intent(mContext, EvaluateAddActivity::class.java)
            intent.putExtra("transactionId", transactionId)
            mContext.startActivity(intent)
        }
    }

    private fun onOrderClick(view: View) {
        val intent = Intent(mContext, OrderDetailActivity::class.java)
        intent.putExtra("transactionId", transactionId)
        mContext.startActivity(intent)
    }

    fun loadDetail() {
        val call = ApiClient.create(OrderApi::class.java).getRateList(transactionId)
        call!!.enqueue(object : MyCallback<BaseCallEntity<EvaluateDetailBean>>() {
            override fun onFail(t: Throwable) {
                // A failure only dismisses the loading view, so the list shown before stays.
                mLoadingView?.dismissLoadingView()
            }

            override fun onSuc(response: Response<BaseCallEntity<EvaluateDetailBean>>) {
                mLoadingView?.dismissLoadingView()
                val body = response.body()
                if (body != null && body.data != null) {
                    val data = body.data!!
                    levelRates.clear()
                    bindHeader(data)
                    val originalEvaluate = data.level_rate
                    // The list is filled only if some level rating belongs to the logged-in uid;
                    // otherwise the empty view shows. Example: two ratings from other members
                    // leave the list empty and offer a first review.
                    if (originalEvaluate != null && originalEvaluate.isNotEmpty()) {
                        var hasOwnRating = false
                        for (originRate in originalEvaluate) {
                            if (originRate.member?.uid == LoginSession.getInstance().uid) {
                                hasOwnRating = true
                            }
                        }
                        if (hasOwnRating) {
                            binding.llEmpty.visibility = View.GONE
                            binding.tvComment.text = "追加评价"
                            detailAdapter.setDetail(data)
                            if (data.level_rate != null) {
                                levelRates.addAll(data.level_rate)
                            }
                            val appendEvaluate = data.append_rate
                            if (appendEvaluate != null && appendEvaluate.isNotEmpty()) {
                                // 追加评价前插入的分隔条目
                                levelRates.add(LevelRate(itemType = 1))
                                levelRates.addAll(appendEvaluate)
                            }
                        } else {
                            binding.llEmpty.visibility = View.VISIBLE
                            binding.tvComment.text = "评价"
                        }
                    } else {
                        binding.llEmpty.visibility = View.VISIBLE
                        binding.tvComment.text = "评价"
                    }
                    // Runs in every branch, so a new fetch with no rating of the user's own also
                    // clears a list shown earlier.
                    detailAdapter.notifyDataSetChanged()

                }
            }

        })
    }

    fun createEmptyFooter(): View {
        return View.inflate(this, R.layout.item_empty_refund_call, null)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null && intent.extras != null) {
            // Only intents with extras replace the id; one without extras leaves it and does not
            // reload here.
            transactionId = intent.getStringExtra("transactionId") ?: ""
            loadDetail()
        }
    }

    override fun onResume() {
        super.onResume()
        loadDetail()
    }

    fun bindHeader(detailBean: EvaluateDetailBean) {
        val trans = detailBean.trans
        if (trans != null) {
            // Uses the first cover's thumbnail, or an empty url when there is no cover.
            ImageLoader.loadImage(
                mContext,
                if (trans.cover != null && trans.cover.isNotEmpty()) trans.cover[0].thumbUrl else "",
                binding.ivImage
            )
            binding.tvTitle.text = trans.content
            // A zero finish time leaves the label as laid out; otherwise seconds are multiplied by
            // 1000 for Date, so 60 becomes 60000 ms.
            if (trans.finish_at != 0L) {
                binding.tvType.text = "完成时间：" + dateFormat.format(Date(trans.finish_at * 1000))
            }
        }
    }
}
