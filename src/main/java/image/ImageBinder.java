package image;

import android.widget.ImageView;

import app.util.ImageLoader;

/**
 * Loads images into views with the view's own context, through the app's ImageLoader.
 */
public class ImageBinder {

    /** Any model Glide takes: url, path, file or uri. */
    public static void bind(ImageView view, Object model) {
        ImageLoader.loadObjectImage(view.getContext(), model, view);
    }

    public static void bindImage(ImageView view, String url) {
        ImageLoader.loadImage(view.getContext(), url, view);
    }

    public static void load(ImageView view, String url) {
        ImageLoader.loadImage(view.getContext(), url, view);
    }

    public static void loadThumb(ImageView view, String url) {
        ImageLoader.loadImage(view.getContext(), url, view);
    }

    public static void loadAvatar(ImageView view, String url) {
        ImageLoader.loadAvatar(view.getContext(), url, view);
    }
}
