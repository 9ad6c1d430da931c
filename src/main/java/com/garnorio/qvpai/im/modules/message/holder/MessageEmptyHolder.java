/*
 * Base row holder for chat messages. The constructor looks up the shared views, inflates a
 * subclass's content layout into the content frame and an optional custom layout into the custom
 * frame, then reads the message mode once. bindData sets up the common parts of each row: a time
 * header, avatars, bubble background, sending and failure indicators, alignment and the read
 * marker. It then calls bindContent and then bindExtra, so subclasses draw on top of that setup
 * and can override it. Custom and group-tip elements skip the avatars and bubble unless the
 * message type is 277.
 */
package com.garnorio.qvpai.im.modules.message.holder;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.my.MyActivity;
import com.garnorio.qvpai.im.modules.message.ChatMessage;
import app.util.ImageLoader;
import app.util.UserProfileHelper;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.Date;

import o8.AppConfig;
import app.util.DateUtils;
import x8.ConfigManager;
import app.util.LoginSession;

public abstract class MessageEmptyHolder extends MessageBaseHolder {

    public TextView systemMessageView;
    public FrameLayout contentLayout;
    public ImageView leftAvatarView;
    public ImageView rightAvatarView;
    public TextView userNameView;
    public ProgressBar sendingProgress;
    public ImageView sendErrorIcon;

    //自定义内容部分布局
    public FrameLayout customLayout;
    //消息内容布局
    public LinearLayout msgContentLayout;
    //已读状态
    public View readStatusView;
    //语音未读标记
    public View audioUnreadView;

    /**
     * True only when the config's message mode equals 1. It is read once in the constructor, so a
     * later mode change is not seen by an existing holder. It gates the read marker in bindData.
     */
    private boolean readEnabled;

    /**
     * setupLayouts runs inside this constructor, before any subclass field initializers. Fields
     * that a subclass assigns in bindViews or onCustomLayoutInflated must therefore have no
     * explicit initializer, or the initializer would overwrite them afterwards.
     */
    public MessageEmptyHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        systemMessageView = itemView.findViewById(R.id.systemMessage);
        contentLayout = itemView.findViewById(R.id.messageContent);
        leftAvatarView = itemView.findViewById(R.id.leftAvatar);
        rightAvatarView = itemView.findViewById(R.id.rightAvatar);
        userNameView = itemView.findViewById(R.id.tvUserName);
        sendingProgress = itemView.findViewById(R.id.sending);
        sendErrorIcon = itemView.findViewById(R.id.sendError);

        msgContentLayout = itemView.findViewById(R.id.llMsgContent);
        readStatusView = itemView.findViewById(R.id.is_read_tv);
        audioUnreadView = itemView.findViewById(R.id.audioUnread);
        customLayout = itemView.findViewById(R.id.flCustom);

