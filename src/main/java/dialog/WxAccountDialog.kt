/*
 * Wraps BindWxDialog, which collects and saves the WeChat account, and passes the account it
 * reports on success to the caller's OnItemClickListener.
 */
package dialog

import android.content.Context
import ui.bind.BindWxDialog

/**
 * 填写微信号的弹窗：由 BindWxDialog 完成输入与保存（MemberApi.setWxAccount），保存成功后回调填写的微信号
 */
class WxAccountDialog(context: Context) {
    private val dialog = BindWxDialog(context)

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        // With a null listener the bind still completes, and the account is simply dropped.
        dialog.setOnItemClickListener(object : BindWxDialog.OnBindListener {
            override fun onBind(content: String) {
                listener?.onItemClick(content)
            }
        })
    }

    fun show() {
        dialog.show()
    }

    interface OnItemClickListener {
        fun onItemClick(account: String)
    }
}
