/*
 * Declares an empty event type with no fields or methods, so only its class identifies it.
 */
package com.garnorio.qvpai.event.pay;

public class MemberShipEvent {
}
