package com.garnorio.qvpai.utils;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * File helpers: tell a GIF by its header, and have the media scanner add a saved file to the
 * gallery.
 */
public class FileUtils {

    public static boolean isImageGif(String path) {
        byte[] header = new byte[4];
        try (FileInputStream in = new FileInputStream(path)) {
            if (in.read(header) != 4) {
                return false;
            }
        } catch (IOException e) {
            return false;
        }
        return header[0] == 'G' && header[1] == 'I' && header[2] == 'F' && header[3] == '8';
    }

    public static void scanFile(Context context, File file) {
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
    }
}
