/*
 * Shows a bottom-sheet dialog with the refund route of one order, loaded over the network.
 * `showOrder` stores the order's transaction id and starts `loadRefundRoute` only when the id
 * differs from the last one. The request fills the amount, time, number and hint fields when the
 * response has data. A failed request clears the stored id, so showing the same order again
 * retries the request.
 */
package app.dialog2

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.garnorio.qvpai.R
import com.garnorio.qvpai.base.BaseCallEntity
import com.garnorio.qvpai.base.MyCallback
import com.garnorio.qvpai.databinding.DialogRefundDetailBinding
import com.garnorio.qvpai.entity.order.OrderListBean
import com.garnorio.qvpai.entity.order.RefundRouteBean
import retrofit2.Response
import network.ApiClient
import api.OrderApi
import app.util.AmountFormatter
import java.text.SimpleDateFormat
import java.util.Date

class RefundDetailDialog @JvmOverloads constructor(private val context: Context, themeResId:Int= R.style.LoadingDialog):Dialog(context,themeResId) {
    private val binding = DataBindingUtil.inflate<DialogRefundDetailBinding>(LayoutInflater.from(context),R.layout.dialog_refund_detail,null,false)
    /**
     * Uses the device's default locale and time zone.
     */
    private val dateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
    init {
        setContentView(binding.root)
        val window = window!!
        val wl = window.attributes //布局设置
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.dialog_slide_up_down)

        binding.tvAdd.setOnClickListener { onCloseClicked(it) }
    }

    private fun onCloseClicked(it: View) {
        dismiss()
    }

    /**
     * Holds the id of the last requested route. While it matches the next order, the fields keep
     * their old values and no new request is made.
     */
    private var transactionId = ""

    fun loadRefundRoute(){
        val call = ApiClient.create(OrderApi::class.java).getRefundRoute(transactionId)
        call.enqueue(object :MyCallback<BaseCallEntity<RefundRouteBean>>(){
            override fun onSuc(response: Response<BaseCallEntity<RefundRouteBean>>) {
                // An empty body leaves the fields from any earlier load in place and keeps
                // `transactionId`.
                if(response.body() == null)
                    return

                response.body()?.data?.let {
                    // The amount arrives as a `Long` in cents and is shown through
                    // `AmountFormatter` as yuan.
                    binding.tvMoney.text = AmountFormatter.formatCentsLongToYuan(it.amount)

                    // A zero refund_at clears tvTime; otherwise seconds
                    // become milliseconds, e.g. 1_700 s gives 1_700_000 ms.
                    if(it.refund_at != 0L)
                        binding.tvTime.text = dateFormat.format(Date(it.refund_at * 1000))
                    else
                        binding.tvTime.text = ""
                    binding.tvNo.text = it.sn
                    binding.tvDesc.text = it.hint
                }
            }

            override fun onFail(t: Throwable) {
                // Clearing the id makes the next `showOrder` call issue the request again, even
                // for the same order.
                transactionId = ""

            }
        })
    }

    fun showOrder(bean:OrderListBean){
        if(transactionId != bean.transaction_id){
            transactionId = bean.transaction_id
            loadRefundRoute()
        }

        // The dialog opens at once; the fields fill in later when the request returns.
        show()
    }
}
