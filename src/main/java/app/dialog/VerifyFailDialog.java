/*
 * Shows a centered dialog, sized to its content, from the dialog_verify_fail layout. Its only
 * action, tv_ok, closes it.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.garnorio.qvpai.R;

public class VerifyFailDialog extends Dialog implements View.OnClickListener{

    public VerifyFailDialog(@NonNull Context context) {
        this(context, R.style.LoadingDialog);
    }

    /**
     * Both constructors end here; the one-argument form uses the LoadingDialog theme.
     */
    public VerifyFailDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_verify_fail);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        findViewById(R.id.tv_ok).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Only tv_ok is registered with this listener, so any click reaching here dismisses the
        // dialog.
        if (v.getId() == R.id.tv_ok){
            dismiss();
        }
    }

}
