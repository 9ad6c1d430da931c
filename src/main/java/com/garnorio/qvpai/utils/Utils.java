/*
 * Static helpers for the app's screens: click throttling, unread-count and money formatting,
 * Uri-to-path resolution, a reflective drawer edge tweak, and dialog chains for unlocking a
 * contact, receiving a gift and logging in. The contact unlock runs from showGoldStep1 to
 * unlockContact, which on the insufficient-coins code moves to showGoldStep2, whose recharge
 * dialog retries unlockContact after payment. jumpLogin picks one-key login on cellular networks
 * and a login dialog otherwise. The only shared state is lastClickTime, which isFastDoubleClick
 * reads and writes for any caller.
 */
package com.garnorio.qvpai.utils;

import app.util.ActivityHolder;
import app.util.UserProfileHelper;

import app.util.LogUtils;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.View;

import androidx.customview.widget.ViewDragHelper;
import androidx.drawerlayout.widget.DrawerLayout;

import com.garnorio.qvpai.MyApplication;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.message.ChatActivity;
import com.garnorio.qvpai.base.BaseActivity;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.event.pay.LockContactEvent;
import com.garnorio.qvpai.retrofit.RetrofitUtils;
import com.garnorio.qvpai.service.GoldService;
import com.garnorio.qvpai.service.HomeService;
import com.garnorio.qvpai.widget.dialog.ChargeDialog;
import com.garnorio.qvpai.widget.dialog.Custom2Dialog;
import com.garnorio.qvpai.widget.dialog.LoginDialog;
import com.garnorio.qvpai.widget.dialog.ReceiveGift1Dialog;
import com.garnorio.qvpai.widget.dialog.ReceiveGift2Dialog;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.net.URISyntaxException;
import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;
import org.ox.base.OxLoginThemeConfig;
import org.ox.base.OxRequestParam;
import org.ox.face.OxClientEntry;

import retrofit2.Response;

public class Utils {


    /**
     * Time of the last click that isFastDoubleClick accepted; one static value shared by every
     * caller, so a click on one view can throttle a click on another.
     */
    private static long lastClickTime;

    /**
     * Returns true for a call within 800 ms of the last accepted one and then leaves lastClickTime
     * unchanged, so the window counts from the accepted click: accepted at 1000, a call at 1500 is
     * rejected, and one at 1900 (900 ms later) is accepted and becomes the new base.
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // A zero or negative gap, from two calls in the same millisecond or a clock set backwards,
        // counts as a slow click.
        if (0 < timeD && timeD < 800) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * Counts above 100 show as 99+ and anything else as its digits, so 0 gives "0", unlike
     * formatUnreadNum, which gives an empty string.
     */
    public static String getReadNumber(long unreadCount) {
        String stringUniteCount = unreadCount + "";
        stringUniteCount = unreadCount > 100 ? "99+" : stringUniteCount;
        return stringUniteCount;
    }

    /**
     * 复制数据
     * @param str 要复制的数据
     */
    public static void copyData(String str) {
        ClipboardManager clip = (ClipboardManager) MyApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        clip.setText(str);
    }

    /**
     * Widens the drag zone of the drawer's right-edge ViewDragHelper by writing its private fields
     * through reflection; the zone becomes the larger of its current size and the screen width
     * times displayWidthPercentage, e.g. width 1080 and 0.3 give 324 px.
     */
    public static void setDrawerLeftEdgeSize(Activity activity, DrawerLayout drawerLayout, float displayWidthPercentage) {
        if (activity == null || drawerLayout == null) return;
        try {
            // getDeclaredField looks only at the exact runtime class, so a DrawerLayout subclass
            // makes this throw; that and any other reflection failure land in the empty catch and
            // leave the drawer unchanged.
            Field mRightDragger = drawerLayout.getClass().getDeclaredField("mRightDragger");
            mRightDragger.setAccessible(true);
            ViewDragHelper mRightDraggerObj = (ViewDragHelper) mRightDragger.get(drawerLayout);

            Field mEdgeSize = mRightDraggerObj.getClass().getDeclaredField("mEdgeSize");
            mEdgeSize.setAccessible(true);
            int mEdgeSizeObj = mEdgeSize.getInt(mRightDraggerObj);

            Point displaySize = new Point();
            activity.getWindowManager().getDefaultDisplay().getSize(displaySize);
            // Math.max keeps the zone from shrinking below the size the helper already had.
            mEdgeSize.setInt(mRightDraggerObj, Math.max(mEdgeSizeObj, (int) (displaySize.x * displayWidthPercentage)));

        } catch (Exception e) {

        }
    }

