/*
 * Shows one entity as a single card in a vlayout delegate list and handles the owner's actions on
 * it. bindEntity fills the card from the entity and attaches click listeners. The refresh and
 * delete taps first check the login state, then send a MemberApi call whose callback either marks
 * the entity refreshed and rebinds, or posts an event and hands this adapter to the delete
 * listener. pendingCall is shared by both requests, and deleting can only start once
 * setDeleteListener has supplied a listener.
 */
package com.garnorio.qvpai.activity.infoflow;

import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.vlayout.LayoutHelper;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.adapter.YueDetailPagerAdapter;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.entity.my.YuePaiEntity;
import com.garnorio.qvpai.event.publish.RefreshMyTopEvent;
import com.garnorio.qvpai.widget.BaseRecyclerViewAdapterHelper.BaseViewHolder;
import com.garnorio.qvpai.widget.autoviewpager.SimpleCircleIndicator;

import org.greenrobot.eventbus.EventBus;

import app.dialog.LoadingProgressDialog;
import app.dialog.VerifyFailDialog;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import retrofit2.Call;
import retrofit2.Response;

import network.ApiClient;

import api.MemberApi;
import app.util.ScreenUtils;
import app.util.ToastHelper;
import app.util.LoginSession;
import app.util.AppUtils2;

public class InfoFlowYuePaiAdapter extends QfModuleAdapter<YuePaiEntity, BaseViewHolder> {

    public YuePaiEntity entity;
    public Context context;
    /**
     * Pixel values converted from 15dp and 5dp in the constructor; tagSpacing is both the right
     * margin and the horizontal padding of each tag view.
     */
    public int outerPadding,tagSpacing;
    public LoadingProgressDialog loadingDialog;
    public OnDeleteListener deleteListener;
    public VerifyFailDialog verifyFailDialog;
    /**
     * Holds whichever of the refresh or delete calls was sent last; each new request overwrites
     * it.
     */
    public Call<BaseCallEntity> pendingCall;

    /**
     * Called with this adapter only after the server reports a successful delete.
     */
    public interface OnDeleteListener {
        void onDeleted(QfModuleAdapter adapter);
    }

    public InfoFlowYuePaiAdapter(Context context, YuePaiEntity entity) {
        this.context = context;
        this.entity = entity;
        this.outerPadding = ScreenUtils.dp2px(context, 15.0f);
        tagSpacing = ScreenUtils.dp2px(context, 5.0f);

    }

    @Override
    public com.alibaba.android.vlayout.LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public int getItemCount() {
        // The module always shows exactly one card, built from the entity passed to the
        // constructor.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same constant view type.
        return 103;
    }

