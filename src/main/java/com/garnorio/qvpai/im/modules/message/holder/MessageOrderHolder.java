/*
 * Renders an order notification message as one of two cards built from the JSON in the message's
 * data-extra. A non-empty e6 field selects the delivery card, which shows either a photo list or a
 * text body, opens the e11 link, opens order details and offers a confirm-order dialog. Otherwise
 * the common card shows title, content and an optional detail line that opens the link field.
 * bindViews must run before bindContent, because it assigns every view and the photo adapter that
 * bindContent uses. Confirming goes through OrderApi and, when the returned status is true, posts
 * a RefreshOrderListEvent on EventBus.
 */
package com.garnorio.qvpai.im.modules.message.holder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.order.OrderDetailActivity;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.event.order.RefreshOrderListEvent;
import com.garnorio.qvpai.im.modules.message.ChatMessage;
import com.garnorio.qvpai.im.modules.message.adapter.MessageOrderAdapter;
import network.ApiClient;
import com.garnorio.qvpai.utils.ToastUtil;
import com.garnorio.qvpai.widget.BaseRecyclerViewAdapterHelper.BaseQuickAdapter;
import com.garnorio.qvpai.widget.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

import api.OrderApi;

import com.garnorio.qvpai.MyApplication;
import app.util.DensityUtils;
import app.util.LogUtils;
import app.util.IntentRouter;

public class MessageOrderHolder extends MessageEmptyHolder {

    private TextView titleView;
    private TextView contentView;
    private TextView detailTextView;
    private View detailView;
    private View commonLayout;

    private View deliverLayout;
    private TextView photoNumberView;
    private TextView cloudContentView;
    private RecyclerView recyclerView;
    private TextView lookView;
    private TextView deliverTitleView;
    private TextView deliverContentView;
    private TextView deliverDetailView;
    private View photoListView;
    private MessageOrderAdapter adapter;
    /**
     * Backing list handed to the adapter once in bindViews; after that its contents change only
     * through adapter.clear and adapter.addData.
     */
    private ArrayList<String> dataList = new ArrayList<>();

    public MessageOrderHolder(View rootView) {
        super(rootView);
    }

