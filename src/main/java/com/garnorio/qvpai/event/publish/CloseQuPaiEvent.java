package com.garnorio.qvpai.event.publish;

/**
 * 关闭曲拍页
 */
public class CloseQuPaiEvent {
}
