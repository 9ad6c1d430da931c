/*
 * Shows a bottom sheet, 80% of the screen tall, that turns a list of price specs into tappable
 * chips and tracks one selection. Paying takes two chained requests: `createTransaction` returns a
 * `transaction_id`, then `launchTransactionPayment` returns a string handed to the inherited
 * `pay`. The `isPaying` flag blocks repeat submissions; it is set on tap and cleared on each
 * failure branch, in `onPayFailed`, `notifySuccess` and `dismiss`. `bindDetail` fills the header
 * and rebuilds the chips, and `loadPriceList` fetches the specs itself before calling `bindDetail`
 * without a detail. `selectedIndex` indexes both `priceList` and the children of `viewGroup`, so
 * the two must stay in the same order.
 */
package app.dialog2

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import request.RequestBodyBuilder
import api.OrderApi
import ixvotro.PayDialog
import com.garnorio.qvpai.R
import com.garnorio.qvpai.base.BaseCallEntity
import com.garnorio.qvpai.base.MyCallback
import com.garnorio.qvpai.databinding.DialogBuyProductBinding
import com.garnorio.qvpai.entity.home.YuePaiDetailEntity
import com.garnorio.qvpai.entity.order.TransactionCreateBean
import com.garnorio.qvpai.entity.publish.PriceBean
import network.ApiClient
import app.util.AmountFormatter
import app.util.AppUtils2
import app.util.ChatHelper
import app.util.ImageLoader
import app.util.ScreenUtils
import app.util.ToastHelper

