/*
 * Decides whether the current user may open a private chat with another user, using server-side
 * unlock rules, and shows the prompt dialogs tied to those rules from a single process-wide
 * instance. Membership info and pre-publish data are fetched with Retrofit and cached in
 * MyApplication. openChatWithDetail needs the pre-publish cache before it can run, and unlockChat
 * re-queries the same rights from an open unlock flow. Both chat paths share chatQueryCall, store
 * the returned progress in unlockResult, and then open the chat through ChatHelper, show a prompt,
 * or show a YueUnlockDialog kept in unlockDialog. VipDialog instances that callers place in
 * dialogs can be dismissed together.
 */
package ixvotro;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.garnorio.qvpai.MyApplication;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.entity.gold.ChatQueryBean;
import com.garnorio.qvpai.entity.gold.IxvoTroBean;
import com.garnorio.qvpai.entity.gold.MembershipInfoBean;
import com.garnorio.qvpai.entity.gold.PrePublishBean;
import com.garnorio.qvpai.entity.gold.UnlockChatResultBean;
import com.garnorio.qvpai.entity.home.YuePaiDetailEntity;
import com.garnorio.qvpai.entity.publish.PriceBean;
import com.garnorio.qvpai.widget.dialog.YueUnlockDialog;
import com.garnorio.qvpai.widget.dialog.order.RealNamePhoneDialog;

import api.MembershipApi;

import app.dialog.AttentionDialog;
import app.dialog.PublishLimitDialog;
import app.dialog.VipDialog;

import network.ApiClient;

import retrofit2.Call;
import retrofit2.Response;

import dialog.PublishChooseDialog;

import app.util.ChatHelper;
import app.util.LoginSession;
import app.util.ToastHelper;
import app.util.UserPrefs;
import app.util.UserProfileHelper;

import java.util.ArrayList;
import java.util.List;

public class IxvoTroManager {

    /**
     * Public and static, so it can be set directly; getInstance creates it on first use.
     */
    public static IxvoTroManager instance;

    /**
     * Progress record from the latest successful chat query of either path, tagged with a user id
     * before use; each response that carries data replaces it, possibly with null.
     */
    public UnlockChatResultBean unlockResult = null;

    public UnlockChatResultBean getUnlockResult() {
        return unlockResult;
    }

    public void setUnlockResult(UnlockChatResultBean unlockResult) {
        this.unlockResult = unlockResult;
    }

    public List<VipDialog> getDialogs() {
        return dialogs;
    }

    /**
     * Dismisses from last to first, then empties the list so the dismissed dialogs are no longer
     * held; on an empty list it does nothing.
     */
    public void dismissDialogs() {
        if (!dialogs.isEmpty()) {
            for (int i = dialogs.size() - 1; i >= 0; i--) {
                dialogs.get(i).dismiss();
            }

            dialogs.clear();
        }
    }

    /**
     * Lazy creation with a plain null check, so every caller gets the same instance after the
     * first call.
     */
    public static IxvoTroManager getInstance() {
        if(instance == null) {
            instance = new IxvoTroManager();
        }

        return instance;
    }
    /**
     * Nothing in this class adds to the list; callers fill it through getDialogs so dismissDialogs
     * can close them all.
     */
    public List<VipDialog> dialogs = new ArrayList<>();

    /**
     * Last unlock dialog created by either chat path; both check isShowing on it so a second one
     * is not opened while one is visible.
     */
    public YueUnlockDialog unlockDialog;

    /**
     * Shared by openChatWithDetail and unlockChat; each cancels a call still in flight before
     * issuing its own, so only the newest query reaches the UI.
     */
    public Call<BaseCallEntity<ChatQueryBean>> chatQueryCall;

    /**
     * Replaced on every loadMembershipInfo call; an earlier request is not cancelled first.
     */
    public Call<BaseCallEntity<MembershipInfoBean>> membershipCall;



    /**
     * Does nothing when no dialog was ever created or the last one is already hidden.
     */
    public void dismissUnlockDialog() {
        if(unlockDialog != null && unlockDialog.isShowing()) {
            unlockDialog.dismiss();
        }
    }

