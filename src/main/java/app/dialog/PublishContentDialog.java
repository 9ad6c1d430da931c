/*
 * Full-screen bottom sheet for writing a post, with a rotating set of sample posts shown as tips.
 * The edit button runs a two-stage flow. The first tap records the root height, animates the root
 * to 80 percent of the screen height and animates the edit button's width to a computed target.
 * Later taps, once the root is taller than the recorded height, check the text and pass it to the
 * OnSubmitListener before dismissing. The refresh button cycles through the tips built in
 * initTips, and a text watcher keeps the character counter in step with the editor.
 */
package app.dialog;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.databinding.DialogPublishContentBinding;
import com.garnorio.qvpai.entity.publish.PublishTipEntity;

import java.util.ArrayList;
import java.util.List;

import app.util.ScreenUtils;
import app.util.ToastHelper;

public class PublishContentDialog extends Dialog {


    public PublishContentDialog.OnSubmitListener listener;
    public Context context;
    public DialogPublishContentBinding binding;
    /**
     * Zero means the editor has not been expanded yet. onEditClick uses this as its first-tap flag
     * and stores the measured root height here.
     */
    public int rootHeight = 0;
    public int targetHeight = 0;

    /**
     * Start and end widths, in pixels, for the edit button animation; both are computed on the
     * first tap.
     */
    public int editWidth = 0;
    public int editTargetWidth = 0;

    public List<PublishTipEntity> tips = new ArrayList<>();

    /**
     * Only ever increases. onRefreshClick takes it modulo the tip count to pick which tip to show.
     */
    public int tipIndex = 0;

    public PublishContentDialog(@NonNull Context context) {
        this(context, R.style.LoadingDialog);
    }

