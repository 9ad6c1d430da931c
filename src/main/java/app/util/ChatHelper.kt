/*
 * Gathers the app's ways of opening a chat. The outer object's open, openChat, startChat,
 * sendOrder and openOrder forward to the nested ChatRouterImpl, which checks the peer id and
 * starts ChatActivity; the detail overload opens ChatActivity.startYuePai itself.
 * ChatRouterImpl.startChat converts the caller's type to ChatActivity's numbering, so callers
 * never pass ChatActivity's values. Order and publisher chats prefix the uid with
 * UserProfileHelper.addUserPrefix and pass type 0, a single chat. ChatRouterImpl also opens the
 * message page and the fan and like lists, and clears the chat cache and IM on logout.
 */
package app.util

import android.content.Context
import android.content.Intent
import com.garnorio.qvpai.MyApplication
import com.garnorio.qvpai.activity.message.ChatActivity
import com.garnorio.qvpai.activity.my.MyFanActivity
import com.garnorio.qvpai.activity.my.MyZanActivity
import com.garnorio.qvpai.activity.start.MainFlutterActivity
import com.garnorio.qvpai.entity.home.YuePaiDetailEntity
import com.garnorio.qvpai.entity.order.OrderListBean
import com.garnorio.qvpai.entity.publish.PriceBean

/**
 * 进入聊天的统一入口：打开应用自己的聊天页（ChatActivity）与互动列表（粉丝、点赞）。
 * 调用方的 type：0 单聊，1 群聊（ChatActivity 的 type：1 单聊，其它为群聊）。
 */
object ChatHelper {

    /** BuyProductDialog 付款成功后经由它进入聊天 */
    val router: ChatRouterImpl
        get() = ChatRouterImpl

    /**
     * A null or empty identify opens nothing, because ChatRouterImpl.startChat returns early.
     */
    fun open(context: Context, identify: String?, userName: String?, avatar: String?, type: Int) {
        ChatRouterImpl.startChat(context, identify, userName, avatar, type)
    }

    /**
     * 带约拍详情和价格打开单聊，聊天页顶部显示该约拍
     */
    fun open(
        context: Context, identify: String?, userName: String?, avatar: String?, type: Int,
        detail: YuePaiDetailEntity?, prices: List<PriceBean>?
    ) {
        // Without both the detail and its prices there is nothing to pin, so this falls back to
        // the plain chat; type is used only on that path, since startYuePai takes none.
        if (detail == null || prices == null) {
            open(context, identify, userName, avatar, type)
            return
        }
        // The shared chat cache is emptied before the pinned chat opens, so ChatActivity starts
        // with nothing left in it from an earlier chat.
        MyApplication.getChatCache().clear()
        ChatActivity.startYuePai(context, identify, userName, avatar, detail, prices)
    }

    fun openChat(context: Context, identify: String?, userName: String?, avatar: String?, type: Int) {
        open(context, identify, userName, avatar, type)
    }

    fun openChatWithDetail(
        context: Context, identify: String?, userName: String?, avatar: String?, type: Int,
        detail: YuePaiDetailEntity?, prices: List<PriceBean>?
    ) {
        open(context, identify, userName, avatar, type, detail, prices)
    }

    fun startChat(context: Context, identify: String?, userName: String?, avatar: String?, type: Int) {
        ChatRouterImpl.startChat(context, identify, userName, avatar, type)
    }

    /** 订单发给对方：打开与订单另一方的单聊 */
    fun sendOrder(context: Context, order: OrderListBean?) {
        ChatRouterImpl.openOrderChat(context, order)
    }

    /** 打开与订单另一方的单聊 */
    fun openOrder(context: Context, order: OrderListBean?) {
        ChatRouterImpl.openOrderChat(context, order)
    }

    object ChatRouterImpl {

        /** 消息页 */
        @JvmStatic
        fun open(context: Context) {
            val intent = Intent(context, MainFlutterActivity::class.java)
            // Starting an activity from a non-Activity context, such as the application, needs
            // FLAG_ACTIVITY_NEW_TASK; an Activity context opens the page in its own task.
            if (context !is android.app.Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        @JvmStatic
        fun startChat(context: Context, identify: String?, userName: String?, avatar: String?, type: Int) {
            // Without a peer id there is no chat, so a null or empty identify returns before
            // anything starts.
            if (identify.isNullOrEmpty()) {
                return
            }
            // Maps the caller's numbering to ChatActivity's: type 1 (group) becomes 2, and 0 or
            // any other value becomes 1 (single).
            ChatActivity.start(context, identify, userName, avatar, if (type == 1) 2 else 1)
        }

        @JvmStatic
        fun openChat(context: Context, identify: String?, userName: String?, avatar: String?, type: Int) {
            startChat(context, identify, userName, avatar, type)
        }

        @JvmStatic
        fun openFansList(context: Context) {
            MyFanActivity.start(context)
        }

        @JvmStatic
        fun openLikeList(context: Context) {
            MyZanActivity.start(context)
        }

        /** 退出登录：清掉聊天缓存，退出 IM */
        @JvmStatic
        fun onLogout() {
            // Empties the shared chat cache so the next user's chats start from nothing, then logs
            // out of IM through MyApplication.
            MyApplication.getChatCache().clear()
            MyApplication.getInstance().logoutIm()
        }

        /** 交付完成后打开与买家的单聊 */
        @JvmStatic
        fun onOrderDelivered(context: Context, order: OrderListBean?) {
            openOrderChat(context, order)
        }

        /** 约拍下单付款后打开与发布者的单聊 */
        fun navigateToChat(context: Context, detail: YuePaiDetailEntity?) {
            if (detail == null) {
                return
            }
            // The publisher's uid gets the user prefix to form the chat id, and type 0 makes
            // startChat open ChatActivity with type 1, a single chat.
            startChat(context, UserProfileHelper.addUserPrefix(detail.uid), detail.username, detail.avatar, 0)
        }

        /** 订单的另一方：我是卖家时为买家，否则为卖家 */
        @JvmStatic
        fun openOrderChat(context: Context, order: OrderListBean?) {
            if (order == null) {
                return
            }
            // If the seller is the logged-in uid, the peer is the buyer; in every other case, a
            // null seller included, the peer is the seller. For example, seller uid "12" with
            // LoginSession uid "12" chats with the buyer.
            val other = if (order.seller != null && order.seller.uid == LoginSession.getInstance().uid) order.buyer else order.seller
            if (other == null) {
                return
            }
            startChat(context, UserProfileHelper.addUserPrefix(other.uid), other.username, other.avatar, 0)
        }
    }
}
