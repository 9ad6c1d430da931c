/*
 * Polls the merchant review status until the page can move on. `init` sends message 0 to
 * `StepHandler`, whose `handleMessage` calls `loadMerchantProfile`. The request's callback decides
 * the next step: status 2 with `allowSign` opens `MerchantStep3Activity` and finishes. Status 2
 * without it sends message 0 again after 5000 ms, which repeats the cycle. Status 3 with a failure
 * text shows the failure and reveals `tvChange`, whose click reopens `MerchantSetActivity` with
 * "change" set to true. `onDestroy` removes any pending message 0, which ends the loop.
 */
package com.garnorio.qvpai.activity.order

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import api.OrderApi
import com.garnorio.qvpai.R
import com.garnorio.qvpai.base.BaseActivity
import com.garnorio.qvpai.base.BaseCallEntity
import com.garnorio.qvpai.base.MyCallback
import com.garnorio.qvpai.databinding.ActivityMerchantStep2Binding
import com.garnorio.qvpai.entity.order.MerchantProfileBean
import retrofit2.Response
import network.ApiClient
import java.lang.ref.WeakReference

/**
 * 商家入驻-审核页
 */
class MerchantStep2Activity : BaseActivity<ActivityMerchantStep2Binding>() {
    /**
     * Lazy, so the handler is built on the first `getHandler` call in `init`, and every later call
     * reuses that same instance.
     */
    private val mHandler: Lazy<StepHandler> = lazy { StepHandler(this@MerchantStep2Activity) }

    /**
     * Reaches the activity only through a `WeakReference`, so a delayed message waiting in the
     * queue does not hold the activity strongly.
     */
    class StepHandler(step2Activity: MerchantStep2Activity?) : Handler() {
        private val activityRef: WeakReference<MerchantStep2Activity?>
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // If the activity has already been collected, the message is dropped and polling
            // simply stops.
            if (activityRef.get() == null) return
            val step2Activity = activityRef.get() as MerchantStep2Activity
            if (msg.what == 0) {
                step2Activity.loadMerchantProfile()
            }
        }

        init {
            activityRef = WeakReference(step2Activity)
        }
    }

    override fun beforeOnCreateSuper() {}

    override fun init(savedInstanceState: Bundle?) {
        setBaseBackToolbar(R.id.tool_bar_base, "")
        // The first fetch goes through the handler, the same path every later retry takes.
        getHandler().sendEmptyMessage(0)
    }

    fun loadMerchantProfile() {
        val call = ApiClient.create(OrderApi::class.java).getMerchantProfile()!!
        call.enqueue(object : MyCallback<BaseCallEntity<MerchantProfileBean>>() {
            override fun onSuc(response: Response<BaseCallEntity<MerchantProfileBean>>) {
                // The loading view is dismissed in both callbacks, so a failed request does not
                // leave it showing.
                if (mLoadingView != null) {
                    mLoadingView.dismissLoadingView()
                }
                if (response.body() != null) {
                    if (response.body()!!.data != null) {
                        val bean: MerchantProfileBean = response.body()!!.data
                        // 2 审核通过 3 审核失败
                        if (bean.status == 2) {
                            if (bean.allowSign) {
                                mContext.startActivity(Intent(mContext, MerchantStep3Activity::class.java))
                                finish()
                            } else {
                                if (!isDestroyed) {
                                    // A response can arrive after `onDestroy` has already cleared
                                    // the queue. Without this check it would queue a new poll for
                                    // a destroyed activity.
                                    getHandler().sendEmptyMessageDelayed(0, 5000)
                                }
                            }
                        } else if (bean.status == 3) {
                            // Status 3 with an empty failure text changes nothing on screen.
                            if (bean.fail.isNotEmpty()) {
                                binding.tvTitle.text = "审核失败"
                                binding.tvTitle.setTextColor(resources.getColor(R.color.color_ff2e47))
                                binding.tvDesc.text = bean.fail
                                binding.tvDesc.setTextColor(resources.getColor(R.color.white))
                                binding.tvChange.setVisibility(View.VISIBLE)
                            }
                        }
                    }
                }
            }

            // A failed request does not reschedule, so one network error stops polling.
            override fun onFail(t: Throwable) {
                if (mLoadingView != null) {
                    mLoadingView.dismissLoadingView()
                }
            }
        })
    }

    override fun bindLayout(): Int {
        return R.layout.activity_merchant_step2
    }

    override fun initListener() {
        binding.tvChange.setOnClickListener(View.OnClickListener {
            startActivity(Intent(mContext, MerchantSetActivity::class.java).putExtra("change", true))
            finish()
        })
    }

    fun getHandler(): StepHandler {
        return mHandler.value
    }

    override fun onDestroy() {
        // Pending polls are removed before `super.onDestroy()`, so no queued message reaches the
        // destroyed page.
        if (getHandler().hasMessages(0)) {
            getHandler().removeMessages(0)
        }
        super.onDestroy()
    }
}