    /**
     * 金额显示
     */
    public static String formatMoneyNoZero(String amount) {
        // A null or empty amount is treated as zero; any other text must parse as a BigDecimal, or
        // a NumberFormatException escapes to the caller.
        if (amount == null || "".equals(amount)) {
            amount = "0.00";// 补零处理
        }
        // The pattern always prints two decimals and groups thousands, but prints no digit before
        // the point for values under 1, e.g. 0.5 becomes ".50", which the next step patches to
        // "0.50".
        DecimalFormat df = new DecimalFormat("###,###.00");// 格式化
        BigDecimal bd = new BigDecimal(amount);
        amount = df.format(bd);
        if (amount.startsWith(".")) {// 以"."开始
            amount = '0' + amount;
        }
        // Trailing zeros are trimmed: "1,230.00" becomes "1,230", "1,234.50" becomes "1,234.5",
        // "1,234.56" is kept, and zero ends as "0".
        if (amount.endsWith(".00")) {
            amount = amount.substring(0, amount.length() - 3);
        } else if (amount.endsWith("0")) {
            amount = amount.substring(0, amount.length() - 1);
        }
        return amount;
    }

    /**
     * 金额显示
     */
    public static String formatMoneyNoZero(int amount) {
        // amount is in hundredths; zero returns early because the pattern alone would give ".00".
        if (amount == 0) {
            return "0";// 补零处理
        }
        DecimalFormat df = new DecimalFormat("###,###.00");// 格式化
        // Divides by 100 as a double, so 12345 formats as "123.45" and 150 as "1.50", which is
        // trimmed below to "1.5".
        BigDecimal bd = new BigDecimal(amount * 1.0 / 100.0);
        String realAmount = df.format(bd);
        if (realAmount.startsWith(".")) {// 以"."开始
            realAmount = '0' + realAmount;
        }
        if (realAmount.endsWith(".00")) {
            realAmount = realAmount.substring(0, realAmount.length() - 3);
        } else if (realAmount.endsWith("0")) {
            realAmount = realAmount.substring(0, realAmount.length() - 1);
        }
        return realAmount;
    }

