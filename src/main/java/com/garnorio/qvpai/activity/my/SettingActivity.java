/*
 * Settings screen that sends each row to another screen or action, shows and clears the app's
 * cache size, logs out, and manages a read-notification switch tied to membership. Cache work runs
 * on plain worker threads that report back through SettingHandler, whose messages update the cache
 * label on the main thread. The read-notification switch starts disabled and can't be clicked.
 * loadMembershipConfig enables it, uses the membership flag to decide whether it can be toggled,
 * and syncs its checked state, while each toggle sends the new value to the server. Non-members
 * get a membership dialog whose payment callback reloads the config.
 */
package com.garnorio.qvpai.activity.my;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.garnorio.qvpai.MyApplication;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.webview.WebviewActivity;
import com.garnorio.qvpai.base.BaseActivity;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.databinding.ActivitySettingBinding;
import com.garnorio.qvpai.entity.gold.MembershipPreferBean;
import com.garnorio.qvpai.widget.SwitchButton;

import app.dialog.PublishLimitDialog;
import app.dialog.VipDialog;

import java.io.File;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;

import retrofit2.Call;
import retrofit2.Response;

import network.ApiClient;

import api.MembershipApi;

import app.util.LoginSession;
import app.util.LogoutHelper;
import app.util.ToastHelper;
import app.util.UserPrefs;

import ixvotro.PayDialog;

/**
 * 设置页面
 *
 */
public class SettingActivity extends BaseActivity<ActivitySettingBinding> implements View.OnClickListener {

	/**
	 * Starts the settings screen; no extras are passed.
	 */
	public static void start(Context context) {
		context.startActivity(new Intent(context, SettingActivity.class));
	}

	private TextView cacheSizeView;


	/**
	 * Message codes for SettingHandler: CACHE_SIZE_WHAT carries the formatted size string in obj,
	 * and CLEAR_CACHE_WHAT carries no payload.
	 */
	private static final int CACHE_SIZE_WHAT = 200;
	private static final int CLEAR_CACHE_WHAT = 201;
	/**
	 * Built in the field initializer while the activity is constructed on the main thread, so its
	 * messages are handled on the main thread and can touch views.
	 */
	private SettingHandler handler = new SettingHandler(this);

	private Call<BaseCallEntity<MembershipPreferBean>> membershipCall;

	private Call<BaseCallEntity> readNotifyCall;

	/**
	 * Created lazily on first use and reused for later prompts.
	 */
	private PublishLimitDialog membershipDialog;

	@Override
	public int bindLayout() {
		return R.layout.activity_setting;
	}

	@Override
	public void beforeOnCreateSuper() {

	}

	@Override
	public void init(Bundle savedInstanceState) {
		setBaseBackToolbar(R.id.tool_bar_base, "设置");
		cacheSizeView = findViewById(R.id.tv_cache);
		((TextView) findViewById(R.id.tv_toolbar_title)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		// Stays disabled until loadMembershipConfig answers, so the switch can't be toggled before
		// its server state is known.
		binding.switchButton.setEnabled(false);
		binding.switchButton.setCanClick(false);
		loadMembershipConfig();
		calculateCacheSize();

	}

	@Override
	public void initListener() {
		findViewById(R.id.tv_item1).setOnClickListener(this);
		findViewById(R.id.tv_item2).setOnClickListener(this);
		findViewById(R.id.tv_item3).setOnClickListener(this);
		findViewById(R.id.tv_item4).setOnClickListener(this);
		findViewById(R.id.tv_item5).setOnClickListener(this);
		findViewById(R.id.tv_item6).setOnClickListener(this);
		findViewById(R.id.tv_item7).setOnClickListener(this);
		findViewById(R.id.tv_item8).setOnClickListener(this);
		findViewById(R.id.tv_item9).setOnClickListener(this);
		findViewById(R.id.tv_item10).setOnClickListener(this);
		findViewById(R.id.tv_item11).setOnClickListener(this);
		binding.switchButton.setOnChangedListener(new SwitchButton.OnChangedListener() {
			@Override
			public void onChanged(SwitchButton v, boolean checkState) {
				// Checked maps to 1 and unchecked maps to 2, matching the notification codes noted
				// in loadMembershipConfig.
				int value = checkState?1:2;
				updateReadNotify(value);
			}
		});
		binding.switchButton.setCanClickListener(this::onMembershipRequired);
		// This switch only changes its label text; no request or stored preference follows from it
		// here.
		binding.switchSafe.setOnChangedListener(new SwitchButton.OnChangedListener() {
			@Override
			public void onChanged(SwitchButton v, boolean checkState) {
				if (checkState){
					binding.tvSafe.setText("接受所有用户私信");
				}else {
					binding.tvSafe.setText("仅接受交保证金并实名的用户私信");
				}
			}
		});
	}

	/**
	 * 处理点击来自于控件的点击事件
	 *
	 * @param v
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_item2:
				AccountActivity.launch(mContext);
				break;
			case R.id.tv_item3:
				SafetyActivity.launch(mContext);
				break;
			case R.id.tv_item4:
				NotificationManagerActivity.launch(mContext);
				break;
			case R.id.tv_item5:
				openMarket();
				break;
			case R.id.tv_item6:
				AdviceActivity.start(mContext);
				break;
			case R.id.tv_item7:
				AboutUsActivity.start(mContext);
				break;
			case R.id.tv_item8:
				// The progress dialog is closed by SettingHandler when CLEAR_CACHE_WHAT arrives
				// from the worker thread.
				showProgressDialog();
				clearCache();
				break;
			case R.id.tv_item9:
				showLogoutDialog();
				break;
			case R.id.tv_item10:
				WebviewActivity.start(mContext, "https://api.appservice.example/site/user-agreement");
				break;
			case R.id.tv_item11:
				WebviewActivity.start(mContext, "https://api.appservice.example/site/publish-agreement");
				break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (membershipCall != null){
			membershipCall.cancel();
		}
	}


	static class SettingHandler extends Handler {
		/**
		 * Held weakly so that a queued message doesn't keep a finished activity in memory. If the
		 * activity has been collected, the message is dropped.
		 */
		private WeakReference<SettingActivity> activityRef;

		public SettingHandler(SettingActivity activity) {
			activityRef = new WeakReference<>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (null != activityRef.get()) {
				SettingActivity activity = activityRef.get();
				switch (msg.what) {
					case CACHE_SIZE_WHAT:
						String cacheSize = (String) msg.obj;
						activity.cacheSizeView.setText(cacheSize + "");
						break;
					case CLEAR_CACHE_WHAT:
						activity.closeProgressDialog();
						// The label is set to "0" without recounting, and this message arrives
						// whether or not every file was deleted.
						activity.cacheSizeView.setText("0");
						ToastHelper.showToastIfLoggedIn("清除成功");
						break;
					default:
						super.handleMessage(msg);
				}
			}
		}
	}

