/*
 * Runs the settings screen of one group chat, whose id arrives as the "identify" extra written by
 * start. Each onResume fetches the group detail, fills the name, the member grid with its trailing
 * marker entries and the mute switch, then stores the result in groupDetail. Renaming and the
 * detail link do nothing until that response arrives. Rename, mute and quit requests all go
 * through actionCall, and onDestroy cancels whatever detailCall and actionCall hold at that point.
 * A successful quit removes the conversation, leaves the chat, posts LeaveGroupEvent and closes
 * the screen.
 */
package com.garnorio.qvpai.activity.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.group.GroupDetailActivity;
import com.garnorio.qvpai.activity.my.MyActivity;
import com.garnorio.qvpai.base.BaseActivity;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.databinding.ActivityChatGroupUserBinding;
import com.garnorio.qvpai.entity.group.GroupDetailEntity;
import com.garnorio.qvpai.entity.group.GroupMemberEntity;
import com.garnorio.qvpai.event.im.LeaveGroupEvent;
import com.garnorio.qvpai.event.im.RefreshGroupEvent;
import com.garnorio.qvpai.im.modules.chat.ChatManager;
import com.garnorio.qvpai.im.modules.conversation.ConversationManager;
import network.ApiClient;
import app.util.ImageLoader;
import com.garnorio.qvpai.utils.ClickUtils;
import com.garnorio.qvpai.utils.ToastUtil;
import com.garnorio.qvpai.widget.BaseRecyclerViewAdapterHelper.BaseQuickAdapter;
import com.garnorio.qvpai.widget.BaseRecyclerViewAdapterHelper.BaseViewHolder;
import com.garnorio.qvpai.widget.SwitchButton;
import com.garnorio.qvpai.widget.dialog.ConfirmDialog;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

import api.GroupApi;

import app.util.LoginSession;

public class ChatGroupUserActivity extends BaseActivity<ActivityChatGroupUserBinding> implements View.OnClickListener {

    private String identify;
    private MemberAdapter memberAdapter;
    private app.dialog.ChangeNameDialog renameDialog;
    private ConfirmDialog quitDialog;
    /**
     * Holds the latest rename, quit or mute request; starting another one overwrites the
     * reference.
     */
    private Call<BaseCallEntity> actionCall;
    private Call<BaseCallEntity<GroupDetailEntity>> detailCall;
    /**
     * Null until the first detail response with data arrives, and replaced by each later one.
     */
    private GroupDetailEntity groupDetail;
    private String userName;
    private String groupName;

    @Override
    public void beforeOnCreateSuper() {

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_chat_group_user;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setBaseBackToolbar(R.id.tool_bar_base, "聊天信息");

        if (getIntent() != null) {
            // Keys match those written by start; every request below is made with identify.
            identify = getIntent().getStringExtra("identify");
            userName = getIntent().getStringExtra("userName");
        }

        memberAdapter = new MemberAdapter();
        binding.recyclerView.setAdapter(memberAdapter);

    }

