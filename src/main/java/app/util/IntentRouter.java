package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.app.TaskStackBuilder;

import com.garnorio.qvpai.MainActivity;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.home.OpusDetailActivity;
import com.garnorio.qvpai.activity.home.YuePaiDetailActivity;
import com.garnorio.qvpai.activity.tag.GameActivity;
import com.garnorio.qvpai.activity.tag.TagDetailActivity;
import com.garnorio.qvpai.activity.webview.WebviewActivity;

/**
 * IntentRouter 统一管理URL到Intent的跳转逻辑
 * 
 * 核心功能：
 * 1. 根据URL动态生成Intent（HTTP链接直接打开网页页面，支持App内链、外部链接）
 * 2. 统一跳转入口，避免重复代码
 * 3. 支持带返回栈的跳转
 */
public class IntentRouter {

    /**
     * 根据URL动态生成对应的Intent
     * 
     * @param context 上下文
     * @param url 跳转链接，支持：
     *            - HTTP/HTTPS网页链接（直接打开网页页面，返回null）
     *            - App内Scheme链接
     *            - 外部链接（带url参数的 ://external_link 链接）
     * @param extras 需要传递的额外参数，可为null
     * @param clearTop 是否以新任务方式打开
     * @return 生成的Intent，无需或无法生成时返回null
     */
    public static Intent buildIntentForUrl(Context context, String url, Bundle extras, boolean clearTop) {
        // A null or empty url yields null, so every caller must accept a null Intent.
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        // 处理HTTP/HTTPS链接（内部web页）
        if (url.startsWith("http")) {
            // This also matches https. Web links open the page right here as a side effect and
            // return null, so callers never start a second activity for them.
            if (clearTop) {
                WebviewActivity.startNewTask(context, url);
            } else {
                WebviewActivity.start(context, url);
            }
            return null;
        }

        // 处理外部链接：取出url参数交由系统打开
        if (url.contains("://external_link")) {
            // The target is taken from the url query parameter, and the wrapper link is never
            // launched. Extras and clearTop are not applied to this Intent.
            Uri uri = Uri.parse(url);
            String targetUrl = uri.getQueryParameter("url");
            if (TextUtils.isEmpty(targetUrl)) {
                return null;
            }
            url = targetUrl;
            return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        }

        // 处理App内Scheme链接
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // An Intent is returned only when some activity can handle it, because startActivity would
        // otherwise throw ActivityNotFoundException. Extras are attached only in that case.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            if (extras != null) {
                intent.putExtras(extras);
            }
            return intent;
        }
        
        // 本应用的链接无法解析时提示版本过低
        if (url.startsWith(context.getString(R.string.app_name_pinyin))) {
            // Only links that start with the app's own scheme name show the upgrade toast. Other
            // unresolved links return null silently.
            Toast.makeText(context, "您当前的版本过低，请下载最新版", Toast.LENGTH_SHORT).show();
            return null;
        }
        
        return null;
    }

    /**
     * 打开应用设置页面
     * 
     * @param activity 当前activity
     */
    public static void openAppSettings(Activity activity) {
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        try {
            // Request code 200 comes back in this activity's onActivityResult. A failure to open
            // settings is only logged.
            activity.startActivityForResult(intent, 200);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the system location settings, so that location can be switched on.
     */
    public static void openLocationSettings(Activity activity) {
        if (activity == null) {
            return;
        }
        try {
            activity.startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据类型跳转到不同页面（作品/约拍/标签等）
     */
    public static void navigate(Context context, String url, int targetId, int targetType, String name) {
        // Passing chatSubType 0 means targetType 22 always opens tag detail, never the game page.
        navigateByType(context, url, targetId, targetType, name, 0);
    }

    /**
     * 根据目标类型进行跳转
     * 
     * @param context 上下文
     * @param url 目标URL（当targetType=20或21时使用）
     * @param targetId 目标ID
     * @param targetType 目标类型：
     *                   - 20: 外部浏览器打开链接
     *                   - 21: 内部网页页面
     *                   - 22: 标签详情
     *                   - 23: 作品详情
     *                   - 24: 约拍详情
     * @param name 标签名称（targetType=22时使用）
     * @param chatSubType 子类型，targetType=22且为3时打开游戏页
     */
    public static void navigateByType(Context context, String url, int targetId, int targetType, 
                                      String name, int chatSubType) {
        // Target types other than 20 to 24 do nothing.
        if (targetType == 20) {
            // 跳转到已知的url
            if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
                Uri contentUri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, contentUri);
                // Type 20 hands the link to whatever app handles VIEW, while type 21 keeps it
                // inside the in-app web page.
                context.startActivity(intent);
            } else {
                ToastHelper.showToastIfLoggedIn("未获取到url");
            }
        } else if (targetType == 21) {
            // 跳转到内部页面
            if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
                WebviewActivity.start(context, url);
            } else {
                ToastHelper.showToastIfLoggedIn("未获取到url");
            }
        } else if (targetType == 22) {
            // 标签详情
            if (chatSubType == 3) {
                // 游戏
                GameActivity.start(context, targetId);
            } else {
                // 标签详情
                TagDetailActivity.start(context, targetId, name);
            }
        } else if (targetType == 23) {
            // 作品详情
            OpusDetailActivity.start(context, targetId);
        } else if (targetType == 24) {
            // 约拍详情
            YuePaiDetailActivity.start(context, String.valueOf(targetId));
        }
    }

    /**
     * 统一的URL跳转方法（基础版）
     * 
     * @param context 上下文
     * @param url 跳转链接
     * @param needLoginAfter 是否需要登录
     */
    public static void openUrl(Context context, String url, boolean needLoginAfter) {
        openUrlWithExtras(context, url, needLoginAfter, null, false);
    }

    /**
     * 统一的URL跳转方法（额外参数版）
     * 
     * @param context 上下文
     * @param url 跳转链接
     * @param needLoginAfter 是否需要登录
     * @param extras 额外参数
     * @param clearTop 是否以新任务方式打开
     */
    public static void openUrlWithExtras(Context context, String url, boolean needLoginAfter, Bundle extras, boolean clearTop) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (needLoginAfter) {
            // 未登录时打开登录页
            boolean isLogin = LoginSession.getInstance().restoreLoginState();
            if (!isLogin) {
                PromptBonusLoginActivity.start(context);
            }
        }
        Intent intent = buildIntentForUrl(context, url, extras, clearTop);
        if (intent != null) {
            // Here clearTop only adds FLAG_ACTIVITY_NEW_TASK; no clear-top flag is set.
            if (clearTop) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    /**
     * 统一的URL跳转方法（支持NEW_TASK标识）
     * 
     * @param context 上下文
     * @param url 跳转链接
     * @param needLoginAfter 是否需要登录
     * @param ifNewTask 是否新任务
     */
    public static void openUrlWithFlags(Context context, String url, boolean needLoginAfter, boolean ifNewTask) {
        openUrlWithExtras(context, url, needLoginAfter, null, ifNewTask);
    }

    /**
     * 根据类型和ID打开详情页
     * 
     * @param context 上下文
     * @param id 对象ID
     * @param type 类型：22=标签，23=作品，24=约拍，其他=首页
     * @param ifNewTask 是否新任务
     */
    public static void openDetail(Context context, int id, int type, boolean ifNewTask) {
        if (type == 22) {
            // 标签详情
            Intent intent = new Intent(context, TagDetailActivity.class);
            // Only the id is known here, so the tag name is sent empty.
            intent.putExtra("tagId", id);
            intent.putExtra("tagName", "");
            startIntentWithBackStack(context, intent, ifNewTask);
        } else if (type == 23) {
            // 作品详情
            Intent intent = new Intent(context, OpusDetailActivity.class);
            intent.putExtra("infoId", id);
            startIntentWithBackStack(context, intent, ifNewTask);
        } else if (type == 24) {
            // 约拍详情
            Intent intent = new Intent(context, YuePaiDetailActivity.class);
            // This uses the same "infoId" key as the opus page, but passes the id as a String
            // rather than an int.
            intent.putExtra("infoId", String.valueOf(id));
            startIntentWithBackStack(context, intent, ifNewTask);
        } else {
            // 首页
            MainActivity.startWithTab(context, 1);
        }
    }

    /**
     * 启动Intent并建立返回栈
     * 
     * @param context 上下文
     * @param intent 目标Intent
     * @param ifNewTask 是否新任务
     */
    public static void startIntentWithBackStack(Context context, Intent intent, boolean ifNewTask) {
        if (intent != null) {
            if (ifNewTask) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // The stack includes the target's declared parent activities, so Back leads to them
            // instead of leaving the app.
            TaskStackBuilder builder = TaskStackBuilder.create(context);
            builder.addNextIntentWithParentStack(intent);
            builder.startActivities();
        } else {
            // 没有目标Intent时打开首页
            Intent homeIntent = new Intent(context, MainActivity.class);
            // A null Intent falls back to the home screen.
            if (ifNewTask) {
                homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(homeIntent);
        }
    }

    /**
     * 打开URL并建立返回栈
     * 
     * @param context 上下文
     * @param url 跳转链接
     * @param ifNewTask 是否新任务
     */
    public static void openUrlWithBackStack(Context context, String url, boolean ifNewTask) {
        // For unresolved links this gets null, so the home screen is started instead.
        // Http links have already opened the web page, so nothing more is started for them.
        Intent intent = buildIntentForUrl(context, url, null, ifNewTask);
        if (intent == null && !TextUtils.isEmpty(url) && url.startsWith("http")) {
            return;
        }
        startIntentWithBackStack(context, intent, ifNewTask);
    }
}
