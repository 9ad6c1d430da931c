/*
 * Full-screen tip overlay that closes when a tap reaches its root layout.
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
import com.garnorio.qvpai.databinding.DialogYueOrderTip2Binding

class OrderTipDialog @JvmOverloads constructor(
    private val context: Context,
    themeResId: Int = R.style.LoadingDialog
) : Dialog(context, themeResId) {

    private val binding: DialogYueOrderTip2Binding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.dialog_yue_order_tip2,
        null,
        false
    )

    init {
        setContentView(binding.root)

        val window = window!!
        val params = window.attributes
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Both dimensions fill the screen and the content is centered, unlike the bottom sheets.
        // No window animation is set here.
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        window.setGravity(Gravity.CENTER)

        // This is the only listener set here, so a tap on any part of the layout that does not
        // handle clicks itself dismisses the dialog.
        binding.clRoot.setOnClickListener { onCloseClicked(it) }
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }
}
