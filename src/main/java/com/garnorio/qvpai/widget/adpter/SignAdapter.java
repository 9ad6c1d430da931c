/*
 * Lists sign-in tasks in a dialog; each row shows the task name, an experience line with a grey
 * tail, and one action button. getTaskButtonText picks the button text from the task type and
 * record status. updateTaskButtonStyle then colours the button and, for status 2, may swap in the
 * claim text. A click reads the button's current text to choose the action: claim the reward
 * through the membership API, or open a publish sheet, a feedback screen or the deposit screen and
 * dismiss the dialog. A successful claim marks the record done, rebinds that row, shows a toast
 * and posts a CompleteTaskEvent.
 */
package com.garnorio.qvpai.widget.adpter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.garnorio.qvpai.MainActivity;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.my.DepositActivity;
import com.garnorio.qvpai.activity.my.SignAdviceActivity;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.entity.gold.SignTaskEntity;
import com.garnorio.qvpai.event.home.CompleteTaskEvent;
import com.garnorio.qvpai.widget.BaseRecyclerViewAdapterHelper.BaseQuickAdapter;
import com.garnorio.qvpai.widget.BaseRecyclerViewAdapterHelper.BaseViewHolder;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import api.MembershipApi;

import network.ApiClient;

import app.util.ToastHelper;

public class SignAdapter extends BaseQuickAdapter<SignTaskEntity> {

    public Context context;
    /**
     * The dialog that holds this list; every navigation branch of the click handler dismisses it.
     */
    public AppCompatDialog dialog;

    public SignAdapter(Context context,  List<SignTaskEntity> data, AppCompatDialog dialog) {
        super(R.layout.item_sign_task, data);
        this.dialog=dialog;
        this.context=context;
    }

