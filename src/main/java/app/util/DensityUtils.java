/*
 * Converts between dp and pixels and reads the screen size, all from the application context's
 * display metrics.
 */
package app.util;

import com.garnorio.qvpai.MyApplication;

public class DensityUtils {

	public static int dpToPx(float dpValue) {
		final float scale = MyApplication.getContext().getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds to nearest: 10dp at density 2.75 gives 27.5 + 0.5
		// = 28 px.
		return (int) (dpValue * scale + 0.5f);
	}

	public static int pxToDp(float pxValue) {
		final float scale = MyApplication.getContext().getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}

	public static int getScreenWidth() {
		return MyApplication.getContext().getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight() {
		return MyApplication.getContext().getResources().getDisplayMetrics().heightPixels;
	}

}
