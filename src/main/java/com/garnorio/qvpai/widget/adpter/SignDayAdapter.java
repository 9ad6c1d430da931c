/*
 * Binds one sign-in day cell. A day with coins above zero shows its coin count with coin colours
 * and background; any other day shows its experience with experience styling. getIsAssign() equal
 * to 1 picks the signed icon over the unsigned one.
 */
package com.garnorio.qvpai.widget.adpter;

import android.content.Context;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.entity.gold.SignAssignEntity;
import com.garnorio.qvpai.widget.BaseRecyclerViewAdapterHelper.BaseQuickAdapter;
import com.garnorio.qvpai.widget.BaseRecyclerViewAdapterHelper.BaseViewHolder;

import java.util.List;

public class SignDayAdapter extends BaseQuickAdapter<SignAssignEntity> {
    public Context context;

    public SignDayAdapter(Context context, List<SignAssignEntity> data) {
        super(R.layout.item_sign_day, data);
        this.context=context;
    }

    @Override
    public void convert(BaseViewHolder helper, SignAssignEntity bean) {
        String contentText="";
        int drawableRid=0;
        int signDrawableRid=0;
        int textColor=0;
        // Coins of zero or less fall to the experience branch, so a cell shows either coins or
        // experience, never both.
        if(bean.getCoins()>0){
            contentText=String.valueOf(bean.getCoins());
            drawableRid=R.drawable.corner_sign_coin;
            textColor=context.getResources().getColor(R.color.color_ffd100);
            signDrawableRid= bean.getIsAssign() == 1 ? R.mipmap.icon_signed_coin:R.mipmap.icon_sign_coin ;
        }else{
            contentText=String.valueOf(bean.getExperience());
            drawableRid=R.drawable.corner_sign_experience;
            textColor=context.getResources().getColor(R.color.color_ff5a00);
            signDrawableRid= bean.getIsAssign() == 1 ? R.mipmap.icon_signed_experience:R.mipmap.icon_sign_experience ;
        }

        helper.setImageResource(R.id.ivImage,signDrawableRid);
        helper.setText(R.id.tvContent,contentText);
        helper.setBackgroundRes(R.id.tvContent,drawableRid);
        helper.setTextColor(R.id.tvContent,textColor);
    }
}
