/*
 * Immutable value for one barrage line; the icon stays a resource id until getIcon loads it
 * through the application context.
 */
package model;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.garnorio.qvpai.MyApplication;

/**
 * One barrage line: a title, its description and an icon; type 1 lines bold the description.
 */
public class BarrageItem {

    private final String title;
    private final String desc;
    private final int imageRes;
    private final int type;

    /**
     * A line built without a type gets type 0.
     */
    public BarrageItem(String title, String desc, int imageRes) {
        this(title, desc, imageRes, 0);
    }

    public BarrageItem(String title, String desc, int imageRes, int type) {
        this.title = title;
        this.desc = desc;
        this.imageRes = imageRes;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Returns the same desc field as getDesc, so both getters give one value.
     */
    public String getContent() {
        return desc;
    }

    public int getImageRes() {
        return imageRes;
    }

    public int getType() {
        return type;
    }

    /** The icon with its bounds set, for TextView.setCompoundDrawables. */
    public Drawable getIcon() {
        // A new drawable is loaded on each call; setCompoundDrawables draws with the bounds as
        // set, so they come from the intrinsic size, e.g. a 48x48 px icon gets 0,0,48,48; a null
        // drawable is returned as is.
        Drawable icon = ContextCompat.getDrawable(MyApplication.getContext(), imageRes);
        if (icon != null) {
            icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
        }
        return icon;
    }
}
