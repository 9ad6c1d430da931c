/*
 * Glide transformation that scales a bitmap so its width fills the requested width, keeping the
 * aspect ratio. It draws the result from the top-left corner into a pooled bitmap of the requested
 * size.
 */
package com.garnorio.qvpai.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

public class MyCenterTransformation extends BitmapTransformation {
    private static final String ID = "com.bumptech.glide.transformations.FillSpace";
    private static final byte[] ID_BYTES;

    public MyCenterTransformation() {
    }

    // 按输出宽度等比缩放，从左上角开始绘制
    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Matrix m = new Matrix();
        // Width ratio used on both axes. A 500x400 source with outWidth 1000 gives 2.0 and is
        // drawn as 1000x800, so with outHeight 600 the bottom 200 pixels fall outside the result.
        float scale = (float) outWidth * 1.0F / (float) toTransform.getWidth();
        m.setScale(scale, scale);
        m.postTranslate(0.0F, 0.0F);
        Bitmap result = pool.get(outWidth, outHeight, getNonNullConfig(toTransform));
        // Carries the source's alpha flag over to the pooled bitmap.
        TransformationUtils.setAlpha(toTransform, result);
        applyMatrix(toTransform, result, m);
        return result;
    }

    private static void applyMatrix(Bitmap inBitmap, Bitmap targetBitmap, Matrix matrix) {
        Paint paint = new Paint();
        Canvas canvas = new Canvas(targetBitmap);
        canvas.drawBitmap(inBitmap, matrix, paint);
    }

    private static Bitmap.Config getNonNullConfig(Bitmap bitmap) {
        return bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
    }

    @Override
    public boolean equals(Object o) {
        // All instances are equal, with one fixed hash and one cache key, so Glide treats them as
        // the same transformation.
        return o instanceof MyCenterTransformation;
    }

    @Override
    public int hashCode() {
        return 722809441;
    }

    private static void clear(Canvas canvas) {
        canvas.setBitmap(null);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

    static {
        ID_BYTES = "com.bumptech.glide.transformations.FillSpace".getBytes(CHARSET);
    }
}
