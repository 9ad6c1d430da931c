/*
 * Fixed build constants: debugging off, release build type and application identifier.
 */
package app.image;

/**
 * 构建配置常量
 */
public final class AppConfig {
    public static final boolean isDebug = false;
    public static final String applicationId = "com.lihang";
    public static final String buildType = "release";
}
