/*
 * Presents a full-screen membership purchase dialog with three price slots and handles the payment
 * flow. On construction it requests prices; the reply fills up to three slots and is kept in
 * priceList. Tapping a slot sets selectedType (1 to 3) and picks the agreement text from that
 * item's type. The buy button sends selectedType to createOrder, and a non-empty reply string goes
 * to PayDialog.pay. After success, notifySuccess opens a result query or posts an event, then
 * refreshes IxvoTroManager. show and dismiss register and unregister the dialog in that manager's
 * dialog list and start and stop the barrage view.
 */
package app.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.vip.AliPayResultActivity;
import com.garnorio.qvpai.activity.webview.WebviewActivity;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.databinding.DialogBugVipBinding;
import com.garnorio.qvpai.entity.gold.MembershipPriceBean;
import com.garnorio.qvpai.event.pay.MemberShipEvent;

import java.util.List;

import api.MembershipApi;
import app.util.AmountFormatter;
import app.util.AppUtils2;
import app.util.Feedback;
import app.util.TextLinks;
import app.util.ToastHelper;
import ixvotro.IxvoTroManager;
import ixvotro.PayDialog;
import org.greenrobot.eventbus.EventBus;
import retrofit2.Call;
import retrofit2.Response;
import network.ApiClient;

public class VipDialog extends PayDialog {

    public Context context;
    public DialogBugVipBinding binding;
    /**
     * Position of the chosen slot, 1 to 3; the default 2 means the second slot. The number is sent
     * as-is to createOrder and tested in notifySuccess.
     */
    public int selectedType = 2;
    /**
     * Null until the price request succeeds; the slot listeners check it before reading item
     * types.
     */
    public List<MembershipPriceBean> priceList;
    /**
     * Kept so dismiss can cancel a price request that is still running.
     */
    public Call<BaseCallEntity<List<MembershipPriceBean>>> priceCall;
    public Call<BaseCallEntity<String>> payCall;

    public VipDialog(Context context) {
        this(context, R.style.LoadingDialog);
    }

