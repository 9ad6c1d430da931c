// Stand-in for MobSDK / MobLink: no scene link is ever restored. Not the vendor's code.
package com.mob.moblink;

import java.util.HashMap;

public class Scene {
    public HashMap<String, Object> params = new HashMap<>();
}
