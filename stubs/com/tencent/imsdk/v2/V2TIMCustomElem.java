// Stand-in for the Tencent IM SDK (V2 API): an in-memory message store in this process, no IM server. Own code, not the vendor's.
package com.tencent.imsdk.v2;

public class V2TIMCustomElem extends V2TIMElem {
    private byte[] data;

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
