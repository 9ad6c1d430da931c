/*
 * Bottom sheet that spends coins either to open a chat with a bound user (mode 0) or to refresh a
 * posting with a token (mode 1); prices depend on whether the user has a membership. The
 * constructor sizes the sheet, builds the agreement text and starts loading the membership.
 * Callers then call bindIxvoTro and show the dialog themselves, or call showWithMode, which shows
 * it. The binding methods set cost and memberCost, and refreshMembershipView may overwrite them.
 * loadCoinInfo compares the balance with memberCost and shows either the use-now button or a
 * low-balance panel that schedules the reward page.
 */
package com.garnorio.qvpai.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.garnorio.qvpai.MyApplication;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.ad.RewardActivity;
import com.garnorio.qvpai.activity.vip.AliPayResultActivity;
import com.garnorio.qvpai.activity.vip.BalanceActivity;
import com.garnorio.qvpai.activity.webview.WebviewActivity;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.databinding.DialogYueUnlockBinding;
import com.garnorio.qvpai.entity.gold.IxvoTroBean;
import com.garnorio.qvpai.entity.gold.CoinInfoBean;
import com.garnorio.qvpai.entity.gold.MembershipInfoBean;
import com.garnorio.qvpai.entity.gold.UnlockChatResultBean;
import com.garnorio.qvpai.widget.BaseRecyclerViewAdapterHelper.BaseQuickAdapter;
import com.garnorio.qvpai.widget.adpter.YueUnlockAdapter;

import app.dialog.VipDialog;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

import network.ApiClient;

import app.util.AppUtils2;
import app.util.TextLinks;
import app.util.AmountFormatter;
import app.util.ChatHelper;
import app.util.UserProfileHelper;
import app.util.ScreenUtils;
import app.util.ToastHelper;

import ixvotro.IxvoTroManager;
import ixvotro.PayDialog;

import api.MembershipApi;

/**
 * 约拍 解锁聊天弹窗
 */
