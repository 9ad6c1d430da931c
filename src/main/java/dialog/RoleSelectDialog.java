/*
 * Reuses PublishLimitDialog's title, message, OK and cancel views, filling their texts and
 * listeners in show() just before the base class shows the dialog. OK runs openPublish and then
 * dismisses, while cancel only dismisses. openPublish picks the target in order: the cached detail
 * of a nonzero post id, then the draft saved for the role, then a blank publish screen for the
 * role.
 */
package dialog;

import android.content.Context;
import android.view.View;

import com.garnorio.qvpai.activity.publish.PublishQuImageActivity;
import com.garnorio.qvpai.entity.home.YuePaiDetailEntity;
import com.garnorio.qvpai.entity.publish.PublishQuPaiEntity;

import java.util.Map;

import app.dialog.PublishLimitDialog;
import app.util.AppUtils2;
import app.util.UserPrefs;

/**
 * Confirms the role (1 model, 2 photographer, 3 makeup) of a first yue-pai publish, then opens
 * the publish screen for it: the draft saved for that role, else a blank one. A nonzero post id
 * opens that post's cached detail.
 */
public class RoleSelectDialog extends PublishLimitDialog {

    private final long productId;
    private final Map<String, YuePaiDetailEntity> detailCache;
    private final int role;

    public RoleSelectDialog(Context context, long productId, Map<String, YuePaiDetailEntity> detailCache, int role) {
        super(context);
        this.productId = productId;
        this.detailCache = detailCache;
        this.role = role;
    }

    @Override
    public void show() {
        // The role code is turned into its display name for the title.
        titleView.setText("以" + AppUtils2.getRoleName(role) + "身份发布约拍");
        messageView.setText("选择身份后进入约拍发布");
        okView.setText("去发布");
        cancelView.setText("返回");
        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the screen before dismissing, using the context held by
                // PublishLimitDialog.
                openPublish();
                dismiss();
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        super.show();
    }

    private void openPublish() {
        // The cache is keyed by the id as a string, so 123 looks up "123"; a null map counts as no
        // detail.
        YuePaiDetailEntity detail = detailCache == null ? null : detailCache.get(String.valueOf(productId));
        // Needs both a nonzero id and a cached detail; an id of 0 or a cache miss falls through to
        // the draft.
        if (productId != 0 && detail != null) {
            PublishQuImageActivity.startWithDetail(context, detail, role);
            return;
        }
        // Drafts are saved per role, so a photographer's draft never opens for the model role.
        PublishQuPaiEntity draft = UserPrefs.getInstance().getQuPaiEntity(role);
        if (draft == null) {
            PublishQuImageActivity.startWithRoleType(context, role);
        } else {
            PublishQuImageActivity.startWithEntity(context, draft);
        }
    }
}
