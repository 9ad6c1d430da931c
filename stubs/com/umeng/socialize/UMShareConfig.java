// Stand-in for the UMeng share/third-party login SDK: nothing is shared and no one signs in; every request answers failed through its listener. Not the vendor's code.
package com.umeng.socialize;

public class UMShareConfig {
    private boolean needAuthOnGetUserInfo;

    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        needAuthOnGetUserInfo = need;
        return this;
    }
}
