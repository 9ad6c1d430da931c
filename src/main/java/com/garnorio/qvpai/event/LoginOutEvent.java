/*
 * Has no fields or methods; an instance carries meaning only through its type.
 */
package com.garnorio.qvpai.event;

public class LoginOutEvent {
}
