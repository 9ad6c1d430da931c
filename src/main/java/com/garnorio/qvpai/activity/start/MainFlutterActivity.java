package com.garnorio.qvpai.activity.start;

import io.flutter.embedding.android.FlutterActivity;

/**
 * 消息页：宿主 Flutter 页面，使用 StartActivity / MainActivity 缓存的引擎 "my_engine_id"。
 */
public class MainFlutterActivity extends FlutterActivity {

    @Override
    public String getCachedEngineId() {
        return "my_engine_id";
    }
}
