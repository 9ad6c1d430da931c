/*
 * Lets the user pick one of three roles (1 model, 2 camera, 3 make-up) to publish a post, then
 * opens the publishing screen. Each row reads that role's last published id from the application's
 * pre-publish bean. A non-zero id opens that post's detail, fetched over the network and kept in
 * detailCache. A zero id opens a locally saved entity or an empty form, but non-merchants first go
 * through RoleSelectDialog. show() sets the re-edit labels from the same bean.
 */
package dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import api.CommentApi
import ixvotro.IxvoTroManager
import ixvotro.PayDialog
import com.garnorio.qvpai.MyApplication
import com.garnorio.qvpai.R
import com.garnorio.qvpai.activity.publish.PublishQuImageActivity
import com.garnorio.qvpai.base.BaseCallEntity
import com.garnorio.qvpai.base.MyCallback
import com.garnorio.qvpai.databinding.DialogPublishChooseBinding
import com.garnorio.qvpai.entity.home.YuePaiDetailEntity
import com.umeng.analytics.MobclickAgent
import retrofit2.Response
import network.ApiClient
import app.util.UserPrefs
import app.util.UserProfileHelper

class PublishChooseDialog @JvmOverloads constructor(private val context: Context, themeResId: Int = R.style.LoadingDialog) : PayDialog(context, themeResId) {
    val binding: DialogPublishChooseBinding

