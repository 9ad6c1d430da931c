/*
 * Screen for editing and submitting a publish post held in a PublishQuPaiEntity passed in the
 * intent. On start it copies the entity into the views, and it wires dialogs that write the user's
 * choices back into that same entity. A handler saves a draft to UserPrefs after 60 seconds and
 * then every 30 seconds. Submitting runs a chain of checks, takes the uploaded attachments from a
 * PublishQuImageActivity found in ActivityStack, and posts through OrderApi.postYue. On success it
 * sends one price request per product. EventBus events refresh the publish button and offer to
 * publish again after a membership or real-name change.
 */
package com.garnorio.qvpai.activity.publish

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import com.alibaba.fastjson.JSON
import com.garnorio.qvpai.MainActivity
import com.garnorio.qvpai.MyApplication
import com.garnorio.qvpai.R
import com.garnorio.qvpai.base.BaseActivity
import com.garnorio.qvpai.base.BaseCallEntity
import com.garnorio.qvpai.base.MyCallback
import com.garnorio.qvpai.databinding.ActivityPublishQpBinding
import com.garnorio.qvpai.entity.AttachBean
import com.garnorio.qvpai.entity.gold.PrePublishBean
import com.garnorio.qvpai.entity.login.CityEntity
import com.garnorio.qvpai.entity.publish.PriceBean
import com.garnorio.qvpai.entity.publish.PublishQuPaiEntity
import com.garnorio.qvpai.event.pay.MemberShipEvent
import com.garnorio.qvpai.event.publish.PublishImageEvent
import com.garnorio.qvpai.event.publish.PublishQuPaiEvent
import com.garnorio.qvpai.event.publish.PublishQuPaiImageEvent
import com.garnorio.qvpai.event.publish.RealNameSuccessEvent
import com.garnorio.qvpai.widget.dialog.PriceInputDialog
import com.garnorio.qvpai.widget.dialog.order.ProductListDialog
import com.garnorio.qvpai.widget.dialog.order.RealNamePhoneDialog
import com.umeng.analytics.MobclickAgent
import app.dialog.BindMobileDialog
import app.dialog.PublishContentDialog
import app.dialog.CustomDialog
import app.dialog.PublishLimitDialog
import app.dialog.TipDialog
import app.dialog.VipDialog
import app.dialog2.TradeTypeDialog
import app.dialog2.PublishCityDialog
import app.dialog2.PromisesDialog
import api.MembershipApi
import api.OrderApi
import network.ApiClient
import request.RequestBodyBuilder
import app.util.ActivityStack
import app.util.LoginSession
import app.util.MediaUtils
import app.util.ToastHelper
import app.util.UserPrefs
import image.ImageBinder
import ixvotro.IxvoTroManager
import retrofit2.Response
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date

class PublishQpActivity : BaseActivity<ActivityPublishQpBinding>() {

    private var publishEntity: PublishQuPaiEntity? = null


    /**
     * Used only by autoSave to stamp the saved label with hours and minutes.
     */
    private var timeFormat = SimpleDateFormat("HH:mm")

    private val tipDialog by lazy {
        TipDialog(mContext)
    }
    private val contentDialog by lazy {
        PublishContentDialog(mContext)
    }
    private val promisesDialog by lazy {
        PromisesDialog(mContext)
    }
    private val productListDialog by lazy {
        // Reads publishEntity on first access, so it must not be touched before init has assigned
        // a non-null entity.
        ProductListDialog(mContext, publishEntity!!.productList)
    }
    private val mobileDialog by lazy {
        BindMobileDialog(mContext)
    }
    private val orderTypeDialog by lazy {
        TradeTypeDialog(mContext)
    }
    private val priceDialog by lazy {
        PriceInputDialog(mContext)
    }
    /**
     * Indexed by payment minus one, because payment is stored as the trade-type dialog position
     * plus one. For example, a stored "3" gives index 2, which is "付费".
     */
    private val payTypeNames = listOf("互免", "收费", "付费", "协商")
    private val cityDialog by lazy {
        PublishCityDialog(mContext)
    }
    /**
     * Message what 2 drives the auto-save loop. The handler is created lazily, on first use in
     * init.
     */
    private val handler: AutoSaveHandler by lazy {
        AutoSaveHandler(this)
    }


