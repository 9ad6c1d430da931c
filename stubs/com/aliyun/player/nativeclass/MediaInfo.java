// Stand-in for the Aliyun player SDK (its engine is native code): listener types, settings and data types only; no video is decoded. Not the vendor's code.
package com.aliyun.player.nativeclass;

public class MediaInfo {
}
