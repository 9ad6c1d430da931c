/*
 * Collects and edits a user's profile (avatar, nickname, custom id, sex, birthday, province and
 * city, role, signature) and hands it to UploadService for submission. init fills the form from a
 * profile passed in the intent or fetched with loadProfile, then each row's click opens a picker
 * that writes both a field and a label. submit validates the form, shows a progress dialog and
 * starts the service; the outcome arrives as an UploadAvatarEvent through EventBus, which closes
 * the dialog. The avatar path travels through the shared MyApplication photo-path list between the
 * picker, crop and result steps, so that list is cleared before each new pick.
 */
package com.garnorio.qvpai.activity.login;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.garnorio.qvpai.MainActivity;
import com.garnorio.qvpai.MyApplication;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.base.BaseActivity;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.databinding.ActivityUserInfoBinding;
import com.garnorio.qvpai.entity.login.CityEntity;
import com.garnorio.qvpai.entity.login.UseInfoResultEntity;
import com.garnorio.qvpai.entity.my.UserProfileEntity;
import com.garnorio.qvpai.event.publish.UploadAvatarEvent;
import com.garnorio.qvpai.photo.CropImageActivity;
import com.garnorio.qvpai.photo.PhotoActivity;
import com.garnorio.qvpai.service.UploadService;
import com.garnorio.qvpai.widget.BaseRecyclerViewAdapterHelper.BaseQuickAdapter;
import com.garnorio.qvpai.widget.pickerview.OptionsPickerView;
import com.garnorio.qvpai.widget.pickerview.OptionsPickerBuilder;

import app.dialog.ListDialog;

import api.AccountApi;
import api.MemberApi;

import app.util.Constants;
import app.util.ImageLoader;
import app.util.LoginSession;
import app.util.LogUtils;
import app.util.ToastHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import com.garnorio.qvpai.widget.pickerview.OnOptionsSelectChangeListener;
import com.garnorio.qvpai.widget.pickerview.OnOptionsSelectListener;

import org.greenrobot.eventbus.ThreadMode;

import network.ApiClient;

/**
 * Activity that uses view binding; the form state is held in the public fields below until submit
 * copies it into a UseInfoResultEntity.
 */
public class UserInfoActivity extends BaseActivity<ActivityUserInfoBinding> implements View.OnClickListener {

	/**
	 * Request codes that tell onActivityResult whether a result came from the photo picker or from
	 * the cropper.
	 */
	public static final int REQUEST_PHOTO = 100;
	public static final int REQUEST_CROP = 101;

	/**
	 * Either the remote avatar from the loaded profile or a local file path after cropping; submit
	 * passes it as is.
	 */
	public String avatar;
	/**
	 * Holds "1" or "2" (list position plus one), or null when nothing valid is chosen; submit
	 * refuses to send while it is empty.
	 */
	public String sex;
	/**
	 * Set to position plus one by the role picker, or copied from the profile when it lies in
	 * 0..5; stays 0 if neither happens.
	 */
	public int role;
	public String birthday;
	public String provinceId, cityId;

	/**
	 * Labels shown by the list dialog; a click position indexes back into the same list, so their
	 * order fixes the stored codes.
	 */
	public List<String> sexOptions, professionOptions;

	/**
	 * One dialog is shared by the sex and role pickers, so each opener replaces its click listener
	 * before showing it.
	 */
	public ListDialog optionPopup;
	public OptionsPickerView cityPicker;

	/**
	 * Kept so onDestroy can cancel the request if it is still running.
	 */
	public Call<BaseCallEntity<List<CityEntity<List<CityEntity>>>>> cityRequest;

	public Call<BaseCallEntity<UserProfileEntity>> profileRequest;

	@Override
	public int bindLayout() {
		return R.layout.activity_user_info;
	}

	@Override
	public void beforeOnCreateSuper() {

	}

