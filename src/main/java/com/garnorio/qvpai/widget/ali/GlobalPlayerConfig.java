package com.garnorio.qvpai.widget.ali;

/**
 * Player settings shared by every video view: the cache, buffering and network settings, and how
 * the picture is scaled, mirrored and rotated.
 */
public class GlobalPlayerConfig {

    /** Stream bandwidth to start with; AUTO lets the player choose. */
    public enum BandWidth {
        AUTO(-1);

        private final int value;

        BandWidth(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /** Scale modes: 0 fit inside the view (keeps the aspect ratio). */
    public static int scaleMode = 0;
    /** Mirror modes: 0 none. */
    public static int mirrorMode = 0;
    /** Rotation in degrees. */
    public static int rotateMode = 0;
    public static BandWidth defaultBandWidth = BandWidth.AUTO;
    /** Subfolder of the cache folder for cached videos. */
    public static String cacheDirName = "/video_cache";

    public static class CacheSettings {
        public static String dir = "";
        public static boolean enabled = true;
        public static long maxDurationS = 300;
        public static int maxSizeMB = 200;
    }

    public static class PlayerSettings {
        public static int startBufferDuration = 500;
        public static int highBufferDuration = 3000;
        public static int maxBufferDuration = 50000;
        public static int maxDelayTime = 5000;
        public static int networkTimeout = 15000;
        public static int maxProbeSize = -1;
        public static String referrer = "";
        public static String httpProxy = "";
        public static int networkRetryCount = 2;
        public static boolean enableSei = false;
        public static boolean clearFrameWhenStop = false;
    }
}
