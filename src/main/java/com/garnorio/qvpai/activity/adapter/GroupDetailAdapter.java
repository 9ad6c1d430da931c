/*
 * Binds each group member to one item_group_member row through BaseQuickAdapter's convert hook.
 * Each row gets a bordered avatar coloured by the member's sex, the name, a work count and a role
 * badge whose text and style depend on the role number.
 */
package com.garnorio.qvpai.activity.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.entity.group.GroupMemberEntity;
import com.garnorio.qvpai.widget.BaseRecyclerViewAdapterHelper.BaseQuickAdapter;
import com.garnorio.qvpai.widget.BaseRecyclerViewAdapterHelper.BaseViewHolder;

import java.util.List;

import app.util.AppUtils2;
import app.util.ImageLoader;

public class GroupDetailAdapter extends BaseQuickAdapter<GroupMemberEntity> {
    public Context context;

    public GroupDetailAdapter(Context context, List<GroupMemberEntity> data) {
        super(R.layout.item_group_member, data);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, GroupMemberEntity item) {
        ImageView imageView = helper.getView(R.id.ivImage);
        // The border colour comes from getRoleColor applied to sex, not role, with a border width
        // of 3.
        ImageLoader.loadBorderedAvatar(context,item.getAvatar(),imageView,
                AppUtils2.getRoleColor(item.getSex()),3);
        helper.setText(R.id.tvName,""+item.getUsername());
        // num_of_work goes through %s, so it prints in its string form whatever its type.
        helper.setText(R.id.tvLook, String.format("%s组作品", item.getNum_of_work()));
        helper.setText(R.id.tvRole,AppUtils2.getRoleName(item.getRole()));
        // Roles 1 to 3 each set their own badge text color and background. Any other role gets
        // the layout's white text on no background.
        if (item.getRole() == 1){
            helper.setTextColor(R.id.tvRole,context.getResources().getColor(R.color.white));
            helper.setBackgroundRes(R.id.tvRole,R.drawable.corner_ed354b_30);
        }else if (item.getRole() == 2){
            helper.setTextColor(R.id.tvRole,context.getResources().getColor(R.color.color_212121));
            helper.setBackgroundRes(R.id.tvRole,R.drawable.corner_white_30);
        }else if (item.getRole() == 3){
            helper.setTextColor(R.id.tvRole,context.getResources().getColor(R.color.white));
            helper.setBackgroundRes(R.id.tvRole,R.drawable.corner_7149ff_30);
        }else {
            helper.setTextColor(R.id.tvRole,context.getResources().getColor(R.color.white));
            // Background 0 clears any drawable a recycled row got from roles 1 to 3. For the same
            // reason, each branch sets both the text colour and the background.
            helper.setBackgroundRes(R.id.tvRole,0);
        }
    }
}