	@Override
	public void init(Bundle savedInstanceState) {
		// Paired with the unregister in onDestroy; needed so onMessageEvent receives the upload
		// result.
		EventBus.getDefault().register(this);

		sexOptions = new ArrayList<>();
		sexOptions.add("男");
		sexOptions.add("女");

		professionOptions = new ArrayList<>();
		professionOptions.add("摄影师");
		professionOptions.add("模特");
		professionOptions.add("摄影师&模特");
		professionOptions.add("化妆师");

		// A profile passed by start fills the form at once without a network call; otherwise the
		// loading view is shown and loadProfile fetches it.
		if (getIntent() != null) {
			getIntent().getBooleanExtra("isNew", false);
			UserProfileEntity dataEntity = (UserProfileEntity) getIntent().getSerializableExtra("entity");
			if (dataEntity != null) {
				fillProfile(dataEntity);
			} else {
				if (mLoadingView != null) {
					mLoadingView.showLoading();
				}
				loadProfile();
			}
		}

	}

	@Override
	public void initListener() {
		findViewById(R.id.tv_commit).setOnClickListener(this);
		findViewById(R.id.fl_photo).setOnClickListener(this);
		findViewById(R.id.ll_sex).setOnClickListener(this);
		findViewById(R.id.ll_birthday).setOnClickListener(this);
		findViewById(R.id.ll_city).setOnClickListener(this);
		findViewById(R.id.ll_profession).setOnClickListener(this);

		binding.etName.addTextChangedListener(textWatcher);
	}

