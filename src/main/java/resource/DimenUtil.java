/*
 * Resource lookups that need no caller context: dp to px rounded half up, and colour ints resolved
 * by ContextCompat, both through MyApplication's context.
 */
package resource;

import androidx.core.content.ContextCompat;

import com.garnorio.qvpai.MyApplication;

/**
 * Resource values through the application context.
 */
public class DimenUtil {

    public static int dpToPx(int dp) {
        return (int) (dp * MyApplication.getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(MyApplication.getContext(), colorRes);
    }
}
