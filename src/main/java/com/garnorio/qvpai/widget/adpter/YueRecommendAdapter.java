/*
 * Shows recommended posts, each row bound through a data-binding holder. Every bind points the
 * row's pager at one shared pager adapter and replaces that adapter's attachments with the current
 * item's. It then fills the profile, body measurements, location, a styled price line and the
 * verification badges, and gives the row a new works adapter. One page-change listener and one
 * lazily built verification dialog are also shared by all rows.
 */
package com.garnorio.qvpai.widget.adpter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.adapter.YpOpusAdapter;
import com.garnorio.qvpai.activity.adapter.YueDetailPagerAdapter;
import com.garnorio.qvpai.activity.my.MyActivity;
import com.garnorio.qvpai.databinding.ItemYueRecommendBinding;
import com.garnorio.qvpai.entity.home.YuePaiDetailEntity;
import com.garnorio.qvpai.event.home.YueRecommendEntity;

import app.dialog.VerifyStatusDialog;

import java.util.List;

import app.util.DrawableUtils;
import app.util.AppUtils2;
import app.util.ImageLoader;
import app.util.ScreenUtils;

public class YueRecommendAdapter extends BaseQuickAdapter<YueRecommendEntity, BaseDataBindingHolder<ItemYueRecommendBinding>> {
    /**
     * Created on the first badge tap in showVerifyState and reused afterwards.
     */
    public VerifyStatusDialog verifyHelper;
    public Context context;
    public YueDetailPagerAdapter pagerAdapter;
    /**
     * Built once in bindListeners and reattached to each pager it binds.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    public YueRecommendAdapter(Context context, List<YueRecommendEntity> list) {
        super(R.layout.item_yue_recommend, list);
        this.context = context;
        // Ratio of screen width to the pager height; a 1080 px screen over a 540 px height gives
        // 2.0, passed with 15 dp converted to pixels.
        float ratio = ScreenUtils.getScreenWidth() * 1.f / context.getResources().getDimensionPixelOffset(R.dimen.yuepai_detail_viewpager_height);
        this.pagerAdapter = new YueDetailPagerAdapter(this.context, ScreenUtils.dp2px(15.0F), ratio);
    }

    @Override
    public void convert(@NonNull BaseDataBindingHolder<ItemYueRecommendBinding> holder, YueRecommendEntity recommendEntity) {
        YuePaiDetailEntity item = recommendEntity.getDetailEntity();

        // The adapter is set before its attachments are replaced, so the pager shows the newly
        // loaded list.
        holder.getDataBinding().viewPager.setAdapter(pagerAdapter);
        pagerAdapter.replaceAttachments(item.getAttachments());

        // Expects a non-null attachment list; the dot indicator is shown and linked to the pager
        // only when there is more than one image.
        if (item.getAttachments().size() > 1) {
            holder.getDataBinding().circleIndicator.setVisibility(View.VISIBLE);
            holder.getDataBinding().circleIndicator.setViewPager(holder.getDataBinding().viewPager);
        } else {
            holder.getDataBinding().circleIndicator.setVisibility(View.GONE);
        }

        holder.getDataBinding().tvName.setText(item.getUsername() + "");

        bindDetail(holder.getDataBinding(), item);
        bindListeners(holder.getDataBinding(), item);

        // A new works adapter is made on every bind; the no-argument constructor is used when the
        // list is null or empty.
        YpOpusAdapter adapter = null;
        if (recommendEntity.getOpusList() != null && recommendEntity.getOpusList().size() > 0) {
            adapter = new YpOpusAdapter(recommendEntity.getOpusList());
        } else {
            adapter = new YpOpusAdapter();
        }
        holder.getDataBinding().recyclerView.setAdapter(adapter);
    }

    /**
     * Fills the role tag, last-visit text, avatar, body measurements, location, price line,
     * content and verification badges for one post.
     */
    public final void bindDetail(ItemYueRecommendBinding binding, YuePaiDetailEntity detail) {
        binding.tvLook.setText(detail.getViews() + "人围观");

        // Type 1 and 2 get their own style, and every other value falls through to the makeup
        // artist style.
        if (detail.getType() == 1) {
            binding.tvRole.setText("我是模特");
            binding.tvRole.setCompoundDrawables(DrawableUtils.getDrawable(context, R.mipmap.icon_role_model), null, null, null);
            binding.tvRole.setTextColor(context.getResources().getColor(R.color.white));
            binding.tvRole.setBackgroundResource(R.drawable.corner_model_9);
        } else if (detail.getType() == 2) {
            binding.tvRole.setText("我是摄影师");
            binding.tvRole.setCompoundDrawables(DrawableUtils.getDrawable(context, R.mipmap.icon_role_camera), null, null, null);
            binding.tvRole.setTextColor(context.getResources().getColor(R.color.color_212121));
            binding.tvRole.setBackgroundResource(R.drawable.corner_camera_9);
        } else {
            binding.tvRole.setText("我是化妆师");
            binding.tvRole.setCompoundDrawables(DrawableUtils.getDrawable(context, R.mipmap.icon_role_makeup), null, null, null);
            binding.tvRole.setTextColor(context.getResources().getColor(R.color.white));
            binding.tvRole.setBackgroundResource(R.drawable.corner_makeup_9);
        }

        binding.tvDistance.setText(detail.getLastVisit() + "前来过");

        ImageLoader.loadBorderedAvatar(context, detail.getAvatar(), binding.ivAvatar,
                AppUtils2.getRoleColor(detail.getSex()), 3);


        // Hidden first and shown again only if something was built, so a recycled row never keeps
        // old text. Height 170, weight 50 and measurements 84, 60, 88 give "170cm | 50kg |
        // 三围：84-60-88cm".
        binding.tvHeight.setVisibility(View.GONE);
        if (detail.getModelInfo() != null) {
            StringBuilder builder = new StringBuilder();
            if (!TextUtils.isEmpty(detail.getModelInfo().getHeight())) {
                builder.append(detail.getModelInfo().getHeight());
                builder.append("cm");
            }
            if (!TextUtils.isEmpty(detail.getModelInfo().getWeight())) {
                if (!TextUtils.isEmpty(builder)) {
                    builder.append(" | ");
                }
                builder.append(detail.getModelInfo().getWeight());
                builder.append("kg");
            }
            if (!TextUtils.isEmpty(detail.getModelInfo().getBust()) || !TextUtils.isEmpty(detail.getModelInfo().getWaistline())
                    || !TextUtils.isEmpty(detail.getModelInfo().getHipline())) {
                if (!TextUtils.isEmpty(builder)) {
                    builder.append(" | ");
                }
                builder.append("三围：");
                if (!TextUtils.isEmpty(detail.getModelInfo().getBust())) {
                    builder.append(detail.getModelInfo().getBust());
                    builder.append("-");
                }
                if (!TextUtils.isEmpty(detail.getModelInfo().getWaistline())) {
                    builder.append(detail.getModelInfo().getWaistline());
                    builder.append("-");
                }
                if (!TextUtils.isEmpty(detail.getModelInfo().getHipline())) {
                    builder.append(detail.getModelInfo().getHipline());
                }
                // Removes the dash left when the hip value is empty, so bust 84 and waist 60 alone
                // give "84-60cm".
                if (builder.charAt(builder.length() - 1) == '-') {
                    builder.deleteCharAt(builder.length() - 1);
                }
                builder.append("cm");
            }
            binding.tvHeight.setText(builder.toString());
            if (!TextUtils.isEmpty(builder)) {
                binding.tvHeight.setVisibility(View.VISIBLE);
            }
        }

        // Joins every city name with spaces, so all cities are shown, not just the first two.
        if (detail.getCities() != null && detail.getCities().size() > 0) {
            binding.llLocation.setVisibility(View.VISIBLE);
            StringBuilder locationBuilder = new StringBuilder();
            for (int i = 0; i < detail.getCities().size(); i++) {
                if (i > 0) locationBuilder.append(" ");
                locationBuilder.append(detail.getCities().get(i).getName());
            }
            binding.tvLocation.setText(locationBuilder.toString());
        } else {
            binding.llLocation.setVisibility(View.GONE);
        }

        // 支付方式（4面议，1互免，2收费，3付费）
        String money = detail.getPayment_type() == 2 ? detail.getCost_min() + "-" + detail.getCost_max() : detail.getCost();

        // Codes 4 and 1 size the whole four-character label at 19 dip. Codes 2 and 3 size the
        // first five characters (the label and "¥") at 12 dip, and the amount keeps the view's own
        // size. Any other code leaves tvPayment as it was.
        if (detail.getPayment() == 4) {
            SpannableString spannableString = new SpannableString("费用协商");
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(19, true);
            spannableString.setSpan(sizeSpan, 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            binding.tvPayment.setText(spannableString);
        } else if (detail.getPayment() == 1) {
            SpannableString spannableString = new SpannableString("互免约拍");
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(19, true);
            spannableString.setSpan(sizeSpan, 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            binding.tvPayment.setText(spannableString);
        } else if (detail.getPayment() == 2) {
            SpannableString spannableString = new SpannableString("约拍收费¥ " + money);
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(12, true);
            spannableString.setSpan(sizeSpan, 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            binding.tvPayment.setText(spannableString);
        } else if (detail.getPayment() == 3) {
            SpannableString spannableString = new SpannableString("愿意付费¥ " + money);
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(12, true);
            spannableString.setSpan(sizeSpan, 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            binding.tvPayment.setText(spannableString);
        }

        binding.tvContent.setText(detail.getContent());
        // Only a post that is both identified and has deposit status 1 shows the single image;
        // otherwise the image is cleared and the two indicators are coloured one by one.
        if (detail.isIdentified() && detail.getDepositStatus() == 1) {
            binding.llVerify.setVisibility(View.GONE);
            binding.ivVerify.setVisibility(View.VISIBLE);
            ImageLoader.loadObjectImage(context, R.drawable.verify_loading, binding.ivVerify);
        } else {
            binding.ivVerify.setImageDrawable(null);
            binding.ivVerify.setVisibility(View.GONE);
            binding.llVerify.setVisibility(View.VISIBLE);

            if (detail.isIdentified()) {
                binding.vName.setBackgroundResource(R.drawable.round_verify_name);
            } else {
                binding.vName.setBackgroundResource(R.drawable.round_verify_none);
            }
            if (detail.getDepositStatus() == 1) {
                binding.vDeposit.setBackgroundResource(R.drawable.round_verify_deposit);
            } else {
                binding.vDeposit.setBackgroundResource(R.drawable.round_verify_none);
            }
        }
    }

    /**
     * Wires the pager's page listener, the profile link and both verification views to the given
     * post.
     */
    public final void bindListeners(ItemYueRecommendBinding binding, YuePaiDetailEntity detail) {
        if (pageChangeListener == null) pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Leaving the first page pauses the pager adapter's current video; returning to
                // page 0 does not.
                if (position != 0) {
                    pagerAdapter.pauseCurrentVideo();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        // Removing before adding keeps a rebound pager from stacking copies of the same listener,
        // since one instance is reused.
        binding.viewPager.removeOnPageChangeListener(pageChangeListener);
        binding.viewPager.addOnPageChangeListener(pageChangeListener);

        binding.tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the profile screen for the post's uid.
                MyActivity.start(context, detail.getUid());
            }
        });

        binding.llVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showVerifyState(detail);
            }
        });
        binding.ivVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showVerifyState(detail);
            }
        });
    }

    /**
     * The dialog is built on the first call and reused; it shows the avatar, the identified flag
     * and whether deposit status equals 1.
     */
    public final void showVerifyState(YuePaiDetailEntity detail) {
        if (verifyHelper == null) {
            verifyHelper = new VerifyStatusDialog(context);
        }
        verifyHelper.renderVerifyState(detail.getAvatar(), detail.isIdentified(),detail.getDepositStatus() == 1);
    }
}
