/*
 * Has no fields or methods, so an instance carries no data and only its type has meaning.
 */
package com.garnorio.qvpai.event.im;

public class QpInviteEvent {
}