    /**
     * 从服务器加载会员信息
     */
    public void loadMembershipInfo() {
        membershipCall = ApiClient.create(MembershipApi.class).getMembershipInfo(null);
        membershipCall.enqueue(new MyCallback<BaseCallEntity<MembershipInfoBean>>() {
            @Override
            public void onSuc(Response<BaseCallEntity<MembershipInfoBean>> result) {
                // Data is stored only when body, data and the status flag are all present; any
                // other response leaves the cached membership info unchanged.
                if (result.body() != null && result.body().getData() != null && result.body().isStatus()) {
                    MyApplication.setMembershipInfo(result.body().getData());
                }
            }

            @Override
            public void onFail(Throwable throwable) {
                // 获取失败，保持当前状态
            }
        });
    }


    public void checkPrePublish() {
        // Returns without a request when restoreLoginState reports false, so no pre-publish data
        // is fetched for that state.
        if (!LoginSession.getInstance().restoreLoginState()) {
            return;
        }

        // The request finishes asynchronously, so the cache written here is only seen by later
        // reads, such as the next openChatWithDetail call.
        ApiClient.create(MembershipApi.class).getPrePublish().enqueue(new MyCallback<BaseCallEntity<PrePublishBean>>() {
            @Override
            public void onSuc(Response<BaseCallEntity<PrePublishBean>> response) {
                if (response.body() != null && response.body().getData() != null && response.body().isStatus()) {
                        MyApplication.setPrePublish(response.body().getData());
                }
            }

            @Override
            public void onFail(Throwable throwable) {

            }
        });
    }


    /**
     * 仅当本地配置中用户非会员时，从服务端加载预发布信息
     */
    public void loadPrePublishIfNotMember() {
        // Skips the request only when cached data exists and marks membership; a null cache or a
        // non-member triggers a fetch, with no login check here, unlike checkPrePublish.
        if (MyApplication.getPrePublish() != null && MyApplication.getPrePublish().is_membership()) {
            return;
        }
        ApiClient.create(MembershipApi.class).getPrePublish().enqueue(new MyCallback<BaseCallEntity<PrePublishBean>>() {
            @Override
            public void onSuc(Response<BaseCallEntity<PrePublishBean>> result) {
                if (result.body() != null && result.body().getData() != null && result.body().isStatus()) {
                    MyApplication.setPrePublish(result.body().getData());
                }
            }

            @Override
            public void onFail(Throwable throwable) {
                // 获取失败，保持当前状态
            }
        });
    }


