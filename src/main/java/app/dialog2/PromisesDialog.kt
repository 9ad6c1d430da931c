/*
 * Bottom sheet where the user picks up to four promise labels, from four fixed tags plus any
 * custom ones typed in, and hands the picks to a listener. allPromises records every label known
 * so far; selectedPromises holds the current picks in the order they were chosen. togglePromise,
 * onAddClicked and trimSelection keep both lists and the tag colours in step. A custom label is
 * added already selected, and if that pushes the picks past four, trimSelection drops the oldest
 * pick. onCommitClicked passes selectedPromises to the listener registered through
 * setOnItemClickListener.
 */
package app.dialog2

import android.app.Dialog
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.garnorio.qvpai.R
import com.garnorio.qvpai.databinding.DialogPromisesBinding
import app.util.ScreenUtils
import app.util.ToastHelper
import resource.DimenUtil

/**
 * Promise selection dialog.
 * At most 4 promises can be selected.
 */
class PromisesDialog @JvmOverloads constructor(context: Context, themeResId: Int = R.style.LoadingDialog) :
    Dialog(context, themeResId) {

    // 全部承诺
    private val allPromises = ArrayList(
        listOf(
            "不满意重拍",
            "无隐形消费",
            "极速出精修",
            "底片全送"
        )
    )

    // 已选中的承诺
    private val selectedPromises = ArrayList<String>()

    private val binding: DialogPromisesBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.dialog_promises,
        null,
        false
    )

    // 间距与标签高度
    private val spacing = ScreenUtils.dpToPx(context, 10f)
    private val horizontalPadding = ScreenUtils.dpToPx(context, 15f)
    private val tagHeight = ScreenUtils.dpToPx(context, 37f)

    private var listener: OnPromisesConfirmListener? = null

    interface OnPromisesConfirmListener {
        fun onPromisesConfirmed(promises: ArrayList<String>)
    }

    init {
        setContentView(binding.root)

        val window = window!!
        val params = window.attributes
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        // The height is 40% of the screen height rather than wrap content. For example, a 2000 px
        // screen gives an 800 px sheet.
        params.height = (ScreenUtils.screenHeight() * 0.4).toInt()
        window.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.dialog_slide_up_down)

        binding.tvAdd.setOnClickListener { onAddClicked(it) }
        binding.tvCommit.setOnClickListener { onCommitClicked(it) }
        binding.tvPromises1.setOnClickListener { onPromises1Clicked(it) }
        binding.tvPromises2.setOnClickListener { onPromises2Clicked(it) }
        binding.tvPromises3.setOnClickListener { onPromises3Clicked(it) }
        binding.tvPromises4.setOnClickListener { onPromises4Clicked(it) }

        binding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The add text is grey when the field is empty and dark otherwise. The button
                // stays clickable, and onAddClicked ignores blank input on its own.
                if (s == null || s.isEmpty()) {
                    binding.tvAdd.setTextColor(DimenUtil.getColor(R.color.color_999999))
                } else {
                    binding.tvAdd.setTextColor(DimenUtil.getColor(R.color.color_212121))
                }
            }
        })
    }

    private fun onAddClicked(view: View) {
        val content = binding.etContent.text.toString().trim()
        if (content.isNotEmpty()) {
            // Duplicates are checked against allPromises. Typing one of the four preset labels, or
            // a custom label added earlier, only shows a toast and adds nothing.
            if (allPromises.contains(content)) {
                ToastHelper.showToastIfLoggedIn("输入内容相同")
            } else {
                // The new label goes in selected even when four are already picked. trimSelection
                // then brings the count back to four.
                selectedPromises.add(content)
                allPromises.add(content)

                binding.viewGroup.addView(createPromiseView(content))
                binding.etContent.setText("")
                trimSelection()
            }
        }
    }

    private fun onCommitClicked(view: View) {
        if (selectedPromises.isEmpty()) {
            ToastHelper.showToastIfLoggedIn("请选择")
            return
        }
        ToastHelper.showToastIfLoggedIn("承诺添加成功")
        // The listener receives the selectedPromises list object itself. This method does not
        // dismiss the dialog.
        listener?.onPromisesConfirmed(selectedPromises)
    }

    private fun onPromises1Clicked(view: View) {
        togglePromise(binding.tvPromises1)
    }

    private fun onPromises2Clicked(view: View) {
        togglePromise(binding.tvPromises2)
    }

    private fun onPromises3Clicked(view: View) {
        togglePromise(binding.tvPromises3)
    }

    private fun onPromises4Clicked(view: View) {
        togglePromise(binding.tvPromises4)
    }

    private fun onPromiseTagClicked(tag: TextView, view: View) {
        togglePromise(tag)
    }

    /**
     * Create a promise tag.
     */
    private fun createPromiseView(content: String): TextView {
        val promiseTagItem = TextView(context).apply {
            text = content
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            gravity = Gravity.CENTER
            setPromiseStyle(true, this)
            val lp = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                tagHeight
            )
            lp.bottomMargin = spacing
            lp.rightMargin = spacing
            setPadding(horizontalPadding, 0, horizontalPadding, 0)
            layoutParams = lp

            setOnClickListener { onPromiseTagClicked(this, it) }
        }
        return promiseTagItem
    }

    private fun togglePromise(item: TextView) {
        // Each tag is identified by its text. The text is unique because onAddClicked rejects
        // labels already in allPromises.
        val clickItemName = item.text.toString()
        if (selectedPromises.contains(clickItemName)) {
            selectedPromises.remove(clickItemName)
            setPromiseStyle(false, item)
        } else {
            // Picking a fifth tag is refused with a toast. Deselecting a tag is always allowed.
            if (selectedPromises.size >= 4) {
                ToastHelper.showToastIfLoggedIn("最多只能选择4个")
                return
            }
            selectedPromises.add(clickItemName)
            setPromiseStyle(true, item)
        }
    }

    private fun setPromiseStyle(selected: Boolean, item: TextView) {
        if (selected) {
            item.setBackgroundResource(R.drawable.corner_212121_18)
            item.setTextColor(context.resources.getColor(R.color.white))
        } else {
            item.setBackgroundResource(R.drawable.corner_eee_18)
            item.setTextColor(context.resources.getColor(R.color.color_666666))
        }
    }

    private fun trimSelection() {
        // This runs after a custom label is added. With five picks, for example, the first entry
        // in selectedPromises is removed and its tag is restyled as unselected. With four or fewer
        // picks nothing changes.
        val content: String = if (selectedPromises.size > 4) {
            ToastHelper.showToastIfLoggedIn("最多只能选择4个")
            val oldestContent = selectedPromises[0]
            selectedPromises.removeAt(0)
            oldestContent
        } else {
            ""
        }

        if (content.isNotEmpty()) {
            // The tag to restyle is found by the label's position in allPromises. This relies on
            // viewGroup's children being in the same order as that list.
            val index = allPromises.indexOf(content)
            val item = binding.viewGroup.getChildAt(index)
            setPromiseStyle(false, item as TextView)
        }
    }

    /**
     * Only one listener is held. A later call replaces it, and null clears it.
     */
    fun setOnItemClickListener(listener: OnPromisesConfirmListener?) {
        this.listener = listener
    }
}