    @Override
    public void convert(final BaseViewHolder holder, final SignTaskEntity bean) {
        holder.setText(R.id.tvTitle, bean.getTaskName());
        holder.setText(R.id.tvExperience, buildExperienceText(bean));

        final TextView commitView = holder.getView(R.id.tvCommit);
        // The text must be set before updateTaskButtonStyle runs, because that method reads it
        // back to pick colours.
        String buttonText=getTaskButtonText(bean);

        commitView.setText(buttonText);
        updateTaskButtonStyle(commitView,bean);

        // Re-enabled on every bind because a click disables it, so after a successful claim the
        // rebound row can be clicked again. A text with no branch in the click handler leaves the
        // button disabled until the next bind.
        commitView.setEnabled(true);

        commitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setEnabled(false);
                // Branches on the displayed text, not on the status. So a status-2 task whose text
                // was swapped to the claim text goes to requestTaskComplete, not to the publish
                // sheet.
                String text = commitView.getText().toString();
                if ("领取奖励".equals(text)) {
                    // getLayoutPosition is taken at click time and later used as the adapter index
                    // of the item to update.
                    requestTaskComplete(bean.getTaskId(), holder.getLayoutPosition());
                } else if ("去发布".equals(text)) {
                    // The publish sheet opens only when the constructor's context is a
                    // MainActivity; the dialog is dismissed either way.
                    if(getAdapterContext(SignAdapter.this) instanceof  MainActivity){
                        ((MainActivity)getAdapterContext(SignAdapter.this)).showPublishSheet();
                    }
                    getDialog(SignAdapter.this).dismiss();
                } else if ("提BUG".equals(text)) {
                    SignAdviceActivity.start(getAdviceActivityContext(SignAdapter.this), bean.getTaskId(), bean.getType());
                    getDialog(SignAdapter.this).dismiss();
                } else if ("提意见".equals(text)) {
                    SignAdviceActivity.start(getFeedbackContext(SignAdapter.this), bean.getTaskId(), bean.getType());
                    getDialog(SignAdapter.this).dismiss();
                } else if ("去缴纳".equals(text)) {
                    DepositActivity.start(getDepositContext(SignAdapter.this));
                    getDialog(SignAdapter.this).dismiss();
                }
            }
        });
    }

    /**
     * Checks the type first, then the record status. getTaskRecord() is read before any type
     * check, so every bean needs a record. Types outside 2 to 7, and statuses with no branch (such
     * as type 3 with status 2), give an empty string. Example: type 3, status 1, total 20 and
     * limit 50 give 今日已领取20/50.
     */
    public final String getTaskButtonText(SignTaskEntity bean) {
        String buttonText=""  ;
        int status = bean.getTaskRecord().getStatus();
        if(bean.getType() ==2 ){
            if(status==1){
                buttonText=  "已完成" ;
            } else if(status==0){
                buttonText=  "去发布" ;
            }else if(status==2 ) {
                // Until the reward may be claimed; updateTaskButtonStyle then swaps in "领取奖励".
                buttonText=  "去发布" ;
            }
        }else if(bean.getType() == 3 ) {
            if(status==1){
                buttonText=  String.format("今日已领取%s/%s", bean.getTaskRecord().getTotalExperience(), bean.getExperienceLimit()) ;
            }else if(status==0){
                buttonText=  "被互动后可领取" ;
            }
        }else if(bean.getType() == 4 ) {
            buttonText=  "提BUG" ;
        }
        else if(bean.getType() == 5 ) {
            buttonText=  "提意见" ;
        }

        else if(bean.getType() == 6 ) {
            buttonText=  "暂无被采纳举报" ;
        }
        else if(bean.getType() == 7 ) {
            if(status==1){
                buttonText=  "已完成" ;
            }else if(status==0){
                buttonText=  "去缴纳" ;
            }
        }

        return buttonText;
    }

    /**
     * Styles the button from the status and the text just set: grey on a light background for
     * informational texts, yellow on a tinted background for the daily-total text, and dark on
     * yellow for actions. A status other than 0, 1 or 2 leaves the colours a recycled row had.
     */
    public final void updateTaskButtonStyle(TextView commitView ,SignTaskEntity bean ) {
        final String text=commitView.getText().toString();
        int status = bean.getTaskRecord().getStatus();

        if(status==1){
            if("已完成".equals(text) ||"被互动后可领取".equals(text)|| "暂无被采纳举报".equals(text) )
            {
                commitView.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                commitView.setBackgroundResource(R.drawable.corner_white10_18);
            }else if( text.startsWith("今日已领取")){
                commitView.setTextColor(mContext.getResources().getColor(R.color.color_ffd100));
                commitView.setBackgroundResource(R.drawable.corner_ffd10010_18);
            } else{
                commitView.setTextColor(mContext.getResources().getColor(R.color.color_212121));
                commitView.setBackgroundResource(R.drawable.corner_ffd100_18);
            }
        } else if(status==0){
            if("被互动后可领取".equals(text) || "暂无被采纳举报".equals(text))
            {
                commitView.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                commitView.setBackgroundResource(R.drawable.corner_white10_18);
            }  else{
                commitView.setTextColor(mContext.getResources().getColor(R.color.color_212121));
                commitView.setBackgroundResource(R.drawable.corner_ffd100_18);
            }
        }else if(status==2 ) {
            // The claim text is shown only when no adoption is needed, or when it is needed and
            // the handle status is 1. Otherwise the text set earlier stays, dark on yellow.
            if ((bean.getTaskRecord().getHandleStatus() == 1 && bean.getNeedAdopt() == 1) || bean.getNeedAdopt() == 0) {
                commitView.setText("领取奖励");
                commitView.setTextColor(mContext.getResources().getColor(R.color.white));
                commitView.setBackgroundResource(R.drawable.corner_ff5a00_18);
            } else {
                commitView.setTextColor(mContext.getResources().getColor(R.color.color_212121));
                commitView.setBackgroundResource(R.drawable.corner_ffd100_18);
            }
        }
    }

    private AppCompatDialog getDialog(SignAdapter signAdapter) {
        return signAdapter.dialog;
    }

    /**
     * Each helper returns a field of the given adapter. Only getAdapterContext returns the
     * constructor's context; the others return the base adapter's mContext.
     */
    private Context getAdapterContext(SignAdapter signAdapter) {
        return signAdapter.context;
    }


    private Context getAdviceActivityContext(SignAdapter signAdapter) {
        return signAdapter.mContext;
    }

    private Context getFeedbackContext(SignAdapter signAdapter) {
        return signAdapter.mContext;
    }

    private Context getDepositContext(SignAdapter signAdapter) {
        return signAdapter.mContext;
    }

    private Context getCallbackContext(SignAdapter signAdapter) {
        return signAdapter.mContext;
    }

    public Call<BaseCallEntity> callback;

    /**
     * Each call replaces callback with the new request. When the body's status is true, the item
     * at position gets status 1 and its row is rebound, so the button shows its done text. A null
     * body, a false status or a failure changes nothing.
     */
    public final void requestTaskComplete(String taskId, final int position) {
        callback = ApiClient.create(MembershipApi.class).completeTask(taskId);
        callback.enqueue(new MyCallback<BaseCallEntity>() {
            @Override
            public void onSuc(Response<BaseCallEntity> response) {
                BaseCallEntity entity = response.body();
                if (entity == null) {
                    return;
                }
                if (entity.isStatus()) {
                    SignTaskEntity taskEntity = getItem(position);
                    taskEntity.getTaskRecord().setStatus(1);
                    notifyItemChanged(position);
                    // The toast shows the task's experience value.
                    ToastHelper.showTaskToast(getCallbackContext(SignAdapter.this),1, String.valueOf(taskEntity.getExperience()));
                    // Posts a CompleteTaskEvent on the default EventBus after the toast.
                    EventBus.getDefault().post(new CompleteTaskEvent());
                }
            }
            @Override
            public void onFail(Throwable t) {
            }
        });
    }

    /**
     * Builds "+N经验值" plus a per-person or per-time suffix, and greys everything from
     * foregroundStart to the end. Example: experience 10, type 3 and limit 50 give "+10经验值/人 " (9
     * chars), then " 每多可+50/天" greyed from index 9. Types 1 and below get no suffix and no grey
     * span.
     */
    public final SpannableString buildExperienceText(SignTaskEntity bean) {
        StringBuilder text = new StringBuilder();
        text.append("+").append(bean.getExperience()).append("经验值");
        int foregroundStart=-1;
        if(3==bean.getType()){
            text.append("/人").append(" ");
            foregroundStart=text.length();
            text.append(" 每多可+").append(bean.getExperienceLimit()).append("/天");
        }else if(bean.getType() > 1){
            text.append("/次").append(" ");
            foregroundStart=text.length();
            // For types above 1 other than 3, only the adoption note is grey; without it, the grey
            // range is empty.
            if(bean.getNeedAdopt()==1){
                text.append("（需被采纳）");
            }
        }

        SpannableString span = new SpannableString(text.toString());
        if(foregroundStart!=-1){
            span.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), foregroundStart, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

}
