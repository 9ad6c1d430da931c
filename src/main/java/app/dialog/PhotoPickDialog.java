/*
 * Bottom sheet with a single pick row and a cancel row. showFor records the fragment that
 * PhotoActivity is started from, and the pick row needs it, so the sheet is meant to be opened
 * through showFor rather than plain show(). Picking first empties the app-wide selected-photo list
 * so the picker starts with nothing selected.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.garnorio.qvpai.MyApplication;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.photo.PhotoActivity;

public class PhotoPickDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private LinearLayout pickItem;

    /**
     * Null until showFor runs; the pick row passes it to PhotoActivity as the result target.
     */
    private Fragment fragment;

    public PhotoPickDialog(@NonNull Context context) {
        this(context, R.style.LoadingDialog);
    }

    public PhotoPickDialog(@NonNull Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_bottom_banner);
        this.context = context;
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_slide_up_down);

        pickItem = findViewById(R.id.ll_item1);

        //绑定事件
        findViewById(R.id.ll_item1).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    public void showFor(Fragment fragment) {
        this.fragment = fragment;
        show();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_item1) {
            // Cleared before launching, so earlier selections are not carried into the picker.
            MyApplication.getSelectedPhotos().clear();
            PhotoActivity.startForResult(fragment,1,200);
            dismiss();
        } else if (id == R.id.tv_cancel) {
            dismiss();
        }
    }
}
