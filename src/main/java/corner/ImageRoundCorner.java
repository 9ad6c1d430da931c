/*
 * A Glide BitmapTransformation that draws the source through a shader onto a pooled bitmap, shaped
 * as a circle or a rounded rectangle over a solid background. The constructor turns the dp radius
 * into pixels and parses the colour once. updateDiskCacheKey, equals and hashCode are all built
 * from the same three fields, so each setting gets its own cached result.
 */
package corner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Crops an image to a circle (shape 1) or to rounded corners of the given radius in dp (any
 * other shape), over a background of the given colour ("#rrggbb").
 */
public class ImageRoundCorner extends BitmapTransformation {

    private final float radiusPx;
    private final int background;
    private final int shape;

    public ImageRoundCorner(Context context, int radiusDp, String backgroundColor, int shape) {
        // Example: 8 dp at density 3.0 gives a 24 px radius.
        this.radiusPx = radiusDp * context.getResources().getDisplayMetrics().density;
        // A null or empty colour gives a transparent background; an unparseable string makes
        // Color.parseColor throw IllegalArgumentException.
        this.background = TextUtils.isEmpty(backgroundColor) ? Color.TRANSPARENT : Color.parseColor(backgroundColor);
        this.shape = shape;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // The result keeps the source's size; outWidth and outHeight are not used.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // Fills the pixels outside the shape, such as the cut corners.
        canvas.drawColor(background);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // A CLAMP shader paints the source pixels at their own coordinates, so the shape drawn
        // next only masks the image.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        if (shape == 1) {
            // The circle is centred with half the shorter side as radius; a 200×100 bitmap gives
            // radius 50 at (100, 50), leaving its left and right ends as background.
            canvas.drawCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, paint);
        } else {
            canvas.drawRoundRect(new RectF(0, 0, width, height), radiusPx, radiusPx, paint);
        }
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Must use the same inputs as hashCode and equals, or differently shaped results could
        // share one disk cache entry.
        messageDigest.update(("corner.ImageRoundCorner" + radiusPx + background + shape).getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ImageRoundCorner)) {
            return false;
        }
        ImageRoundCorner other = (ImageRoundCorner) o;
        return other.radiusPx == radiusPx && other.background == background && other.shape == shape;
    }

    @Override
    public int hashCode() {
        return ("corner.ImageRoundCorner" + radiusPx + background + shape).hashCode();
    }
}
