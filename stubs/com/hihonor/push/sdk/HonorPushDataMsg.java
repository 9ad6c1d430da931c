// Stand-in for the Honor push SDK: no push arrives. Not the vendor's code.
package com.hihonor.push.sdk;

public class HonorPushDataMsg {
}
