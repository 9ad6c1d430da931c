// Stand-in for the OPPO (HeyTap) push SDK: no push arrives. Not the vendor's code.
package com.heytap.msp.push.mode;

public class DataMessage {
}
