/*
 * Shows how many coins a reward brought in a fixed-width centred dialog. The constructor inflates
 * the layout through data binding and wires the OK button to dismiss; setData writes the coin text
 * and shows the dialog itself.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.databinding.DialogRewardCoinBinding;

import app.util.ScreenUtils;

/**
 * 看完激励视频后的奖励结果：显示获得的拍币
 */
public class RewardResultDialog extends Dialog {

    public DialogRewardCoinBinding binding;

    public RewardResultDialog(@NonNull Context context) {
        // Uses the LoadingDialog style unless a theme is given.
        this(context, R.style.LoadingDialog);
    }

    public RewardResultDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_reward_coin, null, false);
        setContentView(binding.getRoot());
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Width is fixed at 270 dp converted to pixels; height follows the content.
        layoutParams.width = ScreenUtils.dp2px(270.0F);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        // Touches outside the dialog do not close it, so tvOk is the visible way out.
        setCanceledOnTouchOutside(false);
        binding.tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 显示服务端返回的奖励（拍币数）
     */
    public void setData(String coins) {
        // A null coins value prints the sentence with an empty amount; because setData calls
        // show(), callers need no separate show().
        binding.tvCoin.setText(String.format("你已获得%s拍币", coins == null ? "" : coins));
        show();
    }
}
