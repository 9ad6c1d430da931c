/*
 * Collects the fields of a shoot invitation in a bottom sheet and keeps them in a QpInviteBean,
 * which is saved to UserPrefs under cacheKey after most edits and sent to one or more recipients.
 * The constructor restores the saved draft into the views. Taps on the fee, role, makeup, city and
 * time rows open a PriceInputDialog, a list picker or a CityPickerDialog2, and their callbacks
 * write both the row's view and the bean. sendInvite checks the fields in a fixed order, saves the
 * draft, posts a QpInviteEvent and dismisses, then issues one easyChat request per entry in
 * recipients. That list is filled by setRecipient or setRecipients; if neither has run, the loop
 * sends nothing.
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

import androidx.annotation.NonNull;

import com.garnorio.qvpai.MainActivity;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.entity.message.QpInviteBean;
import com.garnorio.qvpai.event.im.QpInviteEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Response;

import network.ApiClient;

import api.ChatApi;

import app.util.UserPrefs;
import app.util.ToastHelper;

/**
 * 邀约Dialog
 */
public class InviteDialog extends Dialog implements View.OnClickListener {
    /**
     * A single list dialog, created on first use and shared by the role, makeup and time rows;
     * each opening replaces its select listener.
     */
    public CityPickerDialog listPicker; // 列表选择器
    public CityPickerDialog2 cityDialog; // 城市选择器
    public PriceInputDialog priceDialog; // 价格自定义
    public final String cacheKey = "QpInviteDialog";
    public final List<String> roleOptions = Arrays.asList("模特", "摄影师", "化妆师");
    public final List<String> makeupOptions = Arrays.asList("我负责妆容和造型", "我不负责妆造");
    public final List<String> periodOptions = Arrays.asList("本周", "1周后", "2周后", "3周后", "1个月后", "2个月后", "3个月后");
    public OnInviteSentListener sentListener;
    public retrofit2.Call<BaseCallEntity> sendCall;
    public Context context;
    public EditText contentEdit;
    public TextView feeFreeView;    // 互免
    public TextView feeNegotiateView;  // 协商
    public TextView feeFixedView;   // 填写预算
    public TextView roleView;  // 我的身份
    public TextView makeupView;   // 妆容造型
    public TextView cityView;   // 拍摄城市
    public TextView timeView;  // 拍摄时间
    /**
     * -1 means no fee row is chosen yet; each fee branch in onClick checks this value, so tapping
     * the row that is already active does nothing.
     */
    public int selectedPayMode = -1;  // 0为互免，1为协商，2为填写预算
    public QpInviteBean inviteBean = new QpInviteBean(); // 新建邀约结构
    /**
     * Replaced as a whole by setRecipient or setRecipients, and read only when sendInvite loops
     * over it.
     */
    public ArrayList<String> recipients = new ArrayList<>();
    public int recipientMode = 0; // 0 为单个用户，1为多个用户

    public InviteDialog(@NonNull Context context) {
        this(context, R.style.LoadingDialog);
    }

