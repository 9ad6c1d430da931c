package com.garnorio.qvpai.event.im;

/**
 * The user left the group whose chat is open.
 */
public class LeaveGroupEvent {


    public LeaveGroupEvent() {
    }
}
