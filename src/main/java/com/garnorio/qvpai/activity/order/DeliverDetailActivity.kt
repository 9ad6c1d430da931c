/*
 * Shows a delivered order by resolving a transaction id from the launching intent, fetching the
 * delivery record for it, and passing the record to a photo or cloud fragment chosen by its
 * delivery method. init sets transactionId before calling loadDetail, so the request uses the
 * resolved id. A failed request turns the loading view into a retry state that calls loadDetail
 * again.
 */
package com.garnorio.qvpai.activity.order

import android.content.Intent
import android.os.Bundle
import com.garnorio.qvpai.R
import com.garnorio.qvpai.base.BaseActivity
import com.garnorio.qvpai.base.BaseCallEntity
import com.garnorio.qvpai.base.MyCallback
import com.garnorio.qvpai.databinding.ActivityDeliverDetailBinding
import com.garnorio.qvpai.entity.order.ViewDeliveryBean
import com.garnorio.qvpai.fragment.order.ViewCloudFragment
import com.garnorio.qvpai.fragment.order.ViewPhotoFragment
import api.OrderApi
import retrofit2.Response
import network.ApiClient

class DeliverDetailActivity : BaseActivity<ActivityDeliverDetailBinding>() {

    /**
     * Stays empty when the intent carries neither source, and the request is still sent with that
     * empty id.
     */
    var transactionId = ""

    override fun beforeOnCreateSuper() {

    }

    override fun bindLayout(): Int {
        return R.layout.activity_deliver_detail
    }

    override fun init(savedInstanceState: Bundle?) {
        setBaseBackToolbar(R.id.tool_bar_base, "订单已交付，请查收")
        if (null != intent) {
            // A VIEW launch carries the id as the id query parameter of its data URI, while other
            // launches pass it as the transactionId extra.
            if (Intent.ACTION_VIEW == intent.action) {
                val uri = intent.data
                transactionId = uri!!.getQueryParameter("id") ?: ""
            } else if (null != intent.extras) {
                transactionId = intent.getStringExtra("transactionId") ?: ""
            }
        }
        mLoadingView.showLoading()
        loadDetail()
    }

    fun loadDetail() {
        ApiClient.create(OrderApi::class.java).getViewDelivery(transactionId).enqueue(object :
            MyCallback<BaseCallEntity<ViewDeliveryBean>>() {
            override fun onSuc(response: Response<BaseCallEntity<ViewDeliveryBean>>) {
                mLoadingView.dismissLoadingView()
                // A missing body or data only hides the loading view and leaves the container
                // without a fragment.
                if (response.body() != null && response.body()!!.data != null) {
                    response.body()!!.data!!.apply {
                        // Inside apply the unqualified name resolves to the bean's own property,
                        // so this copies the activity's id into the record before a fragment
                        // receives it.
                        transactionId = this@DeliverDetailActivity.transactionId
                        // delivery_method 1 opens the photo view, and every other value opens the
                        // cloud view.
                        if (this.delivery_method == 1) {
                            loadRootFragment(R.id.flContainer, ViewPhotoFragment.newInstance(this))
                        } else {
                            loadRootFragment(R.id.flContainer, ViewCloudFragment.newInstance(this)
                            )
                        }
                    }
                }
            }

            override fun onFail(t: Throwable) {
                mLoadingView.showFailed()
                mLoadingView.setOnFailedClickListener{
                    mLoadingView.showLoading()
                    loadDetail()
                }
            }
        })
    }

    override fun initListener() {

    }

}
