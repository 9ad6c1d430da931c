/*
 * A layout for cropping an image that stacks a ClipZoomImageView under a ClipImageBorderView, both
 * filling the layout. The two views are created in the constructor but attached only by
 * setImageBitmap. That method also turns horizontalPadding from dp into pixels and hands it to
 * both views. getClippedBitmap returns the result of zoomImageView.clip().
 */
package com.garnorio.qvpai.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * 剪切图像布局
 */
public class ClipImageLayout extends RelativeLayout
{

	public ClipZoomImageView zoomImageView;
	public ClipImageBorderView borderView;

	/**
	 * Treated as dp: setHorizontalPadding must be called before setImageBitmap, because that is
	 * where the value is converted to pixels.
	 */
	public int horizontalPadding = 20;


	public ClipImageLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		zoomImageView = new ClipZoomImageView(context);
		borderView = new ClipImageBorderView(context);


	}

	/**
	 * 返回剪切后的bitmap对象
	 */
	public Bitmap getClippedBitmap()
	{
		return zoomImageView.clip();
	}
	public void setHorizontalPadding(int px){
		this.horizontalPadding = px;
	}

	public void setImageBitmap(Bitmap bitmap){
		zoomImageView.setImageBitmap(bitmap);
		LayoutParams lp = new LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		addView(zoomImageView, lp);
		addView(borderView, lp);

		// The stored value is overwritten with its pixel size, for example 20 dp at density 3.0
		// becomes 60 px. Both views receive the same pixel padding.
		horizontalPadding = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, horizontalPadding, getResources().getDisplayMetrics());
		zoomImageView.setHorizontalPadding(horizontalPadding);
		borderView.setHorizontalPadding(horizontalPadding);
	}
}
