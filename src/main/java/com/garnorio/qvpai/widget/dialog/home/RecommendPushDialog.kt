/*
 * Shows a bottom-anchored dialog where the user toggles up to three numeric roles (2 camera, 1
 * model, 3 makeup) and saves them as a recommend-push setting. The dialog's content is built on
 * construction, and it immediately fetches the current setting from the server to pre-select
 * roles. selectedRoles is the shared state: the toggle listeners, the fetch and the save all read
 * or replace it, and setItemSelected repaints each tile from it. Tapping open first asks for
 * location permission and starts a one-shot location fix, then saves with enable set to 1. On a
 * successful save it notifies the listener and dismisses.
 */
package com.garnorio.qvpai.widget.dialog.home

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.garnorio.qvpai.R
import com.garnorio.qvpai.base.BaseCallEntity
import com.garnorio.qvpai.base.MyCallback
import com.garnorio.qvpai.databinding.DialogYueFilterBinding
import com.garnorio.qvpai.entity.home.RecommendPushSettingBean
import api.CommentApi
import api.LocationHelper
import app.util.ActivityStack
import app.util.AppUtils2
import app.util.LogUtils
import app.util.PermissionUtils
import app.util.ToastHelper
import dialog.PermissionTipDialog
import retrofit2.Response
import network.ApiClient
import com.tbruyelle.rxpermissions3.RxPermissions
import request.RequestBodyBuilder
import resource.DimenUtil

class RecommendPushDialog(private val context: Context) : Dialog(context, R.style.LoadingDialog) {

