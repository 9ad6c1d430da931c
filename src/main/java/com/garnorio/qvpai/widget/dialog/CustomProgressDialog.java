/*
 * Shows a loading dialog with a tip line and an image whose frame animation runs while the dialog
 * is up. The constructors only store the tip text and an optional image resource, because the
 * views exist only after onCreate inflates the layout. initData then applies the image, starts the
 * animation and shows the tip. setContent changes the text later, but only once the dialog has
 * been created, since mLoadingTv is null before that.
 */
package com.garnorio.qvpai.widget.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnorio.qvpai.R;

public class CustomProgressDialog extends ProgressDialog {

    private String mLoadingTip;
    private int mResid;
    private TextView mLoadingTv;
    private ImageView mImageView;
    private AnimationDrawable mAnimation;
    private Context mContext;
    private int count = 0;
    private String oldLoadingTip;

    public CustomProgressDialog(Context context) {
        super(context, R.style.LoadingDialog);
        this.mContext = context;
        // Default tip for the one-argument constructor; mResid stays 0 here, so the image drawable
        // from the layout is animated.
        mLoadingTip = "正在加载中";
        setCanceledOnTouchOutside(false);
    }

    public CustomProgressDialog(Context context, int theme, String loadingTip, int resid) {
        super(context, theme);
        this.mContext = context;
        this.mLoadingTip = loadingTip;
        this.mResid = resid;
        this.setProgressStyle(R.style.LoadingDialog);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first because initData reads the views it looks up.
        initView();
        initData();
    }

    private void initData() {
        // Zero means no image was passed, so the layout's own drawable is kept.
        if (mResid != 0) {
            mImageView.setImageResource(mResid);
        }
        // The image source drawable is cast, so it must be an AnimationDrawable.
        mAnimation = (AnimationDrawable) mImageView.getDrawable();
        // Start the animation once the image view has been laid out
        mImageView.post(new Runnable() {

            @Override
            public void run() {
                mAnimation.start();
            }
        });
        mLoadingTv.setText(mLoadingTip);

    }
    public void setContent(String content){
        mLoadingTv.setText(content);
    }

    private void initView() {
        setContentView(R.layout.progress_dialog);
        mLoadingTv = findViewById(R.id.loadingTv);
        mImageView = findViewById(R.id.loadingIv);
    }

}