        // The frame lookups above must come first, because inflation targets contentLayout and
        // customLayout.
        setupLayouts();
        readEnabled = ConfigManager.getInstance().getMsgMode() == 1;
    }

    private void setupLayouts() {
        //加载聊天消息内容部分布局
        if (getContentLayoutId() != 0) {
            // A zero id means the subclass has no content layout; nothing is inflated and
            // bindViews is not called.
            inflateContentLayout(getContentLayoutId());
        }
        if (getCustomLayoutId() != 0) {
            inflateCustomLayout(getCustomLayoutId());
        }
    }

    private void inflateCustomLayout(int layoutId) {
        // Only positive ids are inflated; zero is already filtered out by setupLayouts.
        if (layoutId > 0) {
            // Inflation is skipped if the frame already has children, so it is not added twice.
            // The hook still runs in either case.
            if (customLayout.getChildCount() == 0) {
                View.inflate(itemView.getContext(), layoutId, customLayout);
            }
            onCustomLayoutInflated();
        }
    }

    private void inflateContentLayout(int layoutId) {
        // Same guard as the custom frame; bindViews runs whether or not inflation happened.
        if (contentLayout.getChildCount() == 0) {
            View.inflate(itemView.getContext(), layoutId, contentLayout);
        }
        bindViews();
    }

    @Override
    public void bindData(Context context, ChatMessage message, int position) {
        //时间显示
        ChatMessage pre = chatAdapter.getMessage(position - 1);
        // With no previous message, for example the first row, the time header is always shown.
        if (pre != null) {
            // Timestamps are in seconds, which is why they are multiplied by 1000 for Date, so 5 *
            // 60 is a 300-second gap. If the previous message is at 1000, a message at 1299 hides
            // the header and one at 1300 shows it.
            if (message.getTimestamp() - pre.getTimestamp() >= 5 * 60) {
                systemMessageView.setVisibility(View.VISIBLE);
                systemMessageView.setText(DateUtils.format(
                        new Date(message.getTimestamp() * 1000L)));
            } else {
                systemMessageView.setVisibility(View.GONE);
            }
        } else {
            systemMessageView.setVisibility(View.VISIBLE);
            systemMessageView.setText(DateUtils.format(
                    new Date(message.getTimestamp() * 1000L)));
        }
        // Custom and group-tip elements are drawn without avatars, bubble or status, except
        // message type 277. Each view is explicitly hidden because rows are recycled and may still
        // show state from an earlier message.
        if (message.getMsgType() != 277 && (message.getTimMessage().getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM
                || message.getTimMessage().getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_GROUP_TIPS)) {
            //隐藏头像
            rightAvatarView.setVisibility(View.GONE);
            leftAvatarView.setVisibility(View.GONE);
            // Removing the background drops the bubble so the content shows bare.
            contentLayout.setBackground(null);
            sendingProgress.setVisibility(View.GONE);
            sendErrorIcon.setVisibility(View.GONE);
            //隐藏已读状态
            readStatusView.setVisibility(View.GONE);
            //隐藏是否已读语音消息
            audioUnreadView.setVisibility(View.GONE);
        } else {
            //设置头像
            if (message.isSelf()) { //设置自己的头像
                // INVISIBLE rather than GONE keeps the unused avatar's space, so bubbles stay
                // indented on both sides.
                rightAvatarView.setVisibility(View.VISIBLE);
                leftAvatarView.setVisibility(View.INVISIBLE);
                // Your own avatar comes from the login session, not from the message.
                ImageLoader.loadWithPlaceholder(rightAvatarView.getContext(), LoginSession.getInstance().getUserInfo().getAvatar(),
                        rightAvatarView, R.drawable.round_white, R.drawable.round_white);
            } else {
                rightAvatarView.setVisibility(View.INVISIBLE);
                leftAvatarView.setVisibility(View.VISIBLE);
                ImageLoader.loadWithPlaceholder(leftAvatarView.getContext(), message.getAvatarUrl(),
                        leftAvatarView, R.drawable.round_white, R.drawable.round_white);

            }
            //设置背景
            if (message.getMsgType() == ChatMessage.MSG_TYPE_IMAGE) {//图片消息 深色背景
                // Image messages get a dark bubble and location messages no bubble. Other messages
                // are colored by side: yellow for your own, grey for others.
                contentLayout.setBackgroundResource(R.drawable.corner_272727_18);
            } else if (message.getMsgType() == ChatMessage.MSG_TYPE_LOCATION) {//背景透明
                contentLayout.setBackground(null);
            } else {
                if (message.isSelf()) {
                    contentLayout.setBackgroundResource(R.drawable.corner_ffd100_18);
                } else {
                    contentLayout.setBackgroundResource(R.drawable.corner_eee_18);
                }
            }
            //消息发送状态显示
            if (message.isSelf()) {
                // The spinner shows only for your own messages that are neither failed nor
                // succeeded and not yet marked sent.
                if (message.getStatus() != V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL
                        && message.getStatus() != V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC && !message.isSent()) {
                    sendingProgress.setVisibility(View.VISIBLE);
                } else {
                    sendingProgress.setVisibility(View.GONE);
                }
            } else {
                sendingProgress.setVisibility(View.GONE);
            }
            // The error icon depends only on the failed status, not on who sent the message.
            if (message.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL) {
                sendErrorIcon.setVisibility(View.VISIBLE);
            } else {
                sendErrorIcon.setVisibility(View.GONE);
            }
            //自己的消息靠右显示，其他靠左
            if (message.isSelf()) {
                msgContentLayout.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            } else {
                msgContentLayout.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            }
            //设置头像点击跳转
            leftAvatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The prefix is stripped before opening the profile. A NumberFormatException
                    // from the start call is caught and printed, so the tap does not crash. Only
                    // the left avatar, meaning other users, gets the listener, and each bind
                    // replaces it with one for the new message.
                    String userId = UserProfileHelper.stripUserPrefix(message.getUserId());
                    try {
                        MyActivity.start(context, userId);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            });
            //已读显示
            readStatusView.setVisibility(View.GONE);
            // The marker shows only when all of these hold: read receipts are enabled in the app
            // config, the message is your own, it is sent, it is unread, and readEnabled is set.
            if (AppConfig.getInstance().getConfig().isReadReceiptEnabled() && message.isSelf()) {
                if (!message.isRead() && message.isSent() && readEnabled) {
                    readStatusView.setVisibility(View.VISIBLE);
                }
            }

            // The voice-unread dot is always hidden here. bindContent runs next and could show it
            // again.
            audioUnreadView.setVisibility(View.GONE);
        }
        // Subclass binding comes last so it can replace the background or visibility set above.
        bindContent(context, message, position);
        bindExtra(context, message, position);
    }

    /**
     * The default of 0 means no custom layout, and then onCustomLayoutInflated is never called.
     */
    public int getCustomLayoutId() {
        return 0;
    }

    /**
     * This is called from the base constructor before subclass fields exist, so it should return a
     * constant.
     */
    public abstract int getContentLayoutId();

    /**
     * 绑定消息布局
     */
    public abstract void bindViews();

    /**
     * This hook runs inside the base constructor, right after the custom frame is filled. It is
     * the place to look up views in the custom layout.
     */
    public void onCustomLayoutInflated() {

    }

    /**
     * 不同类型的消息绑定不同的内容数据
     */
    public abstract void bindContent(Context context, ChatMessage message, int position);

    /**
     * 绑定自定义布局的数据
     */
    public void bindExtra(Context context, ChatMessage message, int position) {

    }
}