    /**
     * Inflated with no parent and attached later through setContentView, so layout params come
     * from the dialog window rather than a container.
     */
    private val binding: DialogYueFilterBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.dialog_yue_filter,
        null,
        false
    )

    /**
     * Acts as a set through the toggle logic, since each id is added only when absent; the order
     * follows the order of clicks or the server's list.
     */
    private val selectedRoles = mutableListOf<Int>()

    init {
        setContentView(binding.root)

        val window = window
        val params = window!!.attributes
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.dialog_slide_up_down)

        setupClickListeners()
        // The request starts before the dialog is shown and completes asynchronously, so its
        // result can overwrite selections the user has already made.
        loadRecommendSettings()
    }

    private fun setupClickListeners() {
        binding.tvOpen.setOnClickListener {
            if (AppUtils2.isFastDoubleClick()) return@setOnClickListener

            // This runs before the empty check and does not wait for the permission result, so the
            // prompt can appear even when the save is refused for having no roles.
            checkLocationPermission()

            if (selectedRoles.isEmpty()) {
                ToastHelper.showToastIfLoggedIn("请至少选择一个吧")
                return@setOnClickListener
            }

            saveRecommendSettings()
        }

        binding.flCamera.setOnClickListener {
            // Each tap flips membership, for example [] to [2] and back to [], then repaints the
            // tile from the new state.
            if (selectedRoles.contains(2)) {
                selectedRoles.remove(2)
            } else {
                selectedRoles.add(2)
            }
            setItemSelected(selectedRoles.contains(2), binding.flCamera, binding.tvCamera, binding.ivCamera)
        }

        binding.flModel.setOnClickListener {
            if (selectedRoles.contains(1)) {
                selectedRoles.remove(1)
            } else {
                selectedRoles.add(1)
            }
            setItemSelected(selectedRoles.contains(1), binding.flModel, binding.tvModel, binding.ivModel)
        }

        binding.flMakeup.setOnClickListener {
            if (selectedRoles.contains(3)) {
                selectedRoles.remove(3)
            } else {
                selectedRoles.add(3)
            }
            setItemSelected(selectedRoles.contains(3), binding.flMakeup, binding.tvMakeup, binding.ivMakeup)
        }
    }

    /**
     * The only place tile visuals change, so the background, text weight, colour and check icon
     * always reflect selectedRoles after each toggle or load.
     */
    private fun setItemSelected(selected: Boolean, frameLayout: View, textView: TextView, imageView: ImageView) {
        if (selected) {
            frameLayout.setBackgroundResource(R.drawable.corner_push_select)
            textView.setTextColor(DimenUtil.getColor(R.color.black))
            textView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            imageView.visibility = View.VISIBLE
        } else {
            frameLayout.setBackgroundResource(R.drawable.corner_push_normal)
            textView.setTextColor(DimenUtil.getColor(R.color.color_999999))
            textView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            imageView.visibility = View.GONE
        }
    }

    private fun checkLocationPermission() {
        if (!PermissionUtils.hasLocationPermission(context)) {
            // Before API 23, permissions are granted at install time, so locating starts without a
            // prompt.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                startLocating()
            } else {
                val tipDialog = PermissionTipDialog(context)
                tipDialog.showPermissionDescription(Manifest.permission.ACCESS_COARSE_LOCATION)

                // Requires the top activity to be a FragmentActivity; otherwise this cast throws.
                val activity = ActivityStack.top() as FragmentActivity
                RxPermissions(activity)
                    .request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                    .subscribe { granted ->
                        tipDialog.dismiss()
                        // The tip dialog is dismissed whatever the result, but locating starts
                        // only when both location permissions are granted.
                        if (granted) {
                            startLocating()
                        }
                    }
            }
        }
    }

    private fun loadRecommendSettings() {
        val call = ApiClient.create(CommentApi::class.java).getRecommendPushSetting()
        call.enqueue(object : MyCallback<BaseCallEntity<RecommendPushSettingBean>>() {
            override fun onSuc(response: Response<BaseCallEntity<RecommendPushSettingBean>>) {
                val body = response.body()
                if (body?.data != null && body.isStatus) {
                    val data = body.data
                    // Replaces local picks entirely with the server's list. For example, role
                    // [1,3] highlights model and makeup and clears camera.
                    selectedRoles.clear()
                    if (data.role.isNotEmpty()) {
                        selectedRoles.addAll(data.role)
                    }
                    setItemSelected(selectedRoles.contains(2), binding.flCamera, binding.tvCamera, binding.ivCamera)
                    setItemSelected(selectedRoles.contains(1), binding.flModel, binding.tvModel, binding.ivModel)
                    setItemSelected(selectedRoles.contains(3), binding.flMakeup, binding.tvMakeup, binding.ivMakeup)
                }
            }

            override fun onFail(t: Throwable) {
                // 接口失败时不做任何操作
            }
        })
    }

    private fun startLocating() {
        // Skips locating when a fresh location is already cached, so repeated taps do not start
        // new requests.
        if (LocationHelper.getInstance().freshLocation == null) {
            LocationHelper.getInstance().startLocation(object : BDAbstractLocationListener() {
                override fun onReceiveLocation(bdLocation: BDLocation) {
                    // Stops after the first callback, so at most one fix is taken per start.
                    LocationHelper.getInstance().stopLocation()
                    // Server-error results are dropped without logging. A longitude of
                    // Double.MIN_VALUE or 0.0 counts as no fix and is only logged, never cached.
                    if (bdLocation.locType != BDLocation.TypeServerError) {
                        if (bdLocation.longitude != Double.MIN_VALUE && bdLocation.longitude != 0.0) {
                            LocationHelper.getInstance().updateLocation(bdLocation)
                        } else {
                            LogUtils.info("" + bdLocation.locationDescribe)
                        }
                    }
                }
            })
        }
    }

    private fun saveRecommendSettings() {
        val bean = RecommendPushSettingBean()
        // Saving always enables pushes; this dialog has no path that sends a disabled setting.
        bean.enable = 1
        // Copies the current ids into the bean, so later toggles do not change what was sent.
        bean.role.addAll(selectedRoles)

        val call = ApiClient.create(CommentApi::class.java)
            .saveRecommendPushSetting(RequestBodyBuilder.build(bean))

        call.enqueue(object : MyCallback<BaseCallEntity<Any>>() {
            override fun onSuc(response: Response<BaseCallEntity<Any>>) {
                val body = response.body()
                // A response without a success status leaves the dialog open and shows nothing.
                if (body != null && body.isStatus) {
                    ToastHelper.showToastIfLoggedIn("更新成功")
                    // 通知设置更新成功，回传更新后的数据
                    settingSavedListener?.onSettingSaved(bean)
                    dismiss()
                }
            }

            // Network failures are ignored, so the dialog stays open and the user can tap again.
            override fun onFail(t: Throwable) {
            }
        })
    }

    /**
     * Implemented by callers that need the saved setting after the dialog closes.
     */
    interface OnSettingSavedListener {
        fun onSettingSaved(setting: RecommendPushSettingBean)
    }

    private var settingSavedListener: OnSettingSavedListener? = null

    /**
     * Despite its name, this sets the listener that only receives save events.
     */
    fun setOnItemClickListener(onItemClickListener: OnSettingSavedListener) {
        // Only one listener is kept, and each call replaces the previous one.
        this.settingSavedListener = onItemClickListener
    }
}