	/**
	 * On a new thread, sums the internal cache and, when external storage is mounted, the external
	 * cache, then posts the formatted text. A failure inside either directory walk is absorbed by
	 * calculateDirSize, which returns what it had counted so far.
	 */
	public void calculateCacheSize() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				long cacheSize = 0l;
				try {
					cacheSize = calculateDirSize(mContext.getCacheDir());
					if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
						cacheSize += calculateDirSize(mContext.getExternalCacheDir());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				String cacheSizeStr = formatSize(cacheSize);
				Message msg = new Message();
				msg.obj = cacheSizeStr;
				msg.what = CACHE_SIZE_WHAT;
				handler.sendMessage(msg);
			}
		}).start();
	}

	/**
	 * Adds up file lengths recursively, descending into each subdirectory. A null dir or a null
	 * listing throws inside the try, and the catch returns the total reached so far, which is 0
	 * for a null dir.
	 */
	public long calculateDirSize(File dir) throws Exception {
		long dirSize = 0;
		try {
			File[] files = dir.listFiles();
			for (int i = 0; i < files.length; i++) {
				if (files[i].isDirectory()) {
					dirSize += calculateDirSize(files[i]);
				} else {
					dirSize += files[i].length();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return dirSize;
	}

	/**
	 * Divides by 1024 at each step and uses the first unit whose value is below 1024, rounded
	 * half-up to two decimals. Going through Double.toString makes the BigDecimal start from the
	 * double's shortest text form. For example, 1536 bytes gives 1.5 kb, printed "1.50K";
	 * 3,145,728 bytes gives "3.00M"; anything under 1024 bytes prints "0K".
	 */
	public String formatSize(double size) {
		double kb = size / 1024;
		if (kb < 1) {
			return "0K";
		}

		double mb = kb / 1024;
		if (mb < 1) {
			BigDecimal decimal = new BigDecimal(Double.toString(kb));
			return decimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "K";
		}

		double gb = mb / 1024;
		if (gb < 1) {
			BigDecimal decimal = new BigDecimal(Double.toString(mb));
			return decimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "M";
		}

		double tb = gb / 1024;
		if (tb < 1) {
			BigDecimal decimal = new BigDecimal(Double.toString(gb));
			return decimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
		}


		BigDecimal decimal = new BigDecimal(tb);
		return decimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
	}

	/**
	 * On a new thread, deletes the internal cache and, if external storage is mounted, the
	 * external cache. It then always sends CLEAR_CACHE_WHAT, whose handler closes the progress
	 * dialog.
	 */
	public void clearCache() {

		new Thread(new Runnable() {
			@Override
			public void run() {
				// 清除内部缓存(/data/data/com.xxx.xxx/cache)
				deleteFile(mContext.getCacheDir());
				// 清除外部缓存(/mnt/sdcard/android/data/com.xxx.xxx/cache)
				if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
					deleteFile(mContext.getExternalCacheDir());
				}
				handler.sendEmptyMessage(CLEAR_CACHE_WHAT);
			}
		}).start();
	}

	/**
	 * Deletes depth-first, with children going first because File.delete fails on a non-empty
	 * directory. It returns false at the first child that can't be deleted and leaves the rest in
	 * place. The directory passed in is deleted last, and a null dir yields false.
	 */
	private boolean deleteFile(File dir) {
		if (dir != null && dir.isDirectory()) {
			String[] children = dir.list();
			for (int i = 0; children != null && i < children.length; i++) {
				boolean deleted = deleteFile(new File(dir, children[i]));
				if (!deleted) {
					return false;
				}
			}
		}
		return dir != null && dir.delete();
	}

	private void showLogoutDialog() {
		AlertDialog dialog = new AlertDialog.Builder(mContext).setTitle("提示")
				.setMessage("您将退出约拍APP？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Clears the application's logged-in flag before LogoutHelper.logout runs,
						// then closes this screen.
						dialog.dismiss();
						MyApplication.setLoggedIn(false);
						LogoutHelper.logout();
						finish();
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).create();
		dialog.show();
	}
	/**
	 * Runs only when logged in; otherwise the switch stays disabled as init left it. A body with
	 * data enables the switch, allows toggling only for members, sets it checked for value 1, and
	 * stores the value in UserPrefs. A failure enables the switch but leaves its clickable flag
	 * unchanged.
	 */
	private void loadMembershipConfig(){
		if (LoginSession.getInstance().isLoggedIn()){
			membershipCall = ApiClient.create(MembershipApi.class).getMembershipConfig();
			membershipCall.enqueue(new MyCallback<BaseCallEntity<MembershipPreferBean>>() {
				@Override
				public void onSuc(Response<BaseCallEntity<MembershipPreferBean>> response) {
					if (response.body() != null && response.body().getData() != null){
						binding.switchButton.setEnabled(true);
						MembershipPreferBean prefer = response.body().getData();
						binding.switchButton.setCanClick(prefer.is_membership());
						//1-接收通知，2-不接受通知
						binding.switchButton.setChecked(prefer.getIm_read_notify() == 1);
						UserPrefs.getInstance().saveMembershipPrefer(prefer.getIm_read_notify());
					}
				}

				@Override
				public void onFail(Throwable t) {
					binding.switchButton.setEnabled(true);
				}
			});
		}
	}
	/**
	 * Reached through the switch's can-click listener; it only forwards to showMembershipDialog.
	 */
	private void onMembershipRequired() {
		showMembershipDialog();
	}

	/**
	 * Listeners are set on every call, replacing the previous ones on the reused dialog. The OK
	 * button opens a VipDialog whose pay callback reloads the membership config, so a newly paid
	 * member's switch becomes clickable.
	 */
	private void showMembershipDialog(){
		if (membershipDialog == null){
			membershipDialog = new PublishLimitDialog(mContext);
		}
		membershipDialog.showConfirm("温馨提示","开通会员后可开启该功能","开通会员","取消");
		membershipDialog.getOkView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				VipDialog vipDialog = new VipDialog(mContext);
				vipDialog.show();
				vipDialog.setPayListener(new PayDialog.PayClickListener() {
					@Override
					public void onClick() {
						loadMembershipConfig();
					}
				});
				membershipDialog.dismiss();
			}
		});
		membershipDialog.getCancelView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				membershipDialog.dismiss();
			}
		});
	}
	/**
	 * The value is saved to UserPrefs only when the response has a body with non-null data.
	 * Nothing happens on failure or when logged out.
	 */
	private void updateReadNotify(int value){
		if (LoginSession.getInstance().isLoggedIn()){
			readNotifyCall = ApiClient.create(MembershipApi.class).setReadNotify(value);
			readNotifyCall.enqueue(new MyCallback<BaseCallEntity>() {
				@Override
				public void onSuc(Response<BaseCallEntity> response) {
					if (response.body() != null && response.body().getData() != null){
						UserPrefs.getInstance().saveMembershipPrefer(value);
					}
				}

				@Override
				public void onFail(Throwable t) {

				}
			});
		}
	}
	/**
	 * Opens the store page for this app's package, with the new-task flag added. If no activity
	 * can handle the market URI, the exception is caught and a toast is shown instead.
	 */
	private void openMarket(){
		try {
			Uri uri = Uri.parse("market://details?id="+getPackageName());
			Intent intent = new Intent(Intent.ACTION_VIEW,uri);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		} catch (Exception e) {
			ToastHelper.showToastIfLoggedIn("亲，您的手机尚未安装应用市场哦");
			e.printStackTrace();
		}
	}
}
