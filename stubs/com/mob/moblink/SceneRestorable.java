// Stand-in for MobSDK / MobLink: no scene link is ever restored. Not the vendor's code.
package com.mob.moblink;

public interface SceneRestorable {
    void onReturnSceneData(Scene scene);
}