    init {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_publish_choose, null, false)
        setContentView(binding.root)
        val window = window
        val attributes = window!!.attributes
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT
        window.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.dialog_slide_up_down)
        binding.ivClose.setOnClickListener { view: View? -> dismiss() }

        // The click handlers read getPrePublishBean() without null checks, and show() leaves the
        // labels unset while it is absent. It is requested here only when it is absent.
        if (MyApplication.getPrePublishBean() == null) {
            IxvoTroManager.getInstance().checkPrePublish()
        }
        binding.llModel.setOnClickListener { view ->
            // 如果这个人自己没发布过 让他选
            val rolePublishBean = MyApplication.getPrePublishBean().last_publish_role
            // Zero marks a role this user has not published as. The camerist and makeup rows below
            // repeat this test with role indexes 2 and 3.
            if (rolePublishBean?.model == 0L) {
                // Merchants skip the role chooser, and openPublish with id 0 goes straight to the
                // saved entity or an empty form for role 1.
                if (MyApplication.getLoginBean() != null && MyApplication.getLoginBean().isMerchant) {
                    openPublish(rolePublishBean?.model, 1)
                } else {
                    // Non-merchants get RoleSelectDialog, which is handed the id, this dialog's
                    // detailCache and the role index.
                    val roleSelectDialog = RoleSelectDialog(context, rolePublishBean!!.model, detailCache, 1)
                    roleSelectDialog.show()
                }
            } else {
                // 查询详情，并启动发布
                openPublish(rolePublishBean?.model, 1)
            }
            // The dialog closes on every branch. A detail request started in openPublish still
            // completes, because its callback uses the constructor's context rather than this
            // dialog's views.
            dismiss()
        }
        binding.llCamera.setOnClickListener { view ->
            // 如果这个人自己没发布过 让他选
            val rolePublishBean = MyApplication.getPrePublishBean().last_publish_role
            if (rolePublishBean?.camerist == 0L) {
                if (MyApplication.getLoginBean() != null && MyApplication.getLoginBean().isMerchant) {
                    openPublish(rolePublishBean?.camerist, 2)
                } else {
                    val roleSelectDialog = RoleSelectDialog(context, rolePublishBean!!.camerist, detailCache, 2)
                    roleSelectDialog.show()
                }
            } else {
                // 查询详情，并启动发布
                openPublish(rolePublishBean?.camerist, 2)
            }
            dismiss()
        }
        binding.llMakeUp.setOnClickListener { view ->
            // 如果这个人自己没发布过 让他选
            val rolePublishBean = MyApplication.getPrePublishBean().last_publish_role
            if (rolePublishBean?.makeup == 0L) {
                if (MyApplication.getLoginBean() != null && MyApplication.getLoginBean().isMerchant) {
                    openPublish(rolePublishBean?.makeup, 3)
                } else {
                    val roleSelectDialog = RoleSelectDialog(context, rolePublishBean!!.makeup, detailCache, 3)
                    roleSelectDialog.show()
                }
            } else {
                // 查询详情，并启动发布
                openPublish(rolePublishBean?.makeup, 3)
            }
            dismiss()
        }
        MobclickAgent.onEvent(context, "qupai_event_relese_Edit_role_1", "进入到约拍发布选择身份")
    }

    override fun show() {
        if (MyApplication.getLoginBean() == null) { // 刷新用户信息
            UserProfileHelper.refreshUserProfile()
        }

        super.show()
        // 清空数组
        MyApplication.getPublishPushPool().clear()
        // Without a bean, the return skips all three labels, so they keep their previous text.
        val rolePublishBean = MyApplication.getPrePublishBean() ?: return
        // Example: with model = 12 and camerist = 0, row 1 shows the re-edit text and row 2 shows
        // an empty label. A missing last_publish_role puts the re-edit text on all three rows.
        if (rolePublishBean.last_publish_role == null || rolePublishBean.last_publish_role?.model != 0L) {
            binding.tvEdit1.text = "重新编辑"
        } else {
            binding.tvEdit1.text = ""
        }
        if (rolePublishBean.last_publish_role == null || rolePublishBean.last_publish_role?.camerist != 0L) {
            binding.tvEdit2.text = "重新编辑"
        } else {
            binding.tvEdit2.text = ""
        }
        if (rolePublishBean.last_publish_role == null || rolePublishBean.last_publish_role?.makeup != 0L) {
            binding.tvEdit3.text = "重新编辑"
        } else {
            binding.tvEdit3.text = ""
        }
    }

    /**
     * Keyed by the id's decimal string. It lives as long as this dialog instance, so reopening the
     * same object reuses details it already fetched.
     */
    private val detailCache = HashMap<String, YuePaiDetailEntity>()
    /**
     * Any id that is not 0L, null included, takes the detail path, which opens a cached detail at
     * once or fetches it first. Zero falls back to the saved entity for selectRole in UserPrefs.
     */
    private fun openPublish(productId: Long?, selectRole: Int) {
        if (productId != 0L) {
            // 已缓存详情则直接启动，否则先查询详情
            if (detailCache.containsKey(productId.toString())) {
                PublishQuImageActivity.startWithDetail(context, detailCache[productId.toString()], selectRole)
            } else {
                loadDetailAndOpen(productId.toString(), selectRole)
            }
        } else {
            val quPaiEntity = UserPrefs.getInstance().getQuPaiEntity(selectRole)
            if (quPaiEntity == null) {
                // 本地没有保存的数据，只按身份启动发布
                PublishQuImageActivity.startWithRoleType(context, selectRole)
            } else {
                PublishQuImageActivity.startWithEntity(context, quPaiEntity)
            }
        }
    }

    /**
     * 查询详情并启动发布（用于本地缓存未命中时）
     */
    private fun loadDetailAndOpen(productId: String, selectRole: Int) {
        val api = ApiClient.create(CommentApi::class.java)
        // The screen opens only when the body is present and its status is true. onFail is empty,
        // so a failed lookup neither caches nor opens anything.
        api.getYuePaiDetail(productId, 0, 0).enqueue(object : MyCallback<BaseCallEntity<YuePaiDetailEntity>>() {
            override fun onSuc(response: Response<BaseCallEntity<YuePaiDetailEntity>>) {
                if (response.body() != null && response.body()!!.isStatus) {
                    // Cached before launching, so a later tap for the same id opens without a
                    // request.
                    detailCache[productId] = response.body()!!.data
                    PublishQuImageActivity.startWithDetail(context, response.body()!!.data, selectRole)
                }
            }

            override fun onFail(t: Throwable) {
            }
        })
    }

    /**
     * True only when last_publish_role exists and all three ids are 0. A null last_publish_role
     * makes each comparison false.
     */
    val isAllRolesEmpty: Boolean
        get() {
            val rolePublishBean = MyApplication.getPrePublishBean()
            return (rolePublishBean.last_publish_role?.model == 0L
                    && rolePublishBean.last_publish_role?.camerist == 0L
                    && rolePublishBean.last_publish_role?.makeup == 0L)
        }
}
