// Stand-in for the Tencent IM SDK (V2 API): an in-memory message store in this process, no IM server. Own code, not the vendor's.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

/** No groups can be created in this store, so every group asked for is reported as not found. */
public class V2TIMGroupManager {
    V2TIMGroupManager() {
    }

    public void getGroupsInfo(List<String> groupIDList, V2TIMValueCallback<List<V2TIMGroupInfoResult>> callback) {
        List<V2TIMGroupInfoResult> results = new ArrayList<>();
        for (String id : groupIDList) {
            results.add(new V2TIMGroupInfoResult(id, V2TIMManager.ERR_GROUP_NOT_FOUND, "group not found"));
        }
        V2TIMManager.runOnMain(() -> callback.onSuccess(results));
    }
}