public class YueUnlockDialog extends BottomPayDialog implements View.OnClickListener {
    private Context context;
    private DialogYueUnlockBinding binding;
    private YueUnlockAdapter adapter;
    private int unlockMode = 0;       // 0: 解锁聊天, 1: 刷新无限约拍
    private String unlockToken;       // 刷新解锁所需的token
    private IxvoTroBean ixvoTro;
    /**
     * cost is the undiscounted price shown, and memberCost is the price that loadCoinInfo checks
     * the balance against.
     */
    private  long cost;
    private  long memberCost;
    /**
     * Null until a cached or freshly loaded record arrives; every call to refreshMembershipView
     * comes after it is set, because that method dereferences it.
     */
    private MembershipInfoBean membership;
    /**
     * Message 0 opens the reward page. loadCoinInfo posts it five seconds after it finds the
     * balance too low, and dismiss and the close button remove it again.
     */
    private Handler handler2 = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            openReward();
        }
    };

    public YueUnlockDialog(@NonNull Context context) {
        this(context, R.style.LoadingDialog);
    }

    public YueUnlockDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_yue_unlock, null, false);
        setContentView(binding.getRoot());
        Window win = getWindow();
        // Takes the smaller of screen height minus 100dp and 639dp: if 100dp is 300px and 639dp is
        // 1917px on a 2000px screen, the height is min(1700, 1917) = 1700px.
        int height1= Math.min(ScreenUtils.getScreenHeight()- ScreenUtils.dp2px(100), ScreenUtils.dp2px(639));
        win.setWindowAnimations(R.style.dialog_slide_up_down);
        // The root's parent is the sheet container that the bottom sheet dialog creates, so its
        // behavior takes the peek height; the root gets the same fixed height below so the content
        // matches it.
        BottomSheetBehavior.from((View) binding.getRoot().getParent()).setPeekHeight(height1);

        ViewGroup.LayoutParams params = binding.getRoot().getLayoutParams();
        params.height = height1;
        binding.getRoot().setLayoutParams(params);

        // tvMoney1 shows the original price, struck through, beside the member price.
        binding.tvMoney1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        adapter = new YueUnlockAdapter(new ArrayList<>());
        binding.recyclerView.setAdapter(adapter);
        bindListeners();
        // Runs once per dialog; a successful response redraws the prices and the member or
        // non-member block.
        loadMembership();

        // 设置协议文本的点击事件
        setupAgreementText();
    }
    /**
     * Both spans ignore rapid repeat taps and drop the underline; setupAgreementText gives them
     * their color.
     */
    ClickableSpan agreementSpan = new ClickableSpan() {
        @Override
        public void onClick(@NonNull View widget) {
            if (AppUtils2.isFastDoubleClick()) {
                return ;
            }
            WebviewActivity.start(context, "https://api.service.example/site/added-service-agreement");
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setUnderlineText(false);
        }
    };
    ClickableSpan renewalSpan = new ClickableSpan() {
        @Override
        public void onClick(@NonNull View widget) {
            if (AppUtils2.isFastDoubleClick()) {
                return ;
            }
            WebviewActivity.start(context, "https://api.service.example/site/renewal-rule");
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setUnderlineText(false);
        }
    };
    private void setupAgreementText() {
        String text = "购买即表示阅读并同意《增值服务协议》和《续费服务规则》";
        SpannableString spannableString = new SpannableString(text);

        // 《增值服务协议》在字符串中的起始位置和结束位置
        int start1 = text.indexOf("《增值服务协议》");
        // The leading phrase is 10 characters and each bracketed title is 8, so the first span
        // covers 10 to 18 and the second, after "和", covers 19 to 27.
        int end1 = start1 + "《增值服务协议》".length();

        // 为《增值服务协议》设置点击事件和颜色
        spannableString.setSpan(agreementSpan, start1, end1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FCF2DB")), start1, end1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 《续费服务规则》在字符串中的起始位置和结束位置
        int start2 = text.indexOf("《续费服务规则》");
        int end2 = start2 + "《续费服务规则》".length();

        // 为《续费服务规则》设置点击事件和颜色
        spannableString.setSpan(renewalSpan, start2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FCF2DB")), start2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.tvContent.setText(spannableString);

        // 通过触摸监听处理链接的点击
        binding.tvContent.setOnTouchListener(new TextLinks.LinkTouchListener());
    }

    /**
     * 设置解锁模式
     * @param mode 0: 解锁聊天, 1: 刷新无限约拍
     * @param token 刷新时需要的token
     */
    public void showWithMode(int mode, String token) {
        // Mode 1 fixes both prices at 20 before a cached membership may lower them, then checks
        // the balance. Mode 0 only records the mode and shows the dialog, leaving prices to
        // bindIxvoTro. The token is kept for refreshUnlock.
        this.unlockMode = mode;
        this.unlockToken = token;
        if (mode == 1) {
            cost = 20;
            memberCost = 20;
            binding.tvCoinTitle.setText("约拍刷新卡");
            if (MyApplication.getMembershipInfo() != null) {
                membership = MyApplication.getMembershipInfo();
                refreshMembershipView();
            }
            loadCoinInfo();
        }
        show();
    }

    private void bindListeners() {
        // tvUnlock and tvUnlock1 share one branch in onClick, and both act on tvUnlock's label.
        binding.tvUnlock.setOnClickListener(this);
        binding.tvUnlock1.setOnClickListener(this);
        binding.tvUnlock2.setOnClickListener(this);

        binding.tvCloseLock.setOnClickListener(this);

        binding.clMember.setOnClickListener(this);

        binding.tvOpen.setOnClickListener(this);

        binding.tvBalance.setOnClickListener(this);
        binding.tvBuy.setOnClickListener(this);

        binding.ivMain.setOnClickListener(this);

        // Every adapter row opens the VIP purchase dialog; the position is ignored.
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                showPayDialog();
            }
        });

        // Opens the sheet fully on each show instead of stopping at the peek height.
        setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                FrameLayout bottomSheet = ((BottomSheetDialog) dialog).findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
    }

    @Override
    public void dismiss() {
        // Drops a pending reward message so the reward page does not open after the dialog has
        // closed.
        if (handler2.hasMessages(0)) {
            handler2.removeMessages(0);
        }
        super.dismiss();
    }

    private Call<BaseCallEntity<MembershipInfoBean>> membershipCall;
    private Call<BaseCallEntity<CoinInfoBean>> coinCall;


    public void bindIxvoTro(IxvoTroBean ixvoTroBean) {
        // Both prices start at the item's cost, and a cached membership may replace them with
        // unlock_chat_cost. The balance check follows; showing the dialog is left to the caller.
        ixvoTro = ixvoTroBean;
        cost = ixvoTroBean.getCost();
        memberCost = ixvoTroBean.getCost();
        if(MyApplication.getMembershipInfo()!=null) {
            membership = MyApplication.getMembershipInfo();
            refreshMembershipView();
            // The used-up toast is shown only to non-members, and only when a membership record is
            // cached.
            if(!membership.is_membership()){
                ToastHelper.showToastIfLoggedIn("今天的联系次数用完啦~");
            }
        }
        loadCoinInfo();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvUnlock:
            case R.id.tvUnlock1:
                // The label picks the action. loadCoinInfo sets "立即使用" when the balance covers
                // memberCost, and that label runs the unlock for the current mode. With "购买拍币", a
                // recharge dialog opens, and when its pay listener fires the same mode's action is
                // retried. Any other label does nothing.
                if ("立即使用".equals(binding.tvUnlock.getText().toString())) {
                    // 0: 解锁聊天, 1: 刷新无限约拍
                    if (unlockMode == 0) {
                        unlockChat();
                    } else if (unlockMode == 1) {
                        refreshUnlock();
                    }
                } else if ("购买拍币".equals(binding.tvUnlock.getText().toString())) {
                    //打开拍币充值
                    ChargeDialog chargeDialog = new ChargeDialog(context);
                    chargeDialog.loadGoldPreview();
                    chargeDialog.show();
                    chargeDialog.setPayListener(new ChargeDialog.PayListener() {
                        @Override
                        public void onClick() {
                            if (unlockMode == 0) {
                                unlockChat();
                            } else if (unlockMode == 1) {
                                refreshUnlock();
                            }
                        }
                    });
                }
                break;
            // tvUnlock2 and ivMain open the reward page at once, without the five-second delay.
            case R.id.tvUnlock2:
                openReward();
                break;
            case R.id.tvCloseLock:
                // Closing the low-balance panel also cancels the scheduled reward page.
                if (handler2.hasMessages(0)) {
                    handler2.removeMessages(0);
                }
                binding.llCloseLock.setVisibility(View.GONE);
                break;
            case R.id.tvOpen:
                showPayDialog();
                break;
            case R.id.tvBalance:
                BalanceActivity.launch(context);
                break;
            case R.id.tvBuy:
                buyCoins();
                break;
            case R.id.ivMain:
                openReward();
                break;
            default:
                break;
        }
    }

    private void openReward() {
        RewardActivity.start(context);
    }

    private VipDialog payDialog;

    private void showPayDialog() {
        // One VipDialog is reused across taps. Its listener is set again each time and reloads the
        // membership after payment, so the prices and the member block update.
        if (payDialog == null) {
            payDialog = new VipDialog(context);
        }
        payDialog.show();
        payDialog.setPayListener(new PayDialog.PayClickListener() {
            @Override
            public void onClick() {
                loadMembership();
            }
        });
    }

    /**
     * The chat opens only when the call succeeds with a true status. On failure the dialog simply
     * stays open. On success a membership not yet loaded counts as no membership.
     */
    private void unlockChat() {
        // The stripped id goes to the API and is stored on the result, while openChat gets the
        // full identifier. ixvoTro is read here, so bindIxvoTro has to run first.
        String targetUserId = UserProfileHelper.stripUserPrefix(ixvoTro.getUserIdentify());
        ApiClient.create(MembershipApi.class).unlockChat(targetUserId)
                .enqueue(new MyCallback<BaseCallEntity<UnlockChatResultBean>>() {
                    @Override
                    public void onSuc(Response<BaseCallEntity<UnlockChatResultBean>> response) {
                        if (response.body() != null && response.body().isStatus()) {
                            ChatHelper.ChatRouterImpl.openChat(context, ixvoTro.getUserIdentify(), ixvoTro.getUsername(), ixvoTro.getAvatar(), 0);
                            if (membership != null && membership.is_membership()) {
                                UnlockChatResultBean bean = response.body().getData();
                                bean.setUserIdString(targetUserId);
                                IxvoTroManager.getInstance().setUnlockResult(bean);
                                // The privilege toast appears only while uses remain: now 3 of
                                // total 5 shows "3/5", and 5 of 5 shows nothing.
                                if (bean.getNow() < bean.getTotal()) {
                                    ToastHelper.showToastIfLoggedIn(String.format("已享解锁特权 %s/%s", bean.getNow(), bean.getTotal()));
                                }
                            }
                            dismiss();
                        }
                    }

                    @Override
                    public void onFail(Throwable throwable) {

                    }
                });
    }

    private void refreshUnlock() {
        // Sends the token given to showWithMode. A true status shows a toast and closes the
        // dialog; anything else leaves it open with no message.
        ApiClient.create(MembershipApi.class).refreshPublic(unlockToken)
                .enqueue(new MyCallback<BaseCallEntity>() {
                    @Override
                    public void onSuc(Response<BaseCallEntity> response) {
                        if (response.body() != null && response.body().isStatus()) {
                            ToastHelper.showToastIfLoggedIn("刷新成功");
                            dismiss();
                        }
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                    }
                });
    }

    @Override
    public void notifyPaySuccess() {
        // The base class handles the success first. Then the result page opens in query mode and
        // this dialog closes.
        super.notifyPaySuccess();
        // The result page is told to query the payment. It receives ixvoTro, which stays null
        // if bindIxvoTro was never called, as in refresh mode.
        Intent intent = new Intent(context, AliPayResultActivity.class);
        intent.putExtra("do", "query");
        intent.putExtra("unlockBean", ixvoTro);
        context.startActivity(intent);
        dismiss();
    }

    private Call<BaseCallEntity<String>> buyCall;

    private void buyCoins() {
        // createOrder is called with 1. A non-empty data string goes to the inherited pay, and an
        // empty one shows the server message. tvBuy is enabled again after success or failure.
        buyCall = ApiClient.create(MembershipApi.class).createOrder(1);
        buyCall.enqueue(new MyCallback<BaseCallEntity<String>>() {
            @Override
            public void onSuc(Response<BaseCallEntity<String>> response) {
                if (response.body() != null) {
                    if (!TextUtils.isEmpty(response.body().getData()))
                        pay(response.body().getData());
                    else ToastHelper.showToastIfLoggedIn(response.body().getMsg());
                }
                binding.tvBuy.setEnabled(true);
            }

            @Override
            public void onFail(Throwable t) {
                binding.tvBuy.setEnabled(true);
            }
        });
    }

    private void loadCoinInfo() {
        coinCall = ApiClient.create(MembershipApi.class).getCoinInfo();
        coinCall.enqueue(new MyCallback<BaseCallEntity<CoinInfoBean>>() {
            @Override
            public void onSuc(Response<BaseCallEntity<CoinInfoBean>> response) {
                if (response.body() != null && response.body().getData() != null && response.body().isStatus()) {
                    CoinInfoBean data = response.body().getData();
                    binding.tvBalance.setText(String.valueOf(data.getBalance()));
                    //显示拍币余额不足 不够解锁
                    if(data.getBalance()<memberCost){
                        binding.tvUnlock.setVisibility(View.GONE);
                        binding.ivMain.setVisibility(View.GONE);

                        binding.llUnlock.setVisibility(View.VISIBLE);
                        binding.llCloseLock.setVisibility(View.VISIBLE);

                        binding.tvBalance.setTextColor(context.getResources().getColor(R.color.color_ed354b));

                        handler2.sendEmptyMessageDelayed(0,5*1000);
                    }else{
                        binding.tvUnlock.setVisibility(View.VISIBLE);
                        binding.ivMain.setVisibility(View.VISIBLE);

                        binding.llUnlock.setVisibility(View.GONE);
                        binding.llCloseLock.setVisibility(View.GONE);

                        binding.tvBalance.setTextColor(context.getResources().getColor(R.color.color_999999));

                        binding.tvUnlock.setText("立即使用");
                        binding.tvUnlock.setBackgroundResource(R.drawable.corner_fdf5da_28);
                        binding.tvUnlock.setTextColor(context.getResources().getColor(R.color.black));
                    }
                }
            }

            @Override
            public void onFail(Throwable t) {

            }
        });
    }

    /**
     * The result is cached in MyApplication, so later dialogs can draw membership prices at once
     * from showWithMode and bindIxvoTro.
     */
    public void loadMembership() {
        // Only a true status with data replaces the membership and the cache; a failure leaves the
        // current view as it is.
        membershipCall = ApiClient.create(MembershipApi.class).getMembershipInfo(null);
        membershipCall.enqueue(new MyCallback<BaseCallEntity<MembershipInfoBean>>() {
            @Override
            public void onSuc(Response<BaseCallEntity<MembershipInfoBean>> response) {
                if (response.body() != null && response.body().getData() != null && response.body().isStatus()) {
                    membership = response.body().getData();
                    MyApplication.setMembershipInfo(membership);
                    //加载完成 显示数据
                    refreshMembershipView();
                }
            }

            @Override
            public void onFail(Throwable t) {

            }
        });
    }


    private void refreshMembershipView() {
        // Members see the VIP block with discounted prices and no agreement text. Non-members see
        // the membership offer and the agreement text.
        if (membership.is_membership()) {
            binding.clVip.setVisibility(View.VISIBLE);
            binding.clMember.setVisibility(View.GONE);

            // 更新显示价格
            if(membership.getUnlock_chat_cost()!=null) {
                // Without unlock_chat_cost, the prices set earlier by bindIxvoTro or
                // showWithMode are kept.
                cost = membership.getUnlock_chat_cost().getOriginal();
                memberCost = membership.getUnlock_chat_cost().getMembership();
            }
            // 显示累计节省
            binding.tvSave.setText("累计已省"+membership.getSaved_cost() + "拍币");

            if (unlockMode == 0) {
                // 解锁聊天 显示会员价和原价
                binding.tvMoney.setText(String.valueOf(memberCost));
                binding.tvMoney1.setText(String.valueOf(cost));
                if (membership.getUnlock_chat_cost() != null) {
                    binding.tvSavePercent.setText(membership.getUnlock_chat_cost().getDiscount());
                }
            } else {
                // 刷新约拍
                binding.tvSavePercent.setText("-100%");
                // With public_refreshed at 3, the cost is 0, shown as "0" with "20" struck
                // through. At 4 or more it is 20, with no original price. Setting memberCost here
                // also changes the balance check in later loadCoinInfo responses.
                if(membership.getPublic_refreshed()>=4){
                    // 已刷新4次及以上 按原价
                    cost = 20;
                    memberCost = 20;
                    binding.tvMoney.setText("20");
                    binding.tvMoney1.setText("");
                }else{
                    // 免费刷新
                    cost = 0;
                    memberCost = 0;
                    binding.tvMoney.setText("0");
                    binding.tvMoney1.setText("20");
                }
            }
            // 隐藏协议文本
            binding.tvContent.setVisibility(View.GONE);
        } else {
            // Non-members keep cost and memberCost as bindIxvoTro or showWithMode set them; in
            // mode 0 the full cost is shown.
            binding.clVip.setVisibility(View.GONE);
            binding.clMember.setVisibility(View.VISIBLE);

            // 更新显示价格
            if (unlockMode == 0) {
                binding.tvMoney.setText(String.valueOf(cost));
            } else {
                // 刷新约拍
                binding.tvMoney.setText("20");
                binding.tvMoney1.setText("");
            }
            // Without subscribe_monthly, the title, item and price keep their previous text. A
            // first-time subscriber sees d_price as the main price; everyone else sees o_price.
            if(membership.getSubscribe_monthly()!=null) {
                String dprice = AmountFormatter.formatTrimmedLong(membership.getSubscribe_monthly().getD_price());
                String oprice = AmountFormatter.formatTrimmedLong(membership.getSubscribe_monthly().getO_price());
                if (membership.getSubscribe_monthly().is_first()) {
                    binding.tvTitle.setText(String.format("无限解锁月卡(首月仅%s元)", dprice));
                    binding.tvItem.setText(String.format("%s元/月连续包月 首月特价", oprice));
                    binding.tvFirstPrice.setText(AmountFormatter.spannableYuan(dprice));
                } else {
                    binding.tvTitle.setText("无限解锁月卡");
                    binding.tvItem.setText("连续包月 仅不到0.5元/天");
                    binding.tvFirstPrice.setText(AmountFormatter.spannableYuan(oprice));
                }
            }
            // 显示协议文本
            binding.tvContent.setVisibility(View.VISIBLE);
        }
    }
}
