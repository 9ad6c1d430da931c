/*
 * Runs one chat screen, either one-to-one or group, chosen by the launch intent's type extra, and
 * sends message loading and sending to whichever chat manager matches. init reads the extras and
 * builds the adapter. It then starts separate network calls for punishment status and for either
 * the peer's profile or the group detail, and their callbacks switch banners and the input panel
 * on or off. In group mode the first page of messages loads only after the group detail arrives.
 * The input panel reports text, voice, photo and location actions back here, and each becomes a
 * ChatMessage passed to sendChatMessage. The EventBus registration and the chat managers set up in
 * init are released in onDestroy.
 */
package com.garnorio.qvpai.activity.message;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import api.ApiService;
import api.GroupApi;
import api.PunishApi;

import callback.MessageCallback;
import provider.ChatProvider;

import chatmanager.C2cChatManager;

import chatview.ChatCallback;

import com.alibaba.fastjson.JSONObject;
import com.garnorio.qvpai.MyApplication;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.adapter.ChatAdapter;
import com.garnorio.qvpai.activity.group.GroupDetailActivity;
import com.garnorio.qvpai.activity.my.MyActivity;
import com.garnorio.qvpai.base.BaseActivity;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.databinding.ActivityChatBinding;
import com.garnorio.qvpai.entity.gold.MembershipInfoBean;
import com.garnorio.qvpai.entity.gold.UnlockChatResultBean;
import com.garnorio.qvpai.entity.group.GroupDetailEntity;
import com.garnorio.qvpai.entity.group.GroupMemberEntity;
import com.garnorio.qvpai.entity.home.YuePaiDetailEntity;
import com.garnorio.qvpai.entity.login.PunishEntity;
import com.garnorio.qvpai.entity.message.QpInviteBean;
import com.garnorio.qvpai.entity.my.UserProfileEntity;
import com.garnorio.qvpai.entity.publish.PriceBean;
import com.garnorio.qvpai.event.im.LeaveGroupEvent;
import com.garnorio.qvpai.event.im.QpInviteEvent;
import com.garnorio.qvpai.event.publish.RefreshConversationEvent;
import com.garnorio.qvpai.im.component.ChatVoicePlayer;
import com.garnorio.qvpai.im.modules.chat.ChatInfo;
import com.garnorio.qvpai.im.modules.chat.ChatManager;
import com.garnorio.qvpai.im.modules.chat.GroupChatManager;
import com.garnorio.qvpai.im.modules.chat.GroupInfo;
import com.garnorio.qvpai.im.modules.message.ChatMessage;
import com.garnorio.qvpai.im.modules.message.ChatMessageFactory;
import com.garnorio.qvpai.im.util.VoiceRecorder;
import com.garnorio.qvpai.photo.PhotoActivity;
import network.ApiClient;
import app.util.ImageLoader;
import app.util.UserProfileHelper;
import com.garnorio.qvpai.utils.ToastUtil;
import ixvotro.IxvoTroManager;
import com.garnorio.qvpai.widget.KeyBoardChangeLinearLayout;
import com.garnorio.qvpai.widget.dialog.QpInviteDialog;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import common.ConversationManager;
import app.util.LogUtils;
import app.util.AmountFormatter;
import app.util.LoginSession;

import executor.AppExecutor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;


import app.dialog2.BuyProductDialog;

/**
 * Implements ChatCallback because init makes this activity the input panel's chat view, and
 * GroupChatManager.Listener because group mode registers it on the group manager.
 */