    public VipDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        View contentView;
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_bug_vip, null, false);
        contentView = binding.getRoot();
        this.setContentView(contentView);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        p.width = ViewGroup.LayoutParams.MATCH_PARENT; // 宽度设置为屏幕
        p.height = ViewGroup.LayoutParams.MATCH_PARENT; // 高度设置为屏幕
        dialogWindow.setGravity(Gravity.CENTER);
        // Order: the price request is queued first, the two-link agreement text matches the
        // default selection, and then the listeners are bound.
        loadPrices();
        updateAgreementText(true);
        bindListeners();
    }

    @Override
    public void notifySuccess() {
        super.notifySuccess();
        // Slots 1 and 2 open AliPayResultActivity with "do"="query"; slot 3 only posts a
        // MemberShipEvent on EventBus.
        if(selectedType==1||selectedType==2){
            Intent intent = new Intent(context, AliPayResultActivity.class);
            intent.putExtra("do", "query");
            context.startActivity(intent);
        }else{
            EventBus.getDefault().post(new MemberShipEvent());
        }
        // These refreshes run for every slot, after the branch above.
        IxvoTroManager.getInstance().dismissUnlockDialog();
        IxvoTroManager.getInstance().loadMembershipInfo();
        IxvoTroManager.getInstance().loadPrePublishIfNotMember();
        // Runs last, after the IxvoTroManager refreshes, so the dialog is also dropped from
        // that manager's list.
        dismiss();
    }

    @Override
    public void dismiss() {
        // Stops the barrage animation and cancels any pending price request before closing, so a
        // late price reply does not reach the callback.
        binding.barrageView.stopScrolling();
        if(priceCall!=null){
            priceCall.cancel();
        }
        super.dismiss();
        // Undoes the registration made in show.
        IxvoTroManager.getInstance().getDialogs().remove(this);
    }

    public ClickableSpan userAgreementSpan = new ClickableSpan() {

        @Override
        public void onClick(@NonNull View widget) {
            // Ignores rapid repeat taps so the web page is not opened twice.
            if(AppUtils2.isFastDoubleClick()){
                return;
            }
            WebviewActivity.start(context, "https://api.vip-service.example/site/added-service-agreement");
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // super is not called, so the default link color is not applied either; the color
            // comes from the ForegroundColorSpan set in updateAgreementText.
            ds.setUnderlineText(false);
        }
    };

    public ClickableSpan renewalRuleSpan = new ClickableSpan() {
        @Override
        public void onClick(@NonNull View widget) {
            if(AppUtils2.isFastDoubleClick()){
                return;
            }
            WebviewActivity.start(context, "https://api.vip-service.example/site/renewal-rule");
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setUnderlineText(false);
        }
    };

    /**
     * Swaps the slot background between the selected and unselected rounded drawables.
     */
    public final void updateItemBackground(View itemView, boolean isSelect) {
        if (isSelect) {
            itemView.setBackgroundResource(R.drawable.corner_vip_select);
        } else {
            itemView.setBackgroundResource(R.drawable.corner_vip_unselect);
        }
    }

    public final void updateTitleStyle(TextView tvTitle, boolean isSelect) {
        if (isSelect) {
            // Selected titles get dark text and a background drawable; unselected ones get grey
            // text and no background.
            tvTitle.setTextColor(context.getResources().getColor(R.color.color_212121));
            tvTitle.setBackgroundResource(R.drawable.corner_vip_item);
        } else {
            tvTitle.setTextColor(context.getResources().getColor(R.color.color_999999));
            tvTitle.setBackground(null);
        }
    }

    public final void loadPrices() {
        // Runs asynchronously; the text views keep their layout values until onSuc fills them.
        priceCall = ApiClient.create(MembershipApi.class).getPrices();
        priceCall.enqueue(new MyCallback<BaseCallEntity<List<MembershipPriceBean>>>() {
            @Override
            public void onSuc(Response<BaseCallEntity<List<MembershipPriceBean>>> response) {
                if(response.body()!=null&&response.body().getData()!=null){
                    List<MembershipPriceBean> prices = response.body().getData();
                    // The list is stored before the empty check, so an empty reply still replaces
                    // priceList.
                    priceList = prices;
                    if (prices == null || prices.size() == 0) {
                        return;
                    } else {
                        // Slots are filled from list positions 0, 1 and 2; items beyond the third
                        // are ignored and a null item leaves its slot unchanged.
                        MembershipPriceBean price1 = prices.get(0);
                        if (price1 != null) {
                            binding.tvBuyTitle1.setText(price1.getSlot());
                            binding.tvTitle1.setText(price1.getTitle());
                            binding.tvPrice1.setText(AmountFormatter.formatTrimmedLong(price1.getPrice()));
                            binding.tvPriceDesc1.setText(price1.getHint());
                            if (price1.getSlash()) {
                                // setFlags replaces the paint's whole flag set, here with
                                // strike-through only, and with 0 in the other branch.
                                binding.tvPriceDesc1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                            } else {
                                binding.tvPriceDesc1.getPaint().setFlags(0);
                            }
                        }

                        MembershipPriceBean price2 = null;
                        // The size checks prevent index errors when the server returns fewer than
                        // three prices.
                        if (prices.size() >= 2) {
                            price2 = prices.get(1);
                        }

                        if (price2 != null) {
                            binding.tvBuyTitle2.setText(price2.getSlot());
                            binding.tvTitle2.setText(price2.getTitle());
                            binding.tvPrice2.setText(AmountFormatter.formatTrimmedLong(price2.getPrice()));
                            binding.tvPriceDesc2.setText(price2.getHint());
                            if (price2.getSlash()) {
                                binding.tvPriceDesc2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                            } else {
                                binding.tvPriceDesc2.getPaint().setFlags(0);
                            }
                        }

                        MembershipPriceBean price3 = null;
                        if (prices.size() >= 3) {
                            price3 = prices.get(2);
                        }
                        if (price3 != null) {
                            binding.tvBuyTitle3.setText(price3.getSlot());
                            binding.tvTitle3.setText(price3.getTitle());
                            binding.tvPrice3.setText(AmountFormatter.formatTrimmedLong(price3.getPrice()));
                            binding.tvPriceDesc3.setText(price3.getHint());
                            if (price3.getSlash()) {
                                binding.tvPriceDesc3.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                            } else {
                                binding.tvPriceDesc3.getPaint().setFlags(0);
                            }
                        }

                    }
                }
            }
            // Failures are silent; the slots keep their layout text.
            @Override
            public void onFail(Throwable t) {

            }
        });
    }

    public final void bindListeners() {
        binding.tvBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(AppUtils2.isFastDoubleClick()){
                    return;
                }
                // The button stays disabled until requestPayment's callback re-enables it, which
                // blocks duplicate orders while one is in flight.
                binding.tvBuy.setEnabled(false);
                Feedback.vibrate();
                requestPayment();
            }
        });

        binding.llMoney1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the slot that is already selected does nothing.
                if (selectedType != 1) {
                    selectedType = 1;
                    updateTitleStyle(binding.tvBuyTitle1, true);
                    updateTitleStyle(binding.tvBuyTitle2, false);
                    updateTitleStyle(binding.tvBuyTitle3, false);

                    updateItemBackground(binding.llMoney1, true);
                    updateItemBackground(binding.llMoney2, false);
                    updateItemBackground(binding.llMoney3, false);
                    // If prices have not loaded, the highlight still moves but the agreement text
                    // is left as it was.
                    if (priceList == null || priceList.size() < 1) return;
                    // Type 3 gets the short single-link text; any other type gets both links. For
                    // example, a first item of type 3 passes false.
                    updateAgreementText(priceList.get(0).getType() != 3);
                }
            }
        });
        binding.llMoney2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedType != 2) {
                    selectedType = 2;
                    updateTitleStyle(binding.tvBuyTitle1, false);
                    updateTitleStyle(binding.tvBuyTitle2, true);
                    updateTitleStyle(binding.tvBuyTitle3, false);

                    updateItemBackground(binding.llMoney1, false);
                    updateItemBackground(binding.llMoney2, true);
                    updateItemBackground(binding.llMoney3, false);
                    if (priceList == null || priceList.size() < 2) return;
                    updateAgreementText(!(priceList.get(1).getType() == 3));
                }
            }
        });
        binding.llMoney3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedType != 3) {
                    selectedType = 3;
                    updateTitleStyle(binding.tvBuyTitle1, false);
                    updateTitleStyle(binding.tvBuyTitle2, false);
                    updateTitleStyle(binding.tvBuyTitle3, true);

                    updateItemBackground(binding.llMoney1, false);
                    updateItemBackground(binding.llMoney2, false);
                    updateItemBackground(binding.llMoney3, true);
                    if (priceList == null || priceList.size() < 3) return;
                    updateAgreementText(!(priceList.get(2).getType() == 3));
                }
            }
        });
        binding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Tapping llRoot closes the dialog.
        binding.llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Registering a listener makes llRoot1 clickable, so it takes its own taps; if it sits
        // inside llRoot, those taps do not close the dialog.
        binding.llRoot1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    public final void requestPayment() {
        // The order is created from the slot position, not from the price item's type.
        payCall = ApiClient.create(MembershipApi.class).createOrder(selectedType);
        payCall.enqueue(new MyCallback<BaseCallEntity<String>>() {
            @Override
            public void onSuc(Response<BaseCallEntity<String>> response) {
                if (response.body() != null) {
                    if (!TextUtils.isEmpty(response.body().getData())) {
                        // A non-empty data string is handed to PayDialog.pay; an empty one shows
                        // the server message instead.
                        pay(response.body().getData());
                    } else {
                        ToastHelper.showToastIfLoggedIn(response.body().getMsg());
                    }
                }
                // Re-enabled after every reply, including one with a null body.
                binding.tvBuy.setEnabled(true);
            }

            @Override
            public void onFail(Throwable t) {
                binding.tvBuy.setEnabled(true);
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // Starts the barrage animation only once the dialog is shown.
        binding.barrageView.startScrolling();
        // Registers this dialog with IxvoTroManager; dismiss removes it again.
        IxvoTroManager.getInstance().getDialogs().add(this);
    }

    public final void updateAgreementText(boolean isMonthCard) {
        SpannableString spannableString;
        if (isMonthCard) {
            spannableString = new SpannableString("购买即表示阅读并同意《增值服务协议》和《续费服务规则》");
            // Index 10 is the opening 《 after the ten-character lead-in, and 18 is just past the
            // closing 》, so the span covers the whole first bracketed title.
            spannableString.setSpan(userAgreementSpan, 10, 18, 33);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FCF2DB")), 10, 18, 33);

            // Index 18 holds the joining character, so 19 to 27 covers the second bracketed title
            // through the end of the 27-character string.
            spannableString.setSpan(renewalRuleSpan, 19, 27, 33);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FCF2DB")), 19, 27, 33);
        } else {
            spannableString = new SpannableString("购买即表示阅读并同意《增值服务协议》");
            spannableString.setSpan(userAgreementSpan, 10, 18, 33);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FCF2DB")), 10, 18, 33);
        }
        binding.tvContent.setText(spannableString);
        // A new touch listener is set on every call and replaces the previous one.
        binding.tvContent.setOnTouchListener(new TextLinks.LinkTouchListener());
    }
}
