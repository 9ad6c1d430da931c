// Stand-in for MobSDK / MobLink: no scene link is ever restored. Not the vendor's code.
package com.mob;

public class MobSDK {
    private static boolean policyGranted;

    /** Records the consent; the callback (if any) is not called, as nothing is reported anywhere. */
    public static void submitPolicyGrantResult(boolean granted, Object callback) {
        policyGranted = granted;
    }
}