    @Override
    public void initListener() {
        binding.flGroupName.setOnClickListener(this);
        binding.flGroupDetail.setOnClickListener(this);
        binding.tvQuit.setOnClickListener(this);


        binding.switchButton.setOnChangedListener(new SwitchButton.OnChangedListener() {
            @Override
            public void onChanged(SwitchButton view, boolean isChecked) {
                // Checked sends 2 and unchecked sends 1, the same coding loadGroupDetail reads
                // back from getSkip_notify.
                requestMuteChange(isChecked ? 2 : 1);
            }
        });

        memberAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The grid also holds marker entries whose avatar is "add" or "subtract" instead
                // of an image URL. The "add" marker uses groupDetail; it is only in the grid once a
                // detail response has arrived.
                GroupMemberEntity entity = memberAdapter.getData().get(position);
                if (entity.getAvatar().equals("add")) {
                    GroupDetailActivity.start(mContext, groupDetail.getId());
                } else if (entity.getAvatar().equals("subtract")) {
                    // The "subtract" marker opens the member list for this group id; any other
                    // entry opens that member's profile by uid.
                    GroupUserActivity.start(mContext, identify);
                } else {
                    MyActivity.start(mContext, entity.getUid());
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.flGroupName:
                showRenameDialog();
                break;
            case R.id.flGroupDetail:
                // Ignored until a detail response has filled groupDetail.
                if (groupDetail != null)
                    GroupDetailActivity.start(mContext, groupDetail.getId());
                break;
            case R.id.tvQuit:
                showQuitDialog();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so the screen is rebuilt from a fresh response
        // each time it returns; a failed load leaves the previous contents in place.
        loadGroupDetail();

    }

    @Override
    public void onDestroy() {
        // Stops the pending detail load and the latest action request before the activity is torn
        // down.
        if (detailCall != null)
            detailCall.cancel();
        if (actionCall != null)
            actionCall.cancel();
        super.onDestroy();
    }

    private void requestRename(final String name) {
        actionCall = ApiClient.create(GroupApi.class).updateGroupName(identify, name);

        actionCall.enqueue(new MyCallback<BaseCallEntity>() {
            @Override
            public void onFail(Throwable error) {
                // Concatenating with "" turns a null message into the text "null" instead of
                // passing null to the toast.
                ToastUtil.toast(error.getMessage() + "");
            }

            @Override
            public void onSuc(Response<BaseCallEntity> response) {
                if (response.body() != null) {
                    // A null body is ignored silently. On success, only the label changes here and
                    // RefreshGroupEvent tells other subscribers, while groupDetail keeps the old
                    // name until the next load.
                    if (response.body().isStatus()) {
                        binding.tvGroupName.setText(name);
                        EventBus.getDefault().post(new RefreshGroupEvent());

                        ToastUtil.toast("修改成功");
                    } else {
                        ToastUtil.toast(response.body().getMsg() + "");
                    }
                }
            }
        });
    }

    private void loadGroupDetail() {

        detailCall = ApiClient.create(GroupApi.class).getGroupDetail(identify, "internal");

        detailCall.enqueue(new MyCallback<BaseCallEntity<GroupDetailEntity>>() {
            // Failures are ignored, so the screen keeps whatever it last showed.
            @Override
            public void onFail(Throwable error) {
            }

            @Override
            public void onSuc(Response<BaseCallEntity<GroupDetailEntity>> response) {
                if (response.body() != null && response.body().getData() != null) {
                    GroupDetailEntity data = response.body().getData();

                    binding.tvGroupName.setText(data.getName());

                    // The markers are appended to the response's own member list before it reaches
                    // the grid. "add" is always appended, then "subtract" only when the owner's
                    // uid equals the logged-in uid, so an owner sees the members followed by add
                    // and then subtract.
                    if (data.getPassed_members() != null) {
                        data.getPassed_members().add(new GroupMemberEntity("add"));

                        if (data.getOwner() != null && data.getOwner().getUid().equals(LoginSession.getInstance().getUid()))
                            data.getPassed_members().add(new GroupMemberEntity("subtract"));

                        memberAdapter.setNewData(data.getPassed_members());
                    }

                    // A skip_notify of 2 shows as checked and any other value as unchecked,
                    // mirroring the values requestMuteChange sends.
                    if (data.getSkip_notify() == 2)
                        binding.switchButton.setChecked(true);
                    else
                        binding.switchButton.setChecked(false);

                    // Assigned last, after the views are filled, and even when the member list was
                    // null.
                    groupDetail = data;
                }
            }
        });
    }

    private void requestQuitGroup() {
        actionCall = ApiClient.create(GroupApi.class).quitGroup(identify);

        actionCall.enqueue(new MyCallback<BaseCallEntity>() {
            @Override
            public void onFail(Throwable error) {
                ToastUtil.toast(error.getMessage() + "");
            }

            @Override
            public void onSuc(Response<BaseCallEntity> response) {
                if (response.body() != null) {
                    // These steps run only after the server confirms the quit; a failed status
                    // leaves the screen open with the server's message.
                    if (response.body().isStatus()) {

                        ToastUtil.toast("退出群组成功");

                        ConversationManager.getInstance().deleteConversation(identify, true);

                        ChatManager.getInstance().exitChat();
                        EventBus.getDefault().post(new LeaveGroupEvent());
                        finish();
                    } else {
                        ToastUtil.toast(response.body().getMsg() + "");
                    }
                }
            }
        });
    }

    private void requestMuteChange(int muteType) {
        actionCall = ApiClient.create(GroupApi.class).updateSkipNotify(identify, muteType);

        actionCall.enqueue(new MyCallback<BaseCallEntity>() {
            @Override
            public void onFail(Throwable error) {
                ToastUtil.toast(error.getMessage() + "");
            }

            @Override
            public void onSuc(Response<BaseCallEntity> response) {
                if (response.body() != null) {
                    // Only a failure status is reported; the switch keeps its new position whether
                    // or not the change was accepted.
                    if (!response.body().isStatus()) {
                        ToastUtil.toast(response.body().getMsg() + "");
                    }
                }
            }
        });
    }

    private void showRenameDialog() {
        // Needs groupDetail for the prefilled name, so the dialog cannot open before a detail
        // response with data has arrived.
        if (groupDetail == null)
            return;

        // The dialog is built once and reused; the click listeners below are set again on every
        // open, replacing the previous ones.
        if (renameDialog == null)
            renameDialog = new app.dialog.ChangeNameDialog(mContext);

        renameDialog.showWithText(groupDetail.getName());

        renameDialog.getOkView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                renameDialog.hideKeyboard();

                String text = renameDialog.getContentEdit().getText().toString().trim();

                // Blank or whitespace-only input keeps the dialog open and sends nothing.
                // Otherwise the dialog closes at once, and the outcome is reported by toast when
                // the request finishes.
                if (!TextUtils.isEmpty(text)) {
                    requestRename(text);
                    renameDialog.dismiss();
                }
            }
        });

        renameDialog.getCancelView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                renameDialog.hideKeyboard();
                renameDialog.dismiss();
            }
        });
    }

    private void showQuitDialog() {
        // Built once and reused; its text and listeners are set again on each open.
        if (quitDialog == null)
            quitDialog = new ConfirmDialog(mContext);

        quitDialog.setContent("是否退出群组", "确定", "返回");

        quitDialog.getConfirmView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes right after the request starts; success later closes the whole
                // screen, and failure shows a toast.
                requestQuitGroup();
                quitDialog.dismiss();
            }
        });

        quitDialog.getCancelView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quitDialog.dismiss();
            }
        });

    }

    public static void start(Context context, String identify, String userName) {
        // A fast repeat click returns without launching a second screen.
        if (ClickUtils.isFastClick()) return;
        Intent intent = new Intent(context, ChatGroupUserActivity.class);
        intent.putExtra("identify", identify);
        intent.putExtra("userName", userName);
        context.startActivity(intent);
    }

    /**
     * Shows one image per member. The two marker avatars map to built-in icons, and every other
     * avatar string goes to ImageLoader. It starts with an empty list and gets its data from
     * loadGroupDetail through setNewData.
     */
    public static class MemberAdapter extends BaseQuickAdapter<GroupMemberEntity> {

        public MemberAdapter() {
            super(R.layout.item_group_user, new ArrayList<>());

        }

        @Override
        public void convert(BaseViewHolder holder, GroupMemberEntity item) {

            ImageView ivName = holder.getView(R.id.ivName);
            if (item.getAvatar().equals("add")) {
                ivName.setImageResource(R.mipmap.icon_chat_add);
            } else if (item.getAvatar().equals("subtract")) {
                ivName.setImageResource(R.mipmap.icon_chat_subtract);
            } else {
                ImageLoader.loadImage(mContext, item.getAvatar(), ivName);
            }
        }
    }

}
