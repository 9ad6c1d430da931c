/*
 * Shows a bottom dialog listing users from a server request, lets the user select some or all of
 * them, and opens an invite dialog addressed to the selected uids. The selection itself lives in
 * YuePushAdapter, while the selectAll flag drives the all/cancel toggle and the count label
 * through updateSelectionViews. Callers either call requestLocation, which may refresh the cached
 * location before loading the list, or pass a list to setYuePaiList. That second path also fetches
 * membership info, caps how many users may be selected, and turns select-all on.
 */
package com.garnorio.qvpai.widget.dialog.home

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import api.CommentApi
import api.LocationHelper
import api.MembershipApi
import app.util.AppUtils2
import app.util.LogUtils
import app.util.ScreenUtils
import app.util.ToastHelper
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.garnorio.qvpai.MyApplication
import com.garnorio.qvpai.R
import com.garnorio.qvpai.base.BaseCallEntity
import com.garnorio.qvpai.base.MyCallback
import com.garnorio.qvpai.databinding.DialogYuePushBinding
import com.garnorio.qvpai.entity.gold.MembershipInfoBean
import com.garnorio.qvpai.entity.home.RecommendPushSettingBean
import com.garnorio.qvpai.entity.my.YuePaiEntity
import com.garnorio.qvpai.widget.adpter.YuePushAdapter
import com.garnorio.qvpai.widget.dialog.InviteDialog
import retrofit2.Response
import network.ApiClient

/**
 * 约拍推送弹窗
 */
class YuePushDialog(private val context: Context) : Dialog(context, R.style.LoadingDialog) {

