/*
 * Bottom-anchored form for sending an invitation to the user set through setToIdentify: free text
 * plus a fee option, role, makeup, city and period. Every field lives in one QpInviteBean. The
 * constructor loads it from PreferenceManager under TAG, and saveInfo writes it back after most
 * edits, so an unsent draft carries over to the next dialog instance. Role, makeup and period come
 * from a shared BottomListIosDialog, the city from CityDialog and a budget from
 * PublishPriceDialog. Each picker reports back through a callback that updates both the label and
 * the bean. Sending validates the bean, saves it, posts QpInviteEvent, dismisses the dialog and
 * then fires the request.
 */
package com.garnorio.qvpai.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.entity.message.QpInviteBean;
import com.garnorio.qvpai.event.im.QpInviteEvent;
import com.garnorio.qvpai.retrofit.RetrofitUtils;
import com.garnorio.qvpai.service.MessageService;
import com.garnorio.qvpai.utils.PreferenceManager;
import com.garnorio.qvpai.utils.ToastUtil;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class QpInviteDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private EditText etContent;
    private TextView tvFee1;
    private TextView tvFee2;
    private TextView tvFee3;
    private TextView tvRole;
    private TextView tvMakeup;
    private TextView tvCity;
    private TextView tvTime;
    /**
     * Id of the recipient passed to the send request; it stays null unless setToIdentify is called
     * before sending.
     */
    private String mToIdentify;
    /**
     * Created once at construction and reused; showCityDialog only swaps its listener.
     */
    private CityDialog cityDialog;
    /**
     * Chosen fee option: 0 tvFee1, 1 tvFee2, 2 tvFee3. Starts at -1 (none) and is not read from the
     * restored bean. A tap on the option already chosen is ignored.
     */
    private int mFeeWay = -1;
    private BottomListIosDialog mListDialog;
    private PublishPriceDialog mPriceDialog;
    private Call<BaseCallEntity> baseCall;
    private final String TAG = "QpInviteDialog";
    private final List<String> ROLES = Arrays.asList("模特", "摄影师", "化妆师");
    private final List<String> MAKEUPS = Arrays.asList("我负责妆容和造型", "我不负责妆造");
    private final List<String> TIMES = Arrays.asList("本周", "1周后", "2周后", "3周后", "1个月后", "2个月后", "3个月后");
    /**
     * The values that next() validates and sends; the on-screen labels only mirror them.
     */
    private QpInviteBean mInviteBean = new QpInviteBean();

    public QpInviteDialog(Context context) {
        this(context, R.style.LoadingDialog);
    }

    public QpInviteDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_qp_invite);
        mContext = context;

        final Window window = this.getWindow();
        final WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_slide_up_down);

        etContent = findViewById(R.id.etContent);
        tvFee1 = findViewById(R.id.tvFee1);
        tvFee2 = findViewById(R.id.tvFee2);
        tvFee3 = findViewById(R.id.tvFee3);
        tvRole = findViewById(R.id.tvRole);
        tvMakeup = findViewById(R.id.tvMakeup);
        tvCity = findViewById(R.id.tvCity);
        tvTime = findViewById(R.id.tvTime);

        tvFee1.setOnClickListener(this);
        tvFee2.setOnClickListener(this);
        tvFee3.setOnClickListener(this);
        tvRole.setOnClickListener(this);
        tvMakeup.setOnClickListener(this);
        tvCity.setOnClickListener(this);
        tvTime.setOnClickListener(this);
        findViewById(R.id.llSend).setOnClickListener(this);

        //回显信息
        QpInviteBean data = (QpInviteBean) PreferenceManager.getInstance().getData(TAG, new QpInviteBean());
        // The stored draft is adopted as it is, including values from an earlier send, because
        // next() saves the bean rather than clearing it.
        if (data != null) {
            mInviteBean = data;

            etContent.setText(data.getContent());
            // Only the label matching the stored payway is colored as selected. For a budget, the
            // stored cost is shown in tvFee3 as it was saved, without the ¥ prefix that showPrice
            // adds. The equals calls need getPayway() to be non-null.
            if (data.getPayway().equals("互免")) {
                changeButtonStatus(tvFee1, true);
            } else if (data.getPayway().equals("协商")) {
                changeButtonStatus(tvFee2, true);
            } else if (data.getPayway().equals("填写预算")) {
                tvFee3.setText(data.getCost());
            }

            tvRole.setText(data.getRole());
            tvCity.setText(data.getCity());
            tvMakeup.setText(data.getMakeup());
            tvTime.setText(data.getPeriod());
        }

        if (cityDialog == null) {
            cityDialog = new CityDialog(mContext);
        }
    }

    /**
     * Fee taps are mutually exclusive. tvFee1 and tvFee2 store the same text as both payway and
     * cost and save at once, while tvFee3 clears the cost until a price is confirmed.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvFee1:
                if (mFeeWay != 0) {
                    mFeeWay = 0;
                    changeButtonStatus(tvFee1, true);
                    changeButtonStatus(tvFee2, false);
                    tvFee3.setText("");
                    mInviteBean.setPayway("互免");
                    mInviteBean.setCost("互免");
                    saveInfo();
                }
                break;
            case R.id.tvFee2:
                if (mFeeWay != 1) {
                    mFeeWay = 1;
                    changeButtonStatus(tvFee1, false);
                    changeButtonStatus(tvFee2, true);
                    tvFee3.setText("");
                    mInviteBean.setPayway("协商");
                    mInviteBean.setCost("协商");
                    saveInfo();
                }
                break;
            case R.id.tvFee3:
                // Choosing the budget option is not saved here; the new payway reaches preferences
                // on the next saveInfo, such as when a price is confirmed.
                if (mFeeWay != 2) {
                    mFeeWay = 2;
                    changeButtonStatus(tvFee1, false);
                    changeButtonStatus(tvFee2, false);
                    showPrice();
                    mInviteBean.setPayway("填写预算");
                    mInviteBean.setCost("");
                    // Clearing the label after showPrice does not erase the price, because show()
                    // returns at once and onClickSure runs only later, when the user confirms.
                    tvFee3.setText("");
                }
                break;
            case R.id.tvRole:
                showDialog("role", ROLES);
                break;
            case R.id.tvMakeup:
                showDialog("makeup", MAKEUPS);
                break;
            case R.id.tvCity:
                showCityDialog();
                break;
            case R.id.tvTime:
                showDialog("time", TIMES);
                break;
            case R.id.llSend:
                next();
                break;
        }
    }

    /**
     * Checks run in a fixed order and stop at the first gap, each with its own toast: content,
     * budget (only when payway is 填写预算), role, makeup, city, period. Every getter used here must
     * return a non-null String.
     */
    private void next() {
        final String content = etContent.getText().toString().trim();

        if (content.isEmpty()) {
            ToastUtil.toast("请填写约拍要求");
            return;
        }
        if (mInviteBean.getPayway().equals("填写预算") && mInviteBean.getCost().isEmpty()) {
            ToastUtil.toast("请填写预算");
            return;
        }
        if (mInviteBean.getRole().isEmpty()) {
            ToastUtil.toast("请选择我的身份");
            return;
        }
        if (mInviteBean.getMakeup().isEmpty()) {
            ToastUtil.toast("请选择妆容造型");
            return;
        }
        if (mInviteBean.getCity().isEmpty()) {
            ToastUtil.toast("请选择拍摄城市");
            return;
        }
        if (mInviteBean.getPeriod().isEmpty()) {
            ToastUtil.toast("请选择拍摄时间");
            return;
        }

        // Content is copied into the bean only here, so text that is typed but not sent is never
        // persisted.
        mInviteBean.setContent(content);
        saveInfo();

        // The event is posted and the dialog dismissed before the request starts, so the result is
        // reported only by toasts.
        EventBus.getDefault().post(new QpInviteEvent());
        this.dismiss();

        // Arguments are read from the just-saved bean; for the two fixed fee options, cost equals
        // the payway text.
        baseCall = RetrofitUtils.creatBaseApi(MessageService.class).easyChat(mToIdentify, mInviteBean.getRole(),
                mInviteBean.getCity(), mInviteBean.getPayway(), mInviteBean.getCost(), mInviteBean.getMakeup(),
                mInviteBean.getContent(), mInviteBean.getPeriod());
        baseCall.enqueue(new MyCallback<BaseCallEntity>() {
            @Override
            public void onFail(Throwable t) {

            }

            @Override
            public void onSuc(Response<BaseCallEntity> response) {
                // A missing body shows no message. Otherwise the status chooses between the
                // success toast and the server's msg, and the "" + turns a null msg into the text
                // null.
                if (response.body() != null) {
                    if (response.body().isStatus()) {
                        ToastUtil.toast("发送成功");
                    } else {
                        ToastUtil.toast("" + response.body().getMsg());
                    }
                }
            }
        });
    }

    /**
     * One BottomListIosDialog serves all three pickers. Each call replaces its sure-listener, so
     * the tag captured by the latest call decides which field a selection fills.
     */
    private void showDialog(final String tag, List<String> strings) {
        if (mListDialog == null) {
            mListDialog = new BottomListIosDialog(mContext);
        }
        mListDialog.showDialog(strings);
        mListDialog.setOnClickSureListener(value -> {
            if ("role".equals(tag)) {
                tvRole.setText(value);
                mInviteBean.setRole(value);
            } else if ("makeup".equals(tag)) {
                tvMakeup.setText(value);
                mInviteBean.setMakeup(value);
            } else if ("time".equals(tag)) {
                tvTime.setText(value);
                mInviteBean.setPeriod(value);
            }
            saveInfo();
        });
    }

    /**
     * The listener is reset on each call. The confirmed price is stored as typed while the label
     * gets a ¥ prefix, e.g. 200 shows as ¥200 and is sent as 200.
     */
    private void showPrice() {
        if (mPriceDialog == null) {
            mPriceDialog = new PublishPriceDialog(mContext);
        }
        mPriceDialog.setOnClickListener(new PublishPriceDialog.OnClickListener() {
            @Override
            public void onClickSure(String price) {
                tvFee3.setText("¥" + price);
                mInviteBean.setCost(price);
                saveInfo();
            }
        });
        mPriceDialog.showDialog("", "请输入价格");
    }

    /**
     * Only the city name is kept. The city id is ignored.
     */
    private void showCityDialog() {
        // Replacing the listener on each call keeps only one active callback on the shared
        // CityDialog.
        cityDialog.setOnClickSureListener(new CityDialog.onClickSureListener() {
            @Override
            public void onClick(String cityId, String city) {
                tvCity.setText(city);
                mInviteBean.setCity(city);
                saveInfo();
            }
        });
        cityDialog.show();
    }

    /**
     * Selection is shown only through text color: white when selected, color_999999 otherwise.
     */
    private void changeButtonStatus(TextView button, boolean isSelect) {
        if (isSelect) {
            button.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            button.setTextColor(mContext.getResources().getColor(R.color.color_999999));
        }
    }

    public void setToIdentify(String toIdentify) {
        mToIdentify = toIdentify;
    }

    /**
     * Overwrites the single stored draft under TAG with the whole bean.
     */
    private void saveInfo() {
        PreferenceManager.getInstance().putData(TAG, mInviteBean);
    }
}
