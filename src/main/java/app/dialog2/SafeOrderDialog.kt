/*
 * Shows a full-width bottom sheet that slides up with the `dialog_safe_order` layout; its cancel
 * button closes it and it has no other behaviour.
 */
package app.dialog2

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.garnorio.qvpai.R
import com.garnorio.qvpai.databinding.DialogSafeOrderBinding

class SafeOrderDialog @JvmOverloads constructor(
    context: Context,
    themeResId: Int = R.style.LoadingDialog
) : Dialog(context, themeResId) {
    val binding = DataBindingUtil.inflate<DialogSafeOrderBinding>(
        LayoutInflater.from(context),
        R.layout.dialog_safe_order,
        null,
        false
    )!!

    init {
        setContentView(binding.root)
        // The window exists once content is set; width, height and gravity are set on its
        // attributes for the sheet layout.
        val dialogWindow = window!!
        val layoutParams = dialogWindow.attributes

        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialogWindow.setGravity(Gravity.BOTTOM)
        dialogWindow.setWindowAnimations(R.style.dialog_slide_up_down)

        binding.tvCancel.setOnClickListener {
            dismiss()
        }
    }
}
