// Stand-in for the vivo push SDK: no push arrives. Not the vendor's code.
package com.vivo.push.model;

public class UPSNotificationMessage {
}
