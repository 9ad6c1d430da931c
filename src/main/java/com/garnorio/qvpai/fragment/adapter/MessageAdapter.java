package com.garnorio.qvpai.fragment.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.infoflow.BaseQfDelegateAdapter;
import com.garnorio.qvpai.activity.webview.WebviewNoTitleActivity;
import com.garnorio.qvpai.entity.message.BoardCastsEntity;
import com.garnorio.qvpai.im.modules.conversation.ConversationIconView;
import com.garnorio.qvpai.im.modules.conversation.ConversationInfo;
import com.garnorio.qvpai.im.modules.conversation.ConversationManager;
import com.garnorio.qvpai.im.modules.conversation.IConversationAdapter;
import com.garnorio.qvpai.im.modules.message.ChatMessage;
import app.util.ImageLoader;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import provider.ConversationClickListener;
import provider.ConversationDataProvider;
import timeutil.DateFormatUtils;

public class MessageAdapter extends IConversationAdapter {
    private static final int TYPE_HEADER = 100;
    private Context context;
    private int footerState = 1105;//底部状态
    private BoardCastsEntity boardCast;
    private LayoutInflater inflater;
    private List<ConversationInfo> conversations = new ArrayList<>();
    private OnConversationClickListener itemClickListener;
    private BaseQfDelegateAdapter.OnFooterClickListener onFooterClickListener;//底部点击
    public MessageAdapter(Context context,BoardCastsEntity boardCast){
        this.context = context;
        this.boardCast = boardCast;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void setItemClickListener(ConversationClickListener itemClickListener) {

        conversations = itemClickListener.getDataSource();
        if (itemClickListener instanceof ConversationDataProvider) {
            itemClickListener.setAdapter(this);
        }
        notifyDataSetChanged();
    }

    public boolean isFooterLoading() {
        if (footerState == 1104) {
            return true;
        }
        return false;
    }
    @Override
    public int getItemCount() {
        return conversations.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {

        if (position == (getItemCount() - 1)) {
            return 1203;
        } else {
            return 1204;
        }
    }

    public void clearConversations(){
        conversations.clear();
        notifyDataSetChanged();
    }

    public void updateConversation(String conversationId) {
        for (int i = 0; i < conversations.size(); i++) {
            if (TextUtils.equals(conversationId, conversations.get(i).getConversationId())) {
                int position = 2+i;
                notifyItemChanged(position);
                return;
            }

        }

    }

    public void resetConversationCallback(){
        if (conversations != null){
            ConversationManager.getInstance().setCallback(null);
        }
    }

    @Override
    public ConversationInfo getConversationInfo(int position){
        if (conversations.size() == 0){
            return null;
        }
        return conversations.get(position);
    }

    public void setBoardCast(BoardCastsEntity boardCast){
        this.boardCast = boardCast;
        notifyItemChanged(0);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ConversationViewHolder) {
            ConversationViewHolder viewHolder = (ConversationViewHolder) holder;
            ConversationInfo conversationInfo = conversations.get(position);
            ChatMessage chatMessage = conversationInfo.getLastMessage();
            if (chatMessage == null) {
                return;
            }
            if (!TextUtils.isEmpty(chatMessage.getType()) && chatMessage.getType().equals("system_message")) {
                viewHolder.avatarImage.setImageResource(R.mipmap.icon_chat_system_message);
                viewHolder.iconView.setVisibility(View.INVISIBLE);
                viewHolder.officialIcon.setVisibility(View.VISIBLE);
                viewHolder.nameText.setText("示例账号消息");
            } else if (!chatMessage.isGroup()) {
                viewHolder.officialIcon.setVisibility(View.GONE);
                viewHolder.iconView.setVisibility(View.INVISIBLE);
                String url = "";
                if (conversationInfo.getLastMessage() != null && !TextUtils.isEmpty(conversationInfo.getLastMessage().getAvatarUrl())) {
                    url = conversationInfo.getLastMessage().getAvatarUrl();
                } else if (conversationInfo.getIconUrlList() != null && conversationInfo.getIconUrlList().size() > 0 && conversationInfo.getIconUrlList().get(0) instanceof String) {
                    url = (String) conversationInfo.getIconUrlList().get(0);
                }
                ImageLoader.loadAvatar(context, url, viewHolder.avatarImage);
                viewHolder.nameText.setText(""+conversationInfo.getTitle());
            } else {
                viewHolder.iconView.setVisibility(View.VISIBLE);
                viewHolder.officialIcon.setVisibility(View.GONE);
                viewHolder.avatarImage.setImageBitmap(null);
                viewHolder.iconView.setIconUrls(conversationInfo.getIconUrlList());
                viewHolder.nameText.setText(""+conversationInfo.getTitle());
            }

            //未读数量
            String unRead = "";
            if (conversationInfo.getUnRead() > 0) {
                viewHolder.unreadText.setVisibility(View.VISIBLE);
                unRead = String.format("[%s条]", conversationInfo.getUnRead());
                viewHolder.messageText.setTextColor(context.getResources().getColor(R.color.color_ffd100));
            } else {
                viewHolder.unreadText.setVisibility(View.INVISIBLE);
                viewHolder.messageText.setTextColor(context.getResources().getColor(R.color.color_999999));
            }
            //信息内容
            if (chatMessage.getContent() != null) {
                viewHolder.messageText.setText( unRead+Html.fromHtml(chatMessage.getContent().toString()));
            } else {
                viewHolder.messageText.setText("");
            }
            // timestamp is in seconds
            if (chatMessage.getTimestamp() != 0) {
                viewHolder.timeText.setText(DateFormatUtils.formatTime(new Date(chatMessage.getTimestamp() * 1000L)));
            } else {
                viewHolder.timeText.setText("");
            }
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(conversationInfo, position);
                    }
                }
            });
            viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemLongClick(conversationInfo, position);
                    }
                    return false;
                }
            });


        } else if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder viewHolder = (HeaderViewHolder) holder;
            String icon = "https://cdn.example/xiaochengxuUI/jiaqun.png";
            ImageLoader.loadImage(context, icon, viewHolder.headerImage);
            viewHolder.headerImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebviewNoTitleActivity.start(context, "https://static.example/wechat_group_website/index.html");
                }
            });

        } else if (holder instanceof FooterViewHolder){
            applyFooterState(holder);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        if (type == TYPE_HEADER) {
            return new HeaderViewHolder(inflater.inflate(R.layout.item_conversation_header, parent, false));
        }else if (type == 1203){  //底部
            return new FooterViewHolder(inflater.inflate(R.layout.item_footer, parent, false));
        }
        return new ConversationViewHolder(inflater.inflate(R.layout.item_conversation, parent, false));
    }

    private void applyFooterState(RecyclerView.ViewHolder holder){
        FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
        switch (footerState) {
            case 1103:{
                //正在加载
                footerViewHolder.progressBar.setVisibility(View.VISIBLE);
                footerViewHolder.loadMoreText.setVisibility(View.GONE);
                footerViewHolder.noMoreText.setVisibility(View.GONE);
                footerViewHolder.retryText.setVisibility(View.GONE);

            }
            break;
            case 1104:{
                //点击加載更多view
                footerViewHolder.progressBar.setVisibility(View.GONE);
                footerViewHolder.loadMoreText.setVisibility(View.VISIBLE);
                footerViewHolder.noMoreText.setVisibility(View.GONE);
                footerViewHolder.retryText.setVisibility(View.GONE);


            }
            break;
            case 1105:{
                //没有更多了
                footerViewHolder.loadMoreText.setVisibility(View.GONE);
                footerViewHolder.progressBar.setVisibility(View.GONE);
                footerViewHolder.noMoreText.setVisibility(View.INVISIBLE);
                footerViewHolder.retryText.setVisibility(View.GONE);
            }
            break;
            case 1106:{
                //异常重试
                footerViewHolder.loadMoreText.setVisibility(View.GONE);
                footerViewHolder.progressBar.setVisibility(View.GONE);
                footerViewHolder.noMoreText.setVisibility(View.GONE);
                footerViewHolder.retryText.setVisibility(View.VISIBLE);
                footerViewHolder.retryText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onFooterClickListener != null) {
                            onFooterClickListener.onFooterClick(1106);
                        }
                    }
                });
            }
            break;
            case 1107:{

                footerViewHolder.progressBar.setVisibility(View.GONE);
                footerViewHolder.loadMoreText.setVisibility(View.GONE);
                footerViewHolder.noMoreText.setVisibility(View.GONE);
                footerViewHolder.retryText.setVisibility(View.GONE);
            }
                break;

        }
    }
    public void setFooterState(int footerState) {
        this.footerState = footerState;
        notifyItemChanged(getItemCount() - 1);
    }
    public void setOnFooterClickListener(BaseQfDelegateAdapter.OnFooterClickListener onFooterClickListener) {
        this.onFooterClickListener = onFooterClickListener;
    }
    public void setOnItemClickListener(OnConversationClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnConversationClickListener {
        void onItemClick(ConversationInfo conversationInfo, int position);

        void onItemLongClick(ConversationInfo conversationInfo, int position);
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder{
        public ImageView headerImage;
        public HeaderViewHolder(View view) {
            super(view);
            headerImage = view.findViewById(R.id.simpleDraweeView);

        }
    }

    public class ConversationViewHolder extends RecyclerView.ViewHolder {
        public ConversationIconView iconView;
        public TextView nameText;
        public TextView messageText;
        public TextView timeText;
        public TextView unreadText;
        public ImageView avatarImage;
        public ImageView officialIcon;

        public ConversationViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.simpleDraweeView);
            nameText = itemView.findViewById(R.id.tv_name);
            messageText = itemView.findViewById(R.id.tv_message);
            unreadText = itemView.findViewById(R.id.tv_unread_num);
            timeText = itemView.findViewById(R.id.tv_time);
            officialIcon = itemView.findViewById(R.id.iv_official);
            avatarImage = itemView.findViewById(R.id.ivImage);
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder{
        public ProgressBar progressBar;
        public TextView noMoreText;
        public TextView retryText;
        public TextView loadMoreText;
        public LinearLayout footerLayout;

        public FooterViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.pro_footer);
            noMoreText = itemView.findViewById(R.id.tv_footer_nomore);
            retryText = itemView.findViewById(R.id.tv_footer_again);
            loadMoreText = itemView.findViewById(R.id.tv_footer_loadmore);
            footerLayout = itemView.findViewById(R.id.ll_footer);
        }
    }

}
