package dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import api.CommentApi
import com.garnorio.qvpai.R
import com.garnorio.qvpai.activity.publish.PublishQuImageActivity
import com.garnorio.qvpai.base.BaseCallEntity
import com.garnorio.qvpai.base.MyCallback
import com.garnorio.qvpai.entity.home.YuePaiDetailEntity
import retrofit2.Response
import network.ApiClient
import app.util.ScreenUtils
import app.util.UserPrefs

/**
 * 选择发布身份：确认以所选身份（1 模特，2 摄影师，3 化妆师）发布约拍，确认后启动发布
 */
class RoleSelectDialog(
    context: Context,
    private val productId: Long,
    private val detailCache: HashMap<String, YuePaiDetailEntity>,
    private val selectRole: Int
) : Dialog(context, R.style.LoadingDialog) {

    init {
        setContentView(R.layout.popup_confirm)
        val window = window!!
        val params = window.attributes
        params.width = ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(90f)
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.setGravity(Gravity.CENTER)
        val roleName = when (selectRole) {
            1 -> "模特"
            2 -> "摄影师"
            else -> "化妆师"
        }
        findViewById<TextView>(R.id.id_textview_popup_title).text = "选择身份"
        findViewById<TextView>(R.id.tv_alert_message).text = "以${roleName}身份发布约拍"
        val okView = findViewById<TextView>(R.id.id_textview_popup_ok)
        val cancelView = findViewById<TextView>(R.id.id_textview_popup_cancel)
        okView.text = "确定"
        cancelView.text = "返回"
        okView.setOnClickListener { _: View? ->
            openPublish()
            dismiss()
        }
        cancelView.setOnClickListener { _: View? -> dismiss() }
    }

    /**
     * 与 PublishChooseDialog 相同：id 为 0 时打开本地保存的该身份草稿或空白发布，否则用缓存的详情或先查询详情
     */
    private fun openPublish() {
        if (productId != 0L) {
            val key = productId.toString()
            if (detailCache.containsKey(key)) {
                PublishQuImageActivity.startWithDetail(context, detailCache[key], selectRole)
            } else {
                ApiClient.create(CommentApi::class.java).getYuePaiDetail(key, 0, 0)
                    .enqueue(object : MyCallback<BaseCallEntity<YuePaiDetailEntity>>() {
                        override fun onSuc(response: Response<BaseCallEntity<YuePaiDetailEntity>>) {
                            if (response.body() != null && response.body()!!.isStatus) {
                                detailCache[key] = response.body()!!.data
                                PublishQuImageActivity.startWithDetail(context, response.body()!!.data, selectRole)
                            }
                        }

                        override fun onFail(t: Throwable) {
                        }
                    })
            }
        } else {
            val quPaiEntity = UserPrefs.getInstance().getQuPaiEntity(selectRole)
            if (quPaiEntity == null) {
                PublishQuImageActivity.startWithRoleType(context, selectRole)
            } else {
                PublishQuImageActivity.startWithEntity(context, quPaiEntity)
            }
        }
    }
}
