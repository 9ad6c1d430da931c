/*
 * Shows a bottom sheet for adding, editing or deleting one PriceBean. The init block limits the
 * offered pay methods to those that fit the other products or the order type, then fills the
 * fields when editing. On submit, the input is checked and written into the passed product
 * instance. The result is either sent to the server through OrderApi, when showForProduct gave a
 * publish id, or handed straight to the listener. Pay-method codes 1 to 3 are positions in
 * payMethodNames plus one, and code 1 locks the price at 0.01.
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
import com.garnorio.qvpai.R
import com.garnorio.qvpai.base.BaseCallEntity
import com.garnorio.qvpai.base.MyCallback
import com.garnorio.qvpai.databinding.DialogProductAddBinding
import com.garnorio.qvpai.entity.publish.PriceBean
import request.RequestBodyBuilder
import app.dialog.CustomDialog
import app.dialog.ListDialog
import app.dialog.LoadingProgressDialog
import app.util.AmountFormatter
import app.util.ScreenUtils
import app.util.ToastHelper
import api.OrderApi
import retrofit2.Response
import network.ApiClient

/**
 * The product is changed in place, so the caller sees the edits through its own reference.
 * productList is only read: it filters the pay methods and blocks deleting the last item.
 */
class ProductAddDialog @JvmOverloads constructor(
    context: Context,
    private val product: PriceBean,
    private val productList: ArrayList<PriceBean>,
    private val productType: Int = 0,
    themeResId: Int = R.style.LoadingDialog
) : Dialog(context, themeResId) {
    private val binding: DialogProductAddBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_product_add, null, false)
    private var listener: OnProductChangeListener? = null
    private val payWayNames = ArrayList<String>()
    private var wayDialog: ListDialog? = null
    /**
     * The order matters: pay_method equals index plus one, so code 3 maps to the third label and a
     * saved code of 1 selects the first.
     */
    private val payMethodNames = listOf("互免", "收费", "愿意支付酬劳")
    /**
     * An empty value means edits stay local and are only reported to the listener. showForProduct
     * sets it, and it keeps its value across later show() calls.
     */
    private var productId: String = ""
    private val progressDialog by lazy { LoadingProgressDialog(context) }

    init {
        setContentView(binding.root)
        with(window!!) {
            attributes.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                // Height is a fixed share of the screen, for example 2000 px gives 1600 px.
                height = (ScreenUtils.screenHeight() * 0.8).toInt()
            }
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(R.style.dialog_slide_up_down)
        }

        // Offer only pay methods that fit the existing products, or the order type when there are none
        val canMutual: Boolean
        val canPaid: Boolean
        if (productList.isNotEmpty()) {
            var mutual = false
            var paid = false
            for (item in productList) {
                when (item.pay_method) {
                    1, 2 -> mutual = true
                    3 -> paid = true
                }
            }
            canMutual = mutual
            canPaid = paid
        } else {
            canMutual = when (productType) {
                1, 2 -> true
                else -> false
            }
            canPaid = when (productType) {
                3 -> true
                else -> false
            }
        }

        // Mutual wins over paid. For existing pay_methods [1, 3] both flags are true, yet only the
        // first two labels are offered. When no item matches, for example all zeros, all three are
        // offered.
        if (canMutual) {
            payWayNames.add("互免")
            payWayNames.add("收费")
        } else if (canPaid) {
            payWayNames.add("愿意支付酬劳")
        } else {
            payWayNames.add("互免")
            payWayNames.add("收费")
            payWayNames.add("愿意支付酬劳")
        }

        bindListeners()
        // An empty name is treated as a new product: the delete action is hidden and the button
        // keeps its add label.
        if (product.name.isEmpty()) {
            binding.tvDelete.visibility = View.GONE
        } else {
            binding.tvAdd.text = "确定"
            binding.tvDelete.visibility = View.VISIBLE
            binding.etPrice.setText(AmountFormatter.formatCentsLongToYuan(product.price))
            binding.etName.setText(product.name)
            binding.etDesc.setText(product.desc)
            if (product.pay_method != 0) {
                // Code 3 reads index 2. Code 0 leaves the default label untouched.
                binding.tvWay.text = payMethodNames[product.pay_method - 1]
            }
        }
        // Runs after the fields are filled, so for code 1 the loaded price is replaced by 0.01.
        updatePriceInput()
    }

    /**
     * With code 1 the editable price is hidden but still holds 0.01, which submit parses into 1
     * cent. Switching to another code leaves that 0.01 in the field for the user to change.
     */
    private fun updatePriceInput() {
        if (product.pay_method == 1) {
            binding.etPrice.setText("0.01")
            binding.tvPrice.visibility = View.VISIBLE
            binding.tvPriceTip.visibility = View.VISIBLE
            binding.etPrice.visibility = View.GONE
        } else {
            binding.tvPrice.visibility = View.GONE
            binding.tvPriceTip.visibility = View.GONE
            binding.etPrice.visibility = View.VISIBLE
        }
    }

    fun showForProduct(productId: String) {
        this.productId = productId
        show()
    }

    /**
     * Checks run in order: name, then price, then pay method. The first failure shows a toast and
     * returns, so the product changes only when all three pass.
     */
    private fun submit() {
        val name = binding.etName.text.toString().trim()
        val price = binding.etPrice.text.toString().trim().toDoubleOrNull()
        val desc = binding.etDesc.text.toString().trim()
        if (name.isEmpty()) {
            ToastHelper.show("请输入商品名称")
            return
        }
        if (price == null) {
            ToastHelper.show("请输入商品价格")
            return
        }
        if (product.pay_method == 0) {
            ToastHelper.show("请选择收/付费方式")
            return
        }

        product.apply {
            this.name = name
            // Stored in cents; rounded so that amounts like 0.29 are not truncated
            this.price = Math.round(price!! * 100)
            this.desc = desc
        }

        // A set publish id means the server must accept the change before the listener hears of
        // it.
        if (productId.isNotEmpty()) {
            saveProduct()
        } else {
            ToastHelper.show("添加成功")
            listener?.onSave(product)
            dismiss()
        }
    }

    /**
     * On a false status the server message is shown and the dialog stays open. On a network
     * failure only the progress dialog closes.
     */
    private fun deleteProduct() {
        progressDialog.show()
        val map = HashMap<String, Any>()
        map["publish_id"] = productId
        map["id"] = product.id
        ApiClient.createApiService(OrderApi::class.java).deleteYueSpecs(
            RequestBodyBuilder.build(map)
        ).enqueue(object : MyCallback<BaseCallEntity<Any>>() {
            override fun onSuc(response: Response<BaseCallEntity<Any>?>) {
                progressDialog.dismiss()
                val result = response.body()
                if (result != null && result.isStatus) {
                    listener?.onDelete(product)
                    dismiss()
                } else {
                    ToastHelper.show(result?.msg)
                }
            }

            override fun onFail(t: Throwable) {
                progressDialog.dismiss()
            }
        })
    }

    /**
     * An id of -1 is left out of the request, so the server receives no id for that product. A
     * null body only hides the progress dialog.
     */
    private fun saveProduct() {
        progressDialog.show()
        val map = HashMap<String, Any>()
        map["publish_id"] = productId
        map["pay_method"] = product.pay_method
        map["price"] = product.price
        map["name"] = product.name
        map["desc"] = product.desc
        if (product.id != -1) {
            map["id"] = product.id
        }
        ApiClient.createApiService(OrderApi::class.java).editYueSpecs(
            RequestBodyBuilder.build(map)
        ).enqueue(object : MyCallback<BaseCallEntity<Any>>() {
            override fun onSuc(response: Response<BaseCallEntity<Any>?>) {
                progressDialog.dismiss()
                val result = response.body()
                if (result != null) {
                    if (result.isStatus) {
                        ToastHelper.show("添加成功")
                        listener?.onSave(product)
                        dismiss()
                    } else {
                        ToastHelper.show(result.msg)
                    }
                }
            }

            override fun onFail(t: Throwable) {
                progressDialog.dismiss()
            }
        })
    }

    private fun bindListeners() {
        binding.tvDelete.setOnClickListener { _ ->
            if (productList.size <= 1) {
                ToastHelper.show("请至少保留一个商品")
                return@setOnClickListener
            }
            val dialog = CustomDialog(context)
            dialog.showMessage("确定删除？", "删除", "取消")
            // With a publish id the removal waits for the server. Otherwise the listener is told
            // at once.
            dialog.okButton.setOnClickListener {
                dialog.dismiss()
                if (productId.isNotEmpty()) {
                    deleteProduct()
                } else {
                    listener?.onDelete(product)
                    dismiss()
                }
            }
            dialog.cancelButton.setOnClickListener {
                dialog.dismiss()
            }
        }

        binding.tvAdd.setOnClickListener { _ ->
            submit()
        }

        binding.tvWay.setOnClickListener { _ ->
            if (wayDialog == null) {
                wayDialog = ListDialog(context)
            }
            // The handler is set again on each open, so it reads the current payWayNames.
            wayDialog?.setOnItemClickListener { _, pos ->
                binding.tvWay.text = payWayNames[pos]
                // Maps the filtered position back to a code through the full list. If only the
                // third label is offered, position 0 gives indexOf 2, which is code 3.
                product.pay_method = payMethodNames.indexOf(payWayNames[pos]) + 1
                wayDialog?.dismiss()
                updatePriceInput()
            }
            wayDialog?.showItems(payWayNames)
        }

        // Only a hint. The locked price cannot be edited while code 1 is chosen.
        binding.llPrice.setOnClickListener { _ ->
            if (product.pay_method == 1) {
                ToastHelper.show("如需修改价格，请选择非互免的收/付费方式")
            }
        }
        binding.tvPrice.setOnClickListener { _ ->
            if (product.pay_method == 1) {
                ToastHelper.show("如需修改价格，请选择非互免的收/付费方式")
            }
        }

        // The watcher reacts only to text changes in price and name, including setText calls such
        // as the 0.01 in updatePriceInput. The button colour is a visual cue, and submit runs its
        // own checks.
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (binding.etPrice.text.isNotEmpty() && binding.etName.text.isNotEmpty() && product.pay_method != 0) {
                    binding.tvAdd.setBackgroundResource(R.drawable.corner_ffd100_25)
                } else {
                    binding.tvAdd.setBackgroundResource(R.drawable.corner_999999_25)
                }
            }
        }
        binding.etPrice.addTextChangedListener(watcher)
        binding.etName.addTextChangedListener(watcher)

        binding.ivBack.setOnClickListener { _ ->
            dismiss()
        }
    }

    /**
     * Holds a single listener. Passing null stops all callbacks.
     */
    fun setOnItemClickListener(listener: OnProductChangeListener?) {
        this.listener = listener
    }

    /**
     * onSave receives the same product instance that was passed in, already updated. onDelete
     * receives that instance unchanged.
     */
    interface OnProductChangeListener {
        fun onDelete(price: PriceBean)
        fun onSave(price: PriceBean)
    }
}