	/**
	 * Makes a field bold while it has text and normal when empty. Only etName has this watcher, so
	 * the id and signature fields are re-styled whenever the name text changes.
	 */
	public TextWatcher textWatcher = new TextWatcher() {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			if (!TextUtils.isEmpty(binding.etName.getText().toString())) {
				setEditTextBold(binding.etName, true);
			} else {
				setEditTextBold(binding.etName, false);
			}
			if (!TextUtils.isEmpty(binding.etIdCode.getText().toString())) {
				setEditTextBold(binding.etIdCode, true);
			} else {
				setEditTextBold(binding.etIdCode, false);
			}
			if (!TextUtils.isEmpty(binding.etSign.getText().toString())) {
				setEditTextBold(binding.etSign, true);
			} else {
				setEditTextBold(binding.etSign, false);
			}
		}
	};

	/**
	 * Both helpers switch between the default bold and default normal typeface; they only change
	 * style, not the text.
	 */
	public final void setEditTextBold(EditText editText, boolean isBold) {
		if (isBold) {
			editText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		} else {
			editText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
		}
	}

	public final void setTextViewBold(TextView textView, boolean isBold) {
		if (isBold) {
			textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		} else {
			textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
		}
	}

	/**
	 * 提交
	 */
	public final void submit() {
		// Checks run in order nickname, id, sex, and the first empty one shows a toast and stops
		// without starting the service.
		hideSoftKeyboard();

		String nickName = binding.etName.getText().toString().trim();
		String idCode = binding.etIdCode.getText().toString().trim();
		String sign = binding.etSign.getText().toString().trim();
		if (TextUtils.isEmpty(nickName)) {
			ToastHelper.showToastIfLoggedIn("请输入昵称");
			return;
		}
		if (TextUtils.isEmpty(idCode)) {
			ToastHelper.showToastIfLoggedIn("请输入用户id");
			return;
		}
		if (TextUtils.isEmpty(sex)) {
			ToastHelper.showToastIfLoggedIn("请选择性别");
			return;
		}

		// The dialog stays up until onMessageEvent closes it.
		showProgressDialog();

		UseInfoResultEntity dataEntity = new UseInfoResultEntity();
		dataEntity.setAvatar(avatar);
		dataEntity.setNickname(nickName);
		dataEntity.setCustomId(idCode);
		dataEntity.setSex(sex);
		dataEntity.setRole(String.valueOf(role));
		dataEntity.setBirthday(birthday);
		dataEntity.setProvinceId(provinceId);
		dataEntity.setCityId(cityId);
		dataEntity.setSign(sign);

		// Type 1 with the filled entity is handed to UploadService; this method does not wait for
		// the upload.
		Intent intent = new Intent(mContext, UploadService.class);
		intent.putExtra("type", 1);
		intent.putExtra("dataEntity", dataEntity);
		mContext.startService(intent);
	}

	public static void start(Context context, UserProfileEntity profile) {
		// Clearing the shared photo list here keeps paths from an earlier screen from being read
		// as this avatar.
		MyApplication.getPhotoPaths().clear();
		Intent intent = new Intent(context, UserInfoActivity.class);
		intent.putExtra("entity", profile);
		context.startActivity(intent);
	}

	public static void startNew(Context context, boolean isNew) {
		// Opens the form with no profile extra, so init falls back to loadProfile.
		MyApplication.getPhotoPaths().clear();
		Intent intent = new Intent(context, UserInfoActivity.class);
		intent.putExtra("isNew", isNew);
		context.startActivity(intent);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick or crop leaves the avatar unchanged because each branch requires
		// RESULT_OK.
		switch (requestCode) {
			case REQUEST_PHOTO:
				if (resultCode == RESULT_OK && MyApplication.getPhotoPaths().size() > 0) {
					LogUtils.log("original avatar=" + MyApplication.getPhotoPaths().get(0));

					String originalAvatar = MyApplication.getPhotoPaths().get(0);
					if (originalAvatar.startsWith("file://")) {
						originalAvatar = originalAvatar.replaceFirst("file://", "");
					}
					CropImageActivity.start(this, REQUEST_CROP, originalAvatar);
				}
				break;
			case REQUEST_CROP:
				if (resultCode == RESULT_OK) {
					// After cropping, the first entry of the shared list is read again as the
					// cropped image path and shown at once in the avatar view.
					avatar = MyApplication.getPhotoPaths().get(0);
					LogUtils.log("crop avatar=" + MyApplication.getPhotoPaths().get(0));

					File file = new File(avatar);
					ImageLoader.loadFileWithPlaceholder(mContext, file, binding.smvAvatar, R.mipmap.bg_default_avatar, R.mipmap.bg_default_avatar);

					// Cleared so the next pick starts from an empty list.
					MyApplication.getPhotoPaths().clear();
				}
				break;
		}
	}

	/**
	 * 打开相册
	 */
	public final void openPhotoPicker() {
		hideSoftKeyboard();
		// PhotoActivity is asked for one image; emptying the list first means index 0 in
		// onActivityResult is the new pick.
		MyApplication.getPhotoPaths().clear();

		PhotoActivity.startForResult(this, 1, REQUEST_PHOTO);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_commit:
				submit();
				break;
			case R.id.fl_photo:
				openPhotoPicker();
				break;
			case R.id.ll_sex:
				showSexPicker();
				break;
			case R.id.ll_birthday:
				showBirthdayPicker();
				break;
			case R.id.ll_city:
				loadCities();
				break;
			case R.id.ll_profession:
				showRolePicker();
				break;
		}
	}

	/**
	 * Sets the listener before showing because the role picker may have replaced it on the shared
	 * dialog.
	 */
	public final void showSexPicker() {
		if (optionPopup == null) {
			optionPopup = new ListDialog(mContext);
		}
		optionPopup.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				// Position 0 becomes "1" and position 1 becomes "2", the same codes fillProfile
				// maps back to labels.
				sex = String.valueOf(position + 1);
				binding.tvSex.setText(sexOptions.get(position));
				setTextViewBold(binding.tvSex, true);
				optionPopup.dismiss();
			}
		});

		optionPopup.showItems(sexOptions);
	}

	public final void showBirthdayPicker() {
		// Disabling the row stops repeated taps from stacking dialogs. It is enabled again in the
		// dialog's dismiss listener, or at once when no dialog can be shown.
		findViewById(R.id.ll_birthday).setEnabled(false);

		// The listener pads month and day to two digits; for example year 1995, month 2
		// (zero-based) and day 5 give "1995-03-05".
		createDatePickerDialog(new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
				// The result is only stored when the picker view is on screen.
				if (view.isShown()) {
					try {
						String date = year + "-";
						if (month + 1 < 10) {
							date += "0" + (month + 1) + "-";
						} else {
							date += (month + 1) + "-";
						}
						if (dayOfMonth < 10) {
							date += "0" + dayOfMonth;
						} else {
							date += dayOfMonth;
						}
						birthday = date;
						binding.tvBirthday.setText(date);
						setTextViewBold(binding.tvBirthday, true);
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			}
		});
	}

	/**
	 * 创建日期选择器。设置以当前日期为选中值。
	 *
	 * @param listener
	 *            响应日期选中事件的侦听器。
	 */
	private void createDatePickerDialog(DatePickerDialog.OnDateSetListener listener) {
		// The start date is read from the label, so a birthday chosen or loaded earlier is
		// preselected next time.
		String dateString = binding.tvBirthday.getText().toString();
		try {
			// A value such as "1990-07-15T00:00:00" becomes "1990-07-15", giving year 1990, month
			// index 6 and day 15 below; an empty label falls back to today.
			dateString = trimTime(dateString);
			if (TextUtils.isEmpty(dateString)) {
				dateString = formatDate(new Date());
			}

			// Fixed offsets assume a yyyy-MM-dd layout; text in any other form throws and is
			// handled in the catch.
			String yearString = dateString.substring(0, 4);
			LogUtils.e("year:" + yearString);
			// A year of 1970 is replaced by the current year minus 23, so the picker opens on that
			// year instead.
			if (yearString.equals("1970")) {
				yearString = currentYear() - 23 + "";
				LogUtils.e("new year:" + yearString);
			}

			// Month is converted to zero-based below because DatePickerDialog counts January as 0.
			String monthString = dateString.substring(5, 7);
			String dayString = dateString.substring(8, 10);
			int year = Integer.parseInt(yearString);
			int month = Integer.parseInt(monthString) - 1;
			int day = Integer.parseInt(dayString);
			showDatePicker(listener, year, month, day);
		} catch (Exception e) {
			e.printStackTrace();
			// No dialog was shown, so no dismiss listener will run; the row is re-enabled here
			// instead.
			findViewById(R.id.ll_birthday).setEnabled(true);
		}
	}

	/**
	 * 去除日期字符串后面的时间部分，例如 "1980-01-01T00:00:00" 变成 "1980-01-01"
	 *
	 * @param dateTime
	 *            格式不限
	 */
	public static String trimTime(String dateTime) {
		try {
			// Everything from the first "T" onward is dropped; a string without "T" comes back
			// unchanged.
			if (dateTime.contains("T")) {
				int index = dateTime.indexOf("T");
				return dateTime.substring(0, index);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dateTime;
	}

	/**
	 * 获取年份
	 */
	public static int currentYear() {
		Calendar calendar = Calendar.getInstance();
		return calendar.get(Calendar.YEAR);
	}

	/**
	 * 格式化日期为yyyy-MM-dd
	 */
	public static String formatDate(Date date) {
		try {
			// Returns an empty string only if formatting throws.
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
			return dateFormat.format(date);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	public final void showDatePicker(DatePickerDialog.OnDateSetListener listener, int year, int month, int day) {
		DatePickerDialog dialog = new DatePickerDialog(mContext, listener, year, month, day);
		// Re-enables the birthday row on every dismiss, whether a date was set or the dialog was
		// cancelled.
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				findViewById(R.id.ll_birthday).setEnabled(true);
			}
		});
		dialog.show();
	}

	/**
	 * 城市数据已缓存时直接显示选择器，否则先请求城市列表
	 */
	public final void loadCities() {
		// The province list is cached in MyApplication, so the network call runs only while that
		// cache is null or empty.
		if (MyApplication.getCityList() != null && MyApplication.getCityList().size() > 0) {
			showCityPicker();
		} else {
			cityRequest = ApiClient.create(AccountApi.class).getCities();
			cityRequest.enqueue(new MyCallback<BaseCallEntity<List<CityEntity<List<CityEntity>>>>>() {

				@Override
				public void onSuc(Response<BaseCallEntity<List<CityEntity<List<CityEntity>>>>> response) {
					// An empty or missing list opens no picker and leaves the cache unset, so the
					// next tap asks again; failures are ignored.
					if (response.body() != null && response.body().getData() != null
							&& response.body().getData().size() > 0) {
						MyApplication.setCityList(response.body().getData());
						showCityPicker();
					}
				}

				@Override
				public void onFail(Throwable t) {

				}
			});
		}
	}

	public final void showCityPicker() {
		if (cityPicker == null) {
			// The picker is built and filled on the first call only and reused on later calls.
			cityPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {

				@Override
				public void onOptionsSelect(int options1, int options2, int options3, View v) {
					// options1 and options2 index the cached province list and that province's
					// cities, matching the lists given to setPicker.
					CityEntity<List<CityEntity>> provinceEntity = MyApplication.getCityList().get(options1);
					// A province with no cities leaves the previous selection and label unchanged.
					if (provinceEntity.getCities() == null || provinceEntity.getCities().isEmpty()) {
						return;
					}
					CityEntity cityEntity = provinceEntity.getCities().get(options2);

					provinceId = String.valueOf(provinceEntity.getDistrictId());
					cityId = String.valueOf(cityEntity.getDistrictId());

					binding.tvCity.setText(provinceEntity.getName() + " " + cityEntity.getName());
					setTextViewBold(binding.tvCity, true);
				}
			}).setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {

				@Override
				public void onOptionsSelectChanged(int options1, int options2, int options3) {

				}
			}).build();

			// Second-level lists are built in the same order as the provinces, one per province,
			// including empty ones.
			List<List<CityEntity>> citiesByProvince = new ArrayList<>();
			// Provinces without a city list get an empty second level so indices stay aligned.
			for (CityEntity<List<CityEntity>> province : MyApplication.getCityList()) {
				if (province != null && province.getCities() != null) {
					citiesByProvince.add(province.getCities());
				} else {
					citiesByProvince.add(new ArrayList<CityEntity>());
				}
			}

			//省市二级联动
			cityPicker.setPicker(MyApplication.getCityList(), citiesByProvince);
		}
		cityPicker.show();
	}

	/**
	 * Uses the same shared dialog as the sex picker, replacing its listener before showing.
	 */
	public final void showRolePicker() {
		if (optionPopup == null) {
			optionPopup = new ListDialog(mContext);
		}
		optionPopup.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				// Positions 0..3 give roles 1..4.
				role = position + 1;
				binding.tvRole.setText(professionOptions.get(position));
				setTextViewBold(binding.tvRole, true);
				optionPopup.dismiss();
			}
		});

		optionPopup.showItems(professionOptions);
	}

	public final void loadProfile() {
		// The returned call is stored so onDestroy can cancel it.
		profileRequest = ApiClient.create(MemberApi.class).getProfile("");
		profileRequest.enqueue(new MyCallback<BaseCallEntity<UserProfileEntity>>() {

			@Override
			public void onFail(Throwable t) {
				// On failure the loading view offers a retry that shows loading again and repeats
				// this request.
				if (mLoadingView != null) {
					mLoadingView.showFailed();
					mLoadingView.setOnFailedClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							mLoadingView.showLoading();
							loadProfile();
						}
					});
				}
			}

			@Override
			public void onSuc(Response<BaseCallEntity<UserProfileEntity>> response) {
				// The loading view is dismissed on any successful response, even when the body
				// holds no profile.
				if (mLoadingView != null) {
					mLoadingView.dismissLoadingView();
				}

				if (response.body() != null && response.body().getData() != null) {
					fillProfile(response.body().getData());
				}
			}
		});
	}

	/**
	 * 填充用户数据
	 */
	public final void fillProfile(UserProfileEntity userProfileEntity) {
		if (userProfileEntity != null) {
			//头像
			ImageLoader.loadWithPlaceholder(mContext, userProfileEntity.getAvatar(), binding.smvAvatar,
					R.mipmap.bg_default_avatar, R.mipmap.bg_default_avatar);

			//昵称
			if (!TextUtils.isEmpty(userProfileEntity.getNickname())) {
				binding.etName.setText(userProfileEntity.getNickname());
			} else {
				binding.etName.setText("");
			}
			setEditTextBold(binding.etName, true);

			//用户id
			if (!TextUtils.isEmpty(userProfileEntity.getCustomId())) {
				binding.etIdCode.setText(userProfileEntity.getCustomId());
				setEditTextBold(binding.etIdCode, true);
			}

			//个性签名
			if (!TextUtils.isEmpty(userProfileEntity.getSign())) {
				binding.etSign.setText(userProfileEntity.getSign());
				setEditTextBold(binding.etSign, true);
			}

			// Set to the remote avatar so an unchanged avatar is still sent on submit.
			avatar = userProfileEntity.getAvatar();

			// sex is taken only when the profile holds 1 or 2, which also set the label. Any other
			// value leaves sex null so the check in submit asks for a choice.
			sex = (userProfileEntity.getSex() == 1 || userProfileEntity.getSex() == 2)
					? String.valueOf(userProfileEntity.getSex()) : null;
			if (userProfileEntity.getSex() == 1) {
				binding.tvSex.setText(sexOptions.get(0));
				setTextViewBold(binding.tvSex, true);
			} else if (userProfileEntity.getSex() == 2) {
				binding.tvSex.setText(sexOptions.get(1));
				setTextViewBold(binding.tvSex, true);
			}

			// Copied even when empty so submit sends the same birthday the profile had.
			birthday = userProfileEntity.getBirthday();
			if (!TextUtils.isEmpty(userProfileEntity.getBirthday())) {
				binding.tvBirthday.setText(userProfileEntity.getBirthday());
				setTextViewBold(binding.tvBirthday, true);
			}

			// The label joins province and city names with a space; ids are taken only for the
			// parts that are present.
			String address = "";
			if (userProfileEntity.getProvince() != null) {
				provinceId = userProfileEntity.getProvince().getDistrictId();
				address = userProfileEntity.getProvince().getName();
			}
			if (userProfileEntity.getCity() != null) {
				cityId = userProfileEntity.getCity().getDistrictId();
				address += " " + userProfileEntity.getCity().getName();
			}

			// When the profile forbids changing the custom id, its field is made read-only.
			if (!userProfileEntity.isCanChangeCustomId()) {
				binding.etIdCode.setEnabled(false);
			}

			if (!TextUtils.isEmpty(address)) {
				binding.tvCity.setText(address);
				setTextViewBold(binding.tvCity, true);
			}

			// Only roles 0 to 5 are taken, and the value also indexes IDENTITY_TYPES for the
			// label; other values leave role and label unchanged.
			if (userProfileEntity.getRole() >= 0 && userProfileEntity.getRole() <= 5) {
				role = userProfileEntity.getRole();
				binding.tvRole.setText(Constants.IDENTITY_TYPES[userProfileEntity.getRole()]);
				setTextViewBold(binding.tvRole, true);
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Cancelling pending requests stops their callbacks from touching this screen after it is
		// destroyed.
		if (cityRequest != null) {
			cityRequest.cancel();
		}
		if (profileRequest != null) {
			profileRequest.cancel();
		}
		// Balances the register in init.
		EventBus.getDefault().unregister(this);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(UploadAvatarEvent event) {
		closeProgressDialog();

		// On success, the screen closes; MainActivity is started first only when restoreLoginState
		// returns false.
		if (event != null && event.isSuccess()) {
			ToastHelper.showToastIfLoggedIn("提交成功");

			if (!LoginSession.getInstance().restoreLoginState()) {
				MainActivity.start(mContext);
			}

			finish();
		} else {
			// String concatenation turns the message into text for the toast, and the screen stays
			// open so the user can retry.
			ToastHelper.showToastIfLoggedIn(event.getMsg() + "");
		}
	}
}
