/*
 * Edits a draft of a shoot-appointment post held in publishEntity and submits it to the server.
 * init needs a draft entity with at least one image passed through the intent, or it closes the
 * page. It then fills the views from the draft, starts a location lookup, loads the user profile
 * and schedules auto-saves through PublishHandler: the first after 60 s, then every 30 s. Click
 * handlers and dialog callbacks write each choice straight into publishEntity, and saveDraft
 * stores it through UserPrefs on back, on auto-save and before submitting. validateAndPublish
 * checks the phone, content, cities and prices, takes the uploaded attachments from a
 * PublishQuImageActivity on the activity stack, then submitPublish sends one publish request and,
 * on success, one price request per product. EventBus events link the page to other screens: image
 * events toggle the submit button, real-name success can offer to publish, and a close event
 * finishes the page.
 */
package com.garnorio.qvpai.activity.publish;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.garnorio.qvpai.MainActivity;
import com.garnorio.qvpai.MyApplication;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.base.BaseActivity;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.databinding.ActivityPublishQuPaiBinding;
import com.garnorio.qvpai.entity.AttachBean;
import com.garnorio.qvpai.entity.gold.PrePublishBean;
import com.garnorio.qvpai.entity.home.CityLocationEntity;
import com.garnorio.qvpai.entity.login.CityEntity;
import com.garnorio.qvpai.entity.my.UserProfileEntity;
import com.garnorio.qvpai.entity.publish.PriceBean;
import com.garnorio.qvpai.entity.publish.PublishQuPaiEntity;
import com.garnorio.qvpai.event.publish.CloseQuPaiEvent;
import com.garnorio.qvpai.event.publish.PublishImageEvent;
import com.garnorio.qvpai.event.publish.PublishQuPaiEvent;
import com.garnorio.qvpai.event.publish.PublishQuPaiImageEvent;
import com.garnorio.qvpai.event.publish.RealNameSuccessEvent;
import com.garnorio.qvpai.widget.BaseRecyclerViewAdapterHelper.BaseQuickAdapter;
import com.garnorio.qvpai.widget.SwitchButton;
import com.garnorio.qvpai.widget.dialog.CityPickerDialog2;
import com.garnorio.qvpai.widget.dialog.PriceInputDialog;
import com.garnorio.qvpai.widget.dialog.order.ProductListDialog;
import com.garnorio.qvpai.widget.dialog.order.RealNamePhoneDialog;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.dialog.BindMobileDialog;
import app.dialog.ListDialog;
import app.dialog.PublishContentDialog;
import app.dialog.PublishLimitDialog;
import app.dialog.RecommendDialog;
import app.dialog.TipDialog;
import app.dialog.VerifyDetailDialog;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dialog.PermissionTipDialog;

import retrofit2.Call;
import retrofit2.Response;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import api.CommentApi;
import api.LocationHelper;
import api.MemberApi;
import api.MembershipApi;
import api.OrderApi;

import app.dialog2.AddAlipayAccountDialog;
import app.dialog2.PromisesDialog;

import ixvotro.IxvoTroManager;

import network.ApiClient;

import app.util.ActivityStack;
import app.util.ImageLoader;
import app.util.LogUtils;
import app.util.LoginSession;
import app.util.MediaUtils;
import app.util.ScreenUtils;
import app.util.ToastHelper;
import app.util.UserPrefs;

/**
 * 发布约拍页面
 */
public class PublishQuPaiActivity extends BaseActivity<ActivityPublishQuPaiBinding> implements View.OnClickListener, View.OnTouchListener {
    public static final int REQUEST_CODE = 100;
    private com.tbruyelle.rxpermissions3.RxPermissions permission;
    /**
     * Five city tag slots, filled in init from tv_city1 to tv_city5. refreshCityViews shows slot i
     * only while selectedCities has an entry at index i, so the list must never grow past five;
     * the tv_choose_city click enforces that cap.
     */
    private TextView[] cityViews = new TextView[5];
    /**
     * Handles to Retrofit requests. Each is overwritten whenever a new request of that kind
     * starts.
     */
    private Call<BaseCallEntity<CityLocationEntity>> locationCall;
    private Call<BaseCallEntity<List<CityEntity<List<CityEntity>>>>> cityListCall;
    private Call<BaseCallEntity<UserProfileEntity>> userProfileCall;
    private Call<BaseCallEntity<String>> publishCall;

    /**
     * Delivers HANDLER_TIME (what == 2) to autoSaveDraft, which queues the next message itself;
     * onDestroy removes any message still pending.
     */
    private PublishHandler handler;
    private static final int HANDLER_TIME = 2;
    /**
     * Pattern "HH:mm" for the auto-save label, e.g. a save at 14:05 shows "14:05已自动保存".
     */
    private SimpleDateFormat timeFormat;
    /**
     * Shared by setupPaymentList and setupTypeList. Each one replaces the item listener before
     * showing, so whichever method ran last decides what a tap on an item writes.
     */
    private ListDialog paymentDialog;
    private TipDialog lengthDialog;
    /**
     * Shared by the price and body-size inputs. Each open replaces the confirm listener, and the
     * type captured by that listener chooses which entity field the value goes into.
     */
    private PriceInputDialog pickerDialog;

    private CityPickerDialog2 cityPickerDialog;

    private boolean fromDraft;
    /**
     * The draft being edited. Every UI choice writes into it, saveDraft stores it, and
     * submitPublish reads it. init finishes the page when it is null or has no images, so later
     * methods assume it is present.
     */
    private PublishQuPaiEntity publishEntity;
    /**
     * Position plus one gives the payment code the entity stores, e.g. position 2 ("付费") becomes
     * "3". These are the same codes the tv_payment1 to tv_payment4 buttons set.
     */
    private List<String> paymentTypes = Arrays.asList("互免", "收费", "付费", "协商");
    /**
     * Position plus one gives the type code, e.g. position 0 ("模特") becomes "1". That matches the
     * "1", "2" and "3" branches in fillDraftFields.
     */
    private List<String> modelTypes = Arrays.asList("模特", "摄影师", "化妆师");

    private VerifyDetailDialog safetyFilterDialog;
    /**
     * Cities the user chose. refreshCityViews writes them into publishEntity's cityName as a JSON
     * array after every change, and fillDraftFields rebuilds the list from that string.
     */
    private List<CityEntity> selectedCities = new ArrayList<>();

    private BindMobileDialog tipDialog;

    /**
     * Stays null until loadUserProfile succeeds. The safety-filter switch refuses to turn on while
     * it is null.
     */
    private UserProfileEntity userProfile;
    private RecommendDialog recommendDialog;

    private PublishContentDialog contentTemplateDialog;

    private PromisesDialog promisesDialog;
    private ProductListDialog productDialog;
    private AddAlipayAccountDialog accountDialog;

    private RealNamePhoneDialog realNameDialog;

    /**
     * Opens an empty publish page (not from a draft).
     */
    public static void start(Context context) {
        // No entity extra is added here, so init finds publishEntity null and closes the page at
        // once; only the draft overload opens a page that can be used.
        context.startActivity(new Intent(context, PublishQuPaiActivity.class));
    }

    /**
     * 从草稿进入发布页面
     */
    public static void start(Context context, PublishQuPaiEntity entity) {
        Intent intent = new Intent(context, PublishQuPaiActivity.class);
        // init reads these keys back. The entity travels as a Serializable extra, because init
        // reads it with getSerializableExtra.
        intent.putExtra("fromDraft", true);
        intent.putExtra("entity", entity);
        context.startActivity(intent);
    }

