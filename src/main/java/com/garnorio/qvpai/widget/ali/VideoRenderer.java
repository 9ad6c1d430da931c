/*
 * Abstracts a view that hosts a video surface and reports its creation, size changes and
 * destruction through a callback.
 */
package com.garnorio.qvpai.widget.ali;

import android.view.Surface;
import android.view.View;

public interface VideoRenderer {

    public interface SurfaceCallback {
        void onSurfaceCreated(Surface surface);

        void onSurfaceChanged(int width, int height);

        void onSurfaceDestroyed();
    }

    void setCallback(SurfaceCallback callback);

    View getView();
}
