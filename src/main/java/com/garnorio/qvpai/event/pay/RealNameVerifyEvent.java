package com.garnorio.qvpai.event.pay;

/**
 * 实名认证事件
 */
public class RealNameVerifyEvent {
}