    public PublishContentDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        // Inflated with a null parent, so setContentView supplies the root's layout params. The
        // binding gives typed access to every view used below.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_publish_content, null, false);
        setContentView(binding.getRoot());
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_slide_up_down);
        // initTips runs before bindListeners. This way a tip is already shown, and the list is
        // non-empty, before the refresh button can divide by its size.
        initTips();
        bindListeners();
    }

    // The first tap expands the editor; once expanded, a tap submits the text.
    private void onEditClick(View view) {
        // Example: on a screen 1080 px wide and 2000 px tall at density 3, targetHeight is 1600.
        // editWidth is (1080 - 135) / 2 = 472 and editTargetWidth is 1080 - 366 = 714, so the
        // button animates from 472 to 714 px.
        if (rootHeight == 0) {
            rootHeight = binding.llRoot.getHeight();
            targetHeight = (int) (ScreenUtils.getScreenHeight() * 0.8);
            editWidth = (ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(45.0F)) / 2;
            editTargetWidth = ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(122.0F);
            LinearLayout.LayoutParams editParams = (LinearLayout.LayoutParams) binding.flEdit.getLayoutParams();
            editParams.width = editWidth;
            // Weight is cleared so the explicit width takes effect instead of the LinearLayout's
            // weight share.
            editParams.weight = 0;
            binding.flEdit.setLayoutParams(editParams);
            expandRoot();
            shrinkEditWidth();
        } else {
            // Taps are ignored until the root has grown past its recorded height, for example
            // during the first frames of the expand animation.
            if (binding.llRoot.getHeight() > rootHeight) {
                String input = binding.etContent.getText().toString();
                // Only the exact empty string is rejected; whitespace is submitted as typed.
                if (input.isEmpty()) {
                    ToastHelper.showToastIfLoggedIn("请输入内容");
                    return;
                }
                if (listener != null) {
                    listener.submit(input);
                }
                dismiss();
            }
        }
    }


    private void onRefreshClick(View view) {
        // Example with five tips, starting from index 0: taps show tips 1, 2, 3 and 4, then index
        // 5 wraps back to tip 0.
        tipIndex++;
        showTip(tips.get(tipIndex % tips.size()));
    }


    public void setContent(String content) {
        // One exact preset template text is treated as no content and leaves the editor unchanged.
        // Any other string, including an empty one, replaces the editor text.
        if (content.equals("约拍主题：\n妆造负责：")) {
            return;
        }
        binding.etContent.setText(content);
    }


    /**
     * Each entry holds a role type, an author label, a title and a body; setRole uses the role
     * type to pick the badge. Once all entries are added, the tip at the current index, initially
     * the first, is shown.
     */
    public final void initTips() {
        tips.add(new PublishTipEntity(2, "@样例甲", "重点是服装道具妆发问题、自我介绍", "自学妹摄，喜欢拍人像，本人性格好，会努力拍出最美的你。相机是索尼A6300套机，2周内即可出片。\n" +
                "我可提供服装，但妆容需要自备。场地费AA，时间地点风格都可以商量。\n" +
                "因为喜欢摄影，想锻炼一下自己，喜欢我的风格快快约我互免约拍欧。"));


        tips.add(new PublishTipEntity(2, "@样例乙", "可以从几个方面，清晰说明", "·擅长风格：甜美初恋、辣妹光影、温柔姐姐（不断探索ing…）\n" +
                "·后期出片：一周内，6-9张\n" +
                "·拍摄风格：根据模特意愿、身材条件来提前沟通风格\n" +
                "·服化道：确定拍摄风格后策划服化道，最大程度还原构想，妆容需模特自行完成，道具相关费用可共同承担"));

        tips.add(new PublishTipEntity(3, "@样例丙", "可以是自我介绍+擅长的妆造风格+要求", "搞笑男一枚，长期找模特/摄影师互勉创作，风格目前是约新娘、汉服、复古\n" +
                "·合作需发一张未P图的正脸素颜照片\n" +
                "·互勉创作≠白嫖，请认真对待，礼貌咨询，互相尊重\n" +
                "·互勉既同意使用权，默认同意将作品发到社交平台用于宣传"));

        tips.add(new PublishTipEntity(1, "@样例丁", "我的拍摄经验、这次想拍的风格、对摄影师的要求", "想寻找摄影师们~已经拍摄过多次，积累了不少作品\n" +
                "比较适合：日系胶卷、国风汉服、少女JK\n" +
                "我能做到：不迟到、尊重摄影师的审美和风格、成本费用AA、会简单化妆、不矫情、珍惜合作成果、分享照片会艾特摄影师\n" +
                "希望摄影师：摄影师有一定基础、万事好商量多多沟通、不要放我鸽子、不拍私房"));

        tips.add(new PublishTipEntity(1, "@样例戊", "简单说清楚自己的想法就好~", "一直想拍这种JK写真，我包妆造和道具，我配合度高，拍照不僵硬。摄影师可以大胆发挥哦！场地摄影师挑选，若有费用AA。后期尊重摄影师审美，成片可在任何平台发布，只要艾特我就好。"));

        showTip(tips.get(tipIndex));
    }

    public final void bindListeners() {
        binding.flEdit.setOnClickListener(v -> onEditClick(v));
        binding.flRefresh.setOnClickListener(v -> onRefreshClick(v));
        binding.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the current length out of 500. It only displays the number and
                // does not limit input by itself.
                binding.tvNumber.setText(s.length() + "/500");
            }
        });
        binding.llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The empty listener makes the root clickable, so taps on the sheet itself are consumed
        // here and trigger nothing.
        binding.llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }


    public final void expandRoot() {
        // Animates the root height from the recorded value to the target over one second. Layout
        // params are reapplied on each frame so the parent lays out again. The content becomes
        // visible at once rather than when the animation ends.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(rootHeight, targetHeight).setDuration(1000);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams layoutParams = binding.llRoot.getLayoutParams();
                layoutParams.height = (int) animation.getAnimatedValue();
                binding.llRoot.setLayoutParams(layoutParams);
            }
        });
        valueAnimator.start();

        binding.clContent.setVisibility(View.VISIBLE);

    }


    public final void collapseRoot() {
        // Runs HeightAnimation from the target height back to the recorded height over 300 ms at
        // constant speed. The content visibility is set in the end callback.
        Animation anim = new HeightAnimation(binding.llRoot, targetHeight, rootHeight);
        anim.setDuration(300); // 设置动画时间，300代表300ms
        anim.setInterpolator(new LinearInterpolator());
        binding.llRoot.startAnimation(anim);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                binding.clContent.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    public final void shrinkEditWidth() {
        // Uses the same per-frame layout-param approach as expandRoot, but on the edit button's
        // width. The icon changes at once to the finish icon, since the next accepted tap submits.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(editWidth, editTargetWidth).setDuration(1000);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams layoutParams = binding.flEdit.getLayoutParams();
                layoutParams.width = (int) animation.getAnimatedValue();
                binding.flEdit.setLayoutParams(layoutParams);
            }
        });
        valueAnimator.start();
        binding.ivEdit.setImageResource(R.mipmap.icon_finish_black);
    }


    public final void showTip(PublishTipEntity tip) {
        setRole(tip.getType());
        binding.tvAuthor.setText(tip.getAuthor());
        binding.tvTitle.setText(tip.getTitle());
        binding.tvContent.setText(tip.getContent());
    }


    /**
     * Types 1, 2 and 3 each set the label, text color and badge background together. Any other
     * type leaves the badge exactly as the previous tip left it.
     */
    public final void setRole(int type) {
        switch (type) {
            case 1:
                binding.tvRole.setText("模特");
                binding.tvRole.setTextColor(context.getResources().getColor(R.color.color_model));
                binding.tvRole.setBackgroundResource(R.drawable.corner_model10_30);
                break;
            case 2:
                binding.tvRole.setText("摄影师");
                binding.tvRole.setTextColor(context.getResources().getColor(R.color.color_camera));
                binding.tvRole.setBackgroundResource(R.drawable.corner_camera10_30);
                break;
            case 3:
                binding.tvRole.setText("化妆师");
                binding.tvRole.setTextColor(context.getResources().getColor(R.color.color_makeup));
                binding.tvRole.setBackgroundResource(R.drawable.corner_makeup10_30);
                break;
        }
    }


    public void setOnItemClickListener(OnSubmitListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the non-empty editor text just before the dialog dismisses.
     */
    public interface OnSubmitListener {
        void submit(String content);
    }
}
