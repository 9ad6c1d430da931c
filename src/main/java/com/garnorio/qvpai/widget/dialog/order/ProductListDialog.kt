/*
 * Shows a bottom sheet that lists a publication's priced products and lets the user edit, remove
 * or add entries before confirming the whole list. The dialog edits the caller's productList in
 * place. ProductAddDialog callbacks insert, replace or remove items and notify ProductListAdapter
 * at the matching index. bindPaiEntity stores mPublishId and mPayment and then shows the dialog,
 * so it should run before any edit that needs those values. show() opens the add dialog at once
 * when the list is empty, and confirming hands the same list object to OnConfirmListener.
 */
package com.garnorio.qvpai.widget.dialog.order

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.util.ScreenUtils
import com.garnorio.qvpai.R
import com.garnorio.qvpai.databinding.DialogProductListBinding
import com.garnorio.qvpai.entity.my.YuePaiEntity
import com.garnorio.qvpai.entity.publish.PriceBean
import com.garnorio.qvpai.widget.adpter.ProductListAdapter

/**
 * productList is kept by reference, so every add, replace or remove made here is visible to
 * whoever passed the list in.
 */
class ProductListDialog @JvmOverloads constructor(
    context: Context,
    private val productList: ArrayList<PriceBean>,
    themeResId: Int = R.style.LoadingDialog
) : Dialog(context, themeResId) {

    private val viewDataBinding: DialogProductListBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.dialog_product_list,
        null,
        false
    )
    /**
     * Stays empty until bindPaiEntity sets it, and is handed to every ProductAddDialog opened from
     * this dialog.
     */
    private var mPublishId = ""
    /**
     * Forwarded only when adding a product; the edit path builds ProductAddDialog without it.
     */
    var mPayment = 0

    private var listener: OnConfirmListener? = null

    private val adapter: ProductListAdapter by lazy { ProductListAdapter(productList) }

    init {
        setContentView(viewDataBinding.root)

        val window = window!!
        val layoutParams = window.attributes
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        // The sheet takes 80% of the screen height, truncated to whole pixels: a 2000 px screen
        // gives 1600.
        layoutParams.height = (ScreenUtils.getScreenHeight() * 0.8).toInt()
        window.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.dialog_slide_up_down)

        // 初始化 RecyclerView
        viewDataBinding.recyclerView.adapter = adapter
        adapter.addChildClickViewIds(R.id.tvChange)
        // The clicked position is captured here and reused later, when the edit dialog reports a
        // save or a delete.
        adapter.setOnItemChildClickListener { _, view, position ->
            val productDialog = ProductAddDialog(context, productList[position], productList)
            productDialog.showForProduct(mPublishId)
            productDialog.setOnItemClickListener(object :
                ProductAddDialog.OnProductChangeListener {
                override fun onDelete(entity: PriceBean) {
                    productList.removeAt(position)
                    adapter.notifyItemRemoved(position)
                }

                override fun onSave(entity: PriceBean) {
                    productList[position] = entity
                    adapter.notifyItemChanged(position)
                }
            })
        }

        // 新增商品
        viewDataBinding.tvAdd.setOnClickListener { view ->
            showAddDialog(context)
        }

        // 确定按钮
        viewDataBinding.tvCommit.setOnClickListener { view ->
            listener?.onConfirm(productList)
            dismiss()
        }
    }

    fun showAddDialog(context: Context) {
        val productDialog = ProductAddDialog(context, PriceBean(-1), productList, mPayment)
        productDialog.showForProduct(mPublishId)
        productDialog.setOnItemClickListener(object : ProductAddDialog.OnProductChangeListener {
            override fun onDelete(entity: PriceBean) {}

            override fun onSave(entity: PriceBean) {
                // The append is posted to the RecyclerView's queue. Because the new item goes at
                // the end, its index is size - 1: with 3 items, index 3 is notified.
                viewDataBinding.recyclerView.post {
                    productList.add(entity)
                    adapter.notifyItemInserted(productList.size - 1)
                }
            }
        })
    }

    /**
     * Returns the live list, not a copy.
     */
    fun getProducts(): ArrayList<PriceBean> = productList

    fun bindPaiEntity(paiEntity: YuePaiEntity) {
        mPublishId = paiEntity.publishId
        mPayment = paiEntity.payment
        adapter.notifyDataSetChanged()
        show()
    }

    // 设置确定按钮的事件监听
    fun setOnItemClickListener(listener: OnConfirmListener?) {
        this.listener = listener
    }

    // 确定按钮回调
    interface OnConfirmListener {
        fun onConfirm(productList: ArrayList<PriceBean>)
    }

    override fun show() {
        super.show()
        if (adapter != null) {
            adapter.notifyDataSetChanged()
        }
        // When the list is empty, the user lands straight in the add dialog to create the first
        // product.
        if (productList.isEmpty()) {
            showAddDialog(context)
        }
    }
}
