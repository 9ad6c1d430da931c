/*
 * Bottom-sheet sign-in panel: each time it is shown it requests the sign list, and the success
 * callback fills the grade label and progress bar, the row of sign days, a single experience task
 * row and the list of other tasks. The experience task is the first task of type 1. It is kept in
 * experienceTask and drives commitView, whose text doubles as its state, so a tap claims the
 * reward only when the text reads "领取奖励". A successful claim marks that task's record as status 1
 * locally, redraws the button, shows a toast and posts CompleteTaskEvent. Tapping the title
 * reloads the list behind a loading dialog, and dismiss cancels the pending list request.
 */
package com.garnorio.qvpai.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.entity.gold.SignAssignEntity;
import com.garnorio.qvpai.entity.gold.SignListEntity;
import com.garnorio.qvpai.entity.gold.SignTaskEntity;
import com.garnorio.qvpai.event.home.CompleteTaskEvent;
import com.garnorio.qvpai.widget.adpter.SignAdapter;
import com.garnorio.qvpai.widget.adpter.SignDayAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import api.MembershipApi;

import network.ApiClient;

import app.util.ToastHelper;

import app.dialog.LoadingProgressDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * 签到dialog
 */
public class SignDialog extends BottomSheetDialog {
    public TextView levelView;
    public ProgressBar progressBar;
    public RecyclerView taskRecycler;
    public TextView experienceView;
    public TextView commitView;
    public RecyclerView signRecycler;

    /**
     * Created lazily on the first title tap; both list callbacks dismiss it when it exists.
     */
    public LoadingProgressDialog loadingDialog;

    /**
     * Backing list shared with signAdapter; bindTaskList clears and refills this same instance so
     * the adapter sees the new rows.
     */
    public List<SignTaskEntity> taskList = new ArrayList<>();
    public SignAdapter signAdapter;
    public SignDayAdapter signDayAdapter;
    /**
     * Backing list shared with signDayAdapter, replaced in place only when a non-empty list
     * arrives.
     */
    public List<SignAssignEntity> assignList = new ArrayList<>();

    public Context context;
    /**
     * Experience per claim of experienceTask, as text, reused by the toast after a successful
     * claim.
     */
    public String experienceValue;
    /**
     * First type 1 task from the last list response, or null when that response had none;
     * claimReward updates its record status.
     */
    public SignTaskEntity experienceTask;

    public Call<BaseCallEntity<SignListEntity>> signListCall;
    public Call<BaseCallEntity> claimCall;

    public SignDialog(Context context) {
        this(context, R.style.LoadingDialog);
    }

