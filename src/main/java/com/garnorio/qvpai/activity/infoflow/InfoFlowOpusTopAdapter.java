/*
 * Renders the header row of an opus detail: the first tag as a topic chip, the body text, a wrap
 * of "#"-prefixed tag labels, and the first site's address and thumbnail. The constructor converts
 * label sizes from dp to pixels once. createTagView reuses them for every label that bindEntity
 * builds.
 */
package com.garnorio.qvpai.activity.infoflow;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.LayoutHelper;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.entity.home.OpusDetailEntity;
import com.garnorio.qvpai.entity.home.SiteBean;
import com.garnorio.qvpai.widget.BaseRecyclerViewAdapterHelper.BaseViewHolder;
import com.garnorio.qvpai.widget.MultiTypeViewGroup;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import app.util.ScreenUtils;

public class InfoFlowOpusTopAdapter extends QfModuleAdapter<OpusDetailEntity, BaseViewHolder> {
    public Context context;
    public OpusDetailEntity opusDetail;
    /**
     * Pixel values from dp: 1 dp vertical and 6 dp horizontal label padding, a 10 dp label margin,
     * and 20 dp for spacing.
     */
    public int verticalPadding, horizontalPadding, tagMargin, spacing;
    public int screenWidth;

    public InfoFlowOpusTopAdapter(Context context, OpusDetailEntity opusDetail) {
        this.context = context;
        this.opusDetail = opusDetail;
        verticalPadding = ScreenUtils.dp2px(context, 1.0F);
        horizontalPadding = ScreenUtils.dp2px(context, 6.0F);
        tagMargin = ScreenUtils.dp2px(context, 10.0F);
        spacing = ScreenUtils.dp2px(context, 20.0F);
        screenWidth = ScreenUtils.getScreenWidth();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public int getItemViewType(int position) {
        return 108;
    }

    @Override
    public OpusDetailEntity getEntity() {
        return opusDetail;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_info_opus_top, parent, false));
    }

    @Override
    public void bindEntity(@NonNull BaseViewHolder holder, int position, int offsetTotal) {

        // Only the first tag drives the topic chip. A type of 3 additionally shows iv_topic_type,
        // and any other type hides it.
        if (opusDetail.getTag_info() != null && opusDetail.getTag_info().size() > 0) {
            OpusDetailEntity.TagInfoBean tagInfo = opusDetail.getTag_info().get(0);
            holder.setVisible(R.id.ll_topic, true);
            holder.setText(R.id.tv_topic, "" + tagInfo.getTitle());
            if (tagInfo.getType() == 3) {
                holder.setVisible(R.id.iv_topic_type, true);
            } else {
                holder.setGone(R.id.iv_topic_type);
            }
        } else {
            holder.setGone(R.id.ll_topic);
        }

        // A null content value shows as the text "null" because of the empty-string prefix.
        holder.setText(R.id.tv_content, "" + opusDetail.getContent());//内容
        MultiTypeViewGroup viewGroup = holder.getView(R.id.viewGroup);
        // The group is emptied before rebuilding, so a recycled holder never keeps labels from an
        // earlier bind.
        viewGroup.removeAllViews();
        if (opusDetail.getTag_info() != null && opusDetail.getTag_info().size() > 0) {
            for (int i = 0; i < opusDetail.getTag_info().size(); i++) {
                // Null entries and tags with a null or empty title are skipped, so three tags with
                // one blank title yield two labels.
                if (opusDetail.getTag_info().get(i) != null && !TextUtils.isEmpty(opusDetail.getTag_info().get(i).getTitle())) {
                    viewGroup.addView(createTagView(opusDetail.getTag_info().get(i).getTitle()));//标签
                }
            }
        }
        // Only the first site is used. With no site, or a null first entry, the address texts and
        // image are left as they were.
        if (opusDetail.getSite() != null && opusDetail.getSite().size() > 0) {
            SiteBean site = opusDetail.getSite().get(0);
            if (site != null) {
                holder.setText(R.id.tv_topic_name, "" + site.getAddress());
                holder.setText(R.id.tv_topic_brief, "地点：" + site.getAddress_brief());
                holder.setImageUrl(R.id.simpleDraweeView,
                        "" + site.getThumb());
            }
        }

    }

    public final TextView createTagView(String tag) {
        // The "#" sits inside a font tag so that Html.fromHtml colors only that character. The tag
        // text takes the white color set below.
        tag = "<font color='#5FA9FF'>#</font>" + tag;
        TextView textView = new TextView(context); //创建TextView
        textView.setText(Html.fromHtml(tag));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundResource(R.drawable.corner_white10_13);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Only the right and bottom margins are set, so each label leaves a 10 dp gap to its right
        // and below it, with none before it.
        params.bottomMargin = params.rightMargin = tagMargin;
        textView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        textView.setLayoutParams(params);
        return textView;
    }

}