    /**
     * Resolves a picked Uri to a filesystem path: document Uris from the external storage,
     * downloads and media providers are mapped first, then content Uris are queried for the _data
     * column and file Uris return their path; any other scheme, or a failed query, gives null.
     */
    public static String getFilePath(Context context, Uri uri) throws URISyntaxException {
        String selection = null;
        String[] selectionArgs = null;
        if (DocumentsContract.isDocumentUri(context.getApplicationContext(), uri)) {
            //ExternalStorageProvider
            if (isExternalStorageDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                // Document ids here have the form volume:relativePath and the volume part is not
                // checked, so "primary:DCIM/a.jpg" maps to the external storage root plus
                // "/DCIM/a.jpg"; an id without a colon throws ArrayIndexOutOfBoundsException.
                final String[] split = docId.split(":");
                return Environment.getExternalStorageDirectory() + "/" + split[1];
            }
            //DownloadsProvider
            else if (isDownloadsDocument(uri)) {

                final String id = DocumentsContract.getDocumentId(uri);
                // Long.valueOf runs outside any try, so a non-numeric id throws
                // NumberFormatException to the caller; the rebuilt Uri then goes to the query
                // below with no selection.
                uri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));
            } else if (isMediaDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(":");
                // The part before the colon picks the media collection; for any other type the Uri
                // stays the document Uri but is still queried with the _id selection below.
                final String type = split[0];

                if ("image".equals(type)) {
                    uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }

                // Filters the collection by the row id after the colon, e.g. "image:42" queries
                // the images collection with _id=42.
                selection = "_id=?";
                selectionArgs = new String[]{
                        split[1]
                };
            }

        }

        if ("content".equalsIgnoreCase(uri.getScheme())) {
            String column = "_data";
            String[] projection = {column};
            Cursor cursor = null;
            try {
                // A null cursor or a missing _data column throws inside the try, is printed, and
                // the method falls through to return null; the finally block closes any cursor
                // that was opened.
                cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs,
                        null);
                int index = cursor.getColumnIndexOrThrow(column);
                // Only the first matching row is read; an empty result returns null.
                if (cursor.moveToFirst()) {
                    return cursor.getString(index);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {//file:///开头的uri
            return uri.getPath();
        }
        return null;
    }


    /**
     * These three checks compare the Uri authority with the platform's document providers and
     * choose the branch taken in getFilePath.
     */
    public static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    public static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    /**
     * @param context 上下文
     * @param anchorId 用户id
     * @param account 名称
     * @param file 头像
     */
    public static void showGoldStep1(Context context ,int anchorId,String account,String file) {
        // Asks the user to confirm the 50-coin cost; confirming calls unlockContact with this same
        // dialog, so it is dismissed only once the request succeeds.
        Custom2Dialog dialog = new Custom2Dialog( context );
        dialog.showDialog( "此操作需要消耗50拍币", "继续", "返回" );
        dialog.getmOkButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                unlockContact(context, dialog, anchorId, account, file);
            }
        });
        dialog.getmCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     *  解锁联系方式
     * @param context   上下文
     * @param dialog    弹窗
     * @param anchorId  用户id
     * @param account   名称
     * @param file      头像
     */
    private static void unlockContact(Context context, Custom2Dialog dialog, int anchorId, String account, String file) {
        // Runs asynchronously; the dialog stays open until the server answers, and a network
        // failure or a null body leaves it open with no message.
        RetrofitUtils.creatBaseApi(GoldService.class).unlockContact(anchorId).enqueue(new MyCallback<BaseCallEntity>() {
            @Override
            public void onSuc(Response<BaseCallEntity> response) {
                if (response.body() == null) return;
                // On success opens the chat with the user id given the profile prefix and posts a
                // LockContactEvent carrying anchorId for its subscribers.
                if (response.body().isStatus()) {
                    dialog.dismiss();
                    ChatActivity.start(context, UserProfileHelper.addUserPrefix(String.valueOf(anchorId)), account, file, 1);
                    EventBus.getDefault().post(new LockContactEvent(anchorId));
                } else if (response.body().getCode() == 1006) {  // 拍币不足
                    dialog.dismiss();
                    showGoldStep2(context, anchorId, account,file);
                }
            }

            @Override
            public void onFail(Throwable t) {

            }
        });
    }

    /**
     * 显示拍币不足提示
     * @param context   上下文
     * @param anchorId  用户id
     * @param account   名称
     * @param file      头像
     */
    public static void showGoldStep2(Context context, int anchorId, String account, String file) {
        // The recharge prompt: its confirm button opens a ChargeDialog, and the payment callback
        // retries unlockContact with this prompt, so a second shortfall dismisses it and opens a
        // new showGoldStep2 prompt.
        Custom2Dialog dialog = new Custom2Dialog( context );
        dialog.showDialog( "拍币不足", "立即充值", "返回" );
        dialog.getmOkButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChargeDialog chargeDialog = new ChargeDialog(context);
                chargeDialog.loadGoldPreview();
                chargeDialog.show();
                chargeDialog.setPayListener(new ChargeDialog.PayListener() {
                    @Override
                    public void onClick() {

                        unlockContact(context, dialog, anchorId, account, file);

                    }
                });
            }
        });
        dialog.getmCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * First step of the gift flow: the commit view opens the second dialog with the same amounts,
     * then closes this one.
     */
    public static void showReceiveGift1(Context context, long needMoney, long giftCount) {
        final ReceiveGift1Dialog dialog = new ReceiveGift1Dialog(context);
        dialog.show();
        dialog.getTvCommit().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.showReceiveGift2(context, needMoney, giftCount);
                dialog.dismiss();
            }
        });

    }

    public static void showReceiveGift2(Context context, long needMoney, long giftCount) {
        final ReceiveGift2Dialog dialog = new ReceiveGift2Dialog(context);
        dialog.initData(needMoney, giftCount);
        dialog.show();
    }


    /**
     * Starts login according to the active network: with none connected it shows a toast and
     * closes the progress dialog, on cellular it requests a one-key login token with the custom
     * theme, and on Wi-Fi or any other type it opens LoginDialog.
     */
    public static void jumpLogin(Context context) {

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetInfo == null || !activeNetInfo.isConnected()) {
            ToastUtil.toast("网络异常，请检查网络");
            ( (BaseActivity) context).closeProgressDialog();
            return;//网络异常
        }

        // 检测网络类型
        if (activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {//蜂窝网络情况下直接启动授权页面
            OxClientEntry.setLoginThemeConfig(dialogStyleConfig());

            OxRequestParam requestParam = new OxRequestParam();
            requestParam.setActionType("get_onekey_login_token");
            // Only a 0 return continues; any other code is logged and the progress dialog closed,
            // while on 0 the progress dialog is left open by this method.
            int oxCode = OxClientEntry.requestAction(requestParam);
            if (oxCode != 0) {
                LogUtils.errors("request action code:" + oxCode);
                ( (BaseActivity) context).closeProgressDialog();
                return;
            }

        } else {//Wifi或其他情况
            LoginDialog loginDialog = new LoginDialog(context);
            loginDialog.showDialog();
        }

    }

    /**
     * Builds the one-key login window theme: window model 1, the app's own dialog layout, a hidden
     * logo, and a clause line whose two %s placeholders are filled by the user agreement and
     * privacy policy clauses.
     */
    private static OxLoginThemeConfig dialogStyleConfig() {
        OxLoginThemeConfig mAuthThemeConfig = new OxLoginThemeConfig();
        mAuthThemeConfig.setAuthWindowModel(1);
        mAuthThemeConfig.setLoginDialogLayoutResId(R.layout.umcsdk_login_auth_dialog);
        mAuthThemeConfig.setLogoHidden(true);
        mAuthThemeConfig.setClauseTextFormat("已阅读并同意%s和%s<br>以及?",
                new OxLoginThemeConfig.Clause("用户协议",
                        "https://api.appsite.example/site/user-agreement"),
                new OxLoginThemeConfig.Clause("隐私政策",
                        "https://api.appsite.example/site/privacy")
                );
        mAuthThemeConfig.setPrivacyState(false);//设置隐私协议选中状态
        return mAuthThemeConfig;
    }

    /**
     * Badge text: 0 or less gives an empty string, 1 to 99 give their digits, and 100 and above
     * give "99+"; the long overload below maps the same ranges.
     */
    public static String formatUnreadNum(int unreadRedCount) {
        if (unreadRedCount <= 0) {
            return "";
        } else if (unreadRedCount < 100) {
            return String.valueOf(unreadRedCount);
        } else {
            return "99+";
        }
    }

    public static String formatUnreadNum(long unreadRedCount) {
        if (unreadRedCount <= 0) {
            return "";
        } else if (unreadRedCount < 100) {
            return String.valueOf(unreadRedCount);
        } else {
            return "99+";
        }
    }

    /**
     * 用户完成互动，完成任务
     */
    public static void dailyInteract() {
        // Every successful response, whatever its status, shows the daily-task toast on the
        // current activity; failures are ignored.
        RetrofitUtils.creatBaseApi(HomeService.class).dailyInteract().enqueue(new MyCallback<BaseCallEntity>() {
            @Override
            public void onSuc(Response<BaseCallEntity> response) {
                ToastUtil.showDailyTask(ActivityHolder.getCurrentActivity(), 3, "");
            }

            @Override
            public void onFail(Throwable t) {

            }
        });
    }

    /**
     * 获取身份
     */
    public static String getRoleName(int role) {
        // Roles 1, 2 and 3 map to model, photographer and makeup artist; any other value returns
        // an empty string.
        String roleName = "";
        switch (role) {
            case 1:
                roleName = "模特";
                break;
            case 2:
                roleName = "摄影师";
                break;
            case 3:
                roleName = "化妆师";
                break;
        }
        return roleName;
    }


    /**
     *获取 颜色
     */
    public static int getSexBorderColor(int sex) {

        // Returns a color resource id, not a color value, so callers must resolve it; sex 1 and
        // sex 2 each get their own color and any other value gets transparent.
        int color = R.color.transparent;

        if (sex==1){
            color = R.color.color_5db4e2;
        }else if (sex ==2){
            color = R.color.color_ff2e47;
        }

        return color;

    }
}
