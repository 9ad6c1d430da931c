/*
 * A full-screen bottom sheet with two entries. One opens an empty work-publishing screen. The
 * other runs an age check and a double-tap guard, then replaces this dialog with
 * PublishChooseDialog. show() swaps both images and their layout weights depending on whether the
 * user has published in any role before. Two helper methods show PublishLimitDialog variants whose
 * confirm button also opens the work screen.
 */
package dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import ixvotro.IxvoTroManager
import ixvotro.PayDialog
import com.garnorio.qvpai.MyApplication
import com.garnorio.qvpai.R
import com.garnorio.qvpai.activity.publish.PublishOpusActivity
import com.garnorio.qvpai.databinding.DialogPublishNewBinding
import app.dialog.PublishLimitDialog
import app.util.AppUtils2

class PublishNewDialog @JvmOverloads constructor(private val context: Context, themeResId: Int = R.style.LoadingDialog) : PayDialog(context, themeResId) {
    private val binding: DialogPublishNewBinding

    init {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_publish_new, null, false)
        setContentView(binding.root)
        val window = window
        val attributes = window!!.attributes
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT
        window.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.dialog_slide_up_down)
        binding.ivClose.setOnClickListener { view -> dismiss() }
        binding.ivOpus.setOnClickListener { view ->
            PublishOpusActivity.startEmpty(context)
            dismiss()
        }
        binding.ivYue.setOnClickListener { view ->
            val rolePublishBean = MyApplication.getPrePublishBean()
            // 只有认证过了，再从认证信息中判断年龄
            if (rolePublishBean.is_identified && rolePublishBean.age_by_law in 0..17) {
                IxvoTroManager.getInstance().showNotAdultDialog(context)
                return@setOnClickListener
            }

            // 防止快速点击
            if (AppUtils2.isFastDoubleClick()) return@setOnClickListener
            // The chooser is shown before this dialog is dismissed, and both use the same context.
            val publishChooseDialog = PublishChooseDialog(context)
            publishChooseDialog.show()
            dismiss()
        }
    }

    /**
     * The confirm button opens an empty work-publishing screen. Both buttons close only the limit
     * dialog, not this one.
     */
    fun showPublishLimitDialog() {
        val publishLimitDialog = PublishLimitDialog(context)
        publishLimitDialog.showConfirm(
            "约拍可发布数满啦",
            "已达会员约拍发布数量上限，发布新作品或刷新约拍可让更多人看到你哟",
            "发布作品",
            "返回"
        )
        publishLimitDialog.okView.setOnClickListener { view ->
            PublishOpusActivity.startEmpty(context)
            publishLimitDialog.dismiss()
        }
        publishLimitDialog.cancelView.setOnClickListener { view -> publishLimitDialog.dismiss() }
    }

    /**
     * Same button wiring as showPublishLimitDialog, with showLimitReached supplying the texts.
     */
    fun showSimpleDialog() {
        val publishLimitDialog = PublishLimitDialog(context)
        publishLimitDialog.showLimitReached()
        publishLimitDialog.okView.setOnClickListener { view ->
            PublishOpusActivity.startEmpty(context)
            publishLimitDialog.dismiss()
        }
        publishLimitDialog.cancelView.setOnClickListener { view -> publishLimitDialog.dismiss() }
    }

    override fun show() {
        super.show()
        // Like the ivYue click handler, this dereferences getPrePublishBean() directly.
        val rolePublishBean = MyApplication.getPrePublishBean()
        // Example: an absent last_publish_role, or all three ids at 0, keeps the original images
        // with weights 0.416 for works and 0.61 for appointments. Any non-zero id selects the
        // alternate images and swaps the weights to 0.61 and 0.416.
        if (rolePublishBean.last_publish_role == null ||
            ((rolePublishBean.last_publish_role?.camerist == 0L)
                    && (rolePublishBean.last_publish_role?.makeup == 0L)
                    && (rolePublishBean.last_publish_role?.model == 0L))) {
            // 没发布过，则为原样式
            binding.ivOpus.setImageResource(R.mipmap.bg_publish_opus)
            binding.ivYue.setImageResource(R.mipmap.bg_publish_yue)
            val opusParams = binding.ivOpus.layoutParams as LinearLayout.LayoutParams
            val yueParams = binding.ivYue.layoutParams as LinearLayout.LayoutParams
            opusParams.weight = 0.416.toFloat()
            yueParams.weight = 0.61.toFloat()
            // Assigning the params back requests a new layout, so the changed weights take
            // effect.
            binding.ivOpus.layoutParams = opusParams
            binding.ivYue.layoutParams = yueParams
        } else {
            // 发布过，则为新样式
            binding.ivOpus.setImageResource(R.mipmap.bg_publish_opus1)
            binding.ivYue.setImageResource(R.mipmap.bg_publish_yue1)
            val opusParams = binding.ivOpus.layoutParams as LinearLayout.LayoutParams
            val yueParams = binding.ivYue.layoutParams as LinearLayout.LayoutParams
            opusParams.weight = 0.61.toFloat()
            yueParams.weight = 0.416.toFloat()
            binding.ivOpus.layoutParams = opusParams
            binding.ivYue.layoutParams = yueParams
        }
    }
}
