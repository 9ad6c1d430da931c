/*
 * Bottom sheet with two choices. Commit opens MerchantCenterActivity and then closes the sheet;
 * cancel only closes it.
 */
package app.dialog2

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.garnorio.qvpai.R
import com.garnorio.qvpai.activity.order.MerchantCenterActivity
import com.garnorio.qvpai.databinding.DialogEnablePaymentBinding

class EnablePaymentDialog @JvmOverloads constructor(context: Context, themeResId: Int = R.style.LoadingDialog) :
    Dialog(context, themeResId) {

    private val binding: DialogEnablePaymentBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.dialog_enable_payment,
        null,
        false
    )


    init {
        setContentView(binding.root)

        // Full width, content height, bottom gravity and a slide animation make the dialog behave
        // as a bottom sheet.
        val window = window!!
        val params = window.attributes
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.dialog_slide_up_down)

        binding.tvCommit.setOnClickListener { onCommitClicked(context, it) }
        binding.tvCancel.setOnClickListener { onCancelClicked(it) }
    }

    private fun onCommitClicked(context: Context, view: View) {
        // The activity is started from the context the dialog was built with. The sheet is then
        // closed right away without waiting for any result from that screen.
        context.startActivity(Intent(context, MerchantCenterActivity::class.java))
        dismiss()
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }
}
