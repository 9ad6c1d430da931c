/*
 * A centered pop-up that inflates a gift-receiving layout and exposes its commit button so the
 * caller can attach its own action. The dialog adds no click handling of its own.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garnorio.qvpai.R;

public class GiftReceiveDialog extends Dialog {
    public Context context;
    public TextView commitView;

    public GiftReceiveDialog(@NonNull Context context) {
        // Defaults to the shared LoadingDialog style, as the other dialogs in this package do.
        this(context, R.style.LoadingDialog);
    }

    public GiftReceiveDialog(@NonNull Context context, int theme) {
        super(context, theme);

        setContentView(R.layout.dialog_receive_gift1);
        this.context = context;

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width and height both wrap the layout's own size, so the dialog is only as large as its
        // content.
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setGravity(Gravity.CENTER);

        commitView = findViewById(R.id.tvCommit);
    }

    public TextView getCommitView() {
        return commitView;
    }
}
