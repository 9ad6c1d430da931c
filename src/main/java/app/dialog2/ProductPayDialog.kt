/*
 * Shows a bottom sheet with a product thumbnail, its promises and a single price, plus a chat
 * button. The chat button opens a conversation with the item's publisher through `IxvoTroManager`.
 * The sheet inherits from `PayDialog`, but nothing here starts a payment; `bindDetail` must be
 * called to fill the content and to make the chat button do anything.
 */
package app.dialog2

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import ixvotro.IxvoTroManager
import ixvotro.PayDialog
import com.garnorio.qvpai.R
import com.garnorio.qvpai.databinding.DialogProductPayBinding
import com.garnorio.qvpai.entity.home.YuePaiDetailEntity
import com.garnorio.qvpai.entity.publish.PriceBean
import app.util.AmountFormatter
import app.util.Feedback
import app.util.ImageLoader

class ProductPayDialog @JvmOverloads constructor(
    private val context: Context,
    private val publishId: String,
    themeResId: Int = R.style.LoadingDialog
) : PayDialog(context, themeResId) {
    val binding = DataBindingUtil.inflate<DialogProductPayBinding>(
        LayoutInflater.from(context),
        R.layout.dialog_product_pay,
        null,
        false
    )!!

    var detail: YuePaiDetailEntity? = null

    init {
        setContentView(binding.root)
        val dialogWindow = window!!
        val layoutParams = dialogWindow.attributes

        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT

        dialogWindow.setGravity(Gravity.BOTTOM)
        dialogWindow.setWindowAnimations(R.style.dialog_slide_up_down)

        // Every tap vibrates. The chat opens only once a detail is bound, passing its `uid`,
        // `username` and `avatar` plus a `true` flag.
        binding.llChat.setOnClickListener {
            Feedback.vibrate()
            detail?.let {
                IxvoTroManager.getInstance().openChat(this.context, it.uid, it.username, it.avatar, true)
            }

        }
    }

    /**
     * Swaps between the highlighted and the plain rounded background on the given view.
     */
    fun updateBackground(isSel: Boolean, tvPrice: TextView) {
        if (isSel) {
            tvPrice.setBackgroundResource(R.drawable.corner_buy_product)
        } else {
            tvPrice.setBackgroundResource(R.drawable.corner_f8f8f8_8)
        }
    }

    /**
     * A non-null detail replaces the header and needs at least one attachment for the thumbnail. A
     * null detail leaves the header as it was.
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

        // Shows only the first spec's price, whatever the others cost. An empty list leaves the
        // price text unchanged.
        if (priceList.isNotEmpty()) {
            val bean = priceList[0]
            binding.tvPrice.text = AmountFormatter.formatCentsLongToYuan(bean.price)
        }

    }

    /**
     * Stored by `setOnItemClickListener`; no method here calls it.
     */
    var priceSelectedListener: OnPriceSelectedListener? = null

    fun setOnItemClickListener(listener: OnPriceSelectedListener?) {
        this.priceSelectedListener = listener
    }

    interface OnPriceSelectedListener {
        fun onPriceSelected(priceList: ArrayList<PriceBean>)
    }

}
