/*
 * Edits and submits a photo post: a vertical list of photo items, each with an image, a caption
 * box and (after the first) an insert-photo row, plus a topic, a location and an optional YuePai
 * card. The draft entity comes from the intent or from UserPrefs, is refilled from the views by
 * saveDraft, is autosaved through handler message 2 every 60 seconds while it has content, and is
 * sent by publish once every attachment has an uploaded path. Picked photos are laid out by
 * refreshPhotos and addPhotos, then passed to UploadService, and onMessageEvent copies the
 * returned path and size into the matching AttachBean. The containers and attachments lists are
 * kept index-aligned, while view tags built from photoCounter let click handlers find their item
 * after other items are inserted or removed. Topic search is debounced through the handler and
 * paged in the recycler list.
 */
package com.garnorio.qvpai.activity.publish;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.garnorio.qvpai.MainActivity;
import com.garnorio.qvpai.MyApplication;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.adapter.OpusRecommendTopicAdapter;
import com.garnorio.qvpai.base.BaseActivity;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.databinding.ActivityPublishOpusBinding;
import com.garnorio.qvpai.entity.AttachBean;
import com.garnorio.qvpai.entity.home.CityLocationEntity;
import com.garnorio.qvpai.entity.home.YuePaiDetailEntity;
import com.garnorio.qvpai.entity.publish.PublishContentEntity;
import com.garnorio.qvpai.entity.publish.PublishOpusEntity;
import com.garnorio.qvpai.entity.publish.PublishQuPaiEntity;
import com.garnorio.qvpai.entity.topic.PublishOpusTopicEntity;
import com.garnorio.qvpai.entity.topic.SelectTopicEntity;
import com.garnorio.qvpai.event.publish.PublishImageEvent;
import com.garnorio.qvpai.event.publish.PublishOpusEvent;
import com.garnorio.qvpai.photo.PhotoActivity;
import com.garnorio.qvpai.service.UploadService;
import com.garnorio.qvpai.widget.OpusRecommendTopicView;
import com.umeng.analytics.MobclickAgent;

import app.database.LocalDataHelper;

import api.CommentApi;
import api.LocationHelper;
import api.SearchApi;
import api.TopicApi;

import app.dialog.BindMobileDialog;
import app.dialog.CustomDialog;
import app.dialog.FavoritesPickerDialog;
import app.dialog.PublishLimitDialog;

import dialog.PermissionTipDialog;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import network.ApiClient;

import com.tbruyelle.rxpermissions3.RxPermissions;

import retrofit2.Call;
import retrofit2.Response;

import com.garnorio.qvpai.utils.ClickUtils;
import app.util.Feedback;
import app.util.ImageLoader;
import app.util.LoginSession;
import app.util.LogUtils;
import app.util.ScreenUtils;
import app.util.ToastHelper;
import app.util.UserPrefs;

public class PublishOpusActivity extends BaseActivity<ActivityPublishOpusBinding> implements View.OnClickListener {

    /**
     * Dispatches three message codes: 0 shows the recommended topics, 1 runs a topic search and 2
     * autosaves the draft; delayed messages on it drive both the search debounce and the autosave
     * timer.
     */
    public MessageHandler handler;
    /**
     * currentIndex holds the tag number of the item whose insert row was tapped and is read by
     * addPhotos(true); photoCounter only grows, so the "linearLayout", "image" and "editText" tags
     * stay unique even after deletions; padding is the 10dp inset of the insert row.
     */
    public int currentIndex, photoCounter = 0, padding;//记录添加照片后的序号
    /**
     * One root layout per photo item, in on-screen order; position i here must match position i in
     * attachments, because saveDraft, the preview result and both delete paths index the two lists
     * together.
     */
    public List<ViewGroup> containers = new ArrayList<>();//记录子控件，便于删除一项
    /**
     * Each entry starts as a placeholder built from the local image and gets path, width and
     * height in onMessageEvent; an entry with an empty path blocks publish until it is uploaded.
     */
    public List<AttachBean> attachments;//照片
    /**
     * Holds everything that is saved and published; loadDraft guarantees it is non-null, and most
     * methods dereference it without a check.
     */
    public PublishOpusEntity draft;
    public OpusRecommendTopicAdapter topicAdapter;
    public LinearLayoutManager layoutManager;
    public SimpleDateFormat dateFormat;
    public BindMobileDialog bindMobileDialog;
    public boolean isDirty;
    public List<YuePaiDetailEntity> yuePaiList;
    public FavoritesPickerDialog yuePaiPopup;
    public CustomDialog confirmDialog;
    public PublishLimitDialog tipDialog;
    /**
     * 1 makes requestLocation use the device location; any other value opens the address picker.
     * init sets 1 and tapping the city row sets 0.
     */
    public int locationMode;//0、选择城市 1、获取定位
    public boolean isBusy, isGame;//是否来自参赛入口
    public SelectTopicEntity selectedTopic;
    public AlertDialog alertDialog;
    public RxPermissions permissionRequest;
    public int topicPage;
    public String tagName;//话题关键字
    /**
     * isLoading stops the scroll listener from requesting another page while one is in flight;
     * isMatch picks the success toast and, together with isGame, decides whether to open the main
     * screen after publishing.
     */
    public boolean isLoading, isMatch;//是否正在加载，是否为参赛话题
    /**
     * Request codes routed in onActivityResult: PHOTO appends the picked photos to the end of the
     * list, PHOTO_ADD inserts them before the item whose tag is in currentIndex, and PREVIEW
     * replaces one edited image.
     */
    public static final int REQUEST_CODE_ADDRESS = 100;
    public static final int REQUEST_CODE_TOPIC = 101;
    public static final int REQUEST_CODE_PHOTO = 102;
    public static final int REQUEST_CODE_PHOTO_ADD = 103;
    public static final int REQUEST_CODE_PREVIEW = 104;
    public Call<BaseCallEntity<PublishOpusTopicEntity>> topicSearchCall;
    public Call<BaseCallEntity<List<SelectTopicEntity>>> topTopicsCall;
    public Call<BaseCallEntity<CityLocationEntity>> cityCall;
    public Call<BaseCallEntity<List<YuePaiDetailEntity>>> yuePaiCall;
    public Call<BaseCallEntity> publishCall;

    public static class MessageHandler extends Handler {
        /**
         * Weak reference, so a pending 500 ms search or 60 s autosave does not keep a finished
         * activity alive; messages that arrive after it has been collected are dropped.
         */
        public WeakReference<PublishOpusActivity> activityRef;

        public MessageHandler(PublishOpusActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activityRef.get() == null) {
                return;
            }

