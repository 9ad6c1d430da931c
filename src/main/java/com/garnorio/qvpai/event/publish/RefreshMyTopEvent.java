package com.garnorio.qvpai.event.publish;

/**
 * 刷新我的页面
 */
public class RefreshMyTopEvent {
}
