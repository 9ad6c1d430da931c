/*
 * Renders one header card from the YuePaiDetailEntity given at construction, as the only item of a
 * vlayout module. bindEntity fills the inflated item_info_yp_top layout with the profile, city,
 * pricing and badge fields. It then rebuilds the shooting-setting rows, made by settingViews
 * through createSettingRow, and the tag chips made by createTagView. Their sizes come from pixel
 * values computed once in the constructor. Tapping follow runs toggleFollow, which calls the
 * member follow endpoint and, on success, flips the entity's follow flag and calls
 * notifyDataSetChanged, so bindEntity runs again with the new state. showDialog and dismissDialog
 * share one lazily created loading dialog.
 */
package com.garnorio.qvpai.activity.infoflow;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.LayoutHelper;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.my.MyActivity;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.entity.home.TagsEntity;
import com.garnorio.qvpai.entity.home.YuePaiDetailEntity;
import com.garnorio.qvpai.entity.login.CityEntity;
import com.garnorio.qvpai.widget.BaseRecyclerViewAdapterHelper.BaseViewHolder;
import com.garnorio.qvpai.widget.MultiTypeViewGroup;

import app.dialog.LoadingProgressDialog;

import api.MemberApi;

import java.util.ArrayList;
import java.util.List;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import retrofit2.Call;
import retrofit2.Response;

import network.ApiClient;

import app.util.Feedback;
import app.util.ScreenUtils;
import app.util.Constants;
import app.util.ToastHelper;

public class InfoFlowYpTopAdapter extends QfModuleAdapter<YuePaiDetailEntity, BaseViewHolder> {
    public Context context;
    /**
     * The single entity this adapter shows; toggleFollow flips its follow flag in place, so later
     * rebinds read the changed state from this same object.
     */
    public YuePaiDetailEntity detail;

    //关注
    public Call<BaseCallEntity> followCall;

    /**
     * Pixel sizes of 1, 6, 10 and 20 dp for the current display, converted once and reused as
     * paddings and margins of the rows and chips built below.
     */
    public int thinPx, smallPx, midPx, largePx;
    /**
     * Each setting row is one third of this width, so three rows fill one horizontal container.
     */
    public int screenWidth;

    /**
     * Nine icons, one per setting kind; settingViews passes a fixed slot from 0 to 8 per kind, not
     * the row's position in its list.
     */
    public int[] cameraIcons = new int[]{
            R.mipmap.icon_camera_white_item1,
            R.mipmap.icon_camera_white_item2,
            R.mipmap.icon_camera_white_item3,
            R.mipmap.icon_camera_white_item4,
            R.mipmap.icon_camera_white_item5,
            R.mipmap.icon_camera_white_item6,
            R.mipmap.icon_camera_white_item7,
            R.mipmap.icon_camera_white_item8,
            R.mipmap.icon_camera_white_item9,
    };

    /**
     * The context is also used to start MyActivity and to build the loading dialog, so it must be
     * able to do both.
     */
    public InfoFlowYpTopAdapter(Context context, YuePaiDetailEntity detail) {
        this.context = context;
        this.detail = detail;

        thinPx = ScreenUtils.dp2px(context, 1);
        smallPx = ScreenUtils.dp2px(context, 6);
        midPx = ScreenUtils.dp2px(context, 10);
        largePx = ScreenUtils.dp2px(context, 20);
        screenWidth = ScreenUtils.getScreenWidth();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        //单布局
        return new LinearLayoutHelper();
    }

    @Override
    public int getItemViewType(int position) {
        // The one item always reports this fixed type; the attachment pager module in this package
        // uses 107.
        return 108;
    }

    @Override
    public int getItemCount() {
        // Exactly one header item, whatever the entity holds.
        return 1;
    }

    @Override
    public YuePaiDetailEntity getEntity() {
        return detail;
    }

    /**
     * Builds one white 12sp chip on a rounded background; the 10 dp right and bottom margins space
     * the chips apart as the MultiTypeViewGroup lays them out.
     */
    public final TextView createTagView(String tag) {
        TextView textView = new TextView(context);
        textView.setText(tag + "");
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundResource(R.drawable.corner_white10_13);

        //定义布局
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.rightMargin = midPx;
        params.bottomMargin = midPx;
        textView.setPadding(smallPx, thinPx, smallPx, thinPx);
        textView.setLayoutParams(params);
        return textView;
    }

    /**
     * Builds an icon-then-text row a third of the screen wide, with a 20 dp top margin and left
     * padding; index picks the icon from cameraIcons and has to lie between 0 and 8.
     */
    public final LinearLayout createSettingRow(int index, String text) {
        //最外层的线性布局
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        //定义布局
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(screenWidth / 3, LinearLayout.LayoutParams.WRAP_CONTENT);
        params1.topMargin = largePx;//上边距
        linearLayout.setLayoutParams(params1);
        linearLayout.setPadding(largePx, 0, 0, 0);//左边距

        //1.文字
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setTextColor(Color.WHITE);
        textView.setPadding(midPx, 0, 0, 0);//左边距
        //2.图标
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(cameraIcons[index]);

        linearLayout.addView(imageView);
        linearLayout.addView(textView);

        return linearLayout;
    }

