/*
 * Shows a list of OpusEntity items as a two-column grid module. Each cell gets a cover sized to
 * the column width at a clamped aspect ratio, plus the text, a like icon and a recommend badge.
 * Tapping a cell opens the detail screen. Tapping the like area sends a like request when a login
 * can be restored, and otherwise starts the login check. Deletion goes through showDeleteConfirm,
 * whose positive button calls requestDelete; on success that removes the row and posts
 * RefreshMyTopEvent. The constructor stores the caller's list reference, so appendItems and
 * requestDelete change that same list.
 */
package com.garnorio.qvpai.activity.infoflow;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.alibaba.android.vlayout.LayoutHelper;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.home.OpusDetailActivity;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.entity.AttachBean;
import com.garnorio.qvpai.entity.my.OpusEntity;
import com.garnorio.qvpai.event.publish.RefreshMyTopEvent;
import com.garnorio.qvpai.widget.BaseRecyclerViewAdapterHelper.BaseViewHolder;

import app.dialog.LoadingProgressDialog;
import app.dialog.VerifyFailDialog;

import api.CommentApi;
import api.MemberApi;

import app.util.AppUtils2;
import app.util.Feedback;
import app.util.ImageLoader;
import app.util.LoginSession;
import app.util.ScreenUtils;
import app.util.ToastHelper;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import retrofit2.Call;

import network.ApiClient;

public class InfoFlowMyOpusAdapter extends QfModuleAdapter<List<OpusEntity>, BaseViewHolder> {

    /**
     * Backing list, read by position in getItemCount and bindEntity and changed in place by
     * appendItems and requestDelete.
     */
    public List<OpusEntity> opusList;
    public Context context;
    /**
     * Holds the most recent like or delete call; each new request overwrites it.
     */
    public Call<BaseCallEntity> pendingCall;
    public LoadingProgressDialog loadingDialog;
    public VerifyFailDialog verifyFailDialog;
    /**
     * Set from the argument only by the three-argument constructor; the two-argument one fixes it
     * to false.
     */
    public boolean deletable;
    public int itemWidth;

    public InfoFlowMyOpusAdapter(Context context, List<OpusEntity> dataList, boolean deletable) {
        this.context = context;
        this.opusList = dataList;
        this.deletable = deletable;
        // Column width in pixels: half of what is left after taking 20dp off the screen width.
        // Example: a 1080px screen at density 3 gives (1080 - 60) / 2 = 510.
        itemWidth = (ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(20f)) / 2;
    }

    public InfoFlowMyOpusAdapter(Context context, List<OpusEntity> dataList) {
        this.context = context;
        this.opusList = dataList;
        this.deletable = false;
        itemWidth = (ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(20f)) / 2;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Two columns, which matches the half-width used for itemWidth.
        return new com.alibaba.android.vlayout.layout.GridLayoutHelper(2);
    }

    @Override
    public int getItemCount() {
        return opusList.size();
    }

    @Override
    public List<OpusEntity> getEntity() {
        return opusList;
    }