    public InviteDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_qp_invite);
        this.context = context;
        /*获取当前Dialog所在的窗体*/
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        /*设置Dialog的对齐方式*/
        dialogWindow.setGravity(Gravity.BOTTOM);
        /* 设置窗口的动画（dialog_slide_up_down.xml）*/
        dialogWindow.setWindowAnimations(R.style.dialog_slide_up_down);

        contentEdit = findViewById(R.id.etContent);
        feeFreeView = findViewById(R.id.tvFee1);
        feeNegotiateView = findViewById(R.id.tvFee2);
        feeFixedView = findViewById(R.id.tvFee3);
        roleView = findViewById(R.id.tvRole);
        makeupView = findViewById(R.id.tvMakeup);
        cityView = findViewById(R.id.tvCity);
        timeView = findViewById(R.id.tvTime);

        feeFreeView.setOnClickListener(this);
        feeNegotiateView.setOnClickListener(this);
        feeFixedView.setOnClickListener(this);
        roleView.setOnClickListener(this);
        makeupView.setOnClickListener(this);
        cityView.setOnClickListener(this);
        timeView.setOnClickListener(this);
        findViewById(R.id.llSend).setOnClickListener(this);

        // Restores the last draft; payway decides which fee row is highlighted. A budget draft
        // only shows its cost in the third row and leaves selectedPayMode at -1, so tapping that
        // row again reopens the price keypad.
        QpInviteBean invite = (QpInviteBean) UserPrefs.getInstance().getObject(cacheKey, new QpInviteBean());
        if (invite != null) {
            inviteBean = invite; // 加载缓存
            contentEdit.setText(invite.getContent());
            if (invite.getPayway().equals("互免")) {
                selectedPayMode = 0;
                highlightFee(feeFreeView, true);
            } else if (invite.getPayway().equals("协商")) {
                selectedPayMode = 1;
                highlightFee(feeNegotiateView, true);
            } else if (invite.getPayway().equals("填写预算")) {
                feeFixedView.setText(invite.getCost());
            }
            roleView.setText(invite.getRole());
            cityView.setText(invite.getCity());
            makeupView.setText(invite.getMakeup());
            timeView.setText(invite.getPeriod());
        }
        // Created in the constructor, so the city dialog's own constructor starts loading the city
        // list before the city row is tapped.
        if (cityDialog == null) {
            cityDialog = new CityPickerDialog2(this.context);
        }
    }

    public interface OnInviteSentListener {
        void onSent();
    }

    /**
     * Only the text color changes: white for the chosen row, the color_999999 grey otherwise; the
     * calls in this class pass only the free and negotiate rows.
     */
    public final void highlightFee(TextView view, boolean highlight) {
        if (highlight) {
            view.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            view.setTextColor(context.getResources().getColor(R.color.color_999999));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A free or negotiated fee clears the budget text and stores the same word as both payway
        // and cost, so cost is not empty in these modes.
        if (id == R.id.tvFee1) {
            if (selectedPayMode != 0) {
                selectedPayMode = 0;
                highlightFee(feeFreeView, true);
                highlightFee(feeNegotiateView, false);
                feeFixedView.setText("");
                inviteBean.setPayway("互免");
                inviteBean.setCost("互免");
                saveDraft();
            }
        } else if (id == R.id.tvFee2) {
            if (selectedPayMode != 1) {
                selectedPayMode = 1;
                highlightFee(feeFreeView, false);
                highlightFee(feeNegotiateView, true);
                feeFixedView.setText("");
                inviteBean.setPayway("协商");
                inviteBean.setCost("协商");
                saveDraft();
            }
        } else if (id == R.id.tvFee3) {
            // The keypad opens first, but its confirm callback runs only later when the user taps
            // sure, so the empty cost set here is overwritten by the confirmed price. If the
            // keypad is closed without confirming, cost stays empty and sendInvite stops at the
            // budget check.
            if (selectedPayMode != 2) {
                selectedPayMode = 2;
                highlightFee(feeFreeView, false);
                highlightFee(feeNegotiateView, false);
                showPricePicker();
                inviteBean.setPayway("填写预算");
                inviteBean.setCost("");
                feeFixedView.setText("");
            }
        } else if (id == R.id.tvRole) {
            showOptionsPicker("role", roleOptions);
        } else if (id == R.id.tvMakeup) {
            showOptionsPicker("makeup", makeupOptions);
        } else if (id == R.id.tvCity) {
            showCityPicker();
        } else if (id == R.id.tvTime) {
            showOptionsPicker("time", periodOptions);
        } else if (id == R.id.llSend) {
            sendInvite();
        }
    }

    public final void showPricePicker() {
        if (priceDialog == null) {
            priceDialog = new PriceInputDialog(context);
        }
        // The listener is replaced on every opening; it prefixes the row text with ¥ and saves the
        // draft only on confirm.
        priceDialog.setOnClickListener(new PriceInputDialog.OnPriceConfirmListener() {
            @Override
            public void onConfirm(String price) {
                feeFixedView.setText("¥" + price);
                inviteBean.setCost(price);
                saveDraft();
            }
        });
        // An empty unit gives the yuan layout, and 0 integer digits falls back to 4, so at most
        // 9999.99 can be typed.
        priceDialog.showWithUnit("", "请输入价格", 0);
    }

    public final void showOptionsPicker(String field, List<String> options) {
        if (listPicker == null) {
            listPicker = new CityPickerDialog(context);
        }
        listPicker.showOptions(options);
        // Replacing the listener on each call sends the choice back to the row that opened the
        // picker, tagged by field.
        listPicker.setSelectListener(selected -> updateField(field, selected));
    }

    public final void showCityPicker() {
        // Only the city name is stored in the bean; the district id passed to the listener is not
        // used.
        cityDialog.setCityListener(new CityPickerDialog2.OnCitySelectListener() {
            @Override
            public void onCitySelected(String districtId, String cityName) {
                cityView.setText(cityName);
                inviteBean.setCity(cityName);
                saveDraft();
            }
        });
        cityDialog.show();
    }

    /**
     * An unknown field tag changes no row but still saves the draft.
     */
    private void updateField(String field, String value) {
        if ("role".equals(field)) {
            roleView.setText(value);
            inviteBean.setRole(value);
        } else if ("makeup".equals(field)) {
            makeupView.setText(value);
            inviteBean.setMakeup(value);
        } else if ("time".equals(field)) {
            timeView.setText(value);
            inviteBean.setPeriod(value);
        }
        saveDraft();
    }

    public final void sendInvite() {
        // Checks run in a fixed order and stop at the first gap with a toast: content, budget only
        // when payway is the budget mode, role, makeup, city, then period.
        String text = contentEdit.getText().toString().trim();
        if (text.isEmpty()) {
            ToastHelper.showToastIfLoggedIn("请填写约拍要求");
            return;
        }
        if (inviteBean.getPayway().equals("填写预算") && inviteBean.getCost().isEmpty()) {
            ToastHelper.showToastIfLoggedIn("请填写预算");
            return;
        }
        if (inviteBean.getRole().isEmpty()) {
            ToastHelper.showToastIfLoggedIn("请选择我的身份");
            return;
        }
        if (inviteBean.getMakeup().isEmpty()) {
            ToastHelper.showToastIfLoggedIn("请选择妆容造型");
            return;
        }
        if (inviteBean.getCity().isEmpty()) {
            ToastHelper.showToastIfLoggedIn("请选择拍摄城市");
            return;
        }
        if (inviteBean.getPeriod().isEmpty()) {
            ToastHelper.showToastIfLoggedIn("请选择拍摄时间");
            return;
        }
        // The typed content reaches the bean and the draft only once every check has passed.
        inviteBean.setContent(text);
        saveDraft();
        // The event is posted before any request is made, so subscribers hear of the invite
        // whatever the later responses are.
        org.greenrobot.eventbus.EventBus.getDefault().post(new QpInviteEvent());

        // MainActivity switches to tab 2 only when a sent listener has been registered.
        if (sentListener != null) {
            sentListener.onSent();
            MainActivity.startWithTab(context, 2);
        }
        dismiss();

        // The dialog is already dismissed here; each recipient gets its own request, and sendCall
        // keeps only the last one.
        for (String recipient : recipients) {
            sendInviteTo(recipient);
        }
    }

    public final void sendInviteTo(String recipient) {
        sendCall = ApiClient.create(ChatApi.class).easyChat(
                recipient,
                inviteBean.getRole(),
                inviteBean.getCity(),
                inviteBean.getPayway(),
                inviteBean.getCost(),
                inviteBean.getMakeup(),
                inviteBean.getContent(),
                inviteBean.getPeriod()
        );
        sendCall.enqueue(new MyCallback<BaseCallEntity>() {
            @Override
            public void onSuc(Response<BaseCallEntity> response) {
                // Toasts show the result for each request: a success message when status is true,
                // the server's msg otherwise. A null body and onFail show nothing.
                if (response.body() != null) {
                    if (response.body().isStatus()) {
                        ToastHelper.showToastIfLoggedIn("发送成功");
                    } else {
                        ToastHelper.showToastIfLoggedIn(response.body().getMsg() + "");
                    }
                }
            }

            @Override
            public void onFail(Throwable t) {
            }
        });
    }

    public final void saveDraft() {
        // Stores the whole bean, so the next InviteDialog restores it; sendInvite saves it again
        // and nothing in this class clears it.
        UserPrefs.getInstance().saveObject(cacheKey, inviteBean);
    }

    public void setOnItemClickListener(OnInviteSentListener listener) {
        this.sentListener = listener;
    }

    public void setRecipient(String recipient) {
        // Replaces any earlier recipients with this single one.
        recipients.clear();
        recipients.add(recipient);
        recipientMode = 0;
    }

    public void setRecipients(List<String> recipients) {
        this.recipients.clear();
        // addAll copies the elements into the dialog's own list, so later changes to the caller's
        // list do not change who is sent to.
        this.recipients.addAll(recipients);
        recipientMode = 1;
    }
}
