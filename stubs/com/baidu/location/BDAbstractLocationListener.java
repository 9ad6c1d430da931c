// Stand-in for the Baidu location SDK: the position comes from the settings qvpai.location.lat / qvpai.location.lng, not from a device; not the vendor's code.
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
