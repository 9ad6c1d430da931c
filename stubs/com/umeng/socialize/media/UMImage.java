// Stand-in for the UMeng share/third-party login SDK: nothing is shared and no one signs in; every request answers failed through its listener. Not the vendor's code.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

public class UMImage {
    private final File file;
    private final Bitmap bitmap;
    private UMImage thumb;

    public UMImage(Context context, File file) {
        this.file = file;
        this.bitmap = null;
    }

    public UMImage(Context context, Bitmap bitmap) {
        this.file = null;
        this.bitmap = bitmap;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
