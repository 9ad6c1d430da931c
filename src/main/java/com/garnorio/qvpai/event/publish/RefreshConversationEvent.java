package com.garnorio.qvpai.event.publish;

/**
 * 刷新会话
 */
public class RefreshConversationEvent {
}