public class ChatActivity extends BaseActivity<ActivityChatBinding>
    implements View.OnClickListener, ChatCallback, GroupChatManager.Listener {

  @Override
  public void beforeOnCreateSuper() {}

  @Override
  public int bindLayout() {
    return R.layout.activity_chat;
  }

  private static final String TAG = ChatActivity.class.getSimpleName();

  /**
   * Request codes passed to the photo and location pickers and matched again in onActivityResult.
   */
  private static final int REQUEST_PHOTO = 102;
  private static final int REQUEST_LOCATION = 103;

  private ChatAdapter chatAdapter;

  /**
   * Conversation id from the launch intent: the chat id for the managers, stripped of its user
   * prefix for profile calls, and compared in onNewIntent.
   */
  private String identify;
  /**
   * The value 1 means a one-to-one chat. Any other value turns the screen into a group chat
   * through isGroup.
   */
  private int chatType;
  private String userName;
  private String avatar;

  /**
   * Assigned only when the intent carries a yueDetail extra, so it stays null for plain chats.
   */
  private BuyProductDialog yuePaiHelper;
  /**
   * A single recorder used for every voice message. onVoiceStart starts it, and either
   * onVoiceSendEnd or onVoiceCancel stops it.
   */
  private VoiceRecorder voiceRecorder = new VoiceRecorder();

  /**
   * Only the manager that matches isGroup is assigned. getChatManager picks between them, and
   * onDestroy destroys whichever is non-null.
   */
  private C2cChatManager c2cChatManager;
  private GroupChatManager groupChatManager;
  private boolean isGroup = false;

  private Call<BaseCallEntity<GroupDetailEntity>> groupDetailCall;
  private Call<BaseCallEntity<UserProfileEntity>> userProfileCall;
  private Call<BaseCallEntity<PunishEntity>> punishCall;
  /**
   * Stays null until loadGroupDetail succeeds, so the invite and group settings clicks do nothing
   * before then.
   */
  private GroupDetailEntity groupDetail;

  private QpInviteDialog qpInviteDialog;

  /**
   * Clears the shared chat cache before launching, so the new screen does not see entries left
   * from an earlier chat. The type extra decides between one-to-one and group mode.
   */
  public static void start(Context context, String identify, String userName, String avatar, int type) {
    MyApplication.getChatCache().clear();
    Intent starter = new Intent(context, ChatActivity.class);
    starter.putExtra("identify", identify);
    starter.putExtra("userName", userName);
    starter.putExtra("avatar", avatar);
    starter.putExtra("type", type);
    context.startActivity(starter);
  }

  /**
   * Always launches in one-to-one mode (type 1). The cast of prices requires the list's runtime
   * class to implement Serializable.
   */
  public static void startYuePai(Context context, String identify, String userName, String avatar,
      YuePaiDetailEntity yue, List<PriceBean> prices) {
    MyApplication.getChatCache().clear();
    Intent starter = new Intent(context, ChatActivity.class);
    starter.putExtra("identify", identify);
    starter.putExtra("userName", userName);
    starter.putExtra("avatar", avatar);
    starter.putExtra("yueDetail", yue);
    starter.putExtra("yuePrice", (Serializable) prices);
    starter.putExtra("type", 1);
    context.startActivity(starter);
  }

  /**
   * Reads the launch extras first, because the adapter, the toolbar title and the choice of
   * manager all depend on identify, userName, avatar and chatType.
   */
  @Override
  public void init(Bundle savedInstanceState) {

    binding.inputPanel.setChatView(this);

    EventBus.getDefault().register(this);

    if (getIntent() != null) {
      identify = getIntent().getStringExtra("identify");
      // A missing type extra defaults to 1, the one-to-one mode.
      chatType = getIntent().getIntExtra("type", 1);
      userName = getIntent().getStringExtra("userName");
      avatar = getIntent().getStringExtra("avatar");
      if (getIntent().getSerializableExtra("yueDetail") != null) {
        YuePaiDetailEntity yue =
            (YuePaiDetailEntity) getIntent().getSerializableExtra("yueDetail");
        List<PriceBean> prices =
            (List<PriceBean>) getIntent().getSerializableExtra("yuePrice");
        // The purchase dialog is bound to the publish id and its price list here. tvYueBuy later
        // only calls show on it.
        yuePaiHelper = new BuyProductDialog(mContext, yue.getPublishId());
        yuePaiHelper.bindDetail(yue, prices);
        showYuePaiInfo(yue, prices);
      }
    }

    setBaseBackToolbar(R.id.tool_bar_base, userName + "");
    chatAdapter = new ChatAdapter(this,avatar,identify);
    LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
    binding.recyclerView.setLayoutManager(layoutManager);
    binding.recyclerView.setAdapter(chatAdapter);
    binding.swipeRefreshLayout.setColorSchemeResources(
        android.R.color.holo_blue_bright,
        android.R.color.holo_green_light,
        android.R.color.holo_orange_light,
        android.R.color.holo_red_light);

    // Any type value other than 1 becomes a group chat. For example, type 2 sets isGroup to true.
    if (chatType == 1) {
      isGroup = false;
    } else {
      isGroup = true;
    }

    // Both this punish response and the group detail response set the input panel's visibility.
    // In a one-to-one chat the punish response decides it; in a group the punish response only hides it.
    loadPunishStatus();

    // In group mode messages are not loaded here. loadGroupDetail(true) loads them only after a
    // successful detail response.
    if (isGroup) {
      groupChatManager = GroupChatManager.getInstance();
      groupChatManager.setListener(this);
      ChatInfo info = new GroupInfo();
      info.setId(identify);
      info.setChatName(userName);
      groupChatManager.setChatInfo(info);
      loadGroupDetail(true);

    } else {
      // The invite entry is shown at once in one-to-one mode. loadPunishStatus may hide it again
      // later.
      binding.tvQpInvite.setVisibility(View.VISIBLE);
      // 设置C2c聊天
      ChatInfo info = new ChatInfo();
      info.setType(chatType);
      info.setId(identify);
      info.setChatName(userName);

      c2cChatManager = C2cChatManager.getInstance();
      c2cChatManager.setChatInfo(info);
      // Null asks the manager for the first page rather than older messages.
      loadMessages(null);
      loadUserProfile();
    }

    loadUserInfo();

    // Shows the membership reminder only when the stored unlock result belongs to this
    // conversation, the user is a member, and the current count is 1 or 10. For example, now 10
    // with total 10 produces the text ending in 10/10.
    MembershipInfoBean membershipInfo = MyApplication.getMembership();
    if (IxvoTroManager.getInstance().getUnlockResult() != null && membershipInfo != null) {
      UnlockChatResultBean unlockChatResultBean =  IxvoTroManager.getInstance().getUnlockResult();
      if (unlockChatResultBean.getUserIdString().equals(identify)) {
        if (membershipInfo.is_membership() && (unlockChatResultBean.getNow() == 1
            || unlockChatResultBean.getNow() == 10)) {
          ToastUtil.toast(String.format("会员提醒:已享免费解锁特权%s/%s",
              unlockChatResultBean.getNow(), unlockChatResultBean.getTotal()));
          // Clearing the result means the reminder appears once per unlock. Results for other
          // chats stay stored.
          IxvoTroManager.getInstance().setUnlockResult(null);
        }
      }
    }
  }

  /**
   * Fetches the peer's profile by the identify without its user prefix, then shows the deposit
   * badge, the verified-name badge and a warning banner from it.
   */
  private void loadUserProfile() {
    String strIdentify = UserProfileHelper.stripUserPrefix(identify);
    userProfileCall = ApiClient.create(ApiService.class).getUserProfile(strIdentify);
    userProfileCall.enqueue(new MyCallback<BaseCallEntity<UserProfileEntity>>() {
      @Override
      public void onSuc(Response<BaseCallEntity<UserProfileEntity>> response) {
        // Dismisses the loading view once the profile answer arrives. A failed call leaves the
        // loading view and the badges as they were.
        if (mLoadingView != null) {
          mLoadingView.dismissLoadingView();
        }
        if (response.body() != null && response.body().getData() != null) {
        UserProfileEntity profileEntity = response.body().getData();
          // Only deposit status 1 shows the deposit badge. Any other value hides it.
          if (profileEntity.getDepositStatus() == 1) {
            binding.ivDeposit.setVisibility(View.VISIBLE);
          } else {
            binding.ivDeposit.setVisibility(View.GONE);
          }
          if (profileEntity.isIdentified()) {
            binding.ivRealName.setVisibility(View.VISIBLE);
          } else {
            binding.ivRealName.setVisibility(View.GONE);
          }
          // Punish type 2 shows a banner in red text on a light red background. Type 3 shows white
          // text on solid red. Every other type hides the banner.
          if (profileEntity.getPunishType() == 2) {
            binding.tvStatus.setText("对方账号被限制发言中");
            binding.tvStatus.setVisibility(View.VISIBLE);
            binding.tvStatus.setTextColor(
                mContext.getResources().getColor(R.color.color_ff2e47));
            binding.tvStatus.setBackgroundResource(R.color.color_ff2e47_20);
          } else if (profileEntity.getPunishType() == 3) {
            binding.tvStatus.setText("对方疑似风险账号，请谨防受骗");
            binding.tvStatus.setVisibility(View.VISIBLE);
            binding.tvStatus.setTextColor(mContext.getResources().getColor(R.color.white));
            binding.tvStatus.setBackgroundResource(R.color.color_ff2e47);
          } else {
            binding.tvStatus.setVisibility(View.GONE);
          }
        }
      }

      @Override
      public void onFail(Throwable e) {

      }
    });
  }

  /**
   * Loads the group detail. It fills the group info banner and the toolbar title, stores
   * groupDetail, and shows the input panel only to members. When refresh is true, it then loads
   * the first page of messages.
   */
  private void loadGroupDetail(boolean refresh) {
    groupDetailCall = ApiClient
        .create(GroupApi.class)
        .getGroupDetail(identify, "external");
    groupDetailCall.enqueue(new MyCallback<BaseCallEntity<GroupDetailEntity>>() {
      @Override
      public void onSuc(Response<BaseCallEntity<GroupDetailEntity>> response) {
        if (response.body() != null && response.body().getData() != null) {
          GroupDetailEntity entity = response.body().getData();
          // The banner stays hidden after the user closes it, because the ivClose click marks this
          // conversation as hidden.
          if (!ConversationManager.getInstance().isHidden(identify)) {
            binding.rlGroupInfo.setVisibility(View.VISIBLE);
            if (entity.getOwner() != null) {
              ImageLoader
                  .loadObjectImage(mContext, entity.getOwner().getAvatar(), binding.ivAvatar);
              // The owner's uid is handed to the adapter as the sender name.
              chatAdapter.setSenderName(entity.getOwner().getUid());
            }
            binding.tvPerson.setText(Html
                .fromHtml("已有<font color='#ffd110'>" + entity.getViews() + "</font>人次围观"));
          }
          // The title holds the group name plus the member count in full-width parentheses. A
          // group named A with 3 passed members reads A（3）, and a null member list counts as 0.
          binding.tvToolbarTitle
              .setText(entity.getName() + "（" + (entity.getPassed_members() == null ? 0
                  : entity.getPassed_members().size()) + "）");
          groupDetail = entity;

          // Compares each passed member's uid with the logged-in uid. Matching any one member is
          // enough, and the loop does not stop early.
          boolean isMember = false;
          if (entity.getPassed_members() != null && entity.getPassed_members().size() > 0) {
            for (GroupMemberEntity m : entity.getPassed_members()) {
              if (m.getUid().equals(
                  LoginSession.getInstance().getUid())) {
                isMember = true;
              }
            }
          }
          // 只有群成员才显示输入框和群设置入口
          if (isMember) {
            binding.inputPanel.setVisibility(View.VISIBLE);
            binding.ivDot.setVisibility(View.VISIBLE);
          } else {
            binding.inputPanel.setVisibility(View.GONE);
            binding.ivDot.setVisibility(View.GONE);
          }

          // The first page is loaded only after a successful detail. A failed or empty response
          // leaves the message list unloaded.
          if (refresh) {
            loadMessages(null);
          }
        }
      }

      @Override
      public void onFail(Throwable e) {

      }
    });
  }

  /**
   * Asks for the current user's own punishment status.
   */
  private void loadPunishStatus() {
    punishCall = ApiClient.create(PunishApi.class).getPunishStatus();
    punishCall.enqueue(new MyCallback<BaseCallEntity<PunishEntity>>() {
      @Override
      public void onSuc(Response<BaseCallEntity<PunishEntity>> response) {
        // Any punish type above 1 counts as restricted. Types 0 and 1 fall to the else branch.
        if (response.body() != null && response.body().getData() != null
            && response.body().getData().getPunishType() > 1) {
          binding.flForbidden.setVisibility(View.VISIBLE);
          binding.tvQpInvite.setVisibility(View.GONE);
          binding.inputPanel.setVisibility(View.GONE);
        } else {
          binding.flForbidden.setVisibility(View.GONE);
          // In group mode the else branch leaves the input panel and invite entry alone, because
          // membership in loadGroupDetail decides them there.
          if (!isGroup) {
            binding.tvQpInvite.setVisibility(View.VISIBLE);
            binding.inputPanel.setVisibility(View.VISIBLE);
          }
        }
      }

      @Override
      public void onFail(Throwable e) {

      }
    });
  }

  /**
   * Shows the offer banner: the first attachment's thumbnail and the lowest price. A suffix is
   * added when there is more than one price.
   */
  private void showYuePaiInfo(YuePaiDetailEntity yue, List<PriceBean> prices) {
    binding.rlYueInfo.setVisibility(View.VISIBLE);
    String url = yue.getAttachments().get(0).getThumbUrl();
    ImageLoader.loadImage(mContext, url, binding.ivYueImage);

    String extraStr = "";
    if (prices.size() > 1) {
      extraStr = "起";
    }
    // Zero marks that no price has been read yet. For prices 300, 200 and 500, cheapest becomes
    // 300, then 200, and stays 200.
    long cheapest = 0;
    for (PriceBean price : prices) {
      if (cheapest == 0) {
        cheapest = price.getPrice();
      } else {
        if (cheapest > price.getPrice()) {
          cheapest = price.getPrice();
        }
      }
    }
    // The suffix is set only for two or more prices. For prices 300 and 200 the text is the
    // formatted 200 with the suffix, styled at size 12.
    String priceStr = AmountFormatter.formatTrimmedLong(cheapest) + extraStr;
    CharSequence styledStr = AmountFormatter.spannableYuanSized(priceStr, 12);
    binding.tvYueTitle.setText(styledStr);
  }

  @Override
  public void initListener() {
    binding.ivDot.setOnClickListener(this);
    binding.ivClose.setOnClickListener(this);
    binding.tvInvite.setOnClickListener(this);
    binding.tvQpInvite.setOnClickListener(this);
    binding.tvYueBuy.setOnClickListener(this);
    binding.tvToolbarTitle.setOnClickListener(this);

    // Hides the keyboard when a touch on the message list begins.
    binding.recyclerView.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
          hideSoftKeyboard();
        }
        // Returning false leaves the event unconsumed, so the list can still scroll.
        return false;
      }
    });

    binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        // Pull-to-refresh passes the adapter's message at position 1 as the anchor for older
        // messages. An empty adapter passes null, which reloads the first page.
        loadMessages(
            chatAdapter.getItemCount() > 0 ? chatAdapter.getMessage(1) : null);
      }
    });

    binding.keyboard
        .setOnKeyBoardChangeListener(new KeyBoardChangeLinearLayout.OnKeyBoardChangeListener() {
          @Override
          public void onShow() {
            // Scrolls to the newest message when the keyboard appears, so the keyboard does not
            // cover it.
            scrollToBottom();
          }

          @Override
          public void onHidden() {

          }
        });
    binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Only fully visible positions count. RecyclerView returns -1 for both when no item is
        // fully visible, and these values are passed on unchanged.
        int firstVisibleItemPos = layoutManager.findFirstCompletelyVisibleItemPosition();
        int lastVisibleItemPos = layoutManager.findLastCompletelyVisibleItemPosition();

        refreshVisibleMessages(firstVisibleItemPos, lastVisibleItemPos);
      }
    });
  }

  /**
   * Tells the active chat manager which messages are on screen. It is skipped until both the
   * adapter and the manager exist.
   */
  private void refreshVisibleMessages(int startPos, int endPos) {
    if (chatAdapter != null && getChatManager() != null) {
      List<ChatMessage> list = chatAdapter.getMessagesRange(startPos, endPos);
      getChatManager().updateVisibleMessages(list);
    }
  }

  @Override
  public void onTextChange(String text) {

  }

  @Override
  public void onSelectAlbum() {
    // Clears the shared selection list before picking, so that onActivityResult sends only the new
    // photos. The album allows up to 9, while onTakePhoto passes 1.
    MyApplication.getSelectedPhotos().clear();
    PhotoActivity.start(this, 9, REQUEST_PHOTO);
  }

  @Override
  public void onSelectLocation() {
    // Opens the location picker. Its latitude, longitude and address come back through
    // onActivityResult.
    BaiduMapActivity.startForResult(this, REQUEST_LOCATION);
  }

  @Override
  public void onTakePhoto() {
    MyApplication.getSelectedPhotos().clear();
    PhotoActivity.start(this, 1, REQUEST_PHOTO);
  }

  @Override
  public void onSendText() {
    // Empty input sends nothing. Text is trimmed before sending, so input made only of spaces
    // still gets past this check and is sent trimmed.
    if (TextUtils.isEmpty(binding.inputPanel.getText())) {
      return;
    }
    sendChatMessage(
        ChatMessageFactory.createText(binding.inputPanel.getText().toString().trim()), false);
    // The input is cleared right after the send is handed to the manager, without waiting for the
    // result.
    binding.inputPanel.setText("");
  }

  @Override
  public void onFileSelect() {

  }

  @Override
  public void onInputFocus() {

  }

  @Override
  public void onVoiceCancel() {
    // Cancelling stops the recorder but sends nothing.
    binding.voiceSending.setVisibility(View.GONE);
    binding.voiceSending.stopAnimation();
    voiceRecorder.stop();
  }

  @Override
  public void onVoiceSlide(boolean cancel) {
    // Switches the overlay between its send and cancel look as the finger slides.
    binding.voiceSending.updateForTouch(!cancel);
  }

  @Override
  public void onVoiceError(String err) {
    ToastUtil.toast(err);
  }

  @Override
  public void onVoiceSendEnd() {
    binding.voiceSending.restoreAnimation();
    binding.voiceSending.setVisibility(View.GONE);
    voiceRecorder.stop();
    // The recorder is stopped before its duration is read. Durations from 1000 through 60000
    // inclusive are sent. For example, 800 shows the too-short message and 61000 shows the
    // too-long one.
    if (voiceRecorder.getDuration() < 1000) {
      ToastUtil.toast(getResources().getString(R.string.chat_audio_too_short));
    } else if (voiceRecorder.getDuration() > 60 * 1000) {
      ToastUtil.toast(getResources().getString(R.string.chat_audio_too_long));
    } else {
      ChatMessage message =
          ChatMessageFactory.createVoice(voiceRecorder.getFilePath(), voiceRecorder.getDuration());
      sendChatMessage(message, false);
    }
  }

  @Override
  public void onVoiceStart() {
    binding.voiceSending.setVisibility(View.VISIBLE);
    binding.voiceSending.updateForTouch(true);
    // The overlay is shown before recording starts, so the user sees it for the whole recording.
    voiceRecorder.start();
  }

  @Override
  public void onClose() {
    finish();
  }

  @Override
  public void onLinkClick(String url) {

  }

  @Override
  public void onPanelHeight(int height) {

  }

  @Override
  public void onPanelClose() {

  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case REQUEST_PHOTO:
        // Sends only when the picker returned OK and at least one path was selected. Each path
        // becomes its own image message.
        if (resultCode == Activity.RESULT_OK && MyApplication.getSelectedPhotos().size() > 0) {
          for (String path : MyApplication.getSelectedPhotos()) {
            if (path.startsWith("file")) {
              path = path.replaceFirst("file://", "");
            }
            sendChatMessage(ChatMessageFactory.createImage(path, false), false);
          }
          // Clears the list so a later pick starts empty.
          MyApplication.getSelectedPhotos().clear();
        }
        break;

      case REQUEST_LOCATION:
        if (resultCode == Activity.RESULT_OK && data != null) {
          LogUtils.print("location result");
          // A missing coordinate extra falls back to 0.
          double latitude = data.getDoubleExtra("latitude", 0);
          double longitude = data.getDoubleExtra("longitude", 0);
          String address = data.getStringExtra("address");
          this.sendLocation(latitude, longitude, address);
        }
        break;
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tv_toolbar_title:
        MyActivity.start(mContext, UserProfileHelper.stripUserPrefix(identify));
        break;
      case R.id.ivClose:
        // Marks the conversation as hidden so that later group detail responses keep the banner
        // closed.
        ConversationManager.getInstance().setHidden(identify, true);
        binding.rlGroupInfo.setVisibility(View.GONE);
        break;
      case R.id.tvInvite:
        if (groupDetail != null) {
          // Only status 1 opens the group detail. Other statuses show a please-try-later message.
          if (groupDetail.getStatus() == 1) {
            GroupDetailActivity.start(mContext, groupDetail.getId());
          } else {
            ToastUtil.toast("正在审核，过一会再试吧~");
          }
        }
        break;
      case R.id.tvQpInvite:
        showQpInviteDialog();
        break;
      case R.id.tvYueBuy:
        yuePaiHelper.show();
        break;
      case R.id.iv_dot:
        // In a one-to-one chat this opens the peer's chat settings. In a group it opens the member
        // list, but only after groupDetail has loaded.
        if (!isGroup) {
          ChatUserActivity.start(mContext, UserProfileHelper.stripUserPrefix(identify), userName, avatar);
        } else {
          if (groupDetail != null) {
            ChatGroupUserActivity.start(mContext, groupDetail.getId(), groupDetail.getName());
          }
        }
        break;
      default:
        break;
    }
  }


  @Override
  public void onDestroy() {
    // The chat managers are destroyed before the superclass teardown. The voice player is then
    // stopped and released, and EventBus is unregistered to match the register call in init.
    if (c2cChatManager != null) {
      c2cChatManager.destroy();
    }
    if (groupChatManager != null) {
      groupChatManager.destroy();
    }
    super.onDestroy();
    ChatVoicePlayer.getInstance().stop();
    ChatVoicePlayer.getInstance().release();
    EventBus.getDefault().unregister(this);
  }

  /**
   * Closes the screen when a leave-group event is posted. Other groups' events are not filtered
   * here.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(LeaveGroupEvent event) {
    finish();
  }

  /**
   * Requests the peer's profile from the IM SDK in one-to-one mode only. Neither callback acts on
   * the result.
   */
  private void loadUserInfo() {
    if (!isGroup) {
      List<String> userIDList = new ArrayList();
      userIDList.add(identify);
      V2TIMManager.getInstance().getUsersInfo(userIDList, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
        @Override
        public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
        }

        @Override
        public void onError(int code, String desc) {

        }
      });
    }
  }

  /**
   * Fetches this group's info from the IM SDK and, on success, posts RefreshConversationEvent so
   * conversation lists can reload. Errors are only logged.
   */
  private void refreshGroupInfo() {
    List<String> groupIdList = new ArrayList();
    groupIdList.add(identify);
    V2TIMManager.getGroupManager().getGroupsInfo(groupIdList, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
      @Override
      public void onSuccess(List<V2TIMGroupInfoResult> v2TIMGroupInfoResults) {
        LogUtils.print(v2TIMGroupInfoResults.toString());
        EventBus.getDefault().post(new RefreshConversationEvent());
      }

      @Override
      public void onError(int code, String desc) {
        LogUtils.print(desc);
      }
    });
  }


  /**
   * Returns null until init has assigned the manager for the current mode, so callers such as
   * refreshVisibleMessages check for null first.
   */
  public ChatManager getChatManager() {
    if (isGroup) {
      return groupChatManager;
    } else {
      return c2cChatManager;
    }
  }


  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    String identify = null;
    if (intent != null) {
      identify = intent.getStringExtra("identify");
      // A new intent for the same conversation keeps this screen. A different identify closes it.
      if (!this.identify.equals(identify)) {
        finish();
      }
    }
  }

  public void scrollToBottom() {
    if (chatAdapter != null) {
      // Posting to the RecyclerView runs the scroll on its thread after pending layout, so newly
      // added items are counted. This also makes the method callable from the executor in
      // sendChatMessage.
      binding.recyclerView.post(new Runnable() {
        @Override
        public void run() {
          binding.recyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
        }
      });
    }
  }

  /**
   * A null message loads the first page and replaces the adapter's data provider. A non-null
   * message is the anchor for loading older messages, and its result is not put into the adapter
   * here.
   */
  public void loadMessages(final ChatMessage message) {

    getChatManager().loadMessages(message, new MessageCallback() {
      @Override
      public void onSuccess(Object data) {
        if (binding.swipeRefreshLayout.isRefreshing()) {
          binding.swipeRefreshLayout.setRefreshing(false);
        }

        // A first-page success stops the refresh spinner and installs the returned provider.
        if (message == null && data != null) {
          // 首先加载第一页的消息
          final ChatProvider result = (ChatProvider) data;
          setChatDataProvider(result);
          // The check runs after the provider is set, so it sees the freshly loaded count. A
          // one-to-one chat with exactly one item gets the tip.
          if (!isGroup && chatAdapter.getItemCount() == 1) {
            // 新会话中插入一条本地安全提醒，然后重新加载
            V2TIMMessage safetyTip = ChatMessageFactory.createSafetyTip("\uD83D\uDC6E\uD83C\uDFFB去拍安全提醒\uD83D\uDC6E\uD83C\uDFFB\n" +
                "·[拒绝色情] 不拍大尺度、低俗照片；\n" +
                "·[谨慎站外] 不轻易答应添加QQ、微信；\n" +
                "·[提防骗局] 不垫付，不刷单，不寄拍，不转账；\n" +
                "·[警惕风险] 线下交易有风险、避免独处、带上亲友同行；\n" +
                "为保障用户权益，根据法律与平台规则，站内沟通记录将被记录，如遇违规行为请立即举报，感谢您的理解！").toV2TIMMessage();
            V2TIMManager.getMessageManager()
                    .insertC2CMessageToLocalStorage(safetyTip, identify, LoginSession.getInstance().getUserId(), new V2TIMValueCallback<V2TIMMessage>() {
                      @Override
                      public void onSuccess(V2TIMMessage v2TIMMessage) {
                        getChatManager().setReadStatus(true);
                        loadMessages(null);
                      }

                      @Override
                      public void onError(int code, String desc) {
                      }
                    });
          }
        }
      }

      @Override
      public void onError(String module, int code, String desc) {
        // Error code 10007 shows a fixed message. Any other code shows the SDK's own description.
        if (code == 10007) {
          ToastUtil.toast("您已退出群组");
        } else {
          ToastUtil.toast(desc);
        }

        if (binding.swipeRefreshLayout.isRefreshing()) {
          binding.swipeRefreshLayout.setRefreshing(false);
        }

        // A failed first-page load clears the provider. A failed older-page load keeps the
        // messages already shown.
        if (message == null) {
          setChatDataProvider(null);
        }
      }
    });
  }

  /**
   * Every outgoing message goes through the active manager. resend is passed on unchanged, and
   * every caller in this class passes false.
   */
  public void sendChatMessage(ChatMessage message, boolean resend) {
    getChatManager().send(message, resend, new MessageCallback() {
      @Override
      public void onSuccess(Object data) {
        // After a successful send the scroll is started from the executor. scrollToBottom posts
        // back to the view, so the scroll itself still runs on the view's thread.
        AppExecutor.getInstance().execute(new Runnable() {
          @Override
          public void run() {
            scrollToBottom();
          }
        });
      }

      @Override
      public void onError(String module, int errCode, String errMsg) {
        // Error code 20007 shows a fixed message. Other codes show the manager's error text.
        if (errCode == 20007) {
          ToastUtil.toast("发送失败，在对方的黑名单中");
        } else {
          ToastUtil.toast(errMsg);
        }
      }
    });
  }

  /**
   * Does nothing if the adapter has not been created yet.
   */
  public void setChatDataProvider(ChatProvider provider) {
    if (chatAdapter != null) {
      chatAdapter.setDataProvider(provider);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(QpInviteEvent event) {
    // Reads the invite stored under the QpInviteDialog key, falling back to an empty bean, and
    // sends it as one custom message.
    QpInviteBean bean =
        (QpInviteBean) ConversationManager.getInstance().getObject("QpInviteDialog", new QpInviteBean());
    if (bean != null) {

      // The payload keys e1 and e3 to e7 carry a fixed type tag and the invite's city, cost,
      // period, makeup and role. title and content hold the greeting and the invite text.
      JSONObject object = new JSONObject();
      object.put("title", "Hi！感兴趣一起拍写真吗？");
      object.put("content", bean.getContent());
      object.put("e1", "yue_easy_chat");
      object.put("e3", bean.getCity());
      object.put("e4", bean.getCost());
      object.put("e5", bean.getPeriod());
      object.put("e6", bean.getMakeup());
      object.put("e7", bean.getRole());

      // The same greeting is passed as the custom message's text, alongside the JSON payload.
      sendChatMessage(ChatMessageFactory
          .createCustom(object.toString(), "Hi！感兴趣一起拍写真吗？"),false);
    }
  }


  private void showQpInviteDialog() {
    // The dialog is created once and reused. Its recipient is set only when it is created.
    if (qpInviteDialog == null) {
      qpInviteDialog = new QpInviteDialog(mContext);
      qpInviteDialog.setToIdentify(UserProfileHelper.stripUserPrefix(identify));
    }
    qpInviteDialog.show();
  }

  /**
   * Builds a location message from the picker's result and sends it like any other message.
   */
  private void sendLocation(double latitude, double longitude, String address) {
    ChatMessage message = ChatMessageFactory.createLocation(latitude, longitude, address);
    sendChatMessage(message, false);
  }

}
