/*
 * Centered, fixed-width notice with one message and one button. The button is held in cancelView
 * and closes the dialog unless a caller replaces its listener through getCancelView. showContent
 * sets both texts before showing.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.util.ScreenUtils;

import com.garnorio.qvpai.R;

public class SingleMessageDialog extends Dialog {
    public TextView contentView;
    public TextView cancelView;

    public SingleMessageDialog(Context context) {
        this(context, R.style.LoadingDialog);
    }

    public SingleMessageDialog(Context context, int theme) {
        super(context, theme);
        initView(context);
    }

    public TextView getCancelView() {
        return cancelView;
    }

    public final void initView(Context context) {
        setContentView(R.layout.dialog_custom_one);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ScreenUtils.dpToPx(275.0F);// 宽度固定为275dp
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;// 高度自适应

        window.setGravity(Gravity.CENTER);

        contentView = findViewById(R.id.tvContent);
        cancelView = findViewById(R.id.tvCancel);
        // Dismissing is the only action. Replacing this listener from outside removes the dismiss.
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * The ok text labels the single button, which is stored in cancelView.
     */
    public void showContent(String content, String ok) {
        contentView.setText(content);
        cancelView.setText(ok);
        show();
    }
}