    /**
     * Keeps only a weak reference, so delayed messages still in the queue do not keep a finished
     * activity reachable. The no-argument Handler binds to the looper of the thread that creates
     * it.
     */
    private class AutoSaveHandler(activity: PublishQpActivity) :
        Handler() {
        private val activityRef: WeakReference<PublishQpActivity>

        init {
            activityRef = WeakReference(activity)
        }

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // The activity may already have been collected while a delayed message was pending.
            if (activityRef.get() == null) {
                return
            }
            // Only what 2 is handled. autoSave posts the next what 2 itself, so one message keeps
            // the loop going.
            if (msg.what == 2) {
                activityRef.get()?.autoSave()
            }
        }

    }


    /**
     * Registers for EventBus before the entity check, so the early finish path still relies on
     * onDestroy to unregister.
     */
    override fun init(bundle: Bundle?) {
        setBaseBackToolbar(R.id.tool_bar_base, "")
        org.greenrobot.eventbus.EventBus.getDefault().register(this)
        publishEntity = intent.getSerializableExtra("entity") as PublishQuPaiEntity?
        if (publishEntity == null || publishEntity!!.imageList.size == 0) {
            finish()
            return
        }

        // fillFromEntity runs first so that etContent already holds the restored text when
        // bindDialogCallbacks copies it into the preview dialog.
        fillFromEntity()
        bindDialogCallbacks()
        // The first auto-save comes after 60 seconds; autoSave then reschedules every 30 seconds.
        handler.sendEmptyMessageDelayed(2, (60 * 1000).toLong())
        // The VIP badge is hidden for first-time publishers, who also skip the membership check in
        // submitPublish.
        binding.ivVip.visibility = if (isFirstPublish) View.GONE else View.VISIBLE


        MobclickAgent.onEvent(
            mContext,
            "qupai_event_releaseEdit_yupai_1"
        , "进入到约拍发布编辑约拍发布")
    }

    override fun initListener() {
        binding.llPromise.setOnClickListener {
            promisesDialog.show()
        }

        binding.llPortray.setOnClickListener {
            productListDialog.show()
        }
        binding.llType.setOnClickListener {
            orderTypeDialog.show()
        }
        binding.tvNext.setOnClickListener {
            submitPublish()
        }
        binding.llCity.setOnClickListener {
            cityDialog.show()
        }
        binding.tvLength.setOnClickListener {
            tipDialog.show()
        }
        binding.tvSee.setOnClickListener {
            // The preview dialog is refreshed with the current text each time it opens.
            contentDialog.setContent("" + binding.etContent.text.toString())
            contentDialog.show()
        }
        binding.tvRealName.setOnClickListener {
            realNameDialog.show()
        }
        // Each of the four phrase labels appends its own trimmed text as a new line of the
        // content.
        binding.tvContent1.setOnClickListener {
            appendToContent(
                "" + binding.tvContent1.text.toString().trim()
            )
        }
        binding.tvContent2.setOnClickListener {
            appendToContent(
                "" + binding.tvContent2.text.toString().trim()
            )
        }
        binding.tvContent3.setOnClickListener {
            appendToContent(
                "" + binding.tvContent3.text.toString().trim()
            )
        }
        binding.tvContent4.setOnClickListener {
            appendToContent(
                "" + binding.tvContent4.text.toString().trim()
            )
        }
        binding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Keeps the counter in sync after every edit, including the programmatic setText
                // calls from appendToContent and the preview dialog.
                binding.tvLength.text = "${s?.length}/500"
            }
        })
        // The confirmed list replaces the entity's promises outright. The label shows the count,
        // for example 3 gives "3个承诺", or clears when the list is empty.
        promisesDialog.setOnItemClickListener(object : PromisesDialog.OnPromisesConfirmListener {
            override fun onPromisesConfirmed(promises: ArrayList<String>) {
                promisesDialog.dismiss()
                publishEntity!!.promises = promises
                if (publishEntity!!.promises.size > 0) {
                    binding.tvPromise.text =
                        "" + publishEntity!!.promises.size + "个承诺"
                } else {
                    binding.tvPromise.text = ""
                }
            }
        })
        // The count shown is read from publishEntity.productList, not from the productList
        // argument the dialog passes back.
        productListDialog.setOnItemClickListener(object : ProductListDialog.OnConfirmListener {
            override fun onConfirm(productList: ArrayList<PriceBean>) {
                if (publishEntity!!.productList != null && publishEntity!!.productList.size > 0) {
                    binding.tvPortray.text =
                        "" + publishEntity!!.productList.size + "个款式"
                } else {
                    binding.tvPortray.text = ""
                }
            }
        })
    }

    /**
     * 把选中的短语追加到输入内容末尾
     */
    private fun appendToContent(text: String) {
        // Trims first, so trailing blank lines are dropped before joining. For example, "hi " plus
        // "abc" becomes "hi\nabc", and an empty field becomes just "abc".
        var content = binding.etContent.text.toString().trim()
        if (content.isNotEmpty()) {
            content = "$content\n$text"
        } else {
            content = text
        }
        binding.etContent.setText(content)
        // Moves the cursor to the end, since setText would otherwise leave it at the start.
        binding.etContent.setSelection(content.length)
    }


    fun canScroll(editText: EditText): Boolean {
        val offset: Int = editText.scrollY
        // The range is the laid-out text height minus the visible text area. For example, a 600 px
        // layout in a 300 px view with 20 px top and bottom compound padding gives 600 - 260 =
        // 340.
        val range: Int = editText.getLayout().getHeight() - (editText.getHeight()
            - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom())
        // A zero range means all the text fits and gives false. Otherwise, with range 340, any
        // offset above 0 or below 339 returns true.
        return if (range == 0) false else if (offset > 0 || offset < range - 1) true else false
        //当 offset>0 时说明 EditText 往上滑至头部，还可以往下滑，所以返回 true，
        // 当 offset<range-1 时说明 EditText 可以往下滑，还可以往上滑，所以返回 true，其他情况返回 false
    }


    /**
     * Saves without a toast, updates the time label, and queues the next run 30 seconds later. It
     * is called only from AutoSaveHandler.
     */
    fun autoSave() {
        saveDraft(false)
        binding.tvSave.setText(timeFormat.format(Date()) + "已自动保存")
        handler.sendEmptyMessageDelayed(2, (30 * 1000).toLong())
    }

    /**
     * 处理价格列表
     */
    private fun publishPriceItems(publishId: String) {
        // Sends one request per product from the dialog's current list, with no waiting and no
        // error handling. It is called only after postYue succeeds, with the new publish id.
        for (bean in productListDialog.getProducts()) {
            publishPriceItem(publishId, bean)
        }
    }

    private val realNameDialog: RealNamePhoneDialog by lazy {
        RealNamePhoneDialog(mContext)
    }

    /**
     * 提交价格
     */
    private fun publishPriceItem(publishId: String, bean: PriceBean) {
        val map: MutableMap<String, Any?> = HashMap()
        map["publish_id"] = publishId
        map["pay_method"] = bean.pay_method
        map["price"] = bean.price
        map["name"] = bean.name
        map["desc"] = bean.desc
        // PublishNoopCallback discards both the response and any failure, so a failed price item
        // is not reported.
        ApiClient.service<OrderApi>(OrderApi::class.java).editYueSpecs(ApiClient.toRequestBody(map))
            .enqueue(PublishNoopCallback())
    }

    /**
     * Turns each attachment into an object with a fixed ratio of 1. Videos get type 2 with their
     * duration and thumbnail; anything else gets type 1 with duration 0 and an empty thumbPath. An
     * entry that throws JSONException is left out of the array.
     */
    private fun buildAttachmentsJson(mediaList: List<AttachBean>): String {
        val jsonArray = JSONArray()
        for (attachBean in mediaList) {
            val jsonObject = JSONObject()
            try {
                jsonObject.put("ratio", 1)
                jsonObject.put("path", attachBean.path)
                jsonObject.put("width", attachBean.width)
                jsonObject.put("height", attachBean.height)
                if (MediaUtils.isVideo(attachBean)) {
                    jsonObject.put("type", 2)
                    jsonObject.put("duration", attachBean.duration)
                    jsonObject.put("thumbPath", attachBean.thumbPath)
                } else {
                    jsonObject.put("type", 1)
                    jsonObject.put("duration", 0)
                    jsonObject.put("thumbPath", "")
                }
                jsonArray.put(jsonObject)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        return jsonArray.toString()
    }

    private fun bindDialogCallbacks() {
        // Index 0 is valid because init finishes the activity when imageList is empty.
        ImageBinder.bind(binding.ivImage, publishEntity!!.imageList[0])
        // After 200 ms, if no uploaded attachments are found yet, the progress animation starts.
        // updatePublishButton stops it once a PublishImageEvent reports that uploads are ready.
        binding.tvNext.postDelayed({
            if (!updatePublishButton()) {
                binding.progressbar.startAutoProgress()
            }
        } , 200)

        contentDialog.setContent("" + binding.etContent.text.toString())
        contentDialog.setOnItemClickListener { content -> binding.etContent.setText(content) }
        orderTypeDialog.setOnClickListener(object : TradeTypeDialog.OnTypeSelectedListener {
            override fun onTypeSelected(position: Int, content: String) {
                binding.tvType.text = "" + content
                // The stored payment is the position plus one. For example, position 1 ("收费")
                // stores "2".
                publishEntity!!.payment = "" + (position + 1)
                // Any type other than the first shows the price row and opens the price dialog at
                // once. Position 0 hides the row and forces the cost to "0".
                if (position > 0) {
                    binding.llMoney.visibility = View.VISIBLE
                    priceDialog.showWithUnit("", "请输入价格", 0)
                } else {
                    binding.llMoney.visibility = View.GONE
                    publishEntity!!.cost = "0"
                }
            }
        })
        priceDialog.setOnClickListener { money ->
            publishEntity!!.cost = money
            binding.tvMoney.text = "¥$money"
        }
        cityDialog.setOnClickListener(object : PublishCityDialog.CityCallback {
            // Each city is serialized by Gson into a JSONObject, and the array is stored in
            // cityName. fillFromEntity and submitPublishRequest later parse it back with fastjson.
            // An empty selection stores "[]" and clears the label.
            override fun onCitiesConfirmed(cityList: ArrayList<CityEntity<*>>) {
                val jsonArray = JSONArray()
                for (city in cityList) {
                    val json: String = com.google.gson.Gson().toJson(city)
                    try {
                        jsonArray.put(JSONObject(json))
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
                publishEntity!!.cityName = jsonArray.toString()
                if (cityList.size > 0) {
                    binding.tvCity.text = "" + cityList.size + "个城市"
                } else {
                    binding.tvCity.text = ""
                }
            }
        })
    }

    private fun fillFromEntity() {
        // Restores the draft text and sets the counter directly, for example 12 characters gives
        // "12/500".
        if (!TextUtils.isEmpty(publishEntity!!.content)) {
            binding.etContent.setText(publishEntity!!.content)
            binding.tvLength.text = "" + binding.etContent.text.toString().length + "/500"
        }
        if (!TextUtils.isEmpty(publishEntity!!.cityName)) {
            // The stored city JSON is parsed back and preselected in the city dialog so that
            // reopening it shows the earlier choice.
            val cityList: List<CityEntity<*>>? =
                JSON.parseArray(publishEntity!!.cityName, CityEntity::class.java)
            if (cityList != null && cityList.size > 0) {
                binding.tvCity.text = "" + cityList.size + "个城市"
                cityDialog.setCities(cityList)
            }
        }
        if (publishEntity!!.promises != null) {
            if (publishEntity!!.promises.size > 0) {
                binding.tvPromise.text =
                    "" + publishEntity!!.promises.size + "个承诺"
            }
        }
        val userProfile = MyApplication.getUserProfile()
        // The merchant branch hides the type and price rows. It shows the product row only for a
        // new post, meaning one with no publishId.
        if (userProfile != null && MyApplication.getUserProfile().isMerchant) {
            //商家
            if (publishEntity!!.publishId.isNullOrEmpty()) {
                binding.llPortray.visibility = View.VISIBLE
            }
            binding.llType.visibility = View.GONE
            binding.llMoney.visibility = View.GONE
            //渲染pro
            if (publishEntity!!.productList != null && publishEntity!!.productList.size > 0) {
                binding.tvPortray.text = "" + publishEntity!!.productList.size + "个款式"
            }
        } else {
            //普通用户
            binding.llPortray.visibility = View.GONE
            binding.llType.visibility = View.VISIBLE
            binding.llMoney.visibility = View.GONE
            // For regular users a stored payment such as "3" selects the label "付费". Any value
            // above 1 also shows the price row with the saved cost.
            val payType = publishEntity!!.payment
            if (payType.isNotEmpty()) {
                val payment = payType.toInt()
                binding.tvType.text = payTypeNames[payment - 1]
                if (payment > 1) {
                    binding.llMoney.visibility = View.VISIBLE
                    binding.tvMoney.text = publishEntity!!.cost
                }
            }
        }
    }

    /**
     * Copies the current text into the entity, sets authRequire to 2, and stores the whole entity.
     * The toast needs both showTip and a draftCount above zero; every call in this class passes
     * false.
     */
    private fun saveDraft(showTip: Boolean) {
        val content = binding.etContent.text.toString()
        publishEntity!!.content = content
        publishEntity!!.authRequire = 2
        UserPrefs.getInstance().saveQuPaiEntity(publishEntity)

        if (showTip && MyApplication.draftCount > 0) {
            ToastHelper.showToastIfLoggedIn(mContext.getString(R.string.save_draft_success))
        }
    }

    private val isFirstPublish: Boolean
        /**
         * 是否是第一次去发布
         */
        get() {
            // Having no pre-publish info at all counts as a first publish.
            val bean = MyApplication.getPrePublishBean() ?: return true
            // All three role counters must equal 0L. A null last_publish_role makes each
            // comparison false, so the result is false.
            return (bean.last_publish_role?.model == 0L
                    && bean.last_publish_role?.camerist == 0L
                    && bean.last_publish_role?.makeup == 0L)
        }

    /**
     * The checks run in a fixed order: mobile, content, city, payment and price for non-merchants,
     * uploaded attachments, age, and membership. The first failure shows a toast or dialog and
     * stops the submit.
     */
    private fun submitPublish() {
        MobclickAgent.onEvent(mContext,
            "qupai_event_relese_click_1"
        , "点击发布按钮")
        //判断是否绑定了手机号码
        if (TextUtils.isEmpty(LoginSession.getInstance().getMobile())) {
            mobileDialog.show()
            return
        }
        val content = binding.etContent.text.toString().trim()
        if (TextUtils.isEmpty(content)) {
            ToastHelper.showToastIfLoggedIn("说说你的要求吧~")
            return
        }
        // Length is counted after trimming, so "abcd" with surrounding spaces is still rejected as
        // 4 characters.
        if (content.length < 5) {
            ToastHelper.showToastIfLoggedIn("再多说一点，不可低于5个字")
            return
        }
        // Either a single city or a saved city list satisfies this check.
        if (TextUtils.isEmpty(publishEntity!!.city)) {
            if (TextUtils.isEmpty(publishEntity!!.cityName)) {
                ToastHelper.showToastIfLoggedIn("请选择城市")
                return
            }
        }
        if (!MyApplication.getUserProfile().isMerchant) {
            if (TextUtils.isEmpty(publishEntity!!.payment)) {
                ToastHelper.showToastIfLoggedIn("请选择收/付费方式")
                return
            }
            //收费或付费时需要填写价格
            if ("2" == publishEntity!!.payment || "3" == publishEntity!!.payment) {
                if (TextUtils.isEmpty(publishEntity!!.cost)) {
                    ToastHelper.showToastIfLoggedIn("请输入价格")
                    return
                }
            }
        }
        //我们获取图片列表
        var attachList: List<AttachBean>? = null
        // Walks ActivityStack from the top down to index 1, leaving index 0 out. It takes the
        // uploaded attachments of the nearest PublishQuImageActivity.
        for (i in ActivityStack.activities.size - 1 downTo 1) {
            if (ActivityStack.activities
                    .get(i) is PublishQuImageActivity
            ) {
                attachList =
                    (ActivityStack.activities.get(i) as PublishQuImageActivity)
                        .collectUploadedAttachments()
                break
            }
        }
        // Both "no image activity found" and "nothing uploaded yet" are reported as still
        // uploading.
        if (attachList == null || attachList.isEmpty()) {
            ToastHelper.showToastIfLoggedIn("正在上传中，请稍等")
            return
        }

        if(MyApplication.getPrePublishBean()?.is_identified == true){
            // Only an identified user whose age_by_law is between 1 and 17 is blocked here; a
            // value of 0 passes.
            if( MyApplication.getPrePublishBean().age_by_law >0 && MyApplication.getPrePublishBean().age_by_law <18){
                IxvoTroManager.getInstance().showNotAdultDialog(mContext)
                return
            }
        }

        // Users who are not first-time publishers need membership. A MemberShipEvent later offers
        // to run submitPublish again.
        if (!isFirstPublish && !MyApplication.getMembershipInfo()
                .is_membership
        ) {
           var dialog = VipDialog(mContext)
            dialog.show()
            return
        }

        // Disabling the button stops double submits. It is re-enabled only when the request fails;
        // success finishes the activity.
        binding.tvNext.isEnabled = false
        publishEntity!!.content = content
        // The draft is stored before the request, so it survives a failed post; on success it is
        // cleared by type.
        saveDraft(false)
        submitPublishRequest(publishEntity!!, attachList)
    }

    /**
     * Uses the same ActivityStack lookup as submitPublish. It switches the button between ready
     * ("发布", enabled) and uploading ("上传中…", disabled, no background) and returns whether it is
     * ready.
     */
    private fun updatePublishButton(): Boolean {
        var attachList: List<AttachBean>? = null
        for (i in ActivityStack.activities.size - 1 downTo 1) {
            if (ActivityStack.activities
                    .get(i) is PublishQuImageActivity
            ) {
                attachList =
                    (ActivityStack.activities.get(i) as PublishQuImageActivity)
                        .collectUploadedAttachments()
                break
            }
        }
        if (attachList != null && attachList.size > 0) {
            binding.progressbar.stopAutoProgress()
            binding.tvNext.text = "发布"
            binding.tvNext.isEnabled = true
            binding.tvNext.setTextColor(mContext.resources.getColor(R.color.color_212121))
            binding.tvNext.setBackgroundResource(R.drawable.corner_fdf3d1_20)
            return true
        } else {
            binding.tvNext.text = "上传中…"
            binding.tvNext.isEnabled = false
            binding.tvNext.setTextColor(mContext.resources.getColor(R.color.color_999999))
            binding.tvNext.background = null
            return false
        }
    }

    /**
     * Saves the draft and sends the entity back to the image screen before the normal back
     * handling closes this one.
     */
    override fun onBackPressedSupport() {
        saveDraft(false)
        org.greenrobot.eventbus.EventBus.getDefault().post(PublishQuPaiImageEvent(publishEntity))
        super.onBackPressedSupport()
    }

    override fun onDestroy() {
        binding.progressbar.stopAutoProgress()

        org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
        // Drops any pending auto-save so the handler cannot save after the views are gone.
        if (handler.hasMessages(2)) {
            handler.removeMessages(2)
        }
        super.onDestroy()
    }

    /**
     * Every image upload update re-checks whether the publish button can be enabled.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PublishImageEvent?) {
        updatePublishButton()
    }


    override fun beforeOnCreateSuper() {
    }

    override fun bindLayout(): Int {
        return R.layout.activity_publish_qp
    }

    override fun onResume() {
        super.onResume()
        // With pre-publish info present, unverified users see the real-name button instead of the
        // next row. With no info the visibility stays as the layout left it.
        if (MyApplication.getPrePublishBean() != null) {
            if (!MyApplication.getPrePublishBean().is_identified) {
                binding.tvRealName.visibility = View.VISIBLE
                binding.rlNext.visibility = View.GONE
            } else {
                binding.tvRealName.visibility = View.GONE
                binding.rlNext.visibility = View.VISIBLE
            }
        }
    }


    /**
     * 实名认证成功后，提示用户是否立即发布
     */
    private fun showPublishConfirmDialog() {
        var publishLimitDialog = PublishLimitDialog(mContext)
        // Hides the message view so only the title and the two buttons are shown.
        publishLimitDialog.messageView.visibility = View.GONE
        publishLimitDialog.showConfirm("认证成功，是否立即发布？",
            "",
            "点击发布约拍",
            "返回")
        publishLimitDialog.okView.setOnClickListener {
            //点击发布的逻辑
            submitPublish()
            publishLimitDialog.dismiss()
        }
        publishLimitDialog.cancelView.setOnClickListener {
            publishLimitDialog.dismiss()
        }
    }


    /**
     * 把我们的东东发布出去
     */
    private fun submitPublishRequest(entity: PublishQuPaiEntity, attachList: List<AttachBean>?) {
        // Collects city ids from the single city field and from the districtId of each entry in
        // cityName. For example, city "12" plus two saved cities 34 and 56 gives [12, 34, 56]. A
        // non-numeric city is skipped.
        showProgressDialog()
        val attachmentsJson = buildAttachmentsJson(attachList!!)
        // 构造目的地JSON
        val cityIds: MutableList<Int> = ArrayList()
        if (!TextUtils.isEmpty(entity.city)) {
            try {
                cityIds.add(entity.city.toInt())
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }
        }
        if (!TextUtils.isEmpty(entity.cityName)) {
            val idList: List<CityEntity<*>> =
                JSON.parseArray(entity.cityName, CityEntity::class.java)
            for (city in idList) {
                cityIds.add(city.districtId)
            }
        }
        val citiesJson = JSONArray(cityIds).toString()
        // Normalizes the beans in place before they are sent: non-video items get type 1, duration
        // 0 and an empty thumbPath.
        for (attachBean in attachList) {
            if (MediaUtils.isVideo(attachBean)) {
                attachBean.type = 2
            } else {
                attachBean.type = 1
                attachBean.duration = 0
                attachBean.thumbPath = ""
            }
        }


        val paramMap: MutableMap<String, Any?> = HashMap()
        // Sending an id only when publishId is set distinguishes editing an existing post from
        // creating a new one.
        if (!publishEntity!!.publishId.isNullOrEmpty()) {
            paramMap.put("id", publishEntity!!.publishId)
        }
        val content = entity.content
        paramMap.put("content", content)
        //附件列表
        paramMap.put("attachments", attachList)
        val type: String = entity.type
        paramMap.put("type", type)
        paramMap.put("cities", cityIds)
        val promises: List<String> = entity.promises
        paramMap.put("promises", promises)
        // Payment and cost are added only when they are non-null, so a null value leaves the key
        // out of the body.
        if (entity.payment != null) {
            val payType: String = entity.payment
            paramMap.put("payment", payType)
        }
        if (publishEntity!!.cost != null) {
            val cost: String = publishEntity!!.cost
            paramMap.put("cost", cost)
        }
        ApiClient.service<OrderApi>(OrderApi::class.java)
            .postYue(RequestBodyBuilder.build(paramMap))
            .enqueue(object : MyCallback<BaseCallEntity<String?>?>() {
                override fun onSuc(response: Response<BaseCallEntity<String?>?>) {
                    closeProgressDialog()
                    var errorMsg: String = ""
                    val baseCallEntity: BaseCallEntity<*>? = response.body()
                    if (baseCallEntity != null) {
                        // On success, data is treated as the new publish id for the price items.
                        // The draft for this type is cleared, the image screen is told to reset,
                        // main tab 3 opens, and the local publish count goes up by one before
                        // finishing.
                        if (baseCallEntity.isStatus) {
                            //发布成功，提交款式价格
                            publishPriceItems(baseCallEntity.data as String)
                            UserPrefs.getInstance()
                                .clearQuPaiEntity(entity.type)
                            org.greenrobot.eventbus.EventBus.getDefault()
                                .post(PublishQuPaiImageEvent(null))
                            org.greenrobot.eventbus.EventBus.getDefault()
                                .post(PublishQuPaiEvent(true, ""))
                            MainActivity.startWithTab(mContext, 3)
                            MyApplication.getPrePublishBean()
                                .current_publish_num =
                                    MyApplication.getPrePublishBean()
                                        .current_publish_num + 1
                            ToastHelper.showToastIfLoggedIn("发布成功")
                            finish()
                            IxvoTroManager.getInstance().checkPrePublish()

                            //发布成功
                            MobclickAgent.onEvent(
                                mContext,
                                "qupai_event_releaseEdit_yupai_success_1"
                            ,"进入到约拍发布编辑的约拍发布成功")
                            return
                        } else {
                            // The server message becomes the toast. A null body leaves errorMsg
                            // empty, and in both cases the button is enabled again.
                            errorMsg = errorMsg + baseCallEntity.msg
                        }
                    }
                    ToastHelper.showToastIfLoggedIn(errorMsg)
                    binding.tvNext.isEnabled = true
                }

                // Network failure shows a fixed message and re-enables the button for a retry.
                override fun onFail(t: Throwable) {
                    closeProgressDialog()
                    ToastHelper.showToastIfLoggedIn("网络连接异常，请稍后再试")
                    binding.tvNext.isEnabled = true
                }
            })
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MemberShipEvent?) {
        // After membership is granted this dialog offers to publish, and the OK button runs
        // submitPublish again.
        val customDialog = CustomDialog(mContext)
        customDialog.showMessage("开通成功，立即发布?", "发布", "返回")
        customDialog.okButton.setOnClickListener {
            submitPublish()
            customDialog.dismiss()
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: RealNameSuccessEvent?) {
        // Fetches fresh pre-publish info after real-name success. It stores the info only when
        // is_identified is true, then shows the publish prompt for age_by_law of 18 or more and
        // the not-adult dialog otherwise. A failed fetch is ignored.
        ApiClient.service<MembershipApi>(MembershipApi::class.java).fetchPrePublishInfo()
            .enqueue(object : MyCallback<BaseCallEntity<PrePublishBean?>?>() {
                override fun onSuc(response: Response<BaseCallEntity<PrePublishBean?>?>) {
                    val bean = response.body()
                    if (bean != null && bean.getData() != null && bean.isStatus()) {
                        val data = bean.getData()!!
                        if (data.is_identified) {
                            MyApplication.setPrePublishBean(data)
                            if(data.age_by_law >= 18){
                                showPublishConfirmDialog()
                            }else{
                                IxvoTroManager.getInstance().showNotAdultDialog(mContext)
                            }
                        }
                    }
                }

                override fun onFail(t: Throwable) {

                }
            })
    }


}