    /**
     * Returns fresh views on each call, one per setting that is set: numbers must be above zero
     * and texts non-empty, so 0 to 9 rows come back in the fixed order below. For example, total
     * 20, refinement 0 and timeCost 2 give two rows, "20张原片" with icon 0 and "2小时拍摄" with icon 2,
     * with no gap for the skipped refinement.
     */
    public final List<LinearLayout> settingViews() {
        List<LinearLayout> linearLayouts = new ArrayList<>();

        //拍摄设置
        //1.拍摄原片张数
        if (detail.getTotal() > 0) {
            linearLayouts.add(createSettingRow(0, detail.getTotal() + "张原片"));
        }

        //2.精修张数
        if (detail.getRefinement() > 0) {
            linearLayouts.add(createSettingRow(1, detail.getRefinement() + "张精修"));
        }

        //3.拍摄时间
        if (detail.getTimeCost() > 0) {
            linearLayouts.add(createSettingRow(2, detail.getTimeCost() + "小时拍摄"));
        }

        //4.提供服装
        if (!TextUtils.isEmpty(detail.getClothing())) {
            linearLayouts.add(createSettingRow(3, detail.getClothing() + ""));
        }

        //5.提供造型
        if (!TextUtils.isEmpty(detail.getDressing())) {
            linearLayouts.add(createSettingRow(4, detail.getDressing() + ""));
        }

        //6.拍摄组数
        if (detail.getPhotoGroups() > 0) {
            linearLayouts.add(createSettingRow(5, detail.getPhotoGroups() + "组拍摄"));
        }

        //7.提前预约
        if (detail.getAppointBefore() > 0) {
            linearLayouts.add(createSettingRow(6, "提前" + detail.getAppointBefore() + "天预约"));
        }

        //8.交图时间
        if (detail.getDeliveryTime() > 0) {
            linearLayouts.add(createSettingRow(7, detail.getDeliveryTime() + "天交图"));
        }

        //9.拍几个人
        if (detail.getPerson() > 0) {
            linearLayouts.add(createSettingRow(8, "拍摄" + detail.getPerson() + "人"));
        }

        return linearLayouts;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_info_yp_top, parent, false));
    }

    //绑定数据
    @Override
    public void bindEntity(@NonNull BaseViewHolder holder, int position, int offsetTotal) {
        //1.头像
        holder.setImageUrlWithPlaceholder(R.id.smv_avatar, detail.getAvatar() + "", 100);
        //2.姓名
        holder.setText(R.id.tv_name, detail.getUsername() + "");
        //3.身份标签
        if (detail.getRole() < 5) {
            // Only roles below 5 are looked up; for any other role tv_role is not set here and
            // keeps its earlier text.
            holder.setText(R.id.tv_role, Constants.IDENTITY_TYPES[detail.getRole()]);
        }
        //4.约拍主题
        holder.setText(R.id.tv_content, detail.getContent() + "");
        //5.城市
        if (detail.getCities() != null && detail.getCities().size() > 0) {
            // Joins every city name with "、" and puts no separator before the first, so cities A
            // and B show as "A、B"; without a city list the single city field is shown after a
            // prefix.
            StringBuilder cityName = new StringBuilder();
            for (int i = 0; i < detail.getCities().size(); i++) {
                CityEntity cityEntity = detail.getCities().get(i);
                if (i == 0) {
                    cityName.append(cityEntity.getName());
                } else {
                    cityName.append("、").append(cityEntity.getName());
                }
            }
            holder.setText(R.id.tv_city, cityName);
        } else {
            holder.setText(R.id.tv_city, "约拍城市：" + detail.getCity());
        }
        //6.时间
        holder.setText(R.id.tv_time, detail.getLastVisit() + "");
        //7.付费角色
        if (detail.getType() >= 0 && detail.getType() <= 5) {
            // Types 0 to 5 index IDENTITY_TYPES directly; any other value shows entry 5.
            holder.setText(R.id.tv_payment_role, Constants.IDENTITY_TYPES[detail.getType()]);
        } else {
            holder.setText(R.id.tv_payment_role, Constants.IDENTITY_TYPES[5]);
        }
        //8.费用
        String cost;
        // Payment type 2 shows a range built from min and max, such as "100-300"; any other type
        // uses the single cost string.
        if (detail.getPayment_type() == 2) {
            cost = detail.getCost_min() + "-" + detail.getCost_max();// 显示成范围
        } else {
            cost = detail.getCost();
        }
        String payment = "";
        // Only payments 2 and 3 append the cost, so payment 2 with the range above shows
        // "收费100-300"; values outside 1 to 4 leave the text empty.
        if (detail.getPayment() == 1) {// 1  互免
            payment += "互免";
        } else if (detail.getPayment() == 2) {// 2  收费
            payment += "收费" + cost;
        } else if (detail.getPayment() == 3) {// 3  付费
            payment += "付费" + cost;
        } else if (detail.getPayment() == 4) {//4  费用协商
            payment += "费用协商";
        }
        holder.setText(R.id.tv_payment, payment);

        //9.性别
        if (detail.getSex() == 1) {//男
            // Any sex value other than 1 falls to the else branch and its icon.
            holder.setImageResource(R.id.iv_sex, R.mipmap.icon_my_men);
        } else {//女
            holder.setImageResource(R.id.iv_sex, R.mipmap.icon_my_woman);
        }
        //10.新浪
        if (detail.getWeibo() != null && !TextUtils.isEmpty(detail.getWeibo().getNickname())) {
            // The icon depends on a non-empty Weibo nickname; a missing Weibo object or an empty
            // nickname picks the other icon.
            holder.setImageResource(R.id.iv_sina, R.mipmap.icon_my_item4);
        } else {
            holder.setImageResource(R.id.iv_sina, R.mipmap.icon_my_item5);
        }
        //11.沟通人数
        if (detail.getBooks() > 0) {
            holder.setText(R.id.tv_books, detail.getBooks() + "人沟通过");
        } else {
            // Set to empty when there are no books so a reused view does not keep an earlier
            // count.
            holder.setText(R.id.tv_books, "");
        }
        //12.关注
        if (detail.isFollow()) {
            // Once followed, the button is hidden, so after a successful toggleFollow and rebind
            // it disappears.
            holder.setVisible(R.id.tv_follow, false);
        } else {
            holder.setVisible(R.id.tv_follow, true);
        }
        //13.拍摄设置
        LinearLayout ll_camera_setting1 = holder.getView(R.id.ll_camera_setting1);
        LinearLayout ll_camera_setting2 = holder.getView(R.id.ll_camera_setting2);
        LinearLayout ll_camera_setting3 = holder.getView(R.id.ll_camera_setting3);
        // bindEntity runs again on each notifyDataSetChanged, such as after following, and
        // settingViews makes new rows each time; clearing first keeps rows from piling up in the
        // containers.
        ll_camera_setting1.removeAllViews();
        ll_camera_setting2.removeAllViews();
        ll_camera_setting3.removeAllViews();

        List<LinearLayout> linearLayouts = settingViews();
        if (linearLayouts.size() > 0) {
            holder.setVisible(R.id.tv_setting_title, true);

            // Rows go three per container: indices 0 to 2 in the first, 3 to 5 in the second, 6 to
            // 8 in the third; with five rows the third container stays empty.
            for (int i = 0; i < linearLayouts.size(); i++) {
                if (i < 3) {
                    ll_camera_setting1.addView(linearLayouts.get(i));
                } else if (i < 6) {
                    ll_camera_setting2.addView(linearLayouts.get(i));
                } else {
                    ll_camera_setting3.addView(linearLayouts.get(i));
                }
            }
        } else {
            // With no setting rows the section title is removed from layout instead of showing an
            // empty block.
            holder.setGone(R.id.tv_setting_title);
        }
        //14.标签
        if (detail.getTags() != null && detail.getTags().size() > 0) {
            holder.setVisible(R.id.ll_tags, true);
            MultiTypeViewGroup viewGroup = holder.getView(R.id.viewGroup);
            // Cleared before adding so a rebind replaces the chips instead of appending to them.
            viewGroup.removeAllViews();
            for (TagsEntity tag : detail.getTags()) {
                viewGroup.addView(createTagView(tag.getName() + ""));
            }
        } else {
            holder.setGone(R.id.ll_tags);
        }

        // Listeners are set again on each bind and replace the ones set before on the same views.
        holder.setOnClickListener(R.id.tv_follow, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFollow();
            }
        });
        //头像
        holder.setOnClickListener(R.id.smv_avatar, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the profile screen for the uid of the shown entity.
                MyActivity.start(context, detail.getUid());
            }
        });
    }

    //关注
    public final void toggleFollow() {
        // Gives haptic feedback, then calls the same follow endpoint whatever the current state;
        // only the response decides whether the local flag changes.
        Feedback.vibrate();

        this.followCall = ApiClient.createService(MemberApi.class).follow(detail.getUid());
        this.followCall.enqueue(new MyCallback<BaseCallEntity>() {
            @Override
            public void onSuc(Response<BaseCallEntity> response) {
                if (response.body() != null) {
                    // On a true status the flag is inverted and the whole adapter rebinds; a false
                    // status shows the returned message, and a null body changes nothing.
                    if (response.body().isStatus()) {//成功
                        if (detail.isFollow()) {//已关注
                            detail.setIsFollow(false);
                        } else {//未关注
                            detail.setIsFollow(true);
                        }
                        //通知父控件更新UI
                        notifyDataSetChanged();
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

    /**
     * Created on the first showDialog and reused afterwards; dismissDialog does nothing until it
     * exists and is showing.
     */
    public LoadingProgressDialog dialog;

    public void showDialog() {
        if (dialog == null) {
            dialog = new LoadingProgressDialog(context);
        }
        dialog.show();
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }


}
