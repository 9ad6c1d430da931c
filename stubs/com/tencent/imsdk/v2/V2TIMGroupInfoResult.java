// Stand-in for the Tencent IM SDK (V2 API): an in-memory message store in this process, no IM server. Own code, not the vendor's.
package com.tencent.imsdk.v2;

public class V2TIMGroupInfoResult {
    private final String groupID;
    private final int resultCode;
    private final String resultMessage;

    V2TIMGroupInfoResult(String groupID, int resultCode, String resultMessage) {
        this.groupID = groupID;
        this.resultCode = resultCode;
        this.resultMessage = resultMessage;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    @Override
    public String toString() {
        return "V2TIMGroupInfoResult{groupID=" + groupID + ", resultCode=" + resultCode
                + ", resultMessage=" + resultMessage + "}";
    }
}