            PublishOpusActivity activity = activityRef.get();
            switch (msg.what) {
                case 0://删除或选择话题 该隐藏时就隐藏
                    // Hides the search results and shows the recommended topics again.
                    activity.binding.viewGroup.setVisibility(View.VISIBLE);
                    activity.binding.recyclerViewTopic.setVisibility(View.GONE);
                    break;
                case 1://显示话题列表，并搜索一次
                    // Swaps in the result list, scrolls the page to the top and focuses the field,
                    // then restarts paging at page 0 with the trimmed keyword; requestTopicSearch
                    // returns at once when that keyword is empty.
                    activity.binding.viewGroup.setVisibility(View.GONE);
                    activity.binding.recyclerViewTopic.setVisibility(View.VISIBLE);
                    if (activity.binding.scrollView.getScrollY() > 0) {
                        activity.binding.scrollView.scrollTo(0, 0);
                    }
                    activity.binding.etTopic.requestFocus();
                    activity.binding.etTopic.requestFocusFromTouch();
                    activity.tagName = activity.binding.etTopic.getText().toString().trim();
                    activity.topicPage = 0;
                    activity.requestTopicSearch();
                    break;
                case 2://自动保存草稿
                    // autoSaveDraft posts the next message 2 itself, so the timer continues only
                    // while there is content.
                    activity.autoSaveDraft();
                    break;
            }
        }
    }

    /**
     * Debounces the topic search: each edit cancels any pending message 1 and posts a new one 500
     * ms later, so typing "abc" quickly causes one search 500 ms after the last key. Clearing the
     * field cancels the pending search and brings the recommended topics back.
     */
    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(s.toString())) {//清空时显示推荐话题
                handler.removeMessages(1);
                handler.sendEmptyMessage(0);
            } else {//延时搜索
                if (handler.hasMessages(1)) {
                    handler.removeMessages(1);
                }
                handler.sendEmptyMessageDelayed(1, 500);
            }
        }
    };

    @Override
    public void initListener() {
        // Both bottom rows open the picker in append mode; llBottom1 is shown while the list is
        // empty and llBottom once it has items.
        binding.tvNext.setOnClickListener(this);
        binding.tvSave.setOnClickListener(this);
        binding.llCity.setOnClickListener(this);
        binding.tvTopic.setOnClickListener(this);
        binding.llYp.setOnClickListener(this);
        binding.llBottom1.setOnClickListener(this);
        binding.llBottom.setOnClickListener(this);
        // Requests the next page when scrolling stops with the last adapter item visible (last
        // visible position + 1 equals the item count) and the adapter reports more data. The page
        // number is raised before the request and footer state 1103 is set; isLoading blocks
        // repeat triggers until the response or the failure clears it.
        binding.recyclerViewTopic.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                        layoutManager.findLastVisibleItemPosition() + 1 == topicAdapter.getItemCount()) {
                    if (topicAdapter.isLoadingMore() && !isLoading) {//有更多
                        isLoading = true;
                        topicPage++;
                        topicAdapter.setFooterState(1103);
                        requestTopicSearch();
                    }
                }
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        //搜索关键字
        binding.etTopic.addTextChangedListener(textWatcher);
        binding.etTopic.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard search key runs the search right away instead of waiting for the
                // debounce; returning false leaves the event unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (handler.hasMessages(1)) {
                        handler.removeMessages(1);
                    }
                    handler.sendEmptyMessage(1);
                }
                return false;
            }
        });
        //搜索结果
        topicAdapter.setOnItemClickListener(new OpusRecommendTopicAdapter.OnTopicClickListener() {
            @Override
            public void onTopicClick(SelectTopicEntity entity) {
                hideSoftKeyboard();
                selectTopic(entity);
            }
        });
    }

    /**
     * Order matters here: selectedTopic must be set from the intent before loadDraft, which writes
     * it into the draft tags, and the handler and lists must exist before loadDraft builds the
     * photo items.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        setBaseBackToolbar(R.id.tool_bar_base, "");
        EventBus.getDefault().register(this);
        //获取参数
        PublishOpusEntity opusEntity = null;
        if (getIntent() != null) {
            // tagId and tagName preselect a topic only when the id is non-zero and the name is
            // non-empty; opusEntity carries a draft to continue editing.
            int tagId = getIntent().getIntExtra("tagId", 0);
            String tagName = getIntent().getStringExtra("tagName");
            isGame = getIntent().getBooleanExtra("isGame", false);
            //草稿
            opusEntity = (PublishOpusEntity) getIntent().getSerializableExtra("opusEntity");
            if (tagId != 0 && !TextUtils.isEmpty(tagName)) {//来自话题按钮
                selectedTopic = new SelectTopicEntity(tagId, tagName);
                binding.etTopic.setText(selectedTopic.getName());
            }
            if (isGame) {//参赛作品
                isMatch = true;
            }
        }
        handler = new MessageHandler(this);
        attachments = new ArrayList<>();
        layoutManager = new LinearLayoutManager(mContext);
        topicAdapter = new OpusRecommendTopicAdapter(mContext);
        binding.recyclerViewTopic.setLayoutManager(layoutManager);
        binding.recyclerViewTopic.setAdapter(topicAdapter);
        padding = ScreenUtils.dpToPx(10);
        dateFormat = new SimpleDateFormat("HH:mm");
        //有草稿
        if (opusEntity != null) {
            // A draft passed in the intent wins over the stored one; if both are null, loadDraft
            // creates an empty entity.
            draft = opusEntity;
        } else {
            draft = UserPrefs.getInstance().getOpusEntity();
        }
        //相片
        loadDraft();
        //热门主题
        loadTopTopics();
        //获取地址
        locationMode = 1;
        // The first location attempt uses the device location; right after it the first autosave
        // is scheduled for 60 seconds later.
        checkLocationPermission();
        //延时自动保存
        handler.sendEmptyMessageDelayed(2, 60 * 1000);
        //约拍列表
        loadYuePaiList();
        //友盟统计
        MobclickAgent.onEvent(mContext, "qupai_event_releseEdit_1", "进入作品发布编辑页");
    }

    @Override
    public void beforeOnCreateSuper() {
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_publish_opus;
    }

    @Override
    public void onClick(View v) {
        // Every button hides the keyboard first so an open caption or topic field does not cover
        // what comes next.
        hideSoftKeyboard();
        switch (v.getId()) {
            case R.id.tv_next://立即发布
                publish();
                break;
            case R.id.tv_save://保存草稿
                // saveDraft writes the current photos and captions into the draft before storing
                // it.
                saveDraft();
                ToastHelper.showToastIfLoggedIn("保存成功");
                break;
            case R.id.ll_city://获取定位
                locationMode = 0;
                checkLocationPermission();
                break;
            case R.id.tv_topic://搜索话题
                SelectTopicActivity.start(this, REQUEST_CODE_TOPIC);
                break;
            case R.id.ll_yp://选择约拍作品
                showYuePaiPopup();
                break;
            case R.id.ll_bottom1://添加图片
            case R.id.ll_bottom:
                hideSoftKeyboard();
                // The shared selection is cleared so the result holds only this pick. The limit is
                // 30 items in total and 9 per pick: with 25 items the picker allows 5, with 10 it
                // allows 9, and with 30 the count is 0 and the toast is shown.
                MyApplication.getSelectedPhotos().clear();
                int count = Math.min(30 - containers.size(), 9);//一次最多添加9张
                if (count > 0) {
                    PhotoActivity.startPicker(PublishOpusActivity.this, count, REQUEST_CODE_PHOTO);
                } else {
                    ToastHelper.showToastIfLoggedIn("照片添加到达上限");
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_ADDRESS://选择城市结果
                // The address is applied only when the precise address is non-empty; the brief
                // form goes into the city row. Missing coordinates default to 0, which publish
                // sends as empty strings.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    String addressBrief = data.getStringExtra("addressBrief");//简要
                    String address = data.getStringExtra("address");//精确
                    double longitude = data.getDoubleExtra("longitude", 0);
                    double latitude = data.getDoubleExtra("latitude", 0);
                    if (!TextUtils.isEmpty(address)) {
                        binding.tvCity.setText(addressBrief);
                        draft.setAddressBrief(addressBrief);
                        draft.setAddress(address);
                        draft.setLongitude(longitude);
                        draft.setLatitude(latitude);
                    }
                }
                break;
            case 200://重新获取定位
                // Request code 200 runs the permission check again with whatever locationMode is
                // currently set.
                checkLocationPermission();
                break;
            case REQUEST_CODE_TOPIC://选择话题结果
                if (resultCode == Activity.RESULT_OK && data != null) {//选择话题完成
                    // updateTopicText writes the tag JSON into the draft and sets isMatch from the
                    // topic type.
                    selectedTopic = (SelectTopicEntity) data.getSerializableExtra("entity");
                    if (selectedTopic != null) {
                        updateTopicText();
                    }
                }
                break;
            case REQUEST_CODE_PHOTO://底部按钮添加
                // The shared selection is copied before uploadImages, so the list handed to the
                // service is not changed when a later pick clears MyApplication's list.
                if (resultCode == Activity.RESULT_OK && MyApplication.getSelectedPhotos().size() > 0) {
                    refreshPhotos(false);
                    uploadImages(new ArrayList<>(MyApplication.getSelectedPhotos()));
                }
                break;
            case REQUEST_CODE_PHOTO_ADD://从添加按钮添加
                if (resultCode == Activity.RESULT_OK && MyApplication.getSelectedPhotos().size() > 0) {
                    refreshPhotos(true);
                    uploadImages(new ArrayList<>(MyApplication.getSelectedPhotos()));
                }
                break;
            case REQUEST_CODE_PREVIEW://预览返回
                if (resultCode == Activity.RESULT_OK && data != null) {
                    String path = data.getStringExtra("path");
                    // The index extra is the item's tag number (the counter passed to
                    // PublishPreviewActivity.start), not its list position; containers.indexOf
                    // turns the tag into the position used in attachments.
                    int index = data.getIntExtra("index", 0);
                    if (!TextUtils.isEmpty(path) && index >= 0) {
                        final ImageView imageView = binding.llContainer.findViewWithTag("image" + index);
                        if (imageView != null) {
                            //刷新图片
                            ImageLoader.loadRoundedCorners(mContext, path, imageView, R.dimen.dp5);
                            // The listener is replaced so a later tap previews the edited image
                            // rather than the path captured when the item was built.
                            imageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    List<AttachBean> beans = new ArrayList<>();
                                    beans.add(new AttachBean(path));
                                    PublishPreviewActivity.start(PublishOpusActivity.this, beans, index, REQUEST_CODE_PREVIEW);
                                }
                            });
                            //更新数据源并上传图片
                            View containerLayout = binding.llContainer.findViewWithTag("linearLayout" + index);
                            int containerIndex = containers.indexOf(containerLayout);
                            // A new AttachBean built from the edited path replaces the old one, so
                            // the old uploaded path is dropped and this image has to be uploaded
                            // again before publish.
                            attachments.set(containerIndex, new AttachBean(path));
                            //上传
                            ArrayList<String> paths = new ArrayList<>();
                            paths.add(path);
                            uploadImages(paths);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onBackPressedSupport() {
        // Leaves at once only when there is no address, no tags and no photo item. Otherwise
        // "keep" saves the current views into the stored draft, while "discard" stores null, which
        // also wipes any draft stored earlier.
        if (TextUtils.isEmpty(draft.getAddress()) && TextUtils.isEmpty(draft.getTags()) && containers.size() <= 0) {//没有内容
            super.onBackPressedSupport();
        } else {
            if (confirmDialog == null) {
                confirmDialog = new CustomDialog(mContext);
            }
            confirmDialog.showMessage("是否保存草稿箱？", "保留", "不保留");
            confirmDialog.getOkButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDialog.dismiss();
                    //保存  返回
                    saveDraft();
                    PublishOpusActivity.this.finish();
                }
            });
            confirmDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDialog.dismiss();
                    //删除草稿 返回
                    UserPrefs.getInstance().saveOpusEntity(null);
                    PublishOpusActivity.this.finish();
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending messages are removed so no delayed search or autosave runs for a destroyed
        // activity; the unregister matches the register in init.
        if (handler != null) {
            if (handler.hasMessages(0)) {
                handler.removeMessages(0);
            }
            if (handler.hasMessages(1)) {
                handler.removeMessages(1);
            }
            if (handler.hasMessages(2)) {
                handler.removeMessages(2);
            }
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, the same thread that edits attachments. For each attachment,
     * the first uploaded result with an equal url supplies path, width and height; attachments
     * with a null url or no match stay unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PublishImageEvent event) {
        if (event == null) return;
        if (event.isSuccess()) {//更新图片路径
            List<AttachBean> uploaded = event.getBean();
            if (uploaded != null && uploaded.size() > 0) {
                for (AttachBean attachment : attachments) {//attachment
                    LogUtils.log("PublishImageEvent", "Url = " + attachment.getUrl() + ",Path = http://assets.example/" + attachment.getPath());
                    for (AttachBean result : uploaded) {//response
                        //根据url来匹配图片
                        if (attachment.getUrl() != null && attachment.getUrl().equals(result.getUrl())) {
                            attachment.setWidth(result.getWidth());
                            attachment.setHeight(result.getHeight());
                            attachment.setPath(result.getPath());
                            break;
                        }
                    }
                }
            }
        } else {//提示失败
            ToastHelper.showToastIfLoggedIn("" + event.getMsg());
        }
    }

    //================================================== 自定义方法 ==================================================

    //补全缺失的图片
    public final void uploadMissingImages() {
        // Collects the local image (url) of every draft item whose path is empty and sends them
        // all in one upload; it reads draft content, so it reflects the state at the last
        // saveDraft or loadDraft. With nothing missing it still calls uploadImages with an empty
        // list.
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < draft.getContentList().size(); i++) {
            AttachBean attachBean = draft.getContentList().get(i).getAttach();
            if (TextUtils.isEmpty(attachBean.getPath())) {//无返回路径
                paths.add(attachBean.getUrl());
            }
        }
        uploadImages(paths);
    }

    //更新话题
    public final void updateTopicText() {
        // Type 3 marks a contest topic, and isMatch follows it on every change of topic.
        if (selectedTopic.getType() == 3) {//参赛话题
            isMatch = true;
        } else {
            isMatch = false;
        }
        // The watcher is detached while the text is set from code, so this setText does not post
        // message 1 and reopen the search list.
        binding.etTopic.removeTextChangedListener(textWatcher);
        binding.etTopic.setText("" + selectedTopic.getName());
        //转成json数组格式的字符串
        JSONArray tagArray = new JSONArray();
        JSONObject tagJson = new JSONObject();
        try {
            tagJson.put("tagId", selectedTopic.getTag_id());
            tagJson.put("tagName", selectedTopic.getName());
            tagArray.put(tagJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        draft.setTags(tagArray.toString());
        binding.etTopic.addTextChangedListener(textWatcher);
    }

    //选择话题
    public final void selectTopic(SelectTopicEntity entity) {
        // Ordinary topics apply at once; a type 3 topic applies only when checkTopic returns
        // status true, and otherwise the server message is shown and the previous topic stays. The
        // check request is kept in publishCall, which publish later reuses.
        if (entity.getType() != 3) {//非参赛话题 直接选取
            selectedTopic = entity;
            handler.sendEmptyMessage(0);
            updateTopicText();
        } else {//参赛话题，需服务端校验
            publishCall = ApiClient.create(TopicApi.class).checkTopic(entity.getTag_id());
            publishCall.enqueue(new MyCallback<BaseCallEntity>() {
                @Override
                public void onSuc(Response<BaseCallEntity> response) {
                    if (response.body().isStatus()) {//校验通过
                        selectedTopic = entity;
                        handler.sendEmptyMessage(0);
                        updateTopicText();
                    } else {//提示
                        ToastHelper.showToastIfLoggedIn(response.body().getMsg());
                    }
                }

                @Override
                public void onFail(Throwable t) {
                    ToastHelper.showToastIfLoggedIn("网络连接异常，请稍后再试");
                }
            });
        }
    }

    //绑定手机号
    public final void showBindMobileDialog() {
        // Built once and reused on later taps.
        if (bindMobileDialog == null) {
            bindMobileDialog = new BindMobileDialog(mContext);
        }
        bindMobileDialog.show();
    }

    //编辑框
    public final EditText createEditText(int index) {
        // The "editText" + index tag is how the delete handler finds this caption, and saveDraft
        // relies on the box being the item's last child.
        EditText editText = new EditText(mContext);
        editText.setTextSize(14);
        editText.setHint("点击可输入文案…");//设置触控提示
        editText.setTextColor(getResources().getColor(R.color.color_dddddd));
        editText.setHintTextColor(getResources().getColor(R.color.color_999999));
        editText.setTag("editText" + index);
        editText.setBackgroundDrawable(null);
        return editText;
    }

    //添加图片
    public final void addPhotos(boolean replace) {
        // Builds one item per selected photo, numbered from photoCounter. Only the first photo of
        // a pick made while the list is empty gets the cover layout: with an empty list,
        // photoCounter 0 and 3 photos, the tags are 0 (cover), 1 and 2, and photoCounter ends at
        // 3.
        List<LinearLayout> items = new ArrayList<>();
        for (int i = 0; i < MyApplication.getSelectedPhotos().size(); i++) {
            String path = MyApplication.getSelectedPhotos().get(i);
            if (containers.size() == 0 && i == 0) {//首张为封面
                items.add(createPhotoItem(true, photoCounter, path, ""));//插入第一个标签布局
            } else {
                items.add(createPhotoItem(false, photoCounter, path, ""));//插入其它标签布局
            }
            photoCounter++;
        }

        //插入到指定位置
        if (replace) {
            // Finds the item whose insert row was tapped and puts the new items and their
            // placeholders at the same offsets in containers and attachments, so the lists stay
            // aligned and the new photos land before that item. If the tag is not found, nothing
            // is added to either list, though photoCounter has already advanced.
            View containerLayout = binding.llContainer.findViewWithTag("linearLayout" + currentIndex);
            int containerIndex = containers.indexOf(containerLayout);
            if (containerIndex != -1) {
                for (int i = 0; i < items.size(); i++) {
                    binding.llContainer.addView(items.get(i), containerIndex + 8 + i);
                    containers.add(containerIndex + i, items.get(i));
                }
                for (int i = 0; i < MyApplication.getSelectedPhotos().size(); i++) {
                    attachments.add(containerIndex + i, new AttachBean(MyApplication.getSelectedPhotos().get(i)));//占位路径，等待上传
                }
            }
            //常规添加
        } else {
            // Append mode adds views, containers and attachments at the end in the same order.
            for (LinearLayout item : items) {
                binding.llContainer.addView(item);
                containers.add(item);
            }
            for (String path : MyApplication.getSelectedPhotos()) {
                attachments.add(new AttachBean(path));//占位路径，等待上传
            }
        }
    }

    //添加推荐主题
    public final void addRecommendTopics(List<SelectTopicEntity> list) {
        // Each chip goes through selectTopic with its own entity; the chips live in viewGroup,
        // which message 0 shows and message 1 hides.
        for (final SelectTopicEntity entity : list) {
            OpusRecommendTopicView topicView = new OpusRecommendTopicView(mContext);
            topicView.setData(entity);
            topicView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Feedback.vibrate();
                    selectTopic(entity);//选择话题
                }
            });
            binding.viewGroup.addView(topicView);//显示布局
        }
    }

    //显示约拍作品
    public void showYuePaiPopup() {
        // A null list means the YuePai request has not set it, which gives a toast; an empty list
        // returns silently, since the hint already tells the user to publish a YuePai first.
        if (yuePaiList == null) {
            ToastHelper.showToastIfLoggedIn("暂无数据");
            return;
        }
        if (yuePaiList.size() == 0) {
            return;
        }
        // The popup is built once with the list loaded at that time; the confirm listener is set
        // again on each show.
        if (yuePaiPopup == null) {
            yuePaiPopup = new FavoritesPickerDialog(mContext);
            yuePaiPopup.setFromYuePai(yuePaiList);
        }
        yuePaiPopup.getSureView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //更新标题
                binding.tvYp.setText(yuePaiPopup.getSelected().getTitle());
                // Confirming stores the selected card's collect id as publish_id and its title as
                // publishContent, both sent or saved later from the draft.
                draft.setPublish_id(yuePaiPopup.getSelected().getCollect_id());
                draft.setPublishContent(yuePaiPopup.getSelected().getTitle());
                yuePaiPopup.dismiss();
            }
        });
        yuePaiPopup.show();
    }

    //获取定位
    public final void checkLocationPermission() {
        // Below Android M there are no runtime permissions, so it locates directly. Otherwise a
        // tip dialog explains the coarse-location permission while both location permissions are
        // requested together.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            requestLocation();
        } else {
            String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION};
            PermissionTipDialog permissionDialog = new PermissionTipDialog(mContext);
            permissionDialog.showPermissionDescription(permissions[1]);
            permissionRequest = new RxPermissions(this);
            // RxPermissions.request emits true only when every requested permission is granted.
            permissionRequest.request(permissions)
                    .subscribe(granted -> {
                        dismissAndLocate(permissionDialog, granted);
                    });
        }
    }

    //关闭对话框（提示框）
    private void dismissAndLocate(PermissionTipDialog dialog, Boolean granted) throws Throwable {
        // Declared to throw Throwable so it can be called from the RxJava subscribe lambda; when
        // permission is denied, only the dialog closes.
        dialog.dismiss();
        if (granted) {
            requestLocation();
        }
    }

    //获取定位信息
    public final void requestLocation() {
        // In mode 1 one location fix is taken and updates are stopped on the first callback; in
        // any other mode the address picker opens instead.
        if (locationMode == 1) {
            LocationHelper.getInstance().startLocation(new BDAbstractLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation location) {
                    LocationHelper.getInstance().stopLocation();//停止定位
                    if (location != null && location.getLocType() != BDLocation.TypeServerError) {//获取成功 解析地址信息
                        // A longitude of Double.MIN_VALUE or 0 is treated as no fix and only
                        // logged, so neither the city nor the coordinates change.
                        if (location.getLongitude() == Double.MIN_VALUE || location.getLongitude() == 0) {
                            LogUtils.info("" + location.getLocationDescribe());
                        } else {
                            LocationHelper.getInstance().updateLocation(location);
                            reverseGeocode(location);
                            // The fix is copied into the draft only when an address is already set
                            // but has no longitude stored.
                            if (!TextUtils.isEmpty(draft.getAddress()) && draft.getLongitude() == 0) {
                                draft.setLongitude(location.getLongitude());
                                draft.setLatitude(location.getLatitude());
                            }
                        }
                    }
                }
            });
        } else {
            SelectAddressActivity.launch(PublishOpusActivity.this, REQUEST_CODE_ADDRESS);
        }
    }

    //根据经纬度获取城市
    public final void reverseGeocode(BDLocation location) {
        // Sends the coordinates as decimal strings and saves the returned district id as the draft
        // city; failures are ignored, so the city keeps its earlier value.
        cityCall = ApiClient.create(CommentApi.class).locateCity(location.getLongitude() + "", location.getLatitude() + "");
        cityCall.enqueue(new MyCallback<BaseCallEntity<CityLocationEntity>>() {
            @Override
            public void onSuc(Response<BaseCallEntity<CityLocationEntity>> response) {
                if (response.body() != null && response.body().getData() != null) {
                    CityLocationEntity result = response.body().getData();
                    draft.setCity(String.valueOf(result.getDistrictId()));
                }
            }

            @Override
            public void onFail(Throwable t) {
            }
        });
    }

    /**
     * Starts UploadService with type extra 8 and the list of local images; onMessageEvent is where
     * PublishImageEvent results update attachments.
     */
    public final synchronized void uploadImages(ArrayList<String> paths) {
        Intent intent = new Intent(mContext, UploadService.class);
        intent.putExtra("type", 8);
        intent.putExtra("dataEntity", paths);
        mContext.startService(intent);
    }

    /**
     * 保存图片和文案
     */
    public final void saveDraft() {
        //图片和文案
        List<PublishContentEntity> contents = new ArrayList<>();
        // Pairs each item's last child, the caption EditText, with the attachment at the same
        // index, so the two lists must stay aligned. The content list is replaced as a whole and
        // the draft is written to UserPrefs.
        for (int i = 0; i < containers.size(); i++) {
            ViewGroup layout = containers.get(i);
            EditText caption = (EditText) layout.getChildAt(layout.getChildCount() - 1);//获取最后一个
            //创建实体 保存文案和图片属性
            PublishContentEntity entity = new PublishContentEntity();
            //文案
            entity.setDesc(caption.getText().toString().trim());
            //图片
            entity.setAttach(attachments.get(i));
            contents.add(entity);
        }
        draft.setContentList(contents);//保存到实体
        UserPrefs.getInstance().saveOpusEntity(draft);
    }

    /**
     * 展开照片列表
     */
    public final void refreshPhotos(boolean replace) {
        // After adding, the bottom rows swap once any item exists. Only appends scroll to the end;
        // the scroll is posted so it runs after the new views are laid out.
        addPhotos(replace);//展示到页面
        if (containers.size() > 0) {
            this.binding.llBottom1.setVisibility(View.GONE);
            this.binding.llBottom.setVisibility(View.VISIBLE);
        }
        if (!replace) {//插入不用偏移到底部
            binding.scrollView.post(new Runnable() {
                @Override
                public void run() {
                    binding.scrollView.fullScroll(View.FOCUS_DOWN);
                }
            });
        }
    }

    //添加图片标签
    public final LinearLayout createPhotoItem(boolean isFirst, int counter, String path, String text) {
        // The root holds, in order: the insert row (non-first items only), a row with the image
        // and delete icon, and the caption box. The root, image, caption and insert row are tagged
        // with the counter so handlers can find them later.
        LinearLayout rootLayout = new LinearLayout(mContext);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setPadding(0, ScreenUtils.dpToPx(20), 0, 0);
        //非首项显示添加按钮
        if (!isFirst) {
            LinearLayout addButton = createAddPhotoButton(counter);
            addButton.setTag("photoView" + counter);
            LinearLayout.LayoutParams addButtonParams = new LinearLayout.LayoutParams(-1, -2);
            addButtonParams.bottomMargin = ScreenUtils.dpToPx(20);
            rootLayout.addView(addButton, addButtonParams);
        }
        //图片和文本布局
        LinearLayout photoLayout = new LinearLayout(mContext);
        photoLayout.setOrientation(LinearLayout.HORIZONTAL);
        photoLayout.setGravity(Gravity.CENTER_VERTICAL);
        //图片
        ImageFilterView imageView = new ImageFilterView(mContext);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ScreenUtils.dpToPx(80), ScreenUtils.dpToPx(80)));
        imageView.setRound(getResources().getDimension(R.dimen.dp5));
        ImageLoader.loadImage(mContext, path, imageView);
        imageView.setTag("image" + counter);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<AttachBean> beans = new ArrayList<>();
                beans.add(new AttachBean(path));
                // The counter, not the list position, goes to the preview screen and comes back as
                // the index extra.
                PublishPreviewActivity.start(PublishOpusActivity.this, beans, counter, REQUEST_CODE_PREVIEW);
            }
        });
        //首项添加“封面”描述
        if (isFirst) {
            // The cover item wraps the image in a frame with a "封面" label at its bottom edge and
            // gets no insert row, so it has two children where the others have three.
            FrameLayout frameLayout = new FrameLayout(mContext);
            frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ScreenUtils.dpToPx(80), ScreenUtils.dpToPx(80)));
            TextView textView = new TextView(mContext);
            textView.setText("封面");
            textView.setTextSize(10);
            textView.setTextColor(getResources().getColor(R.color.color_dddddd));
            textView.setBackgroundResource(R.drawable.corner_black75b_5);
            textView.setGravity(Gravity.CENTER);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ScreenUtils.dpToPx(80), ScreenUtils.dpToPx(20));
            params.gravity = Gravity.BOTTOM;
            textView.setLayoutParams(params);
            frameLayout.addView(imageView);
            frameLayout.addView(textView);
            photoLayout.addView(frameLayout);
        } else {
            photoLayout.addView(imageView);
        }
        //按钮
        ImageView deleteIcon = new ImageView(mContext);
        deleteIcon.setImageResource(R.mipmap.icon_delete_red);
        deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty caption deletes the item at once; a typed caption asks for confirmation
                // first. The tag is turned into a position with indexOf so the same index is
                // removed from attachments.
                EditText text = binding.llContainer.findViewWithTag("editText" + counter);
                if (TextUtils.isEmpty(text.getText())) {//无内容 直接删除视图
                    View linearLayout = binding.llContainer.findViewWithTag("linearLayout" + counter);
                    //计算位置
                    int linearLayoutIndex = containers.indexOf(linearLayout);
                    binding.llContainer.removeView(linearLayout);
                    containers.remove(linearLayout);
                    attachments.remove(linearLayoutIndex);//删除图片
                    hideFirstPhotoText();
                } else {//有内容 弹出确认框
                    showDeleteTextDialog(counter);
                }
                // Restores the empty-state add row once the last item is gone; in the confirmation
                // path, showDeleteTextDialog does this check itself after removing.
                if (containers.size() == 0) {//显示添加按钮
                    binding.llBottom1.setVisibility(View.VISIBLE);
                    binding.llBottom.setVisibility(View.GONE);
                }
            }
        });
        //按钮
        LinearLayout.LayoutParams deleteIconParams = new LinearLayout.LayoutParams(-2, -2);
        deleteIconParams.leftMargin = ScreenUtils.dpToPx(25);
        photoLayout.addView(deleteIcon, deleteIconParams);


        //文本
        EditText editText = createEditText(counter);
        editText.setText(text);

        LinearLayout.LayoutParams paramsEdit = new LinearLayout.LayoutParams(-1, -2);
        paramsEdit.topMargin = ScreenUtils.dpToPx(20);
        rootLayout.addView(photoLayout);//添加图片按钮到整体布局
        rootLayout.addView(editText, paramsEdit);//输入框
        rootLayout.setTag("linearLayout" + counter);
        return rootLayout;
    }

    /**
     * After a deletion the new first item may be one built as non-first, with three children; its
     * insert row (child 0) is hidden, while a cover-built item has only two children and is left
     * alone.
     */
    public final void hideFirstPhotoText() {
        if (containers.size() > 0) {
            ViewGroup linearLayout = containers.get(0);
            if (linearLayout.getChildCount() > 2) {
                linearLayout.getChildAt(0).setVisibility(View.GONE);
            }
        }
    }

    //创建添加按钮
    public final LinearLayout createAddPhotoButton(int index) {
        // Tapping records this item's tag in currentIndex and opens the picker with
        // REQUEST_CODE_PHOTO_ADD, so the picked photos are inserted before this item; the same 30
        // total / 9 per pick limit applies.
        LinearLayout layout = new LinearLayout(mContext);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        final LinearLayout addPhotoPanel = new LinearLayout(mContext);
        addPhotoPanel.setGravity(Gravity.CENTER_VERTICAL);
        addPhotoPanel.setPadding(padding, 0, padding, 0);
        addPhotoPanel.setBackgroundResource(R.drawable.corner_white_5);
        ImageView addPhotoIcon = new ImageView(mContext);
        addPhotoIcon.setImageResource(R.mipmap.icon_photo_small);
        TextView addPhotoText = new TextView(mContext);
        addPhotoText.setText("添加照片");
        addPhotoText.setTextColor(getResources().getColor(R.color.color_212121));
        addPhotoText.setTextSize(10);
        addPhotoText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
        params.leftMargin = ScreenUtils.dpToPx(3);
        addPhotoPanel.addView(addPhotoIcon);
        addPhotoPanel.addView(addPhotoText, params);

        addPhotoPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyboard();
                MyApplication.getSelectedPhotos().clear();
                currentIndex = index;
                int count = Math.min(30 - containers.size(), 9);//一次最多添加9张
                if (count > 0) {
                    PhotoActivity.startPicker(PublishOpusActivity.this, count, REQUEST_CODE_PHOTO_ADD);
                } else {
                    ToastHelper.showToastIfLoggedIn("照片添加到达上限");
                }
            }
        });

        View lineView = new View(mContext);
        lineView.setLayoutParams(new ViewGroup.LayoutParams(-1, ScreenUtils.dpToPx(0.5f)));
        lineView.setBackgroundResource(R.color.color_white_10);

        LinearLayout.LayoutParams panelParams = new LinearLayout.LayoutParams(-2, ScreenUtils.dpToPx(24));
        panelParams.rightMargin = ScreenUtils.dpToPx(20);
        layout.addView(addPhotoPanel, panelParams);
        layout.addView(lineView);
        return layout;
    }

    /**
     * 删除文字 弹出提示
     */
    public final void showDeleteTextDialog(final int index) {
        // Shares confirmDialog with the back-press prompt, so both buttons get fresh listeners on
        // every show and the earlier handlers are replaced.
        if (confirmDialog == null) {
            confirmDialog = new CustomDialog(mContext);
        }
        confirmDialog.showMessage("是否删除已输入的文字？", "删除", "取消");
        confirmDialog.getOkButton().setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                View linearLayout = binding.llContainer.findViewWithTag("linearLayout" + index);
                // Same removal as the empty-caption path: the position is found from the tag and
                // then removed from the layout, containers and attachments together.
                int linearLayoutIndex = containers.indexOf(linearLayout);
                binding.llContainer.removeView(linearLayout);
                containers.remove(linearLayout);
                attachments.remove(linearLayoutIndex);//删除图片
                confirmDialog.dismiss();
                hideFirstPhotoText();
                if (containers.size() == 0) {//显示添加按钮
                    binding.llBottom1.setVisibility(View.VISIBLE);
                    binding.llBottom.setVisibility(View.GONE);
                }
            }
        });
        confirmDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                confirmDialog.dismiss();//关闭对话框
            }
        });
    }

    //初始话题
    public final void loadTopTopics() {
        // Fills the recommended topic chips once; an empty or failed response leaves the area
        // empty.
        topTopicsCall = ApiClient.create(TopicApi.class).getTopTopics();
        topTopicsCall.enqueue(new MyCallback<BaseCallEntity<List<SelectTopicEntity>>>() {
            @Override
            public void onSuc(Response<BaseCallEntity<List<SelectTopicEntity>>> response) {
                if (response.body() != null && response.body().getData() != null
                        && response.body().getData().size() > 0) {
                    addRecommendTopics(response.body().getData());
                }
            }

            @Override
            public void onFail(Throwable t) {
            }
        });
    }

    //展示上次内容
    public final void loadDraft() {
        // Also builds the tag JSON for a topic given in the intent, so a preselected topic is
        // saved even before the user touches the field.
        if (draft == null) {
            draft = new PublishOpusEntity();
        }
        //话题
        if (selectedTopic != null) {
            //转成json数组格式的字符串
            JSONArray tagArray = new JSONArray();
            JSONObject tagJson = new JSONObject();
            try {
                tagJson.put("tagId", selectedTopic.getTag_id());
                tagJson.put("tagName", selectedTopic.getName());
                tagArray.put(tagJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            draft.setTags(tagArray.toString());
        }

        //城市／地址信息
        if (!TextUtils.isEmpty(draft.getAddress())) {
            // The full address is shown here, while onActivityResult shows the brief form.
            binding.tvCity.setText(draft.getAddress());
        }

        //显示图片和描述
        if (draft.getContentList() != null && draft.getContentList().size() > 0) {
            binding.llBottom1.setVisibility(View.GONE);
            binding.llBottom.setVisibility(View.VISIBLE);
            // Walks backwards so removing an entry does not shift entries not yet visited. Items
            // with no local image are dropped; uploaded paths that do not contain "po/" are
            // cleared, so uploadMissingImages sends those images again.
            for (int i = draft.getContentList().size() - 1; i >= 0; i--) {
                AttachBean attach = draft.getContentList().get(i).getAttach();
                if (TextUtils.isEmpty(attach.getUrl())) {//移除没有本地图片的项
                    draft.getContentList().remove(i);
                } else if (!TextUtils.isEmpty(attach.getPath()) && !attach.getPath().contains("po/")) {
                    attach.setPath("");//清空来自草稿的已上传过的图片，需要重新上传
                }
            }
            // Rebuilds the items in stored order: the first one is the cover, each takes the next
            // photoCounter value, and the stored attachment object goes into attachments at the
            // same position.
            for (PublishContentEntity entity : draft.getContentList()) {
                LinearLayout item;
                if (containers.size() == 0) {//首张为封面
                    item = createPhotoItem(true, photoCounter, entity.getAttach().getUrl(), entity.getDesc());//插入第一个标签布局
                } else {
                    item = createPhotoItem(false, photoCounter, entity.getAttach().getUrl(), entity.getDesc());//插入其它标签布局
                }
                binding.llContainer.addView(item);
                containers.add(item);
                //设置附件
                attachments.add(entity.getAttach());
                photoCounter++;
            }
            uploadMissingImages();//补全未上传图片
        } else {
            // With no stored photos the picker opens straight away in append mode.
            int count = Math.min(30 - containers.size(), 9);//一次最多添加9张
            if (count > 0) {
                PhotoActivity.startPicker(PublishOpusActivity.this, count, REQUEST_CODE_PHOTO);
            }
        }
    }

    //搜索话题
    public final void requestTopicSearch() {
        // Reads the tagName and topicPage fields, so callers set them first; page 0 clears the old
        // results when the response arrives.
        if (TextUtils.isEmpty(tagName)) {
            return;
        }
        isLoading = true;
        topicSearchCall = ApiClient.create(SearchApi.class).searchPublishTags(tagName, topicPage, 1);
        topicSearchCall.enqueue(new MyCallback<BaseCallEntity<PublishOpusTopicEntity>>() {
            @Override
            public void onSuc(Response<BaseCallEntity<PublishOpusTopicEntity>> response) {
                isLoading = false;
                if (topicPage == 0) {
                    topicAdapter.clearTopics();
                }
                if (response.body() != null && response.body().getData() != null) {
                    List<SelectTopicEntity> list = response.body().getData().getGeneral_topics();
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    // More than 4 results selects load state 1104, otherwise 1105. This is the
                    // state topicAdapter.isLoadingMore is read from when paging.
                    if (list.size() > 4) {//还有更多数据
                        topicAdapter.setFooterState(1104);
                    } else {
                        topicAdapter.setFooterState(1105);
                    }
                    //无结果时以关键字作为新话题
                    if (list.size() == 0) {
                        list.add(new SelectTopicEntity(0, PublishOpusActivity.this.tagName));
                    }
                    topicAdapter.addTopics(list);
                }
            }

            @Override
            public void onFail(Throwable t) {
                isLoading = false;
            }
        });
    }

    public final void loadYuePaiList() {
        // A null body leaves yuePaiList as it was; null or empty data shows the hint that a YuePai
        // must be published first.
        yuePaiCall = ApiClient.create(CommentApi.class).getYuePaiList();
        yuePaiCall.enqueue(new MyCallback<BaseCallEntity<List<YuePaiDetailEntity>>>() {
            @Override
            public void onSuc(Response<BaseCallEntity<List<YuePaiDetailEntity>>> response) {
                if (response.body() != null) {
                    yuePaiList = response.body().getData();
                    if (yuePaiList == null || yuePaiList.size() == 0) {
                        binding.tvYp.setHint("暂无卡片 需先发布约拍");
                    } else {
                        binding.tvYp.setHint("点击选择");
                    }
                }
            }

            @Override
            public void onFail(Throwable t) {
            }
        });
    }

    /**
     * 发布
     */
    public final void publish() {
        //友盟统计
        MobclickAgent.onEvent(mContext, "qupai_event_releaseEdit_works_release_1", "进入到作品发布编辑页作品点发布");
        //手机号
        if (TextUtils.isEmpty(LoginSession.getInstance().getMobile())) {
            // Without a bound mobile number only the bind dialog opens. saveDraft then syncs the
            // views into the draft, and the pending autosave is cancelled so it cannot run during
            // the request.
            showBindMobileDialog();
            return;
        }
        saveDraft();
        if (handler.hasMessages(2)) {
            handler.removeMessages(2);
        }

        // Checked after saveDraft, so this is the current number of photo items.
        if (draft.getContentList().size() == 0) {
            ToastHelper.showToastIfLoggedIn("请至少选择一张照片");
            return;
        }
        //点击后暂时不可用
        binding.tvNext.setEnabled(false);
        //转换格式
        JSONArray jsonArray = new JSONArray();
        // Each item becomes
        // {"attachment":{"path":…,"type":1,"width":…,"height":…,"duration":0},"desc":…}. The first
        // item without an uploaded path stops publishing, starts the missing uploads and restarts
        // the autosave timer.
        for (int i = 0; i < draft.getContentList().size(); i++) {
            PublishContentEntity entity = draft.getContentList().get(i);
            AttachBean attach = entity.getAttach();
            JSONObject jsonObject = new JSONObject();
            JSONObject attachmentObject;
            attachmentObject = new JSONObject();
            if (TextUtils.isEmpty(attach.getPath())) {//未上传
                ToastHelper.showToastIfLoggedIn("正在上传图片中请稍等");
                binding.tvNext.setEnabled(true);
                uploadMissingImages();//补全未上传图片
                handler.sendEmptyMessageDelayed(2, 60 * 1000);
                return;
            } else {
                try {
                    attachmentObject.put("path", attach.getPath());
                    attachmentObject.put("type", 1);
                    attachmentObject.put("width", attach.getWidth());
                    attachmentObject.put("height", attach.getHeight());
                    attachmentObject.put("duration", 0);
                    jsonObject.put("attachment", attachmentObject);
                    jsonObject.put("desc", entity.getDesc());
                    jsonArray.put(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // The fast-click check runs only after validation. The button is enabled again if the
        // check returns here.
        if (ClickUtils.isFastClick()) {
            binding.tvNext.setEnabled(true);
            handler.sendEmptyMessageDelayed(2, 60 * 1000);
            return;
        }
        // A non-empty poId is sent as the contest id; otherwise null is sent.
        String contestId = null;
        if (!TextUtils.isEmpty(draft.getPoId())) {
            contestId = draft.getPoId();
        }
        showProgressDialog();
        // A coordinate of 0 is sent as an empty string, so an unset location sends no coordinates.
        publishCall = ApiClient.create(CommentApi.class)
                .publishOpus(1, jsonArray.toString(), "", draft.getTags(), draft.getAddress(),
                        draft.getAddressBrief(), null, draft.getLongitude() == 0 ? "" : "" + draft.getLongitude(),
                        draft.getLatitude() == 0 ? "" : "" + draft.getLatitude(), draft.getCity(),
                        draft.getPublish_id(), contestId);
        publishCall.enqueue(new MyCallback<BaseCallEntity>() {
            @Override
            public void onSuc(Response<BaseCallEntity> response) {
                closeProgressDialog();
                if (response.body() != null) {
                    if (response.body().isStatus()) {
                        // On success the event is posted, the main screen opens on tab 3 unless
                        // both isGame and isMatch are set, the topic is stored for later use, the
                        // stored draft is cleared and the screen closes.
                        if (isMatch) {
                            ToastHelper.showToastIfLoggedIn("参赛成功，作品已提交审核~");
                        } else {
                            ToastHelper.showToastIfLoggedIn("提交成功");
                        }
                        EventBus.getDefault().post(new PublishOpusEvent(true, ""));
                        //赛事进来 不跳转
                        if (!isGame || !isMatch) {
                            MainActivity.startWithTab(mContext, 3);
                        }
                        LocalDataHelper.saveSelectedTopic(selectedTopic);
                        UserPrefs.getInstance().saveOpusEntity(null);
                        PublishOpusActivity.this.finish();
                        //友盟统计 发布成功
                        MobclickAgent.onEvent(mContext, "qupai_event_releaseEdit_works_release_sucecess_1", "进入到作品发布编辑页作品发布成功");
                    } else {
                        // A rejected publish shows the server message and enables the button
                        // again; the draft stays stored.
                        ToastHelper.showToastIfLoggedIn("" + response.body().getMsg());
                        binding.tvNext.setEnabled(true);
                    }
                }
            }

            @Override
            public void onFail(Throwable t) {
                closeProgressDialog();
                binding.tvNext.setEnabled(true);
                ToastHelper.showToastIfLoggedIn("网络连接异常，请稍后再试");//请求失败
            }
        });
    }

    //自动保存
    public final void autoSaveDraft() {
        // Saves only when there is an address, tags or at least one photo, and shows the save
        // time, e.g. "14:05已自动保存". With no content no new message 2 is posted, so the timer stops
        // until publish schedules it again.
        if (!TextUtils.isEmpty(draft.getAddress()) || !TextUtils.isEmpty(draft.getTags()) || containers.size() > 0) {//存在内容
            saveDraft();
            binding.tvSave.setText(dateFormat.format(new Date()) + "已自动保存");
            handler.sendEmptyMessageDelayed(2, 60 * 1000);
        }
    }

    //====================================== 跳转方法单入口 ======================================//

    /**
     * 不带话题进入
     */
    public static void startEmpty(Context context) {
        // Each entry point clears the shared photo selection so a stale selection does not reach
        // this screen's picker results.
        MyApplication.getSelectedPhotos().clear();
        Intent intent = new Intent(context, PublishOpusActivity.class);
        context.startActivity(intent);
    }

    /**
     * 带话题跳转的
     */
    public static void startWithTag(Context cxt, int tagId, String tagName, boolean isGame) {
        // isGame marks the contest entry and also sets isMatch in init; the topic is preselected
        // only when tagId is non-zero and tagName is non-empty.
        MyApplication.getSelectedPhotos().clear();
        Intent intent = new Intent(cxt, PublishOpusActivity.class);
        intent.putExtra("tagId", tagId);
        intent.putExtra("tagName", tagName);
        intent.putExtra("isGame", isGame);
        cxt.startActivity(intent);
    }

    /**
     * 来自草稿
     */
    public static void startFromDraft(Context cxt, PublishOpusEntity entity, int tagId, String tagName) {
        // init reads opusEntity as the draft to edit, ahead of the stored one, and applies tagId
        // and tagName the same way as startWithTag.
        MyApplication.getSelectedPhotos().clear();
        Intent intent = new Intent(cxt, PublishOpusActivity.class);
        intent.putExtra("fromDraft", true);
        intent.putExtra("opusEntity", entity);
        intent.putExtra("tagId", tagId);
        intent.putExtra("tagName", tagName);
        cxt.startActivity(intent);
    }

    /**
     * 来自趣拍
     */
    public static void startFromQuPai(Context context, PublishQuPaiEntity entity) {
        // Puts fromDraft and entity extras on the intent and starts the activity with them.
        MyApplication.getSelectedPhotos().clear();
        Intent intent = new Intent(context, PublishOpusActivity.class);
        intent.putExtra("fromDraft", true);
        intent.putExtra("entity", entity);
        context.startActivity(intent);
    }
}