class BuyProductDialog @JvmOverloads constructor(
    private val context: Context,
    private val publishId: String,
    themeResId: Int = R.style.LoadingDialog
) : PayDialog(context, themeResId) {
    val binding = DataBindingUtil.inflate<DialogBuyProductBinding>(
        LayoutInflater.from(context),
        R.layout.dialog_buy_product,
        null,
        false
    )!!

    /**
     * Set only when `bindDetail` receives a non-null detail; `notifySuccess` later passes it to
     * the chat navigation.
     */
    var detail: YuePaiDetailEntity? = null

    /**
     * A private copy of the specs, refilled on each `bindDetail`, whose positions match the chip
     * views' child indices.
     */
    private val priceList: ArrayList<PriceBean> = ArrayList()
    /**
     * -1 means nothing is selected, which makes the pay button refuse to submit.
     */
    private var selectedIndex = -1
    val tinySpace = ScreenUtils.dpToPx(context, 3f)
    val smallSpace = ScreenUtils.dpToPx(context, 5f)
    val mediumSpace = ScreenUtils.dpToPx(context, 8f)
    val largeSpace = ScreenUtils.dpToPx(context, 10f)
    val marginDefault = ScreenUtils.dpToPx(context, 15f)
    /**
     * A fixed chip height; the chip's width wraps its name, badge and price.
     */
    private val itemHeight = ScreenUtils.dpToPx(context, 37f)
    init {
        setContentView(binding.root)
        val dialogWindow = window!!
        val layoutParams = dialogWindow.attributes
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = (ScreenUtils.getScreenHeight() * 0.8).toInt()
        dialogWindow.setGravity(Gravity.BOTTOM)
        dialogWindow.setWindowAnimations(R.style.dialog_slide_up_down)

        // The guards run in order: a selection must exist, no payment may be in flight, and fast
        // double taps are dropped. `isPaying` is raised before the request, so a second tap during
        // the network round trip is ignored.
        binding.tvAdd.setOnClickListener {
            if (selectedIndex == -1) {
                ToastHelper.showToastIfLoggedIn("请选择")
                return@setOnClickListener
            }
            if (isPaying){
                return@setOnClickListener
            }
            if(AppUtils2.isFastDoubleClick()){
                return@setOnClickListener
            }
            isPaying=true
            submitOrder()

        }
    }
    /**
     * Re-tapping the current chip does nothing. Otherwise the previously selected child is looked
     * up by its old index and un-highlighted. For example, tapping chip 2 after chip 0 resets
     * child 0, highlights chip 2, and shows `priceList[2]`'s price and description on the label
     * and the pay button.
     */
    fun selectItem(llSelect: LinearLayout, index: Int) {
        if (selectedIndex != index) {
            if (selectedIndex != -1) {
                var previous = binding.viewGroup.getChildAt(selectedIndex)
                if (previous is LinearLayout){
                    this.setItemSelected(false, previous)
                }
            }
            this.setItemSelected(true, llSelect)
            selectedIndex = index
            // 更新价格
            binding.tvPrice.text =
                AmountFormatter.formatCentsLongToYuan(priceList[index].price)
            binding.tvDesc.text = priceList[index].desc
            binding.tvAdd.text = "立即支付 ¥" + AmountFormatter.formatCentsLongToYuan(priceList[index].price)
        }
    }


    fun setItemSelected(isSel: Boolean, llSelect: LinearLayout) {
        if (isSel) {
            llSelect.setBackgroundResource(R.drawable.corner_buy_product)

        } else {
            llSelect.setBackgroundResource(R.drawable.corner_f8f8f8_8)
        }
    }


    /**
     * Each chip holds the spec name, a badge when `pay_method` is 1, and the formatted price. Its
     * click handler captures `index` so that `selectItem` can find it again. The name is read from
     * `priceList[index]` and the price from `bean`, which are the same entry when `bindDetail`
     * builds the chips.
     */
    private fun createPriceItem(index: Int, bean: PriceBean): View {
        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            itemHeight
        ).apply {
            bottomMargin = marginDefault
            rightMargin = marginDefault
        }

        val container = LinearLayout(getContext()).apply {
            setPadding(
                marginDefault,
                0,
                marginDefault,
                0
            ) // 分别设置左右padding
            setBackgroundResource(R.drawable.corner_f8f8f8_8)
            gravity = Gravity.CENTER
            setLayoutParams(layoutParams)
        }

        val nameText = TextView(getContext()).apply {
            text = priceList[index].name

            textSize = 15f
            setTextColor(context.resources.getColor(R.color.color_212121))
        }
        container.addView(nameText)
       // The badge sits between the name and the price only for specs whose `pay_method` is 1.
       if(bean.pay_method==1){
           val badge=createFreeBadge()
           container.addView(badge)
       }
        val priceText = createPriceText(
            "¥" + AmountFormatter.formatCentsLongToYuan(bean.price)
        )
        container.addView(priceText)
        container.setOnClickListener {
            selectItem(
                container,
                index
            )
        }
        return container
    }

    private fun createFreeBadge(): TextView {
        return TextView(getContext()).apply {
            text = "互免"
            textSize = 12f
            setTextColor(context.resources.getColor(R.color.white))
            setBackgroundResource(R.drawable.corner_212121_4)
            setPadding(smallSpace, tinySpace, smallSpace, tinySpace)
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                leftMargin = smallSpace
            }
        }
    }

    private fun createPriceText(value: String): TextView {
        return TextView(getContext()).apply {
            text = value
            textSize = 15f
            setTextColor(context.resources.getColor(R.color.color_999999))
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                leftMargin = smallSpace
            }
        }
    }

    /**
     * Fetches the specs for `publishId` and rebuilds the chips with a null detail, leaving the
     * image and promises as they were. Failures are ignored.
     */
    fun loadPriceList() {
        val request =ApiClient.create(OrderApi::class.java).getYueSpecs(publishId)
        request.enqueue(object :MyCallback<BaseCallEntity<ArrayList<PriceBean>>>(){
            override fun onSuc(response: retrofit2.Response<BaseCallEntity<ArrayList<PriceBean>>>) {
                if (response.body() != null) {
                    val data: ArrayList<PriceBean> = response.body()?.data!!
                    bindDetail(null, data)
                }
            }

            override fun onFail(t: Throwable) {
            }
        })
    }
    fun getPriceList(): ArrayList<PriceBean> {
        return priceList
    }

    fun getPublishId(): String {
        return publishId
    }
    /**
     * A non-null detail replaces the header. Its first attachment's thumbnail is loaded, so at
     * least one attachment is required. Promises are joined with the default ", " separator, and
     * the promise row is hidden when there are none.
     */
    fun bindDetail(detail: YuePaiDetailEntity?, priceList: List<PriceBean>) {
        if (detail != null) {
            this.detail = detail
            val attachUrl = detail.attachments[0].thumbUrl
            ImageLoader.loadImage(context, attachUrl, binding.ivImage)
            if (detail.promise != null && detail.promise.isNotEmpty()) {
                binding.llPromise.visibility = View.VISIBLE
                binding.tvPromises.text = detail.promise.joinToString()
            } else {
                binding.llPromise.visibility = View.GONE

            }
        }

        // The list, the chip views and the selection are all cleared before rebuilding, so no
        // stale index can point at an old chip.
        this.priceList.clear()
        this.priceList.addAll(priceList)
        binding.viewGroup.removeAllViews()
        selectedIndex = -1

        // The loop adds the chips and tracks the cheapest entry. For prices [3000, 2000, 5000],
        // the first sets lowest to 3000 at index 0, the second lowers it to 2000 at index 1, and
        // the third is skipped. The header price therefore shows entry 1.
        var index = 0
        var lowestPrice = 0L
        for (i in 0 until priceList.size) {
            binding.viewGroup.addView(createPriceItem(i, priceList[i]))
            var price = priceList[i].price
            if (lowestPrice == 0L) {
               lowestPrice = price
            }else if(lowestPrice > price){
                lowestPrice = price
                index = i
            }

        }
        // With several specs, `tvPriceQi` is shown and nothing is preselected, so the user must
        // tap one. With exactly one spec, `tvPriceQi` is hidden and that spec is selected and
        // highlighted. An empty list changes neither `tvPriceQi` nor the selection.
        if (priceList.size > 1) {
            binding.tvPriceQi.visibility = View.VISIBLE
        } else if( priceList.size ==1 ) {
            binding.tvPriceQi.visibility = View.GONE
           selectedIndex = 0
            binding.tvDesc.text = this.priceList[selectedIndex].desc
            binding.tvAdd.text = "立即支付 ¥" + AmountFormatter.formatCentsLongToYuan(this.priceList[selectedIndex].price)
            val onlyItem = binding.viewGroup.getChildAt(selectedIndex)
            if (onlyItem is LinearLayout){
                this.setItemSelected(true, onlyItem)
            }
        }
        if (priceList.isNotEmpty()) {
            // The header price shows the cheapest spec, not the selected one, until `selectItem`
            // overwrites it.
            binding.tvPrice.text = AmountFormatter.formatCentsLongToYuan(priceList[index].price)
        }
    }

    var priceSelectedListener: OnPriceSelectedListener? = null

    fun setOnItemClickListener(listener: OnPriceSelectedListener?) {
        this.priceSelectedListener = listener
    }

    interface OnPriceSelectedListener {
        fun onPriceSelected(priceList: ArrayList<PriceBean>)
    }

    // 支付状态标志位
    private var isPaying = false

    /**
     * 获取交易的支付信息并发起支付
     */
    private fun startPayment(transactionId: String) {
        // 调用支付接口
        val requestBody = HashMap<String, String>().apply {
            // The id comes from `submitOrder` and is the only field sent to the payment request.
            put("transaction_id", transactionId)
        }
        ApiClient.create(OrderApi::class.java).launchTransactionPayment(RequestBodyBuilder.build(requestBody)).enqueue(
            object : MyCallback<BaseCallEntity<String>>() {
                override fun onSuc(response: retrofit2.Response<BaseCallEntity<String>>) {
                    if (response.body() != null) {
                        if (!TextUtils.isEmpty(response.body()!!.data)) {
                            // A non-empty string is passed to the inherited `pay`, and `isPaying`
                            // stays true until `onPayFailed`, `notifySuccess` or `dismiss` clears
                            // it. An empty string toasts the server message and allows another
                            // attempt.
                            pay(response.body()!!.data)
                        } else {
                            ToastHelper.showToastIfLoggedIn(response.body()!!.msg)
                            // 支付状态重置
                            isPaying = false
                        }
                    } else {
                        // A null body clears the flag without any message.
                        isPaying = false
                    }
                }

                override fun onFail(t: Throwable) {
                    // 支付接口调用失败重置状态
                    isPaying = false
                }
            })
    }
    override fun onPayFailed() {
        super.onPayFailed()
        // The flag is cleared after the parent's handling so the user can tap pay again.
        isPaying = false // 支付未完成时重置状态
    }
    /**
     * 创建交易订单
     */
    private fun submitOrder() {
        // Relies on the click guard for a valid `selectedIndex`; sends `publish_id` and the chosen
        // spec's `specs_id`.
        val selectedItem = priceList[selectedIndex]
        val orderData = HashMap<String, Any>().apply {
            put("publish_id", publishId)
            put("specs_id", selectedItem.id)
        }
        ApiClient.create(OrderApi::class.java).createTransaction(RequestBodyBuilder.build(orderData)).enqueue(object :MyCallback<BaseCallEntity<TransactionCreateBean>>(){
            override fun onSuc(response: retrofit2.Response<BaseCallEntity<TransactionCreateBean>>) {
                // A missing or empty `transaction_id` only clears the flag and shows no message.
                val transactionId = response.body()?.data?.transaction_id
                if (!transactionId.isNullOrEmpty()) {
                    startPayment(transactionId)
                } else {
                    // 状态重置
                    isPaying = false
                }
            }

            override fun onFail(t: Throwable) {
                // 创建交易失败重置状态
                isPaying = false
            }
        })
    }

    /**
     * Clears the flag, closes the sheet, then navigates to chat with `detail`, which is null
     * unless `bindDetail` received one.
     */
    override fun notifySuccess() {
        super.notifySuccess()
        isPaying = false // 支付成功重置状态

        dismiss()
        ChatHelper.router.navigateToChat(getContext(), detail)
    }
    /**
     * Closing the sheet for any reason, including from `notifySuccess`, clears the flag so a
     * reopened sheet accepts taps.
     */
    override fun dismiss() {
        super.dismiss()
        isPaying = false // 关闭时重置状态
    }
}
