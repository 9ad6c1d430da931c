package com.garnorio.qvpai.common;

import android.os.Environment;

import java.io.File;

/**
 * App-wide paths: where downloaded images are saved (the public Pictures folder, subfolder
 * qvpai, ending with a separator).
 */
public class AppConfig {

    public static final String IMAGE_SAVE_PATH = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator + "qvpai" + File.separator;
}