    private val binding: DialogYuePushBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
            R.layout.dialog_yue_push, null, false)
    /**
     * Created on first use, which is the assignment to the RecyclerView in init.
     */
    private val adapter: YuePushAdapter by lazy { YuePushAdapter(context) }
    /**
     * Tracks only the toggle button; taps on single items change the adapter's selection without
     * touching this flag.
     */
    private var selectAll = false
    /**
     * Built on the first greeting and kept for later opens.
     */
    private var inviteDialog: InviteDialog? = null

    init {
        setContentView(binding.root)
        val window = window!!
        window.attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        // The dialog takes 85% of the screen height and sits at the bottom; a 2000px tall screen
        // gives a 1700px dialog.
        window.attributes.height = (ScreenUtils.getScreenHeight() * 0.85).toInt()
        window.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.dialog_slide_up_down)
        binding.recyclerView.adapter = adapter
        binding.tvTitle.text = "Ta们正活跃🔍"
        binding.llAll.setOnClickListener { toggleSelectAll() }
        binding.ivRefresh.setOnClickListener { onRefreshClick(it) }
        binding.llChange.setOnClickListener { onChangeClick(it) }
        binding.llChat.setOnClickListener { onChatClick(it) }
        // Item taps refresh only the count label, not the toggle icon or text.
        adapter.setOnItemClickListener { updateSelectedCount() }
    }

    private fun toggleSelectAll() {
        selectAll = !selectAll
        updateSelectionViews()
    }

    private fun onRefreshClick(v: View) {
        // Rapid repeat taps are ignored, and the selection is cleared before the reload.
        if (AppUtils2.isFastDoubleClick()) return
        selectAll = false
        updateSelectionViews()
        loadYuePaiList()
    }

    private fun onChangeClick(v: View) {
        // The saved-setting callback is empty, so saving a setting does not reload this list.
        RecommendPushDialog(context).apply {
            setOnItemClickListener(object : RecommendPushDialog.OnSettingSavedListener {
                override fun onSettingSaved(entity: RecommendPushSettingBean) {
                }
            })
            show()
        }
    }

    private fun onChatClick(v: View) {
        // With nothing selected, the user gets a prompt and no invite dialog opens.
        if (adapter.getSelectedUids().isEmpty()){
            ToastHelper.showToastIfLoggedIn("请选择打招呼对象")
            return
        }
        showInviteDialog()
    }

    private fun showInviteDialog() {
        // The invite dialog is built once and reused; its recipients are set from the current
        // selection on every open.
        if (inviteDialog == null) {
            inviteDialog = InviteDialog(context).apply {
                setOnItemClickListener {
                    // Picking an item in the invite dialog also closes this dialog.
                    this@YuePushDialog.dismiss()
                }
            }
        }
        // Recipients are set again on every open, so the reused dialog always uses the current
        // selection.
        inviteDialog?.setRecipients(adapter.getSelectedUids())
        inviteDialog?.show()
    }

    private fun updateSelectedCount() {
        if (adapter.getSelectedUids().isEmpty()) {
            binding.tvNumber.text = "还未勾选"
        } else {
            binding.tvNumber.text = "一键打招呼(${adapter.getSelectedUids().size}位)"
        }
    }

    private fun updateSelectionViews() {
        if (selectAll) {
            binding.ivAll.setImageResource(R.mipmap.icon_down_photo_select)
            binding.tvAll.text = "取消"
        } else {
            binding.ivAll.setImageResource(R.mipmap.icon_down_photo_normal)
            binding.tvAll.text = "全选"
        }
        // The adapter applies the new state first, so the count label below reflects the selection
        // after the toggle.
        adapter.selectAll(selectAll)
        if (adapter.getSelectedUids().isEmpty()) {
            binding.tvNumber.text = "还未勾选"
        } else {
            binding.tvNumber.text = "一键打招呼(${adapter.getSelectedUids().size}位)"
        }
    }

    /**
     * 拉取约拍列表
     */
    fun requestLocation() {
        // A location lookup runs only when no fresh location is cached and fine location
        // permission is granted; otherwise the list loads at once.
        if (LocationHelper.getInstance().getFreshLocation() == null) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                LocationHelper.getInstance().startLocation(object : BDAbstractLocationListener() {
                    override fun onReceiveLocation(bdLocation: BDLocation) {
                        // Stopped on the first callback, so each request takes a single fix.
                        LocationHelper.getInstance().stopLocation()
                        if (bdLocation.locType != BDLocation.TypeServerError) {
                            // A longitude of Double.MIN_VALUE or 0.0 is not stored, and the
                            // location description is logged instead; a server error stores
                            // nothing. The list loads in every case.
                            if (bdLocation.longitude != java.lang.Double.MIN_VALUE && bdLocation.longitude != 0.0) {
                                LocationHelper.getInstance().updateLocation(bdLocation)
                            } else {
                                LogUtils.log("" + bdLocation.locationDescribe)
                            }
                        }
                        // 查询约拍列表
                        loadYuePaiList()
                    }
                })
            } else {
                // 没权限也查询
                loadYuePaiList()
            }
        } else {
            loadYuePaiList()
        }
    }

    private fun loadYuePaiList() {
        ApiClient.create(CommentApi::class.java).getYuePushList().enqueue(object : MyCallback<BaseCallEntity<List<YuePaiEntity>>>() {
            override fun onSuc(response: Response<BaseCallEntity<List<YuePaiEntity>>>) {
                // A missing body or missing data leaves the current list as it is, and failures
                // are ignored.
                if (response.body()?.data != null) {
                    response.body()?.data?.let { adapter.setData(it) }
                }
            }

            override fun onFail(t: Throwable) {
            }

        })
    }

    fun setYuePaiList(list: List<YuePaiEntity>) {
        adapter.setData(list)
        // Unlike loadYuePaiList, this path goes on to fetch membership info.
        loadMembershipInfo()
    }

    private fun loadMembershipInfo() {

        ApiClient.create(MembershipApi::class.java).getMembershipInfo(null).enqueue(object : MyCallback<BaseCallEntity<MembershipInfoBean>>() {

            override fun onSuc(response: Response<BaseCallEntity<MembershipInfoBean>>) {
                // Applied only when data is present and the status flag is true.
                if (response.body()?.data != null && response.body()?.isStatus == true) {
                    val data = response.body()!!.data
                    MyApplication.setMembershipInfo(data)
                    // The selection cap is total minus now; with total 10 and now 3, at most 7
                    // users can be selected.
                    adapter.setMaxCount(data.progress!!.total - data.progress!!.now)
                    // Select-all is switched on after the cap is set, so the adapter selects under
                    // the new limit.
                    selectAll = true
                    updateSelectionViews()
                }
            }

            override fun onFail(t: Throwable) {
            }
        })
    }

}
