/*
 * Shows a full-width dialog pinned to the top of the screen that explains why a permission is
 * requested. showPermissionDescription picks a title and body text from the permission name and
 * then shows the dialog. The layout is inflated once in init, so each call only swaps the two
 * texts.
 */
package dialog

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.garnorio.qvpai.R
import com.garnorio.qvpai.databinding.DialogPermissionTipBinding

class PermissionTipDialog(context: Context) : Dialog(context, R.style.LoadingDialog) {
    val binding: DialogPermissionTipBinding

    init {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_permission_tip, null, false)
        setContentView(binding.root)
        val window = window
        val attributes = window!!.attributes
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.setGravity(Gravity.TOP)
    }

    /**
     * Only coarse location, external storage writing and audio recording have texts. Any other
     * name keeps the texts from an earlier call, or the layout's own, and the dialog is still
     * shown.
     */
    fun showPermissionDescription(name: String) {
        when (name) {
            Manifest.permission.ACCESS_COARSE_LOCATION -> {
                binding.tvTitle.text = "访问地理位置信息权限说明"
                binding.tvContent.text =
                    "用于向您推荐附近您可能感兴趣的相关信息，包括但不限于内容、服务或用户等，或帮助您在发布信息、筛选时展示位置，不授权该权限不影响app的正常使用。"
            }

            Manifest.permission.WRITE_EXTERNAL_STORAGE -> {
                binding.tvTitle.text = "相册存储权限使用说明"
                binding.tvContent.text =
                    "为了方便您使用约拍及作品发布、上传头像、修改资料、聊天、违规举报及保存照片/音视频内容等功能，光圈需要访问您的存储权限。"
            }

            Manifest.permission.RECORD_AUDIO -> {
                binding.tvTitle.text = "录音存储权限使用说明"
                binding.tvContent.text = "为了方便您发送语音内容功能，光圈需要访问您录音的存储权限。"
            }
        }
        show()
    }
}