    /**
     * 初始化控件
     *
     * @param savedInstanceState
     */
    @Override
    public void init(Bundle savedInstanceState) {
        // Slot order must match the removal cases in onClick, where tv_city(k+1) removes
        // selectedCities entry k.
        cityViews[0]=findViewById(R.id.tv_city1);
        cityViews[1]=findViewById(R.id.tv_city2);
        cityViews[2]=findViewById(R.id.tv_city3);
        cityViews[3]=findViewById(R.id.tv_city4);
        cityViews[4]=findViewById(R.id.tv_city5);
        setBaseBackToolbar(R.id.tool_bar_base, "");
        // Registered before the draft check, so even the early-exit path reaches onDestroy's
        // unregister. The subscribers below all run on the main thread.
        EventBus.getDefault().register(this);
        //页面信息传递
        if (getIntent() != null) {
            fromDraft = getIntent().getBooleanExtra("fromDraft", false);
            getIntent().getIntExtra("roleType", 1);
            if (getIntent().getSerializableExtra("entity") != null) {//从草稿中进入
                publishEntity = (PublishQuPaiEntity) getIntent().getSerializableExtra("entity");
            }
        }
        // Everything after this reads publishEntity and its first image, so the page cannot work
        // without them. onDestroy copes with this early exit because it null-checks handler.
        if (publishEntity == null || publishEntity.getImageList().size() == 0) {
            finish();
            return;
        }
        SpannableString infoTitle = new SpannableString("模特资料（选填）");
        // Only "（选填）" is recoloured: "模特资料（选填）" has 8 characters, so the span covers indices 4 to
        // 7 and the first four keep the default colour.
        infoTitle.setSpan(new ForegroundColorSpan(Color.parseColor("#474747")), 4, infoTitle.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        binding.tvInfo.setText(infoTitle);

        // The draft's first image becomes the thumbnail; tapping it acts like the back button.
        String imageUrl = publishEntity.getImageList().get(0);
        ImageLoader.loadImage(mContext, imageUrl, binding.ivImage);
        handler = new PublishHandler(this);//60s后开始自动保存草稿
        // 60 * 1000 ms sets the delay before the first auto-save. autoSaveDraft then keeps a 30 s
        // cycle going.
        handler.sendEmptyMessageDelayed(HANDLER_TIME, 60 * 1000);
        timeFormat = new SimpleDateFormat("HH:mm");
        // Besides restoring the fields, this prepares contentTemplateDialog, which the tvSee click
        // relies on.
        fillDraftFields();

        //检查位置权限（Android 6.0以上的适配）
        checkLocationPermission();
        
        //城市选择对话框
        if (cityPickerDialog == null) {
            // showCityPicker uses this dialog without a null check, so it must be created here.
            cityPickerDialog = new CityPickerDialog2(mContext);
        }
        
        // 友盟统计：进入到约拍编辑的约拍发布
        MobclickAgent.onEvent(mContext,"qupai_event_releaseEdit_yupai_1","进入到约拍发布编辑约拍发布");
        
        // 加载用户信息
        loadUserProfile();
        
        //监听"提交"按钮状态
        binding.tvNext.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!updateNextButtonState()) {
                    binding.progressbar.startAutoProgress();
                }
            }
        }, 200);
        // Sets the counter from the restored draft text, e.g. 12 characters shows "12/500".
        // afterTextChanged keeps it up to date from then on.
        binding.tvLength.setText(binding.etContent.getText().toString().length()+"/500");
    }


    /**
     * 初始化监听
     */
    @Override
    public void initListener() {
        binding.ivImage.setOnClickListener(this);
        binding.tvNext.setOnClickListener(this);
        binding.tvCity.setOnClickListener(this);
        binding.tvCity1.setOnClickListener(this);
        binding.tvCity2.setOnClickListener(this);
        binding.tvCity3.setOnClickListener(this);
        binding.tvCity4.setOnClickListener(this);
        binding.tvCity5.setOnClickListener(this);
        binding.tvChooseCity.setOnClickListener(this);

        binding.tvPayment1.setOnClickListener(this);
        binding.tvPayment2.setOnClickListener(this);
        binding.tvPayment3.setOnClickListener(this);
        binding.tvPayment4.setOnClickListener(this);
        binding.tvMoneyLow.setOnClickListener(this);
        binding.tvMoneyHigh.setOnClickListener(this);
        binding.tvMoney.setOnClickListener(this);
        binding.llPriceChoose.setOnClickListener(this);

        binding.tvHeight.setOnClickListener(this);
        binding.tvWeight.setOnClickListener(this);
        binding.tvBust.setOnClickListener(this);
        binding.tvWaistline.setOnClickListener(this);
        binding.tvHipline.setOnClickListener(this);
        binding.tvLength.setOnClickListener(this);
        binding.tvRealName.setOnClickListener(this);
        binding.tvSee.setOnClickListener(this);
        binding.tvPromisesAdd.setOnClickListener(this);
        binding.llProduct.setOnClickListener(this);
        binding.tvAccount.setOnClickListener(this);

        // This touch listener only lets the content box scroll inside its scrolling parent; it
        // does not consume events.
        binding.etContent.setOnTouchListener(this);

        // 认证过滤开关切换监听
        binding.switchButton.setOnChangedListener(new SwitchButton.OnChangedListener() {
            @Override
            public void onChanged(SwitchButton view, boolean checkState) {
                if (userProfile == null) {
                    view.setChecked(false);
                    return;
                }
                if (userProfile.getDepositStatus() == 1 && userProfile.isIdentified()) {
                    // Only the title, icon, message and colour change here. The switch state
                    // itself is read later by saveDraft as authRequire 1 or 2.
                    if (checkState) {
                        binding.tvVerifyTitle.setText("认证过滤已打开");
                        binding.ivVerifyTitle.setImageResource(R.mipmap.icon_my_item2);
                        binding.tvVerifyContent.setText("仅接受交纳保证金并实名的用户私信");
                        binding.tvVerifyContent.setTextColor(getResources().getColor(R.color.color_00e4c1));
                    } else {
                        binding.tvVerifyTitle.setText("认证过滤未打开");
                        binding.ivVerifyTitle.setImageResource(R.mipmap.icon_attention_big);
                        binding.tvVerifyContent.setText("所有人可私信，约拍请谨慎");
                        binding.tvVerifyContent.setTextColor(getResources().getColor(R.color.color_fe3824));
                    }
                } else {
                    showSafetyFilterFromSwitch();
                    // Reset after the dialog opens, so the switch never stays on for an unverified
                    // user.
                    view.setChecked(false);
                }
            }
        });
        binding.switchRecommend.setOnChangedListener(new SwitchButton.OnChangedListener() {
            @Override
            public void onChanged(SwitchButton view, boolean checkState) {
                // Turning it on opens a dialog whose buttons decide the final state; turning it
                // off needs no confirmation.
                if (checkState) {
                    showRecommendFromSwitch();
                }
            }
        });

        binding.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Counts raw characters, trailing spaces included, e.g. 37 characters shows
                // "37/500".
                binding.tvLength.setText(editable.length()+"/500");
            }
        });

    }

    @Override
    public void beforeOnCreateSuper() {

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_publish_qu_pai;
    }

    /**
     * 点击事件
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        // Runs before every click branch so no dialog opens over the soft keyboard.
        hideSoftKeyboard();
        switch (view.getId()) {
            case R.id.ivImage:
                // Same path as the back button: the draft is saved and the entity is posted before
                // the page closes.
                onBackPressedSupport();
                break;
            case R.id.tv_city://定位<->选择
                // "获取定位" means no location has arrived yet, so a tap retries the permission and
                // location flow. Otherwise the tap hides the located city, and validateAndPublish
                // then clears that city id before submitting.
                if (binding.tvCity.getText().toString().equals("获取定位")) {
                    checkLocationPermission();
                } else {
                    binding.tvCity.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_city1://城市1
                // Tag k is visible only while selectedCities has index k (see refreshCityViews),
                // so the index exists when the tag is tapped.
                selectedCities.remove(0);
                refreshCityViews();
                break;
            case R.id.tv_city2://城市2
                selectedCities.remove(1);
                refreshCityViews();
                break;
            case R.id.tv_city3://城市3
                selectedCities.remove(2);
                refreshCityViews();
                break;
            case R.id.tv_city4://城市4
                selectedCities.remove(3);
                refreshCityViews();
                break;
            case R.id.tv_city5://城市5
                selectedCities.remove(4);
                refreshCityViews();
                break;
            case R.id.tv_choose_city://添加城市点击事件
                // At most five cities, one per tag slot in cityViews.
                if (selectedCities.size() >= 5) {
                    ToastHelper.showToastIfLoggedIn("最多可添加5个地址哦~");
                    return;
                }
                showCityPicker();

                break;

            case R.id.tv_payment1://付费方式-互免
                // Each payment button marks itself, clears the other three, shows the price row
                // only for codes "2" and "3", and stores its code in the entity.
                setTagStyle(binding.tvPayment1, true);
                setTagStyle(binding.tvPayment2, false);
                setTagStyle(binding.tvPayment3, false);
                setTagStyle(binding.tvPayment4, false);
                binding.llMoney.setVisibility(View.GONE);
                publishEntity.setPayment("1");
                break;
            case R.id.tv_payment2://付费方式-收费
                setTagStyle(binding.tvPayment1, false);
                setTagStyle(binding.tvPayment2, true);
                setTagStyle(binding.tvPayment3, false);
                setTagStyle(binding.tvPayment4, false);
                binding.llMoney.setVisibility(View.VISIBLE);
                publishEntity.setPayment("2");
                break;
            case R.id.tv_payment3://付费方式-付费
                setTagStyle(binding.tvPayment1, false);
                setTagStyle(binding.tvPayment2, false);
                setTagStyle(binding.tvPayment3, true);
                setTagStyle(binding.tvPayment4, false);
                binding.llMoney.setVisibility(View.VISIBLE);
                publishEntity.setPayment("3");

                break;
            case R.id.tv_payment4://付费方式-协商
                setTagStyle(binding.tvPayment1, false);
                setTagStyle(binding.tvPayment2, false);
                setTagStyle(binding.tvPayment3, false);
                setTagStyle(binding.tvPayment4, true);
                binding.llMoney.setVisibility(View.GONE);
                publishEntity.setPayment("4");
                break;
            // 一口价
            case R.id.tv_money:
                // The first argument picks the target field: 0 fixed price, 1 minimum, 2 maximum.
                showPriceInput(0, "请输入一口价");
                break;
            // 最低价
            case R.id.tv_money_low:
                showPriceInput(1, "请输入最低价");
                break;
            // 最高价
            case R.id.tv_money_high:
                showPriceInput(2, "请输入最高价");
                break;
            case R.id.ll_price_choose://切换价格模式
                // Switches between "1" (fixed price shown in tvMoney) and "2" (range shown in
                // llPrice). Any value other than "2", null included, switches to the range.
                if ("2".equals(publishEntity.getPaymentType())) {
                    publishEntity.setPaymentType("1");
                    binding.ivPrice.setImageResource(R.mipmap.icon_select_gray);
                    binding.llPrice.setVisibility(View.GONE);
                    binding.tvMoney.setVisibility(View.VISIBLE);
                } else {
                    publishEntity.setPaymentType("2");
                    binding.ivPrice.setImageResource(R.mipmap.icon_unselect_gray);
                    binding.llPrice.setVisibility(View.VISIBLE);
                    binding.tvMoney.setVisibility(View.GONE);
                }

                break;
            // 身高
            case R.id.tv_height:
                // The arguments are the field index (0 height to 4 hipline), the hint and a digits
                // value passed on to the dialog. Only weight uses 2 digits.
                showBodyPicker(0, "填写身高", 3);
                break;
            // 体重
            case R.id.tv_weight:
                showBodyPicker(1, "填写体重", 2);
                break;
            // 胸围
            case R.id.tv_bust:
                showBodyPicker(2, "填写胸围", 3);
                break;
            // 腰围
            case R.id.tv_waistline:
                showBodyPicker(3, "填写腰围", 3);
                break;
            // 臀围
            case R.id.tv_hipline:
                showBodyPicker(4, "填写臀围", 3);
                break;
            case R.id.tvNext:
                validateAndPublish();
                break;
            // 查看模板
            case R.id.tvSee:
                // contentTemplateDialog is built in fillDraftFields. It gets the current text
                // before showing so the template view starts from what was typed.
                if (contentTemplateDialog != null) {
                    contentTemplateDialog.setContent(binding.etContent.getText().toString());
                    contentTemplateDialog.show();
                }
                break;
            case R.id.tv_save:
                // The only call that passes true, which allows the save toast.
                saveDraft(true);
                break;
            case R.id.tvLength:
                showLengthDialog();
                break;
            case R.id.tvRealName:
                showRealNameDialog();
                break;
            case R.id.tvPromisesAdd://保证
                // Created once, but the confirm listener is set again on every open. Confirming
                // redraws the tags and stores the list in the entity.
                if (promisesDialog == null) {
                    promisesDialog = new PromisesDialog(mContext);
                }
                promisesDialog.show();
                promisesDialog.setOnItemClickListener(new PromisesDialog.OnPromisesConfirmListener() {
                    @Override
                    public void onPromisesConfirmed(@NonNull ArrayList<String> list) {
                        setPromises2(list);
                        promisesDialog.dismiss();
                        publishEntity.setPromises(list);
                    }
                });
                break;
            case R.id.llProduct://添加/编辑商品
                if (productDialog == null) {
                    // The dialog is built once from the draft's list. After the first open its own
                    // list, not the draft's, is what uploadAllPrices sends.
                    productDialog = new ProductListDialog(mContext, publishEntity.getProductList());
                }
                productDialog.show();
                productDialog.setOnItemClickListener(new ProductListDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(@NonNull ArrayList<PriceBean> list) {
                        // Only the summary row changes here. The products stay inside the dialog
                        // until the post is published.
                        updatePriceSummary(list);

                    }
                });
                break;
            case R.id.tvAccount:
                if (accountDialog == null) {
                    accountDialog = new AddAlipayAccountDialog(mContext);
                }
                accountDialog.show();
                accountDialog.setOnItemClickListener(new AddAlipayAccountDialog.OnBindListener() {
                    @Override
                    public void onBound() {
                        // Once an account is bound, the row that offers to add one is hidden.
                        binding.llPay.setVisibility(View.GONE);
                    }
                });
                break;
            default:
                break;
        }
    }




    /**
     * An empty list clears the label and uses the dim style; otherwise the label counts the
     * prices, e.g. 3 products shows "已设置3个价格".
     */
    private void updatePriceSummary(@NonNull ArrayList<PriceBean> products) {
        if (products.isEmpty()) {
            binding.tvProduct.setText("");
            binding.llProduct.setBackgroundResource(R.drawable.corner_white5_16);
            binding.ivProduct.setImageResource(R.mipmap.icon_edit_white);
        } else {
            binding.tvProduct.setText("已设置" + products.size() + "个价格");
            binding.llProduct.setBackgroundResource(R.drawable.corner_white_18);
            binding.ivProduct.setImageResource(R.mipmap.icon_edit);
        }
    }

    /**
     * Rebuilds the promise tags while keeping the group's last child, the add button, in place.
     */
    public void setPromises2(List<String> promises) {
        List<TextView> tagViews = new ArrayList<>();
        for (String promise : promises) {
            tagViews.add(createPromiseTag(promise));
        }

        // 保留最后一个子控件（添加按钮），移除其余标签
        for (int i = binding.viewGroupPromises.getChildCount()-2; i >= 0; i--) {
            binding.viewGroupPromises.removeViewAt(i);
        }
        for(TextView view : tagViews) {
            // Inserting at childCount - 1 puts each tag just before the add button, so the tags
            // keep the list's order.
            binding.viewGroupPromises.addView(view, binding.viewGroupPromises.getChildCount() - 1);
        }

    }
    private TextView createPromiseTag(String promise) {
        int padding = ScreenUtils.dp2px(mContext, 15);
        TextView tag = new TextView(mContext);
        tag.setText(promise);
        tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tag.setTextColor(getResources().getColor(R.color.color_212121));
        tag.setGravity(Gravity.CENTER);
        tag.setBackgroundResource(R.drawable.corner_white_18);
        // The tag is 37 dp tall with 15 dp side padding and 10 dp right and bottom margins. The
        // params are LinearLayout ones, so the parent group must accept them.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, ScreenUtils.dp2px(mContext, 37));
        params.rightMargin = ScreenUtils.dp2px(mContext, 10);
        params.bottomMargin = ScreenUtils.dp2px(mContext, 10);
        tag.setPadding(padding, 0, padding, 0);
        tag.setLayoutParams(params);
        return tag;
    }

    /**
     * The listener captures type, so each open writes only the field chosen by the click: 0 cost,
     * 1 costMin, 2 costMax.
     */
    private void showPriceInput(int type, String hint) {
        if (pickerDialog == null) {
            pickerDialog = new PriceInputDialog(mContext);
        }
        pickerDialog.setOnClickListener(new PriceInputDialog.OnPriceConfirmListener() {
            @Override
            public void onConfirm(String value) {
                if (type == 0) {
                    publishEntity.setCost(value);
                    // An empty value shows just "¥" and the unselected style, because setTagStyle
                    // gets false.
                    binding.tvMoney.setText("¥" + value);
                    setTagStyle(binding.tvMoney, !TextUtils.isEmpty(value));
                } else if (type == 1) {
                    publishEntity.setCostMin(value);
                    binding.tvMoneyLow.setText("¥" + value);
                    setTagStyle(binding.tvMoneyLow, !TextUtils.isEmpty(value));
                } else if (type == 2) {
                    publishEntity.setCostMax(value);
                    binding.tvMoneyHigh.setText("¥" + value);
                    setTagStyle(binding.tvMoneyHigh, !TextUtils.isEmpty(value));
                }
            }
        });
        pickerDialog.showWithUnit("", hint, 0);
    }

    /**
     * type 0 to 4 map to height, weight, bust, waistline and hipline. The matching unit is added
     * to the shown text but not to the stored value.
     */
    private void showBodyPicker(int type, String hint, int digits) {
        if (pickerDialog == null) {
            pickerDialog = new PriceInputDialog(mContext);
        }
        pickerDialog.setOnClickListener(new PriceInputDialog.OnPriceConfirmListener() {
            @Override
            public void onConfirm(String value) {
                if (type == 0) {
                    publishEntity.setHeight(value);
                    binding.tvHeight.setText(value + "cm");
                    setTagStyle(binding.tvHeight, !TextUtils.isEmpty(value));
                } else if (type == 1) {
                    publishEntity.setWeight(value);
                    binding.tvWeight.setText(value + "kg");
                    setTagStyle(binding.tvWeight, !TextUtils.isEmpty(value));
                } else if (type == 2) {
                    publishEntity.setBust(value);
                    binding.tvBust.setText(value + "cm");
                    setTagStyle(binding.tvBust, !TextUtils.isEmpty(value));
                } else if (type == 3) {
                    publishEntity.setWaistline(value);
                    binding.tvWaistline.setText(value + "cm");
                    setTagStyle(binding.tvWaistline, !TextUtils.isEmpty(value));
                } else if (type == 4) {
                    publishEntity.setHipline(value);
                    binding.tvHipline.setText(value + "cm");
                    setTagStyle(binding.tvHipline, !TextUtils.isEmpty(value));
                }

            }
        });
        // Weight alone uses kg; the other four use cm, matching the suffixes the listener adds.
        if (type == 1) {
            pickerDialog.showWithUnit("kg", hint, digits);
        } else {
            pickerDialog.showWithUnit("cm", hint, digits);
        }
    }



    @Override
    public void onBackPressedSupport() {
        // The draft is saved first so the event carries the current content and switch states. The
        // event is posted before super closes the page.
        saveDraft(false);
        EventBus.getDefault().post(new PublishQuPaiImageEvent(publishEntity));
        super.onBackPressedSupport();
    }

    @Override
    public void onDestroy() {
        // Pending auto-save messages are removed after super.onDestroy, so no save runs on the
        // destroyed page. Location updates are also stopped and the EventBus subscription ends.
        binding.progressbar.stopAutoProgress();
        super.onDestroy();
        if (handler != null && handler.hasMessages(HANDLER_TIME)) {
            handler.removeMessages(HANDLER_TIME);
        }
        LocationHelper.getInstance().stopLocation();
        EventBus.getDefault().unregister(this);
    }

    private void setupPaymentList() {
        if (paymentDialog == null) {
            paymentDialog = new ListDialog(mContext);
        }
        paymentDialog.setOnItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Positions 1 and 2 (收费 and 付费) need a price, so the price row shows only for
                // them.
                if (position == 1 || position == 2) {
                    binding.llMoney.setVisibility(View.VISIBLE);
                } else {
                    binding.llMoney.setVisibility(View.GONE);
                }
                publishEntity.setPayment(String.valueOf(position+1));
                paymentDialog.dismiss();
            }
        });
        paymentDialog.showItems(paymentTypes);
    }

    private void setupTypeList() {
        if (paymentDialog == null) {
            paymentDialog = new ListDialog(mContext);
        }
        paymentDialog.setOnItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Stores position plus one, e.g. position 1 becomes type "2".
                publishEntity.setType(String.valueOf(position+1));
                paymentDialog.dismiss();
            }
        });
        paymentDialog.showItems(modelTypes);
    }

    /**
     * Reports whether the text overflows its box. Example: a 800 px text layout in a 300 px view
     * with 20 px top and bottom padding leaves 260 px visible, so maxScrollY is 540. A result of 0
     * or less means the text fits, and the method returns false.
     */
    private boolean canScrollText(EditText textView) {
        int y = textView.getScrollY();
        Layout layout = textView.getLayout();
        int maxScrollY = layout.getHeight() - (textView.getHeight() - textView.getCompoundPaddingTop() - textView.getCompoundPaddingBottom());
        if (maxScrollY == 0) return false; // 内容未超高
        return y > 0 || y < maxScrollY - 1;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.et_content:
                EditText editText = binding.etContent;
                if (canScrollText(editText)) {
                    // While the text can scroll, the parent is told not to intercept, so drags
                    // scroll the text instead of the page. The parent gets interception back on
                    // ACTION_UP.
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                break;

        }

        // Returning false lets the EditText handle the touch as usual, for cursor placement and
        // its own scrolling.
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CloseQuPaiEvent event) {
        // Closes through finish, not onBackPressedSupport, so no draft save and no image event
        // happen on this path.
        finish();
    }

    /**
     * 提交发布
     */
    private void validateAndPublish() {
        MobclickAgent.onEvent(mContext, "qupai_event_relese_click_1", "点击发布按钮");

        // 1. 手机号校验
        if (TextUtils.isEmpty(LoginSession.getInstance().getMobile())) {
            showTipDialog();
            return;
        }

        // 2. 文本内容校验
        String content = binding.etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastHelper.showToastIfLoggedIn("说说你的要求吧~");
            return;
        }
        // Text that is only the template skeleton counts as no content.
        if (content.equals("约拍主题：\n妆造负责：")) {
            ToastHelper.showToastIfLoggedIn("说说你的要求吧~");
            return;
        }
        // Counted after trimming, e.g. "  好的  " is 2 characters and is rejected.
        if (content.length() < 5) {
            ToastHelper.showToastIfLoggedIn("再多说一点，不可低于5个字");
            return;
        }

        // 3. 城市和付费方式校验
        if (TextUtils.isEmpty(publishEntity.getCity()) && TextUtils.isEmpty(publishEntity.getCityName())) {
            ToastHelper.showToastIfLoggedIn("请选择城市");
            return;
        }
        if (TextUtils.isEmpty(publishEntity.getPayment())) {
            ToastHelper.showToastIfLoggedIn("请选择收/付费方式");
            return;
        }
        // Only codes "2" and "3" carry a price. A fixed price needs cost; a range needs both ends,
        // and min must not exceed max, e.g. 500 to 300 is rejected. If either end fails to parse,
        // the comparison is skipped and checking goes on.
        if ("2".equals(publishEntity.getPayment()) || "3".equals(publishEntity.getPayment())) {
            if ("1".equals(publishEntity.getPaymentType()) && TextUtils.isEmpty(publishEntity.getCost())) {
                ToastHelper.showToastIfLoggedIn("请输入价格");
                return;
            } else if ("2".equals(publishEntity.getPaymentType())
                    && (TextUtils.isEmpty(publishEntity.getCostMin()) || TextUtils.isEmpty(publishEntity.getCostMax()))) {
                ToastHelper.showToastIfLoggedIn("请输入价格区间");
                return;
            } else if ("2".equals(publishEntity.getPaymentType())) {
                try {
                    float min = Float.parseFloat(publishEntity.getCostMin());
                    float max = Float.parseFloat(publishEntity.getCostMax());
                    if (min > max) {
                        ToastHelper.showToastIfLoggedIn("请重新输入金额，价格区间不合理");
                        return;
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }

        // 4. 图片上传信息校验
        List<AttachBean> imageUrls = null;
        // Walks the activity stack from the top down and uses the first PublishQuImageActivity it
        // meets. The loop stops before index 0, so the bottom entry is not examined.
        for (int i = ActivityStack.activities.size() - 1; i > 0; i--) {
            Activity activity = ActivityStack.activities.get(i);
            if (activity instanceof PublishQuImageActivity) {
                imageUrls = ((PublishQuImageActivity) activity).collectUploadedAttachments();
                break;
            }
        }

        // 图片尚未上传完成时提示等待
        if (imageUrls == null || imageUrls.isEmpty()) {
            ToastHelper.showToastIfLoggedIn("正在上传中，请稍等");
            return;
        }

        // Only identified users with a legal age from 1 to 17 are blocked. An age of 0 does not
        // block.
        if (MyApplication.getPrePublish().is_identified() && MyApplication.getPrePublish().getAge_by_law() > 0 && MyApplication.getPrePublish().getAge_by_law() < 18) {
            IxvoTroManager.getInstance().showNotAdultDialog(mContext);
            return;
        }
        // A hidden tvCity means the user dismissed the located city, so its id is cleared and only
        // the chosen cities are sent.
        if (binding.tvCity.getVisibility() == View.GONE) {
            publishEntity.setCity("");
        }

        // 5. 所有校验通过，开始发布流程
        binding.tvNext.setEnabled(false);
        publishEntity.setContent(content);
        // Saving before the request keeps the entered state if publishing fails.
        saveDraft(false);
        submitPublish(publishEntity, imageUrls);
    }

    /**
     * 显示城市选择器（统一方法）
     */
    private void showCityPicker() {
        // 设置城市选择监听
        cityPickerDialog.setCityListener(new CityPickerDialog2.OnCitySelectListener() {
            @Override
            public void onCitySelected(String cityId, String cityName) {
                int cityIdInt = Integer.parseInt(cityId);
                
                // 检查是否已经添加过这个城市
                boolean exists = false;
                for (CityEntity city : selectedCities) {
                    if (city.getDistrictId() == cityIdInt) {
                        ToastHelper.showToastIfLoggedIn("已经选过这个城市了哦");
                        exists = true;
                        break;
                    }
                }
                
                if (!exists) {
                    CityEntity cityEntity = new CityEntity<>();
                    cityEntity.setDistrictId(Integer.parseInt(cityId));
                    cityEntity.setName(cityName);
                    selectedCities.add(cityEntity);
                    refreshCityViews();
                }
            }
        });
        cityPickerDialog.show();
    }
    

    
    /**
     * 从定位获取城市信息
     */
    private void loadCityFromLocation(BDLocation location) {
        // Longitude goes first. On success the server's district id becomes the entity's city; a
        // failure leaves the city unchanged.
        locationCall = ApiClient.create(CommentApi.class).getCityByLocation("" + location.getLongitude(), "" + location.getLatitude());
        locationCall.enqueue(new MyCallback<BaseCallEntity<CityLocationEntity>>() {
            @Override
            public void onSuc(Response<BaseCallEntity<CityLocationEntity>> response) {
                if (response.body() != null && response.body().getData() != null) {
                    publishEntity.setCity(String.valueOf(response.body().getData().getDistrictId()));
                }
            }

            @Override
            public void onFail(Throwable t) {

            }
        });
    }

    /**
     * 刷新城市标签显示
     */
    private void refreshCityViews() {
        // Each city is turned into JSON with Gson and collected in an org.json array.
        // fillDraftFields and submitPublish read this string back with fastjson, so the field
        // names must agree.
        JSONArray arr=new JSONArray();
        for(CityEntity entity:selectedCities){
            String json = new com.google.gson.Gson().toJson(entity);
            try {
                arr.put(new JSONObject(json));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        publishEntity.setCityName(arr.toString());
        // Shows one tag per selected city and hides the rest, e.g. 2 cities show slots 0 and 1 and
        // hide slots 2 to 4.
        for (int i = 0; i < cityViews.length; i++) {
            if (i < selectedCities.size()) {
                cityViews[i].setVisibility(View.VISIBLE);
                cityViews[i].setText(""+selectedCities.get(i).getName());
            } else {
                cityViews[i].setVisibility(View.GONE);
            }
        }
        // Makes the tag group measure again after the visibility changes.
        binding.viewGroup.requestLayout();
    }

    /**
     * 设置标签样式
     */
    private void setTagStyle(TextView textView, boolean selected) {
        // Selected tags get a white background and dark text; unselected ones get a translucent
        // background and white text.
        if (selected) {
            textView.setBackgroundResource(R.drawable.corner_white_18);
            textView.setTextColor(mContext.getResources().getColor(R.color.color_212121));
        } else {
            textView.setBackgroundResource(R.drawable.corner_white10_18);
            textView.setTextColor(0xFFFFFFFF);
        }
    }

    /**
     * 提交发布
     */
    private void submitPublish(PublishQuPaiEntity publishEntity, List<AttachBean> images) {
        // Both callbacks close this progress dialog.
        showProgressDialog();
        // 构建图片JSON
        String imagesJson = buildImagesJson(images);
        // The located district id comes first if it parses as an int, then each chosen city's id.
        // Example: city "11" and two chosen cities with ids 22 and 33 give [11,22,33], sent as a
        // JSON array string.
        List<Integer> ids = new ArrayList<>();
        if (!TextUtils.isEmpty(publishEntity.getCity())) {
            try {
                int cityId = Integer.parseInt(publishEntity.getCity());
                ids.add(cityId);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(publishEntity.getCityName())) {
           List<CityEntity> cityEntities = JSON.parseArray(publishEntity.getCityName(), CityEntity.class);
           for (CityEntity cityEntity : cityEntities) {
               ids.add(cityEntity.getDistrictId());
           }
        }
        JSONArray arr = new JSONArray(ids);
        // Arguments are positional, so their order must match CommentApi.publishQuPai exactly. The
        // city ids and the promises each go as JSON array strings.
        publishCall = ApiClient.create(CommentApi.class).publishQuPai(publishEntity.getType(), "1",
                "", publishEntity.getCity(), publishEntity.getContent(),
                imagesJson, publishEntity.getPayment(), publishEntity.getPaymentType(),
                publishEntity.getCost(), publishEntity.getCostMin(), publishEntity.getCostMax(),
                publishEntity.getTagIds(), publishEntity.getLng(), publishEntity.getLat(),
                publishEntity.getLocation(), publishEntity.getTotal(), publishEntity.getRefinement(),
                publishEntity.getTimeCost(), publishEntity.getPerson(),
                publishEntity.getDressing(), publishEntity.getClothing(),
                publishEntity.getDeliveryTime(), publishEntity.getPhotoGroups(),
                publishEntity.getAppointBefore(), arr.toString(),

                publishEntity.getHeight(), publishEntity.getWeight(), 
                publishEntity.getBust(), publishEntity.getWaistline(), publishEntity.getHipline(),
                publishEntity.getAuthRequire(), publishEntity.getAllowShare(),
                new JSONArray(publishEntity.getPromises()).toString());

        publishCall.enqueue(new MyCallback<BaseCallEntity<String>>() {
            @Override
            public void onSuc(Response<BaseCallEntity<String>> response) {
                closeProgressDialog();
                // Success needs a body with status true; its data is passed on as the id of the
                // new post for the price uploads. The stored draft for this type is cleared,
                // listeners are told, the main screen opens on tab 3, and the local publish count
                // goes up by one.
                if (response.body() != null && response.body().isStatus()) {
                    uploadAllPrices(response.body().getData());
                    UserPrefs.getInstance().clearQuPaiEntity(publishEntity.getType());
                    EventBus.getDefault().post(new PublishQuPaiImageEvent(null));
                    EventBus.getDefault().post(new PublishQuPaiEvent(true, ""));
                    MainActivity.startWithTab(mContext, 3);
                    MyApplication.getPrePublish().setCurrent_publish_num(MyApplication.getPrePublish().getCurrent_publish_num() + 1);
                    ToastHelper.showToastIfLoggedIn("发布成功");
                    finish();
                    IxvoTroManager.getInstance().checkPrePublish();
                    // 友盟统计：进入到约拍发布编辑的约拍发布成功
                    MobclickAgent.onEvent(mContext,"qupai_event_releaseEdit_yupai_success_1","进入到约拍发布编辑的约拍发布成功");
                    
                } else {
                    // Shows the server's message, or an empty toast when there is no body, and
                    // enables the button again so the user can retry.
                    ToastHelper.showToastIfLoggedIn(response.body() != null ? "" + response.body().getMsg() : "");
                    binding.tvNext.setEnabled(true);
                }
            }

            @Override
            public void onFail(Throwable t) {
                closeProgressDialog();
                // Network failure: the entity and the saved draft are left as they were, so the
                // user can retry.
                ToastHelper.showToastIfLoggedIn("网络连接异常，请稍后再试");
                binding.tvNext.setEnabled(true);
            }
        });
    }

    /**
     * The prices held by the dialog, or the draft's prices if it was never opened, are uploaded,
     * one request each. A failure of one does not stop the others.
     */
    private void uploadAllPrices(String publishId) {
        // 未打开过价格弹窗时上传草稿中的价格
        if (productDialog == null) {
            for (PriceBean price : publishEntity.getProductList()) {
                uploadPrice(publishId, price);
            }
            return;
        }
        // After the first open, the dialog's list is the one sent, even if the user emptied it.
        for (PriceBean price : productDialog.getProducts()) {
            uploadPrice(publishId, price);
        }
    }

    /**
     * Sends one price as a request body of five fields. Both callbacks are empty, so the outcome
     * of each upload is not reported.
     */
    private void uploadPrice(String publishId, PriceBean price) {
        Map<String, Object> params = new HashMap<>();
        params.put("publish_id", publishId);
        params.put("pay_method", price.getPay_method());
        params.put("price", price.getPrice());
        params.put("name", price.getName());
        params.put("desc", price.getDesc());
        ApiClient.create(OrderApi.class).addPrice(ApiClient.buildBody(params)).enqueue(new MyCallback<BaseCallEntity>() {
            @Override
            public void onSuc(Response<BaseCallEntity> response) {

            }

            @Override
            public void onFail(Throwable t) {

            }
        });
    }

    /**
     * 构建图片JSON数据
     */
    @NonNull
    private String buildImagesJson(List<AttachBean> attachBeans) {
        // Each attachment becomes one object with ratio fixed at 1. Videos get type 2 with their
        // duration and thumbnail path; images get type 1, duration 0 and an empty thumbnail path,
        // e.g. one photo gives [{"ratio":1,"path":…,"type":1,"duration":0,"thumbPath":""}].
        JSONArray imagesArray = new JSONArray();

        for (AttachBean bean : attachBeans) {
            JSONObject imageObj = new JSONObject();
            try {
                imageObj.put("ratio", 1);
                imageObj.put("path", bean.getPath());
                imageObj.put("width", bean.getWidth());
                imageObj.put("height", bean.getHeight());
                if (MediaUtils.isVideo(bean)) {
                    imageObj.put("type", 2);
                    imageObj.put("duration", bean.getDuration());
                    imageObj.put("thumbPath", bean.getThumbPath());
                } else {
                    imageObj.put("type", 1);
                    imageObj.put("duration", 0);
                    imageObj.put("thumbPath", "");
                }
                imagesArray.put(imageObj);
            } catch (JSONException e) {
                // A JSONException skips only that attachment, because the array put comes after
                // all the field puts.
                e.printStackTrace();
            }
        }

        return imagesArray.toString();
    }



    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from verification swaps the real-name button for
        // the publish row. Without pre-publish data, neither view changes.
        if (MyApplication.getPrePublish() != null) {
            if (!MyApplication.getPrePublish().is_identified()) {
                binding.tvRealName.setVisibility(View.VISIBLE);
                binding.rlNext.setVisibility(View.GONE);
            } else {
                binding.tvRealName.setVisibility(View.GONE);
                binding.rlNext.setVisibility(View.VISIBLE);
            }
        }
    }


    private void showTipDialog() {
        // Both small dialogs are created on first use and reused afterwards.
        if (tipDialog == null) {
            tipDialog = new BindMobileDialog(mContext);
        }
        tipDialog.show();
    }

    private void showLengthDialog() {
        if (lengthDialog == null) {
            lengthDialog = new TipDialog(mContext);
        }
        lengthDialog.show();
    }

    // 加载用户信息
    private void loadUserProfile() {
        // On failure userProfile stays null and the safety-filter switch keeps refusing to turn
        // on.
        userProfileCall = ApiClient.create(MemberApi.class).getUserProfile("");
        userProfileCall.enqueue(new MyCallback<BaseCallEntity<UserProfileEntity>>() {
            @Override
            public void onSuc(Response<BaseCallEntity<UserProfileEntity>> response) {
                if (response.body() != null && response.body().getData() != null) {
                    userProfile = response.body().getData();
                }
            }

            @Override
            public void onFail(Throwable t) {

            }
        });
    }

    /**
     * 检查位置权限（Android 6.0以上的适配）
     * 1. 系统版本低于23直接请求定位
     * 2. 23及以上显示权限说明对话框并申请定位权限
     */
    private void checkLocationPermission() {
        // Below API 23 there are no runtime permissions, so location starts at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {//小于23（Android 6.0以下）直接定位
            requestLocation();
        } else {//大于23
            // The explanation dialog stays up while the system prompt is open; onPermissionResult
            // dismisses it.
            PermissionTipDialog dialog = new PermissionTipDialog(mContext);
            dialog.showPermissionDescription(Manifest.permission.ACCESS_COARSE_LOCATION);

            // Asks for fine and coarse location together. RxPermissions emits a single true only
            // when every requested permission is granted.
            permission=new com.tbruyelle.rxpermissions3.RxPermissions(this);permission.request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                    .subscribe(granted -> onPermissionResult(dialog, granted));
        }
    }



    /**
     * 处理权限请求结果
     * @param dialog 权限说明对话框
     * @param granted 权限申请结果
     * @throws Throwable
     */
    private void onPermissionResult(PermissionTipDialog dialog, Boolean granted) throws Throwable {
        dialog.dismiss();
        // On denial nothing else happens; tvCity keeps its prompt text, and tapping it runs this
        // flow again.
        if (granted) {
            requestLocation();
        }
    }

    private void requestLocation() {
        LocationHelper.getInstance().startLocation(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // Stopped on the first callback, so each request gives at most one fix.
                LocationHelper.getInstance().stopLocation();
                if (bdLocation != null && bdLocation.getLocType() != BDLocation.TypeServerError) {
                    // A longitude of 0 or Double.MIN_VALUE counts as no fix; only the description
                    // is logged, and no field changes.
                    if (bdLocation.getLongitude() == Double.MIN_VALUE || bdLocation.getLongitude() == 0) {//经纬度未获取到
                        LogUtils.log("" + bdLocation.getLocationDescribe());
                    } else {
                        LocationHelper.getInstance().updateLocation(bdLocation);

                        publishEntity.setLat("" + bdLocation.getLatitude());
                        publishEntity.setLng("" + bdLocation.getLongitude());
                        publishEntity.setLocation("" + bdLocation.getCity());

                        // The located city name replaces the "获取定位" prompt, which changes how a
                        // tap on tvCity is handled.
                        binding.tvCity.setText(bdLocation.getCity());
                        loadCityFromLocation(bdLocation);
                    }
                }
            }
        });
    }

    private void fillDraftFields() {
        // 内容
        if (!TextUtils.isEmpty(publishEntity.getContent())) {
            binding.etContent.setText(publishEntity.getContent());
        }
        // 收/付费方式
        if ("1".equals(publishEntity.getPayment())) {
            setTagStyle(binding.tvPayment1, true);
        } else if ("2".equals(publishEntity.getPayment())) {
            binding.llMoney.setVisibility(View.VISIBLE);
            setTagStyle(binding.tvPayment2, true);
        } else if ("3".equals(publishEntity.getPayment())) {
            binding.llMoney.setVisibility(View.VISIBLE);
            setTagStyle(binding.tvPayment3, true);
        } else if ("4".equals(publishEntity.getPayment())) {
            setTagStyle(binding.tvPayment4, true);
        }

        // Any paymentType other than "2", null included, is shown as a fixed price, the same
        // default the ll_price_choose toggle uses.
        if ("2".equals(publishEntity.getPaymentType())) {//价格区间
            binding.llPrice.setVisibility(View.VISIBLE);
            binding.tvMoney.setVisibility(View.GONE);
            binding.ivPrice.setImageResource(R.mipmap.icon_unselect_gray);
            if (!TextUtils.isEmpty(publishEntity.getCostMin())) {
                binding.tvMoneyLow.setText(publishEntity.getCostMin());
                setTagStyle(binding.tvMoneyLow, true);
            }
            if (!TextUtils.isEmpty(publishEntity.getCostMax())) {
                binding.tvMoneyHigh.setText(publishEntity.getCostMax());
                setTagStyle(binding.tvMoneyHigh, true);
            }
        } else {//一口价
            binding.llPrice.setVisibility(View.GONE);
            binding.tvMoney.setVisibility(View.VISIBLE);
            binding.ivPrice.setImageResource(R.mipmap.icon_select_gray);
            if (!TextUtils.isEmpty(publishEntity.getCost())) {
                binding.tvMoney.setText("¥" + publishEntity.getCost());
                setTagStyle(binding.tvMoney, true);
            }
        }

        // The model-details section appears only for type "1"; every other type, including an
        // unset one, hides it.
        if ("1".equals(publishEntity.getType())) {//模特
            binding.llInfo.setVisibility(View.VISIBLE);
        } else if ("2".equals(publishEntity.getType())) {//摄影师

            binding.llInfo.setVisibility(View.GONE);
        } else if ("3".equals(publishEntity.getType())) {//化妆师

            binding.llInfo.setVisibility(View.GONE);
        } else {

            binding.llInfo.setVisibility(View.GONE);

        }

        //召集城市
        if (!TextUtils.isEmpty(publishEntity.getCityName())) {
            // Fills selectedCities from the JSON written by refreshCityViews. Calling
            // refreshCityViews then writes the same cities back into cityName.
            List<CityEntity> cities = JSON.parseArray(publishEntity.getCityName(), CityEntity.class);
            if (cities != null && cities.size() > 0) {
                selectedCities.addAll(cities);
                refreshCityViews();
            }
        }
        // authRequire 1 means the filter is on, the code saveDraft writes.
        binding.switchButton.setChecked(publishEntity.getAuthRequire() == 1);
        //模特资料
        if (!TextUtils.isEmpty(publishEntity.getHeight())) {
            binding.tvHeight.setText(publishEntity.getHeight() + "cm");
            setTagStyle(binding.tvHeight, true);
        }
        if (!TextUtils.isEmpty(publishEntity.getWeight())) {
            binding.tvWeight.setText(publishEntity.getWeight() + "kg");
            setTagStyle(binding.tvWeight, true);
        }
        if (!TextUtils.isEmpty(publishEntity.getBust())) {
            binding.tvBust.setText(publishEntity.getBust() + "cm");
            setTagStyle(binding.tvBust, true);
        }
        if (!TextUtils.isEmpty(publishEntity.getWaistline())) {
            binding.tvWaistline.setText(publishEntity.getWaistline() + "cm");
            setTagStyle(binding.tvWaistline, true);
        }
        if (!TextUtils.isEmpty(publishEntity.getHipline())) {
            binding.tvHipline.setText(publishEntity.getHipline() + "cm");
            setTagStyle(binding.tvHipline, true);
        }
        // A draft without a value (0) defaults to 2, not shared, so the recommend switch starts
        // off.
        if (publishEntity.getAllowShare() == 0) {
            publishEntity.setAllowShare(2);
        }
        binding.switchRecommend.setChecked(publishEntity.getAllowShare() == 1);

        updatePriceSummary(publishEntity.getProductList());
        setPromises2(publishEntity.getPromises());
        // Must run after the content is restored so the template dialog starts from the draft
        // text.
        setupContentTemplates();
    }

    private void setupContentTemplates() {
        if (contentTemplateDialog == null) {
            contentTemplateDialog = new PublishContentDialog(mContext);
        }
        contentTemplateDialog.setContent(binding.etContent.getText().toString());
        contentTemplateDialog.setOnItemClickListener(new PublishContentDialog.OnSubmitListener() {
            @Override
            public void submit(String string) {
                // Picking a template replaces the whole content; the TextWatcher then updates the
                // counter.
                binding.etContent.setText(string);
            }
        });
    }

    private void saveDraft(boolean clickSave) {
        // The content and both switch states are copied into the entity before it is stored, so
        // the whole entity on disk matches the screen.
        String content = binding.etContent.getText().toString();
        publishEntity.setContent(content);
        publishEntity.setAllowShare(binding.switchRecommend.isChecked() ? 1 : 2);//1分享，2不分享
        publishEntity.setAuthRequire(binding.switchButton.isChecked() ? 1 : 2);//1过滤，2不过滤
        UserPrefs.getInstance().saveQuPaiEntity(publishEntity);
        if (clickSave) {
            // A toast appears only for an explicit save, and only while MyApplication.saveTipCount
            // is above zero.
            if (MyApplication.saveTipCount > 0) {
                ToastHelper.showToastIfLoggedIn(mContext.getString(R.string.save_draft_success));
                return;
            }
        }
    }

    private void autoSaveDraft() {
        saveDraft(false);
        binding.tvSave.setText(timeFormat.format(new Date()) + "已自动保存");
        // Rescheduling here keeps a 30 s cycle running until onDestroy removes the pending
        // message.
        handler.sendEmptyMessageDelayed(HANDLER_TIME, 30 * 1000);
    }


    /**
     * Static and holding only a WeakReference, so queued messages do not keep a closed page in
     * memory.
     */
    public static class  PublishHandler extends Handler {
        private WeakReference<PublishQuPaiActivity> activityWeakReference;
        public PublishHandler(PublishQuPaiActivity activity) {
            this.activityWeakReference = new WeakReference<>(activity);
        }
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // If the page is gone, the message is dropped, and because only autoSaveDraft
            // reschedules, the cycle ends.
            if (activityWeakReference.get() == null) {

                return;
            }
            PublishQuPaiActivity activity = activityWeakReference.get();
            if (msg.what == HANDLER_TIME) {
                activity.autoSaveDraft();
            }


        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for request code 200 run the location permission check again; other codes only
        // reach super.
        if (requestCode == 200) {
            checkLocationPermission();
        }
    }

    // 从开关触发的安全过滤对话框
    private void showSafetyFilterFromSwitch() {
        // The switch listener calls this only when the deposit or identity condition is missing,
        // so one of the three codes below is always chosen on that path. userProfile must be
        // non-null, which the listener checks first.
        int status = 0;
        if (userProfile.getDepositStatus() != 1 && !userProfile.isIdentified()) {//未缴纳保证金，未实名
            status = 1009;
        } else if (userProfile.getDepositStatus() != 1){//未缴纳保证金，已实名
            status = 1007;
        } else if (!userProfile.isIdentified()) {//已缴纳保证金，未实名
            status = 1008;
        }
        if (safetyFilterDialog == null) {
            safetyFilterDialog = new VerifyDetailDialog(mContext);
        }
        safetyFilterDialog.showWithMessage(status, "无法打开安全过滤开关");
    }

    private void showRecommendFromSwitch() {
        if (recommendDialog == null) {
            recommendDialog = new RecommendDialog(mContext);
        }
        // Listeners are attached again on every show. OK keeps the switch on; the message view
        // turns it back off.
        recommendDialog.getOkView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.switchRecommend.setChecked(true);
                recommendDialog.dismiss();
            }
        });
        recommendDialog.getMessageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.switchRecommend.setChecked(false);
                recommendDialog.dismiss();
            }
        });
        recommendDialog.show();
    }

    /**
     * 更新提交按钮状态
     * @return boolean true=可以发布，false=正在上传中
     */
    private boolean updateNextButtonState() {
        // 获取PublishQuImageActivity中的图片数据
        List<AttachBean> imageUrls = null;
        // Same top-down stack search as validateAndPublish, so the button and the submit check
        // agree on whether any uploaded attachment exists.
        for (int i = ActivityStack.activities.size() - 1; i > 0; i--) {
            Activity activity = ActivityStack.activities.get(i);
            if (activity instanceof PublishQuImageActivity) {
                imageUrls = ((PublishQuImageActivity) activity).collectUploadedAttachments();
                break;
            }
        }

        // 仅检查图片列表是否有内容
        boolean isReady = (imageUrls != null && imageUrls.size() > 0);

        // 更新按钮状态
        if (isReady) {
            // 可以发布状态
            binding.progressbar.stopAutoProgress();
            binding.tvNext.setText("发布");
            binding.tvNext.setEnabled(true);
            binding.tvNext.setTextColor(mContext.getResources().getColor(R.color.color_212121));
            binding.tvNext.setBackgroundResource(R.drawable.corner_ffd100_20);
        } else {
            // 正在上传中状态
            binding.tvNext.setText("上传中…");
            binding.tvNext.setEnabled(false);
            binding.tvNext.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            binding.tvNext.setBackground(null);
        }
        return isReady;
    }

    // 实名认证弹窗
    private void showRealNameDialog() {
        if (realNameDialog == null) {
            realNameDialog = new RealNamePhoneDialog(mContext);
        }
        realNameDialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PublishImageEvent event) {
        // Each image event checks again, so the button switches to "发布" once uploads finish.
        updateNextButtonState();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RealNameSuccessEvent event) {
        // Fetches fresh pre-publish data. Only an identified result is stored in MyApplication;
        // then users aged 18 or more get the confirm dialog and the rest the not-adult dialog.
        // Failures are ignored.
        ApiClient.create(MembershipApi.class).getPrePublishInfo().enqueue(new MyCallback<BaseCallEntity<PrePublishBean>>() {
            @Override
            public void onSuc(Response<BaseCallEntity<PrePublishBean>> response) {
                if (response.body() != null && response.body().getData() != null && response.body().isStatus()) {
                    PrePublishBean bean = response.body().getData();
                    if (bean.is_identified()) {
                        MyApplication.setPrePublish(bean);
                        if (bean.getAge_by_law() >= 18) {
                            showPublishConfirm();
                        } else {
                            IxvoTroManager.getInstance().showNotAdultDialog(mContext);
                        }
                    }
                }
            }

            @Override
            public void onFail(Throwable t) {

            }
        });
    }
    private void showPublishConfirm() {
        // A new dialog each time. Its OK button runs the full validateAndPublish, so every check
        // still applies; cancel only closes it.
        PublishLimitDialog dialog = new PublishLimitDialog(mContext);
        dialog.getMessageView().setVisibility(View.GONE);
        dialog.showConfirm("认证成功，是否立即发布？", "", "点击发布约拍", "返回");
        dialog.getOkView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateAndPublish();
                dialog.dismiss();
            }
        });
        dialog.getCancelView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
