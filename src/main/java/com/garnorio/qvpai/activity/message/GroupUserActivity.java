/*
 * Shows the members of one group, with a remove button on each row, and lets the user remove them.
 * start passes the group identifier as the "identify" extra. init reads it back, hands it to the
 * adapter and requests the group detail, whose passed member list fills the adapter. Tapping
 * remove opens a confirm dialog. When the remove call succeeds, that row is taken out of the
 * adapter's list and a RefreshGroupEvent is posted on the default EventBus.
 */
package com.garnorio.qvpai.activity.message;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.base.BaseActivity;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.databinding.ActivityGroupUserBinding;
import com.garnorio.qvpai.entity.group.GroupDetailEntity;
import com.garnorio.qvpai.entity.group.GroupMemberEntity;
import com.garnorio.qvpai.event.im.RefreshGroupEvent;
import com.garnorio.qvpai.widget.BaseRecyclerViewAdapterHelper.BaseQuickAdapter;
import com.garnorio.qvpai.widget.BaseRecyclerViewAdapterHelper.BaseViewHolder;

import org.greenrobot.eventbus.EventBus;

import app.dialog.CustomDialog;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

import network.ApiClient;
import api.ApiService;

import app.util.AppUtils2;
import app.util.ImageLoader;
import app.util.LoginSession;
import app.util.ToastHelper;

public class GroupUserActivity extends BaseActivity<ActivityGroupUserBinding> {

    private GroupMemberAdapter adapter;
    private Call<BaseCallEntity<GroupDetailEntity>> detailCall;

    private String groupIdentify;

    /**
     * Returns without launching when AppUtils2 reports a fast repeated click, so a double tap
     * opens one screen, not two.
     */
    public static void start(Context context, String groupIdentify) {
        if (AppUtils2.isFastDoubleClick()) {
            return;
        }
        Intent starter = new Intent(context, GroupUserActivity.class);
        starter.putExtra("identify", groupIdentify);
        context.startActivity(starter);
    }


    @Override
    public void beforeOnCreateSuper() {

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_group_user;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setBaseBackToolbar(R.id.tool_bar_base, "移除成员");
        // Without an intent the identifier stays null, and that null goes to both the adapter and
        // the detail request.
        if (getIntent() != null) {
            groupIdentify = getIntent().getStringExtra("identify");
        }
        // The adapter keeps its own reference to the identifier because removeMember runs inside
        // the adapter and needs it for each remove call.
        adapter = new GroupMemberAdapter(groupIdentify);
        binding.recyclerView.setAdapter(adapter);

        loadGroupDetail();
    }

    private void loadGroupDetail() {
        // The second argument is passed to getGroupDetail unchanged. If the call fails, the list
        // stays empty and onFail shows the error message.
        detailCall = ApiClient.create(ApiService.class).getGroupDetail(groupIdentify, "internal");
        detailCall.enqueue(new MyCallback<BaseCallEntity<GroupDetailEntity>>() {
            @Override
            public void onSuc(Response<BaseCallEntity<GroupDetailEntity>> response) {
                // Nothing changes when the body, its data or the passed member list is null, so
                // the list keeps what it showed before, which is empty on first load.
                if (response.body() != null && response.body().getData() != null) {
                    GroupDetailEntity detailEntity = response.body().getData();
                    if (detailEntity.getPassed_members() != null) {
                        adapter.setNewData(detailEntity.getPassed_members());
                    }
                }
            }

            @Override
            public void onFail(Throwable throwable) {
                ToastHelper.showToastIfLoggedIn("" + throwable.getMessage());
            }
        });
    }


    /**
     * Binds one member per row using item_group_user_remove, starting from an empty list that
     * loadGroupDetail later replaces. It holds the remove request and a single confirm dialog that
     * every row reuses.
     */
    public static class GroupMemberAdapter extends BaseQuickAdapter<GroupMemberEntity> {
        private Call<BaseCallEntity> removeCall;
        private String groupIdentify;

        public GroupMemberAdapter(String groupIdentify) {
            super(R.layout.item_group_user_remove, new ArrayList<GroupMemberEntity>());
            this.groupIdentify = groupIdentify;
        }

        @Override
        public void convert(BaseViewHolder helper, final GroupMemberEntity item) {
            ImageView ivName = helper.getView(R.id.ivName);
            ImageLoader.loadAvatar(mContext, item.getAvatar(), ivName);
            helper.setText(R.id.tvName, item.getUsername());

            View tvRemove = helper.getView(R.id.tvRemove);
            // The logged-in user's own row hides the remove button. Every other row shows it, and
            // both branches set visibility because recycled rows may carry the other state.
            if (item.getUid().equals(LoginSession.getInstance().getUid())) {
                tvRemove.setVisibility(View.GONE);
            } else {
                tvRemove.setVisibility(View.VISIBLE);
            }
            tvRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter position is read at click time, not bind time, so it reflects
                    // any rows removed since binding.
                    showRemoveDialog(item.getUid(), helper.getAdapterPosition());
                }
            });
        }

        /**
         * Sends the remove request for uid in this group, with an empty string as the third
         * argument. When the answer arrives, the row to drop is matched by uid.
         */
        private void removeMember(final String uid, final int pos) {
            removeCall = ApiClient.create(ApiService.class).removeGroupMember(groupIdentify, uid, "");
            removeCall.enqueue(new MyCallback<BaseCallEntity>() {
                @Override
                public void onFail(Throwable throwable) {
                    ToastHelper.showToastIfLoggedIn("" + throwable.getMessage());
                }

                @Override
                public void onSuc(Response<BaseCallEntity> response) {
                    if (response.body() != null) {
                        // Only code 200 counts as success. Any other code shows the server's msg
                        // and leaves the list unchanged, and a null body shows nothing.
                        if (response.body().getCode() == 200) {
                            ToastHelper.showToastIfLoggedIn("删除成功");
                            // Removes the row whose uid matches the removed member. It
                            // then posts RefreshGroupEvent so that subscribers of that event
                            // reload the group.
                            for (int i = 0; i < getData().size(); i++) {
                                if (uid.equals(getData().get(i).getUid())) {
                                    getData().remove(i);
                                    break;
                                }
                            }
                            EventBus.getDefault().post(new RefreshGroupEvent());
                            // The whole list is redrawn because the removed index is not reported
                            // to the adapter.
                            notifyDataSetChanged();
                        } else {
                            ToastHelper.showToastIfLoggedIn(response.body().getMsg());
                        }
                    }
                }
            });
        }


        /**
         * Created on the first remove tap and reused afterwards, so its styling and OK listener
         * are set only once.
         */
        private CustomDialog dialog;

        private void showRemoveDialog(final String uid, final int pos) {
            // The OK button, styled dark, only dismisses the dialog.
            if (dialog == null) {
                dialog = new CustomDialog(mContext);
                dialog.getOkButton().setBackgroundResource(R.drawable.corner_474747_6);
                dialog.getOkButton().setTextColor(Color.WHITE);
                dialog.getCancelButton().setBackgroundResource(R.drawable.corner_ff2e47_6);
                dialog.getOkButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
            }
            // The cancel button carries the remove action. It is rebound on every call so it
            // captures the uid of the row just tapped; binding it only at creation would keep
            // removing the first member chosen.
            dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    removeMember(uid, pos);
                    dialog.dismiss();
                }
            });
            // The message asks whether to remove this member.
            dialog.showMessage("是否移除此成员？", "取消", "移除");
        }
    }

    @Override
    public void initListener() {

    }
}
