/*
 * Marks one of four tabs as selected. It first resets all four: indicator views to GONE and labels
 * to normal weight. Then it makes the chosen indicator visible and its label bold. Labels get a
 * colour in both steps: R.color.white through the application context on reset, Color.WHITE on
 * selection.
 */
package app.util;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garnorio.qvpai.MyApplication;
import com.garnorio.qvpai.R;

public class TabSelector {
    // 辅助方法：更改选中状态
    public static void selectTab(int index, View v1, View v2, View v3, View v4, TextView t1, TextView t2, TextView t3, TextView t4) {
        // 全部重置
        resetTabs(v1, v2, v3, v4, t1, t2, t3, t4);
        // 只选中一项
        switch (index) {
            // An index outside 0..3 matches no case, leaving every tab unselected after the reset.
            // Reset must come first, or a previously selected tab would keep its bold label and
            // visible indicator.
            case 0:
                t1.setTextColor(Color.WHITE);
                t1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                v1.setVisibility(View.VISIBLE);
                break;
            case 1:
                t2.setTextColor(Color.WHITE);
                t2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                v2.setVisibility(View.VISIBLE);
                break;
            case 2:
                t3.setTextColor(Color.WHITE);
                t3.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                v3.setVisibility(View.VISIBLE);
                break;
            case 3:
                t4.setTextColor(Color.WHITE);
                t4.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                v4.setVisibility(View.VISIBLE);
                break;
        }
    }

    // 辅助方法二：全部重置为未选中
    public static void resetTabs(View v1, View v2, View v3, View v4, TextView t1, TextView t2, TextView t3, TextView t4) {
        v1.setVisibility((View.GONE));
        v2.setVisibility((View.GONE));
        v3.setVisibility((View.GONE));
        v4.setVisibility((View.GONE));
        // Looks up the colour through MyApplication.getAppContext() on every call, so that context
        // must exist before tabs are reset.
        t1.setTextColor(ContextCompat.getColor(MyApplication.getAppContext(), R.color.white));
        t2.setTextColor(ContextCompat.getColor(MyApplication.getAppContext(), R.color.white));
        t3.setTextColor(ContextCompat.getColor(MyApplication.getAppContext(), R.color.white));
        t4.setTextColor(ContextCompat.getColor(MyApplication.getAppContext(), R.color.white));
        t1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        t2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        t3.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        t4.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }
}
