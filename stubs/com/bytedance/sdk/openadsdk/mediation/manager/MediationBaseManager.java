// Stand-in for the Pangle ad SDK: no ad is ever loaded; not the vendor's code.
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationBaseManager {
    void destroy();
}
