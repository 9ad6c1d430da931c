/*
 * A Glide bitmap transformation that center-crops the source to the target aspect ratio and paints
 * it with a separate radius for each corner. transform finds the largest source region with the
 * outWidth:outHeight ratio and scales the radii from target size to crop size. It then takes an
 * ARGB_8888 bitmap of crop size from Glide's pool and fills a rounded path with a shader over the
 * source, shifted to the crop's center.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import com.bumptech.glide.load.Transformation;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;

/**
 * 自定义圆角
 */

public class RoundedCornersTransformation2 implements Transformation<Bitmap> {
    /**
     * Shared Glide pool: transform borrows output bitmaps from it and passes it to the returned
     * resource so the bitmap can go back to the pool.
     */
    public BitmapPool bitmapPool;
    public float topLeftRadius;
    public float bottomLeftRadius;
    public float bottomRightRadius;
    public float topRightRadius;
    public boolean hasTopLeftRadius;
    public boolean hasBottomLeftRadius;
    public boolean hasTopRightRadius;
    public boolean hasBottomRightRadius;//各角，true表示有圆角
    /**
     * Radii are given in target-size units; each has flag becomes true whenever its radius is
     * nonzero, negative values included.
     */
    public RoundedCornersTransformation2(Context context, float topLeftRadius, float bottomLeftRadius, float topRightRadius,float bottomRightRadius) {
        this.bitmapPool = com.bumptech.glide.Glide.get(context).getBitmapPool();
        this.topLeftRadius = topLeftRadius;
        if(topLeftRadius!=0){
            hasTopLeftRadius = true;
        }
        this.bottomLeftRadius = bottomLeftRadius;
        if(bottomLeftRadius!=0){
            hasBottomLeftRadius = true;
        }
        this.topRightRadius = topRightRadius;
        if(topRightRadius!=0){
            hasTopRightRadius = true;
        }
        this.bottomRightRadius = bottomRightRadius;
        if(bottomRightRadius!=0){
            hasBottomRightRadius = true;
        }
    }

    @NonNull
    @Override
    public Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();
        int finalWidth, finalHeight;
        // 按目标宽高比对原图居中裁剪
        if (outWidth > outHeight) {
            // Landscape target: keep the full source width first, e.g. out 200x100 on a 400x300
            // source gives a 400x200 crop.
            float ratio = outHeight / (float) outWidth;
            finalWidth = source.getWidth();
            finalHeight = (int) (source.getWidth() * ratio);
            // The crop would be taller than the source, so fit by height instead: out 200x100 on a
            // 400x150 source gives 300x150.
            if (finalHeight > source.getHeight()) {
                finalHeight = source.getHeight();
                finalWidth = (int) (source.getHeight() * (outWidth / (float) outHeight));
            }
        } else if (outWidth < outHeight) {
            // Portrait target mirrors the landscape case: full source height first, falling back
            // to full width if the crop is too wide.
            float ratio = outWidth / (float) outHeight;
            finalHeight = source.getHeight();
            finalWidth = (int) (source.getHeight() * ratio);
            if (finalWidth > source.getWidth()) {
                finalWidth = source.getWidth();
                finalHeight = (int) (source.getWidth() * (outHeight / (float) outWidth));
            }
        } else { //outWidth == outHeight 目标宽 = 目标高
            // A square target takes the shorter source side for both sides.
            finalWidth = Math.min(source.getWidth(), source.getHeight()); //[取较短边，让宽等于高]
            finalHeight = finalWidth; //较短边
        }
        // 按裁剪后高度与目标高度之比缩放圆角半径
        float scale = (float) finalHeight / outHeight;
        float scaledTopLeft = topLeftRadius * scale;
        float scaledBottomLeft = bottomLeftRadius * scale;
        float scaledTopRight = topRightRadius * scale;
        float scaledBottomRight = bottomRightRadius * scale;
        Bitmap outBitmap = this.bitmapPool.get(finalWidth, finalHeight, Bitmap.Config.ARGB_8888);
        // The pool may have no matching bitmap, so one is allocated.
        if (outBitmap == null) {
            outBitmap = Bitmap.createBitmap(finalWidth, finalHeight, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(outBitmap);
        Paint paint = new Paint();
        //以原图作为着色器，边缘使用CLAMP模式
        Shader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // Half the trimmed margin on each axis centers the crop, e.g. a 400x300 source cropped to
        // 400x200 gives dx 0 and dy 50, so source rows 50 to 249 fill the output.
        int dx = (source.getWidth() - finalWidth) / 2;
        int dy = (source.getHeight() - finalHeight) / 2;
        if (dx != 0 || dy != 0) { //有裁剪时平移到中心区域
            Matrix shaderMatrix = new Matrix();
            shaderMatrix.setTranslate(-dx, -dy);
            shader.setLocalMatrix(shaderMatrix);
        }
        paint.setAntiAlias(true);
        paint.setShader(shader);
        RectF rect = new RectF(0, 0, canvas.getWidth(), canvas.getHeight());

        float[] radii;
        // Each corner takes an x and y radius, in the order top-left, top-right, bottom-right,
        // bottom-left that addRoundRect expects.
        radii = new float[]{scaledTopLeft, scaledTopLeft, scaledTopRight, scaledTopRight, scaledBottomRight, scaledBottomRight, scaledBottomLeft, scaledBottomLeft};
        Path path = new Path();
        path.addRoundRect(rect, radii, Path.Direction.CW);
        canvas.drawPath(path, paint);
        // Wrapping with the pool lets Glide recycle the bitmap when the resource is released.
        return BitmapResource.obtain(outBitmap, this.bitmapPool);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

    }
}
