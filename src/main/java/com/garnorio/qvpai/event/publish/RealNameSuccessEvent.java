package com.garnorio.qvpai.event.publish;

/**
 * 完成实名认证
 */
public class RealNameSuccessEvent {
}