    //今日解锁次数超限-弹窗内容
    public void showUnlockLimitDialog(Context context){
        // Shown when a chat query returns code 2001; the OK button opens VipDialog and then closes
        // this prompt, cancel just closes it.
        PublishLimitDialog dialog = new PublishLimitDialog(context);
        dialog.showConfirm("今日解锁次数超限",
                "非会员每日拍币解锁次数用完了，请明天再来吧~",
                "开通会员", "知道了");

        dialog.getOkView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new VipDialog(context).show();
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

    public void showNotAdultDialog(Context context){
        PublishLimitDialog dialog = new PublishLimitDialog(context);
        // The OK view is hidden before showConfirm and given an empty label; both buttons only
        // close the dialog.
        dialog.getOkView().setVisibility(View.GONE);
        dialog.showConfirm("未满18周岁无法发布约拍",
                 "为保护未成年人权益，未满18岁无法发布约拍。您可通过监护人账号发布并在监护人陪同下约拍",
                "", "知道了");
        dialog.getOkView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

    public void showAlipayVerifyDialog(Context context){
        // Same layout and button wiring as the unlock-limit prompt, with OK opening VipDialog.
        PublishLimitDialog dialog = new PublishLimitDialog(context);
        dialog.showConfirm("支付宝认证暂仅对会员开放",
                "很抱歉，由于该认证严谨性较高，导致费用上升，因此支付宝认证暂仅对会员开放。非会员可选择手机号方式免费认证，感谢您的理解",
                "开通会员", "返回");

        dialog.getOkView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new VipDialog(context).show();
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

    public final void showRealNameDialog(Context context){
        //未实名认证
        PublishLimitDialog dialog = new PublishLimitDialog(context);
        // Only this prompt changes the OK button background before it is shown.
        dialog.getOkView().setBackgroundResource(R.drawable.corner_2dffdf_25);
        dialog.showConfirm("还未实名认证", "为保障信息真实，营造积极健康向上的摄影环境，通过实名认证后才可私信",
                "实名认证", "返回");
        dialog.getOkView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //弹出实名认证页面
                new RealNamePhoneDialog(context).show();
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

    public final void showPublishRequiredDialog(Context context){
        // Shown by openChatWithDetail when a non-member has published nothing; OK opens
        // PublishChooseDialog.
        PublishLimitDialog dialog = new PublishLimitDialog(context);
        dialog.showConfirm("还未发布约拍", "发布约拍并实名认证后才后可解锁私信功能，更快找到摄影同好",
                "发布约拍", "返回");
        dialog.getOkView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //弹出选择发布约拍页面
                new PublishChooseDialog(context).show();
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





    public void openChat(Context context, String userId, String username, String avatar, boolean isChatPop) {
        // Passes no listing detail or prices, so an allowed chat always opens in its plain form.
        openChatWithDetail(context, userId, username, avatar, isChatPop, null, null);
    }

    public void openChatWithDetail(Context context, String userId, String username, String avatar, boolean isChatPop, YuePaiDetailEntity detailEntity, List<PriceBean> priceList) {
        // Without cached pre-publish data the membership and publish-count checks below cannot
        // run, so it starts a fetch, shows a toast and returns; the user has to call again.
        if (MyApplication.getPrePublish() == null) {
            checkPrePublish();
            ToastHelper.showToastIfLoggedIn("正在获取信息，请稍后再试");
            return;
        }
        // The prefixed id goes to the chat screen, the dialogs and unlockResult, while the query
        // below sends userId as passed in.
        String userId2 = UserProfileHelper.addUserPrefix(userId);

        // Both chat query methods share chatQueryCall. An earlier query that is not yet cancelled
        // is cancelled here, so only the latest response drives the UI.
        if (chatQueryCall != null && !chatQueryCall.isCanceled()) {
            chatQueryCall.cancel();
        }
        chatQueryCall = ApiClient.create(MembershipApi.class).queryChat(userId);

        chatQueryCall.enqueue(new MyCallback<BaseCallEntity<ChatQueryBean>>() {
            @Override
            public void onSuc(Response<BaseCallEntity<ChatQueryBean>> result) {
                if (result.body() == null) {
                    return;
                }
                // Code 2001 is tested before data is read, so the limit prompt appears even when
                // the body has no data.
                if (result.body().getCode() == 2001) {
                    // 解锁次数不足
                    showUnlockLimitDialog(context);


                } else if (result.body().getData() != null) {
                    // Decision order: allowed goes to the attention prompt or chat; a destroyed
                    // activity stops; a non-member with zero publishes gets the publish prompt;
                    // anything else gets the paid unlock dialog carrying the cost.
                    ChatQueryBean chatQueryResult = result.body().getData();
                    unlockResult = chatQueryResult.getProgress();
                    if (unlockResult != null) {
                        unlockResult.setUserIdString(userId2);
                    }
                    //已解锁或会员权益
                    if (chatQueryResult.getAllow()) {
                        //显示关注提示弹窗
                        if (!UserPrefs.getInstance().isShowAttention() && isChatPop) {
                            // isChatPop=true 能够显示
                            new AttentionDialog(context).showWithData(userId2, username, avatar, detailEntity, priceList);
                        } else {
                            //有约拍详情和价格时带上它们打开聊天
                            if (detailEntity != null && priceList != null && priceList.size() > 0) {
                                // Reached when isShowAttention is already true or isChatPop is
                                // false; detail and prices are passed only when both exist and the
                                // list has entries, so a detail with an empty price list opens the
                                // plain chat.
                                ChatHelper.INSTANCE.open(context, userId2,
                                        username, avatar, 0, detailEntity, priceList);
                            } else {
                                ChatHelper.INSTANCE.open(context, userId2,
                                        username, avatar, 0);
                            }
                        }
                        // Returning here keeps the allowed path out of the paid unlock checks
                        // below.
                        return;
                    }

                    // Stops before any dialog is shown when the activity was destroyed while the
                    // request was in flight; a non-Activity context passes through.
                    if (context instanceof Activity && ((Activity) context).isDestroyed()) {
                        return;
                    }

                    //未发布 且 未开通会员，不能进行付费解锁
                    if (MyApplication.getPrePublish() != null && !MyApplication.getPrePublish().is_membership() && MyApplication.getPrePublish().getCurrent_publish_num() == 0) {
                        // Reached only for a non-member whose current publish count is 0; members
                        // and users with at least one listing fall through to the paid unlock
                        // dialog.
                        showPublishRequiredDialog(context);
                        return;
                    }

                    // 拼装chatUnlockBean数据
                    IxvoTroBean ixvoTroBean = new IxvoTroBean(chatQueryResult.getCost(),
                            userId2, username, avatar);



                    // If an unlock dialog is already visible, this result only updates
                    // unlockResult and the bean built above is dropped.
                    if (unlockDialog != null && unlockDialog.isShowing()) {//确保全局只有一个Dialog存在
                        return;
                    }

                    // An exception from show is printed and swallowed, leaving unlockDialog set
                    // but not showing, which does not block a later attempt.
                    unlockDialog = new YueUnlockDialog(context);
                    unlockDialog.bindIxvoTro(ixvoTroBean);
                    try {
                        unlockDialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


            }

            // Network failures are ignored, with no toast and no dialog.
            @Override
            public void onFail(final Throwable throwable) {
            }
        });
    }

    /**
     * 打开聊天前置判断（再次查询当前的权益）
     */
    public void unlockChat(Activity host, IxvoTroBean ixvoTroBean, boolean isPop) {
        // The bean's id is treated as the prefixed form: the query strips the prefix, while the
        // chat and unlockResult use it unchanged.
        String userId = ixvoTroBean.getUserIdentify();
        if (chatQueryCall != null && !chatQueryCall.isCanceled()) {
            chatQueryCall.cancel();
        }

        chatQueryCall = ApiClient.create(MembershipApi.class).queryChat(UserProfileHelper.stripUserPrefix(userId));
        chatQueryCall.enqueue(new MyCallback<BaseCallEntity<ChatQueryBean>>() {
            @Override
            public void onSuc(Response<BaseCallEntity<ChatQueryBean>> result) {
                // Unlike openChatWithDetail, code 2001 is not checked; any response without data
                // just ends here.
                if (result.body() == null || result.body().getData() == null) {
                    return;
                }


                ChatQueryBean chatQueryResult = result.body().getData();
                unlockResult = chatQueryResult.getProgress();
                if (unlockResult != null) {
                    unlockResult.setUserIdString(userId);
                }

                //已解锁或会员权益
                if (chatQueryResult.getAllow()) {
                    //显示聊天界面
                    ChatHelper.INSTANCE.open(host, userId, ixvoTroBean.getUsername(),
                            ixvoTroBean.getAvatar(), 0);

                    // With isPop the host activity is finished after the chat opens, and onFail
                    // finishes it the same way.
                    if (isPop) {
                        host.finish();
                    }
                    return;
                }

                if (unlockDialog != null && unlockDialog.isShowing()) {//确保全局只有一个Dialog存在
                    return;
                }

                unlockDialog = new YueUnlockDialog(host);
                unlockDialog.bindIxvoTro(ixvoTroBean);
                // The dialog is created and bound before this check, so on a destroyed host
                // unlockDialog refers to a dialog that is never shown.
                if (host instanceof Activity && host.isDestroyed()) {
                    return;
                }

                try {
                    unlockDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(final Throwable throwable) {
                // On failure nothing opens; only a pop-style host is closed.
                if (isPop) {
                    host.finish();
                }
            }
        });
    }
}
