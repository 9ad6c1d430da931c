/*
 * Collects one price for a paid product, then saves it or deletes the product through the order
 * API and reports the result via OnResultListener. fillPriceAndSave writes into the PriceBean that
 * was passed in before saveProduct posts it, so the listener receives that same object.
 * showWithPublishId stores the publish id used by both requests and then shows the dialog. With an
 * empty id, delete makes no request and only notifies the listener, while save still sends the
 * empty id. A LoadingProgressDialog covers each request and is hidden on both the success and
 * failure callbacks.
 */
package com.garnorio.qvpai.widget.dialog.order

import android.app.Dialog
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import request.RequestBodyBuilder
import api.OrderApi
import app.dialog.CustomDialog
import app.dialog.LoadingProgressDialog
import app.util.AmountFormatter
import app.util.ScreenUtils
import app.util.ToastHelper
import com.garnorio.qvpai.R
import com.garnorio.qvpai.base.BaseCallEntity
import com.garnorio.qvpai.base.MyCallback
import com.garnorio.qvpai.databinding.DialogProductPayAddBinding
import com.garnorio.qvpai.entity.publish.PriceBean
import network.ApiClient
import retrofit2.Response
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 付费商品添加
 */
class ProductPayAddDialog @JvmOverloads constructor(context: Context, private val bean: PriceBean, themeResId: Int = R.style.LoadingDialog) : Dialog(context, themeResId) {

    private val viewDataBinding: DialogProductPayAddBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.dialog_product_pay_add,
        null,
        false
    )

    private var listener: OnResultListener? = null
    private var publishId = ""
    private val progressDialog: LoadingProgressDialog by lazy { LoadingProgressDialog(context) }

    init {
        setContentView(viewDataBinding.root)

        val window = window!!
        val layoutParams = window.attributes
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = (ScreenUtils.getScreenHeight() * 0.8).toInt()
        window.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.dialog_slide_up_down)

        bindListeners()

        // An id of 0 hides Delete and leaves the price blank. Any other id, -1 included, keeps
        // Delete, relabels the button and prefills the stored price converted for display.
        if (bean.id == 0) {
            viewDataBinding.tvDelete.visibility = View.GONE
        } else {
            viewDataBinding.tvAdd.text = "确定"
            viewDataBinding.etPrice.setText(AmountFormatter.formatCentsLongToYuan(bean.price))
        }
    }

    private fun fillPriceAndSave() {
        // Blank or non-numeric input gives null, so the method shows a prompt and sends nothing.
        val price = viewDataBinding.etPrice.text.toString().trim().toDoubleOrNull()
        if (price == null) {
            ToastHelper.showToastIfLoggedIn("请输入商品价格")
            return
        }
        // pay_method is fixed at 3 and name and desc are cleared. saveProduct sends these fields
        // exactly as set here.
        bean.pay_method = 3
        bean.name = ""
        // Stores the amount as a whole number of hundredths and truncates the rest: 12.345 becomes
        // 1234.5 and then 1234, and 0.019 becomes 1.
        bean.price = BigDecimal.valueOf(price).movePointRight(2).setScale(0, RoundingMode.DOWN).toLong()
        bean.desc = ""
        saveProduct()
    }

    /**
     * 删除商品
     */
    private fun deleteProduct() {
        progressDialog.show()
        val params = HashMap<String, Any>()
        params["publish_id"] = publishId
        params["id"] = bean.id
        val toBody = RequestBodyBuilder.build(params)

        // On failure the progress dialog is hidden, and this dialog stays open with no message.
        ApiClient.createService(OrderApi::class.java).deleteProduct(toBody).enqueue(object : MyCallback<BaseCallEntity<Any>>() {
            public override fun onFail(t: Throwable) {
                progressDialog.dismiss()
            }

            public override fun onSuc(response: Response<BaseCallEntity<Any>>) {
                progressDialog.dismiss()
                // Only a body whose isStatus is true counts as a deletion. Otherwise the server's
                // msg is shown and the dialog stays open.
                if (response.body() != null && response.body()!!.isStatus) {
                    listener?.onDeleted(bean)
                    dismiss()
                    return
                }
                ToastHelper.showToastIfLoggedIn(response.body()?.msg)
            }
        })
    }

    /**
     * 保存商品信息
     */
    private fun saveProduct() {
        progressDialog.show()
        val params = HashMap<String, Any>()
        params["publish_id"] = publishId
        params["pay_method"] = bean.pay_method
        params["price"] = bean.price
        params["name"] = bean.name
        params["desc"] = bean.desc

        // An id of -1 leaves id out of the request. Any other id, including 0, is sent along with
        // the product fields.
        if (bean.id != -1) {
            params["id"] = bean.id
        }
        val toBody = RequestBodyBuilder.build(params)
        ApiClient.createService(OrderApi::class.java).saveProduct(toBody).enqueue(object : MyCallback<BaseCallEntity<Any>>() {
            public override fun onFail(t: Throwable) {
                progressDialog.dismiss()
            }

            public override fun onSuc(response: Response<BaseCallEntity<Any>>) {
                progressDialog.dismiss()
                // A null body ends silently once progress is hidden.
                if (response.body() != null) {
                    if (response.body() != null && response.body()!!.isStatus) {
                        ToastHelper.showToastIfLoggedIn("添加成功")
                        listener?.onSaved(bean)
                        dismiss()
                        return
                    }
                    ToastHelper.showToastIfLoggedIn(response.body()?.msg)
                }
            }
        })
    }

    private fun bindListeners() {
        viewDataBinding.tvDelete.setOnClickListener { v ->
            val dialog = CustomDialog(context)
            dialog.showMessage("确定删除？", "删除", "取消")
            dialog.okButton.setOnClickListener { _ ->
                dialog.dismiss()
                // With no publish id, no request is made, and the listener alone is told about the
                // deletion.
                if (publishId.isNotEmpty()) {
                    deleteProduct()
                } else {
                    listener?.onDeleted(bean)
                    dismiss()
                }
            }
            dialog.cancelButton.setOnClickListener { _ -> dialog.dismiss() }
        }

        viewDataBinding.tvAdd.setOnClickListener { v -> fillPriceAndSave() }

        viewDataBinding.etPrice.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // The button colour only reflects whether any text is present. It does not check that
            // the text parses, and tapping still runs fillPriceAndSave.
            override fun afterTextChanged(s: Editable?) {
                val text = viewDataBinding.etPrice.text
                if (text.length > 0) {
                    viewDataBinding.tvAdd.setBackgroundResource(R.drawable.corner_ffd100_25)
                } else {
                    viewDataBinding.tvAdd.setBackgroundResource(R.drawable.corner_999999_25)
                }
            }
        })

        viewDataBinding.ivBack.setOnClickListener { v -> dismiss() }
    }

    fun setOnItemClickListener(listener: OnResultListener?) {
        this.listener = listener
    }

    /**
     * productId is stored as publishId, so both the save and delete requests send it as
     * publish_id.
     */
    fun showWithPublishId(productId: String) {
        this.publishId = productId
        show()
    }

    /**
     * onSaved fires only after a successful save. onDeleted fires after a successful delete, or at
     * once when there is no publish id.
     */
    interface OnResultListener {
        fun onSaved(bean: PriceBean)
        fun onDeleted(bean: PriceBean)
    }
}
