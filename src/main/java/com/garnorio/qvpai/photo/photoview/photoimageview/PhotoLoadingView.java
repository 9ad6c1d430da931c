/*
 * A black overlay built in code with the loading_01 image centred inside it, used to cover a photo
 * while it loads. Every constructor runs through the three-argument one, which calls initView, and
 * callers toggle the overlay with show and hide.
 */
package com.garnorio.qvpai.photo.photoview.photoimageview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.garnorio.qvpai.R;

public class PhotoLoadingView extends RelativeLayout {
    public ImageView loadingImage;
    public PhotoLoadingView(Context context) {
        this(context, null);
    }

    public PhotoLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        setBackgroundColor(Color.BLACK);
        loadingImage = new ImageView(getContext());
        // ContextCompat fetches the drawable in a way that works across API levels. It is loaded
        // once here and never swapped afterwards.
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.mipmap.loading_01);
        loadingImage.setImageDrawable(drawable);
        // WRAP_CONTENT together with CENTER_IN_PARENT keeps the image at its natural size in the
        // middle of the overlay, whatever size the overlay has.
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(CENTER_IN_PARENT);
        addView(loadingImage, layoutParams);
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        // GONE rather than INVISIBLE, so the hidden overlay takes up no layout space.
        setVisibility(GONE);
    }
}
