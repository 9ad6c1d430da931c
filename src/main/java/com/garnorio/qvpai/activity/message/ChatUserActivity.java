/*
 * Shows the chat partner's avatar and name and lets the user open that user's page, report them,
 * or block and unblock them with a switch. `start` passes the partner's identify, name and avatar
 * as Intent extras, and `init` reads them back. `init` then asks the server for the block status,
 * and the reply sets the switch. Flipping the switch sends a block or unblock request for the same
 * identify. The two in-flight calls are kept in fields so that `onDestroy` can cancel them.
 */
package com.garnorio.qvpai.activity.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.home.ReportActivity;
import com.garnorio.qvpai.activity.my.MyActivity;
import com.garnorio.qvpai.base.BaseActivity;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.databinding.ActivityChatUserBinding;
import network.ApiClient;
import app.util.ImageLoader;
import com.garnorio.qvpai.utils.ToastUtil;
import com.garnorio.qvpai.utils.ClickUtils;
import com.garnorio.qvpai.widget.SwitchButton;

import retrofit2.Call;
import retrofit2.Response;

import api.ApiService;

/**
 * 聊天用户信息
 */
public class ChatUserActivity extends BaseActivity<ActivityChatUserBinding> implements View.OnClickListener {

    /**
     * The partner id read from the Intent, used as the key for every request and screen this
     * activity opens. It is null if the extra was not supplied.
     */
    private String identify;
    private String userName;

    private String avatar;
    /**
     * Holds both block and unblock requests; a new request replaces the reference, so `onDestroy`
     * cancels only the most recent one.
     */
    private Call<BaseCallEntity> blockCall;
    private Call<BaseCallEntity<Integer>> statusCall;

    public static void start(Context mContext, String identify, String userName, String avatar) {
        // Drops the launch when `ClickUtils` reports a fast repeat click, so a double tap opens
        // the screen only once.
        if (ClickUtils.isFastClick()) {
            return;
        }
        Intent intent = new Intent(mContext, ChatUserActivity.class);
        intent.putExtra("identify", identify);
        intent.putExtra("userName", userName);
        intent.putExtra("avatar", avatar);
        mContext.startActivity(intent);
    }

    @Override
    public void beforeOnCreateSuper() {

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_chat_user;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setBaseBackToolbar(R.id.tool_bar_base, "聊天信息");
        // The extras are only read when an Intent exists; otherwise all three fields stay null and
        // the name and avatar are set from null.
        if (getIntent() != null) {
            identify = getIntent().getStringExtra("identify");
            userName = getIntent().getStringExtra("userName");
            avatar = getIntent().getStringExtra("avatar");

        }
        ImageLoader.loadImage(mContext, avatar, binding.simpleDraweeView);
        binding.tvName.setText(userName);
        // Runs after the name and avatar are shown, so the switch is set from the server reply
        // rather than left at its layout default.
        loadBlockStatus();
    }

    @Override
    public void initListener() {
        binding.llUser.setOnClickListener(this);
        binding.tvReport.setOnClickListener(this);
        binding.switchButton.setOnChangedListener(new SwitchButton.OnChangedListener() {
            @Override
            public void onChanged(SwitchButton switchButton, boolean checkState) {
                // A checked state sends a block request and an unchecked state sends an unblock
                // request; the switch is not reverted if the request fails.
                if (checkState) {
                    //拉黑
                    requestBlock();
                } else {
                    //取消拉黑
                    requestUnblock();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_user:
                // `NumberFormatException` from the launch is caught and logged, so a malformed
                // identify leaves the user on this screen instead of crashing.
                try {
                    MyActivity.start(mContext, identify);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_report:
                try {
                    // identify is passed in both id positions, together with the constant 3.
                    ReportActivity.start(mContext, identify, identify, 3);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    private void requestBlock() {
        blockCall = ApiClient.create(ApiService.class).addToBlacklist(identify);
        blockCall.enqueue(new MyCallback<BaseCallEntity>() {
            @Override
            public void onSuc(Response<BaseCallEntity> response) {
                // A null body shows nothing; code 200 shows the success toast, and any other code
                // shows the server's message.
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        ToastUtil.toast("拉黑成功");
                    } else {
                        ToastUtil.toast(response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFail(Throwable t) {
                // Appending "" turns a null message into the text "null" rather than passing null
                // to the toast.
                ToastUtil.toast(t.getMessage() + "");
            }
        });
    }

    private void requestUnblock() {
        blockCall = ApiClient.create(ApiService.class).removeFromBlacklist(identify);
        blockCall.enqueue(new MyCallback<BaseCallEntity>() {
            @Override
            public void onSuc(Response<BaseCallEntity> response) {
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        ToastUtil.toast("取消拉黑成功");
                    } else {
                        ToastUtil.toast(response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFail(Throwable t) {
                ToastUtil.toast(t.getMessage() + "");
            }
        });
    }

    private void loadBlockStatus() {
        statusCall = ApiClient.create(ApiService.class).getBlacklistStatus(identify);
        statusCall.enqueue(new MyCallback<BaseCallEntity<Integer>>() {
            @Override
            public void onSuc(Response<BaseCallEntity<Integer>> response) {
                // The loading view is dismissed before the body is checked, so it also closes when
                // the body is null.
                if (mLoadingView != null) {
                    mLoadingView.dismissLoadingView();
                }
                if (response.body() != null) {
                    // The switch is turned on only for data 1 or 3. Null data or any other value,
                    // for example 2, turns it off.
                    if (response.body().getData() != null && (response.body().getData() == 1 || response.body().getData() == 3)) {
                        binding.switchButton.setChecked(true);
                    } else {
                        binding.switchButton.setChecked(false);
                    }
                }
            }

            @Override
            public void onFail(Throwable t) {
                if (mLoadingView != null) {
                    mLoadingView.showFailed();
                    // On failure the failed view is shown, and tapping it calls this method again,
                    // retrying with the same identify.
                    mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadBlockStatus();
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Both calls are cancelled before `super.onDestroy()`, so their callbacks should not run
        // on a finished activity and touch its binding.
        if (statusCall != null) {
            statusCall.cancel();
        }
        if (blockCall != null) {
            blockCall.cancel();
        }
        super.onDestroy();
    }
}