    @Override
    public int getItemViewType(int position) {
        // Every cell shares this one type, distinct from the 101 and 100 returned by the tab and
        // top adapters.
        return 102;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_info_my_opus, parent, false);
        return new BaseViewHolder(view);
    }


    @Override
    public void bindEntity(@NonNull BaseViewHolder holder, int position, int offsetTotal) {
        OpusEntity entity = opusList.get(position);

        // The cover is sized and loaded only when a first attachment exists and is non-null.
        if (entity.getAttachments() != null && entity.getAttachments().size() > 0 && entity.getAttachments().get(0) != null) {
            AttachBean attach = entity.getAttachments().get(0);
            ImageView imageView = holder.getView(R.id.simpleDraweeView);

            // Keep the cover's aspect ratio within 0.6..1.5 so the item height stays reasonable
            float ratio = (attach.getHeight() == 0 || attach.getWidth() == 0) ? 1f : attach.getWidth() * 1.0f / attach.getHeight();
            if (ratio > 1.5f) {
                ratio = 1.5f;
            } else if (ratio < 0.6f) {
                ratio = 0.6f;
            }
            // The cast expects the image's parent in item_info_my_opus to be a FrameLayout; any
            // other parent type throws ClassCastException.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
            // Height is the column width divided by the clamped ratio. Example with itemWidth 510:
            // a 1000x3000 cover gives 0.33, raised to 0.6, so the height is 850. A 3000x1000 cover
            // gives 3, cut to 1.5, so the height is 340. A zero side gives ratio 1 and a square
            // cover.
            layoutParams.height = (int) (itemWidth / ratio);
            imageView.setLayoutParams(layoutParams);
            ImageLoader.loadImage(context, attach.getThumbUrl(), imageView);
        }

        holder.setText(R.id.tv_title, entity.getContent());
        holder.setText(R.id.tv_name, entity.getUsername());
        // Only the value 1 counts as liked; any other value shows the hollow icon.
        if (entity.getIs_liked() == 1) {
            holder.setImageResource(R.id.iv_like, R.mipmap.icon_heart_red);
        } else {
            holder.setImageResource(R.id.iv_like, R.mipmap.icon_zan_white_hollow);
        }

        if (entity.getIs_recommend() == 1) {
            holder.setVisible(R.id.iv_recommend, true);
        } else {
            holder.setGone(R.id.iv_recommend);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpusDetailActivity.start(context, entity.getWorkId());
            }
        });

        holder.setOnClickListener(R.id.ll_zan, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The like request is sent only when restoreLoginState succeeds. Without a
                // session, the one-key login check runs instead and no request goes out.
                if (LoginSession.getInstance().restoreLoginState()) {
                    Feedback.vibrate();
                    requestLike(entity.getWorkId(), position);
                } else {
                    AppUtils2.checkNetworkForOneKeyLogin(context);
                }
            }
        });
    }

    /**
     * Rebinds all rows, then sends the like for the work id. A response whose status is false
     * shows the server message as a toast. A true status and a network failure both stay silent.
     */
    public final void requestLike(int id, final int position) {
        notifyDataSetChanged();
        pendingCall = ApiClient.create(CommentApi.class).like(id);
        pendingCall.enqueue(new MyCallback<BaseCallEntity>() {
            @Override
            public void onSuc(retrofit2.Response<BaseCallEntity> response) {
                if (response.body() != null && !response.body().isStatus()) {
                    ToastHelper.showToastIfLoggedIn("" + response.body().getMsg());
                }
            }

            @Override
            public void onFail(Throwable e) {
            }
        });
    }

    /**
     * Deletes the work on the server by id. Only a true status removes the local row and posts
     * RefreshMyTopEvent on the default EventBus. The position is the one captured when the dialog
     * opened, and it is used as-is when the response arrives.
     */
    public final void requestDelete(final int position, int id) {
        pendingCall = ApiClient.create(MemberApi.class).deletePo(id);
        pendingCall.enqueue(new MyCallback<BaseCallEntity>() {
            @Override
            public void onSuc(retrofit2.Response<BaseCallEntity> response) {
                if (response.body() != null) {
                    if (response.body().isStatus()) {
                        // The list shrinks before notifyItemRemoved, so getItemCount already
                        // reflects the removal when the adapter is told about it.
                        opusList.remove(position);
                        notifyItemRemoved(position);
                        EventBus.getDefault().post(new RefreshMyTopEvent());
                        ToastHelper.showToastIfLoggedIn("删除成功");
                    } else {
                        ToastHelper.showToastIfLoggedIn("" + response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFail(Throwable e) {
                // A network failure shows a generic failure toast, whereas an error status shows
                // the server's own message.
                ToastHelper.showToastIfLoggedIn("删除失败");
            }
        });
    }

    /**
     * Only the positive button leads to requestDelete; the negative button just closes the dialog.
     */
    public final void showDeleteConfirm(final int position, final int id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示").setMessage("确定删除？")
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        requestDelete(position, id);
                    }
                })
                .setNegativeButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    /**
     * Null or empty input does nothing. Otherwise the items go onto the end of the shared list and
     * every row rebinds.
     */
    public void appendItems(List<OpusEntity> items) {
        if (items != null && items.size() > 0) {
            opusList.addAll(items);
            notifyDataSetChanged();
        }
    }

    /**
     * Creates the dialog on first use and reuses it on later calls.
     */
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingProgressDialog(context);
        }
        loadingDialog.show();
    }

    /**
     * Does nothing if the dialog was never created or is not showing.
     */
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
