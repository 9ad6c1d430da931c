/*
 * A centered full-screen dialog that can't be cancelled, with two exits. Confirm opens a new
 * PublishChooseDialog on each tap that passes the double-click guard. Quit logs the user out and
 * closes this dialog. Confirm never dismisses, so this dialog stays underneath the chooser.
 */
package dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.garnorio.qvpai.R
import com.garnorio.qvpai.databinding.DialogYueRequireBinding
import app.util.AppUtils2
import app.util.LogoutHelper

class YueRequireDialog(context: Context) : Dialog(context, R.style.LoadingDialog) {
    val binding: DialogYueRequireBinding

    init {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_yue_require, null, false)
        setContentView(binding.root)
        val window = window
        val attributes = window!!.attributes
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT
        window.setGravity(Gravity.CENTER)
        binding.tvConfirm.setOnClickListener { v: View? ->
            // 防止快速点击
            if (AppUtils2.isFastDoubleClick()) return@setOnClickListener
            PublishChooseDialog(context).show()
        }
        binding.tvQuit.setOnClickListener { v: View? ->
            LogoutHelper.logout()
            dismiss()
        }
        // Together these block back-press and outside taps, so the two buttons are the only way
        // out.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }
}