    public SignDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_sign);
        this.context = context;
        Window window = this.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        window.setWindowAnimations(R.style.dialog_slide_up_down);

        // Views must be bound before the adapters are created, since the adapters are set on the
        // recyclers that bindViews looks up.
        bindViews();
        signAdapter = new SignAdapter(context, taskList, this);
        taskRecycler.setAdapter(signAdapter);

        signDayAdapter = new SignDayAdapter(context, assignList);
        signRecycler.setAdapter(signDayAdapter);
    }

    @Override
    public void dismiss() {
        // Cancels the in-flight list request so a late response is not bound into the closed
        // dialog, and closes the loading dialog if one was shown.
        if (signListCall != null) {
            signListCall.cancel();
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.dismiss();
    }

    public final void bindViews() {
        levelView = findViewById(R.id.tvLevel);
        progressBar = findViewById(R.id.progressbar);
        taskRecycler = findViewById(R.id.recyclerView);

        experienceView = findViewById(R.id.tvExperience);
        commitView = findViewById(R.id.tvCommit);
        signRecycler = findViewById(R.id.recyclerViewSign);

        // Tapping the title forces a reload with the loading dialog visible; the automatic load in
        // show runs without it.
        findViewById(R.id.tvSignTitle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                loadSignList();
            }
        });

        commitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button text is the state check: only status 2 in bindTaskButton sets "领取奖励",
                // so taps in status 0 or 1, or before any task is bound, do nothing.
                String status = commitView.getText().toString();
                if ("领取奖励".equals(status) && experienceTask != null) {
                    claimReward(experienceTask.getTaskId());
                }
            }
        });
    }

    public final void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingProgressDialog(context);
        }
        loadingDialog.show();
    }

    @Override
    public void show() {
        // Each show starts a fresh list request and replaces signListCall.
        super.show();
        loadSignList();
    }

    /**
     * 加载签到列表数据
     */
    public void loadSignList() {
        signListCall = ApiClient.create(MembershipApi.class).getSignList();
        signListCall.enqueue(new MyCallback<BaseCallEntity<SignListEntity>>() {
            @Override
            public void onSuc(Response<BaseCallEntity<SignListEntity>> response) {
                // Dismissed before the checks so that an empty body or missing data still clears
                // the loading dialog; such a response leaves every view as it was.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                if (response.body() == null || response.body().getData() == null){
                    return;
                }
                SignListEntity signListEntity = response.body().getData();
                bindMemberGrade(signListEntity);

                // The full task list goes to both binders: one picks out the type 1 task, the
                // other shows every task except type 1.
                bindAssignList(signListEntity.getAssignList());
                bindExperienceTask(signListEntity.getTaskList());
                bindTaskList(signListEntity.getTaskList());
            }

            @Override
            public void onFail(Throwable t) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    public final void bindMemberGrade(SignListEntity signListEntity) {
        levelView.setText(String.valueOf(signListEntity.getMemberGrade().getGender()));
        // Multiplying by 100L before dividing gives a whole percentage in long arithmetic, e.g.
        // experience 30 toward 120 gives 3000 / 120 = 25.
        int value = (int) (signListEntity.getMemberGrade().getExperience() * 100L / signListEntity.getMemberGrade().getNextGradeExperience());
        progressBar.setProgress(value);
    }

    public final void bindAssignList(List<SignAssignEntity> assignListNode) {
        // A null or empty list keeps the previously shown days instead of clearing them.
        if (assignListNode == null || assignListNode.size() == 0) {
            return;
        }
        assignList.clear();
        assignList.addAll(assignListNode);

        signDayAdapter.notifyDataSetChanged();
    }

    public final void bindExperienceTask(List<SignTaskEntity> taskList) {
        if (taskList == null || taskList.size() == 0) {
            return;
        }
        // Only the first type 1 task is used; if none is found, experienceTask becomes null but
        // the row keeps its earlier text and button.
        SignTaskEntity task = null;
        for (SignTaskEntity signTaskEntity : taskList) {
            if (signTaskEntity.getType() == 1) {
                task = signTaskEntity;
                break;
            }
        }
        experienceTask = task;
        if (task != null) {
            experienceValue = String.valueOf(task.getExperience());
            String text = String.format("+%s经验值/次 最多可+%s/天", task.getExperience(), task.getExperienceLimit());
            SpannableString spannableString = new SpannableString(text);
            // Grays from "最" to the end, e.g. experience 5 and limit 20 give "+5经验值/次 最多可+20/天"
            // with "最多可+20/天" in #999999.
            int indexOfMax = text.indexOf("最");
            if (indexOfMax != -1) {
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), indexOfMax, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            experienceView.setText(spannableString);
            bindTaskButton(commitView, task);
        }
    }

    public final void bindTaskList(List<SignTaskEntity> taskListNode) {
        // Unlike bindAssignList, an empty list still clears the shown tasks; only null keeps them.
        if (taskListNode == null) {
            return;
        }
        taskList.clear();
        for (SignTaskEntity signTaskEntity : taskListNode) {
            // The type 1 task is shown in the separate experience row, so it is left out here.
            if (signTaskEntity.getType() == 1) {
                continue;
            }
            taskList.add(signTaskEntity);
        }

        signAdapter.notifyDataSetChanged();
    }

    public final void bindTaskButton(TextView targetView, SignTaskEntity task) {
        // Maps the record status to text, color and background: 0 waiting for interaction, 1
        // claimed today with total over limit, 2 ready to claim. Any other value leaves the view
        // unchanged.
        switch (task.getTaskRecord().getStatus()) {
            case 0:
                targetView.setText("互动后可领取");
                targetView.setTextColor(context.getResources().getColor(R.color.color_999999));
                targetView.setBackgroundResource(R.drawable.corner_white10_18);
                break;
            case 1:
                // e.g. a total of 20 and a limit of 20 show "今日已领取20/20".
                targetView.setText(String.format("今日已领取%s/%s", task.getTaskRecord().getTotalExperience(), task.getExperienceLimit()));
                targetView.setTextColor(context.getResources().getColor(R.color.color_ffd100));
                targetView.setBackgroundResource(R.drawable.corner_ffd10010_18);
                break;
            case 2:
                targetView.setText("领取奖励");
                targetView.setTextColor(context.getResources().getColor(R.color.white));
                targetView.setBackgroundResource(R.drawable.corner_ff5a00_18);
                break;
        }
    }

    public final void claimReward(String taskId) {
        claimCall = ApiClient.create(MembershipApi.class).claimTaskReward(taskId);
        claimCall.enqueue(new MyCallback<BaseCallEntity>() {
            @Override
            public void onSuc(Response<BaseCallEntity> response) {
                // Only a body whose status flag is true counts as claimed; a failure or a false
                // status changes nothing.
                if (response.body() != null && response.body().isStatus()){
                    // Setting status 1 locally, without reloading, moves the button off "领取奖励", so
                    // further taps are ignored.
                    experienceTask.getTaskRecord().setStatus(1);
                    bindTaskButton(commitView, experienceTask);

                    ToastHelper.showTaskToast((Activity) context, 1, experienceValue);
                    EventBus.getDefault().post(new CompleteTaskEvent());
                }
            }

            @Override
            public void onFail(Throwable t) {

            }
        });
    }
}