    public YuePaiEntity getEntity() {
        return entity;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_info_my_yue_pai, parent, false));
    }

    @Override
    public void bindEntity(@NonNull BaseViewHolder holder, final int position, int offsetTotal) {

        // The pager gets the attachments and the indicator is wired to it only when there is at
        // least one attachment. A null or empty list leaves both untouched.
        if (entity.getAttachments() != null && entity.getAttachments().size() > 0) {
            ViewPager viewPager=holder.getView(R.id.viewpager);
            YueDetailPagerAdapter pagerAdapter = new YueDetailPagerAdapter(context);
            pagerAdapter.replaceAttachments(entity.getAttachments());
            viewPager.setAdapter(pagerAdapter);
            SimpleCircleIndicator simpleCircleIndicator= holder.getView(R.id.circleIndicator);
            simpleCircleIndicator.setViewPager(viewPager);
        }

        // Appending "" turns each value into a String, so a null field shows as the text null.
        holder.setText(R.id.tv_name,entity.getUsername()+"");
        holder.setText(R.id.tv_city,entity.getCity()+"");
        holder.setText(R.id.tv_content,entity.getContent()+"");

        // Any type other than 1, 2 or 3 leaves the prefix empty.
        String typePrefix = "";
        switch (entity.getType()) {
            case 1: {
                typePrefix = "约模特.";
                break;
            }
            case 2: {
                typePrefix = "约摄影师.";
                break;
            }
            case 3: {
                typePrefix = "约化妆师.";
                break;
            }
        }

        // Payment type 2 builds a range from min and max, so cost_min 100 and cost_max 300 give
        // "100-300"; any other payment type uses the single cost string.
        String fee = "";
        if (entity.getPayment_type() == 2) {
            fee = entity.getCost_min() + "-" + entity.getCost_max();
        } else {
            fee = entity.getCost();
        }

        // Payments 2 and 3 append the fee to the prefix, 4 shows the negotiation text with no fee,
        // and any other value falls to the default text. For example, type 2, payment 3 and fee
        // "100-300" give "约摄影师.愿意付费100-300".
        switch (entity.getPayment()) {
            case 2: {
                holder.setText(R.id.tv_fee,typePrefix+"需要收费"+fee);
                break;
            }
            case 3: {
                holder.setText(R.id.tv_fee,typePrefix+"愿意付费"+fee);
                break;
            }
            case 4: {
                holder.setText(R.id.tv_fee,typePrefix+"费用协商");
                break;
            }
            default: {
                holder.setText(R.id.tv_fee,typePrefix+"互免");
                break;
            }
        }

        holder.setText(R.id.tv_person,entity.getBooks()+"人想拍");

        // Sex 1 gets the men icon; any other value gets the woman icon.
        if(entity.getSex()==1) {
            holder.setImageResource(R.id.iv_sex,R.mipmap.icon_my_men);
        }else{
            holder.setImageResource(R.id.iv_sex,R.mipmap.icon_my_woman);
        }

        // Owner-only controls appear only when the entity's uid equals the logged-in uid. getUid()
        // must be non-null here, because equals is called on it.
        if (entity.getUid().equals(LoginSession.getInstance().getUid())) {
            // Statuses 2 and 3 each show their own icon. Only status 3 reacts to a tap on that
            // icon, through the listener below.
            if (entity.getStatus() == 2) {
                holder.setVisible(R.id.iv_status,true);
                holder.setImageResource(R.id.iv_status,R.mipmap.icon_my_item6);
            } else if (entity.getStatus() == 3) {
                holder.setVisible(R.id.iv_status,true);
                holder.setImageResource(R.id.iv_status,R.mipmap.icon_my_item7);
            } else  {
                holder.setGone(R.id.iv_status);
            }
            holder.setVisible(R.id.fl_top,true);

            //刷新
            if (entity.isRefreshed()) {
                // Once the entry is refreshed, the button stays visible with grey styling and the
                // "added today" text. Taps are then ignored by the isRefreshed check in its
                // listener.
                holder.setBackgroundResource(R.id.ll_refresh,R.drawable.corner_half_37_18);
                holder.setGone(R.id.iv_item);
                holder.setText(R.id.tv_refresh,"今日已增加曝光");
                holder.setTextColor(R.id.tv_refresh,context.getResources().getColor(R.color.color_999999));
            } else {
                holder.setBackgroundResource(R.id.ll_refresh,R.drawable.corner_half_ffd100_18);
                holder.setVisible(R.id.iv_item,true);
                holder.setText(R.id.tv_refresh,"增加曝光");
                holder.setTextColor(R.id.tv_refresh,context.getResources().getColor(R.color.black));
            }

            holder.setVisible(R.id.ll_refresh,true);
        } else {
            holder.setGone(R.id.fl_top);
            holder.setGone(R.id.ll_refresh);
        }

        if (entity.isSameCity()== true) {
            holder.setVisible(R.id.iv_city,true);
        } else {
            holder.setGone(R.id.iv_city);
        }

        holder.setBackgroundResource(R.id.iv_bottom,R.drawable.bg_gradient1);

        // Listeners are attached again on every bind. They read the entity field when clicked, so
        // they see later changes such as setRefreshed(true).
        holder.setOnClickListener(R.id.ll_refresh, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the login state can't be restored, the tap goes to the one-key login check
                // instead. A refresh is sent only while the entity is not yet marked refreshed.
                if (LoginSession.getInstance().restoreLoginState()) {
                    if (entity.isRefreshed() == false) {
                        requestRefresh();
                    }
                } else {
                    AppUtils2.checkNetworkForOneKeyLogin(context);
                }
            }
        });

        holder.setOnClickListener(R.id.ll_root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        holder.setOnClickListener(R.id.iv_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginSession.getInstance().restoreLoginState()) {
                    // With no delete listener set, the tap does nothing, so the confirm dialog and
                    // the delete request never start.
                    if (deleteListener != null) {
                        showDeleteConfirm();
                    }
                } else {
                    AppUtils2.checkNetworkForOneKeyLogin(context);
                }
            }
        });

        holder.setOnClickListener(R.id.iv_status, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginSession.getInstance().restoreLoginState()) {
                    if (entity.getStatus() == 3) {
                        // The dialog is created on the first status-3 tap and reused after that.
                        if (verifyFailDialog == null) {
                            verifyFailDialog = new VerifyFailDialog(context);
                        }
                        verifyFailDialog.show();
                    }
                } else {
                    AppUtils2.checkNetworkForOneKeyLogin(context);
                }
            }
        });


    }

    /**
     * Builds a 26dp-tall centred chip with 14sp text on the rounded white background. Appending ""
     * turns a null text into "null".
     */
    public final TextView createTagView(String text) {
        TextView tagView = new TextView(context);
        tagView.setHeight(ScreenUtils.dp2px(context, 26.0f));
        tagView.setText(text+"");
        tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tagView.setTextColor(context.getResources().getColor(R.color.color_201e1d));
        tagView.setGravity(Gravity.CENTER);
        tagView.setBackgroundResource(R.drawable.corner_white10_5);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.rightMargin = tagSpacing;
        tagView.setPadding(tagSpacing,0,tagSpacing,0);
        tagView.setLayoutParams(layoutParams);
        return tagView;
    }

    /**
     * Creates the dialog once and reuses it on later calls.
     */
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingProgressDialog(context);
        }
        loadingDialog.show();
    }

    public void dismissLoading() {
        // Dismisses only a dialog that exists and is showing, so calling this before showLoading
        // is harmless.
        if (loadingDialog != null && loadingDialog.isShowing() == true) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Sends the entity's publish id as a string. A success status sets the refreshed flag and
     * calls notifyDataSetChanged, which rebinds the card into its greyed "added today" state. A
     * false status shows the server's message. A null body or a network failure is ignored without
     * feedback.
     */
    public final void requestRefresh() {
        pendingCall = ApiClient.create(MemberApi.class).refreshYue(entity.getPublishId() + "");
        pendingCall.enqueue(new MyCallback<BaseCallEntity>() {
            @Override
            public void onSuc(Response<BaseCallEntity> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().isStatus() == true) {
                    entity.setRefreshed(true);
                    notifyDataSetChanged();
                } else {
                    ToastHelper.showToastIfLoggedIn(response.body().getMsg()+"");
                }
            }

            @Override
            public void onFail(Throwable t) {

            }
        });
    }

    /**
     * On success this sends a RefreshMyTopEvent through EventBus.getDefault() and passes this adapter to the
     * listener, so the owner can remove the module.
     */
    public final void requestDelete() {
        // A null body returns without feedback. A false status shows the server's message, and a
        // network failure shows the delete-failed toast.
        pendingCall = ApiClient.create(MemberApi.class).deleteYue(entity.getPublishId() + "");
        pendingCall.enqueue(new MyCallback<BaseCallEntity>() {
            @Override
            public void onSuc(Response<BaseCallEntity> response) {
                if (response.body() == null) {
                   return;
                }
                if (response.body().isStatus() == true) {
                   ToastHelper.showToastIfLoggedIn("删除成功");
                   EventBus.getDefault().post(new RefreshMyTopEvent());
                   if (deleteListener != null) {
                      deleteListener.onDeleted(InfoFlowYuePaiAdapter.this);
                   }
                } else {
                    ToastHelper.showToastIfLoggedIn(response.body().getMsg()+"");
                }
            }

            @Override
            public void onFail(Throwable t) {
                ToastHelper.showToastIfLoggedIn("删除失败");
            }
        });
    }

    /**
     * Must be called before a delete can start, since the delete icon checks this field.
     */
    public void setDeleteListener(OnDeleteListener listener) {
        deleteListener = listener;
    }

    /**
     * The positive button closes the dialog and then calls requestDelete. The negative button only
     * closes it.
     */
    public final void showDeleteConfirm() {
        new AlertDialog.Builder(context).setTitle("提示").setMessage("确定删除？").setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                requestDelete();
            }
        }).setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

}