    @Override
    public void bindViews() {

        titleView = rootView.findViewById(R.id.tvTitle);
        contentView = rootView.findViewById(R.id.tvContent);
        detailTextView = rootView.findViewById(R.id.tvDetail);
        commonLayout = rootView.findViewById(R.id.clCommon);

        deliverLayout = rootView.findViewById(R.id.clDeliver);
        photoNumberView = rootView.findViewById(R.id.tvPhotoNumber);
        cloudContentView = rootView.findViewById(R.id.tvCloudContent);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        lookView = rootView.findViewById(R.id.tvLook);
        deliverTitleView = rootView.findViewById(R.id.tvDeliverTitle);
        deliverContentView = rootView.findViewById(R.id.tvDeliverContent);
        deliverDetailView = rootView.findViewById(R.id.tvDeliverDetail);
        photoListView = rootView.findViewById(R.id.view);

        detailView = rootView.findViewById(R.id.vDetail);

        // The adapter is created once per holder, so each bind must clear it before adding the new
        // message's photos.
        adapter = new MessageOrderAdapter(dataList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void bindContent(final Context context, ChatMessage message, int position) {
        LogUtils.info("getDataExtra = " + message.getDataExtra());
        LogUtils.info("getExtra = " + message.getExtra());
        // With an empty data-extra both cards are hidden, so nothing this holder showed last stays
        // visible.
        if (!TextUtils.isEmpty(message.getDataExtra())) {
            // Every field is read as a string, so an absent key gives null; the e-numbered keys
            // are used exactly as they arrive in the message.
            JSONObject object = JSON.parseObject(message.getDataExtra());
            final String title = object.getString("title");
            final String content = object.getString("content");
            final String link = object.getString("link");
            final String orderId = object.getString("e2");
            final String detail = object.getString("e3");
            final String transactionId = object.getString("e4");
            final String orderNo = object.getString("e5");
            final String photoNumber = object.getString("e6");
            final String displayMode = object.getString("e7");
            final String photoList = object.getString("e8");
            final String cloudContent = object.getString("e9");
            final String hasRefund = object.getString("e10");
            final String extraLink = object.getString("e11");
            // The delivery card is chosen only by e6 being non-empty; e7 then picks what its body
            // shows.
            if (!TextUtils.isEmpty(photoNumber)) {
                commonLayout.setVisibility(View.GONE);
                deliverLayout.setVisibility(View.VISIBLE);
                photoNumberView.setText(photoNumber);
                // Clears photos left from whichever message this holder showed before, since the
                // holder and its adapter are reused across binds.
                adapter.clear();
                // Only the exact string "1" shows the photo list; null or any other value falls
                // through to the text body filled from e9.
                if ("1".equals(displayMode)) {
                    cloudContentView.setVisibility(View.GONE);
                    photoListView.setVisibility(View.VISIBLE);
                    // e8 must be a JSON array of strings, e.g. ["a.jpg","b.jpg"] gives two items;
                    // parsing can yield null, which the check below skips.
                    List<String> list = new Gson().fromJson(photoList, new TypeToken<List<String>>() {
                    }.getType());
                    if (list != null) {
                        adapter.addData(list);
                    }
                } else {
                    cloudContentView.setVisibility(View.VISIBLE);
                    photoListView.setVisibility(View.GONE);
                    cloudContentView.setText(cloudContent);
                }
                deliverTitleView.setText(title);
                deliverContentView.setText(content);
                if (!TextUtils.isEmpty(detail)) {
                    deliverDetailView.setVisibility(View.VISIBLE);
                    deliverDetailView.setText(detail);
                } else {
                    deliverDetailView.setVisibility(View.GONE);
                }

                // Listeners are set again on every bind, so each click uses the values captured
                // from the current message rather than a previous one.
                lookView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentRouter.openUrl(context, extraLink, false);
                    }
                });

                // Tapping any photo opens the same e11 link as the look button; the item position
                // is not used.
                adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position) {
                        IntentRouter.openUrl(context, extraLink, false);
                    }
                });

                // On the delivery card the detail text opens the confirm dialog for e4 instead of
                // a link, unlike the detail text on the common card.
                deliverDetailView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showConfirmDialog(transactionId);
                    }
                });

                // e4 is passed as transactionId to OrderDetailActivity, both here and from the
                // common card.
                detailView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, OrderDetailActivity.class);
                        intent.putExtra("transactionId", transactionId);
                        context.startActivity(intent);
                    }
                });

            } else {
                commonLayout.setVisibility(View.VISIBLE);
                deliverLayout.setVisibility(View.GONE);
                // Width is the screen width less 20dp, and it is reset on every bind; e.g. if
                // dpToPx(20) returns 60, a 1080px screen gives 1020px.
                ViewGroup.LayoutParams layoutParams = commonLayout.getLayoutParams();
                layoutParams.width = DensityUtils.getScreenWidth() - DensityUtils.dpToPx(20.0F);
                commonLayout.setLayoutParams(layoutParams);
                titleView.setText(title);
                contentView.setText(content);

                if (!TextUtils.isEmpty(detail)) {
                    detailTextView.setVisibility(View.VISIBLE);
                    detailTextView.setText(detail);
                } else {
                    detailTextView.setVisibility(View.GONE);
                }

                detailTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentRouter.openUrl(context, link, false);
                    }
                });

                commonLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, OrderDetailActivity.class);
                        intent.putExtra("transactionId", transactionId);
                        context.startActivity(intent);
                    }
                });
            }
        } else {
            commonLayout.setVisibility(View.GONE);
            deliverLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.message_adapter_content_order;
    }

    /**
     * The transactionId comes from the delivery card. The confirm button first
     * sends the confirmation, then dismisses the dialog.
     */
    private void showConfirmDialog(final String transactionId) {
        final ConfirmDialog dialog = new ConfirmDialog(rootView.getContext());
        SpannableString span = new SpannableString("确认后钱款将打入卖家账户，"
                + "且无法再发起退款、客服介入等售后申请，是否确认完成订单？");
        // Two ranges are coloured #FF2E47: characters 3 up to 12 and characters 13 up to 26. The
        // indices are offsets into this fixed string and must change with it.
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#FF2E47")), 3, 12,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#FF2E47")), 13, 26,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        dialog.setContent(span, "确认完成订单", "返回");
        // Only the confirm button gets a listener here; the second label is handed to
        // ConfirmDialog as it is.
        dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmOrder(transactionId);
                dialog.dismiss();
            }
        });
    }


    private void confirmOrder(String id) {
        // Runs asynchronously through enqueue; the callback relies only on the id it was given,
        // not on the holder's current views.
        ApiClient.create(OrderApi.class).confirmOrder(id)
                .enqueue(new MyCallback<BaseCallEntity>() {

                    @Override
                    public void onSuc(Response<BaseCallEntity> response) {
                        // A null body or a false status gives no toast and no event, and onFail
                        // does nothing, so the user sees no message for those outcomes.
                        if (response.body() != null && response.body().isStatus()) {
                            ToastUtil.toast("确认订单成功");
                            // The event carries the state list [0, 3] and the value 1; subscribers
                            // to RefreshOrderListEvent decide what to refresh.
                            List<Integer> stateList = new ArrayList<>();
                            stateList.add(0);
                            stateList.add(3);
                            EventBus.getDefault().post(new RefreshOrderListEvent(stateList, 1));
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {

                    }


                });

    }
}
