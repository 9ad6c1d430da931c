/*
 * Ends the user's session and tells the network client, subscribers, chat routing and analytics in
 * a fixed order. Subscribers get the event before the home screen opens. The home tab is opened
 * only when an activity is current.
 */
package app.util;

import com.garnorio.qvpai.MainActivity;
import com.garnorio.qvpai.event.LoginOutEvent;
import com.umeng.analytics.MobclickAgent;

import network.ApiClient;

/**
 * LogoutHelper 统一管理登出相关操作和事件发射
 * 
 * 核心功能：
 * 1. 集中处理用户登出逻辑
 * 2. 统一发射LoginOutEvent事件
 * 3. 跳转到首页
 */
public class LogoutHelper {

    /**
     * 执行登出操作
     * 
     * 执行流程：
     * 1. 清除LoginSession
     * 2. 通知ApiClient登出
     * 3. 发射LoginOutEvent事件（通知所有监听者）
     * 4. 跳转到首页
     * 5. 通知ChatRouterImpl登出
     * 6. 清除友盟统计的profile
     */
    public static void logout() {
        // 清除用户会话
        LoginSession.getInstance().logout();
        
        ApiClient.onLogout();
        
        // 发射登出事件，通知所有注册的监听者
        org.greenrobot.eventbus.EventBus.getDefault().post(new LoginOutEvent());
        
        // 存在当前Activity时跳转到首页
        if (ActivityHolder.getCurrentActivity() != null) {
            // The current activity is read twice, so the null check holds only if it does not
            // change between the two reads.
            MainActivity.startWithTab(ActivityHolder.getCurrentActivity(), 1, false);                
        }
        
        ChatHelper.ChatRouterImpl.onLogout();
        
        // 清除友盟统计的profile，与onProfileSignIn对应
        MobclickAgent.onProfileSignOff();
    }
}
