/*
 * Wraps one SharedPreferences file with typed getters and setters for login data, drafts, flags
 * and push ids. init must run once with a context before getInstance, which throws otherwise; the
 * constructor stores the preferences and a single shared editor in static fields that every method
 * writes through. Most setters commit synchronously through the put helpers, while saveObject
 * applies asynchronously. Objects are stored as Gson JSON strings, and several keys append the
 * current user's uid from LoginSession so each account keeps its own drafts and settings.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.garnorio.qvpai.entity.home.AdEntity;
import com.garnorio.qvpai.entity.home.CityLocationEntity;
import com.garnorio.qvpai.entity.login.LoginBean;
import com.garnorio.qvpai.entity.publish.PublishOpusEntity;
import com.garnorio.qvpai.entity.publish.PublishQuPaiEntity;

public class UserPrefs {
	public static UserPrefs instance;
	/**
	 * Created on first use by getJsonHelper; the default branches of saveObject and getObject
	 * build their own Gson instead.
	 */
	public com.google.gson.Gson gson;
    /**
     * Static, so constructing a second UserPrefs rebinds these for every caller; all writes share
     * this one editor.
     */
    public static SharedPreferences preferences;
    public static SharedPreferences.Editor editor;
    public final static String PREF_NAME = "User";
    @SuppressLint("CommitPrefEdits")
	public UserPrefs(Context context){
    	preferences = context.getSharedPreferences(PREF_NAME,
                Context.MODE_PRIVATE);
    	editor = preferences.edit();
    }
    /**
     * Synchronized with getInstance, so two threads calling init at once still create only one
     * instance; later calls keep the first context's preferences.
     */
    public static synchronized void init(Context context){
    	if(null == instance){
    		instance = new UserPrefs(context);
    	}
    }
    public static synchronized UserPrefs getInstance(){
    	if(null == instance){
    		throw new RuntimeException("please init first!");
    	}
    	return instance;
    }
    public final com.google.gson.Gson getJsonHelper(){
        if(gson == null){
            gson = new com.google.gson.Gson();
        }
        return gson;
    }

    public int getEmuiVersion(){
    	return getInt("emuiVersion");
    }
    public void saveEmuiVersion(int emuiVersion){
    	putInt("emuiVersion", emuiVersion);
    }
    /**
     * 用户token
     *
     */
    public void saveUserToken(String token) {
        editor.putString("userToken", token);
        editor.commit();
    }

    /**
     * Returns an empty string, not null, when no token has been saved.
     */
    public String getUserToken() {
        return preferences.getString("userToken", "");
    }

    public void saveAccountType(String type){
    	putString("accountType", type);
    }
    public String getAccountType(){
    	return getString("accountType");
    }
    public void saveImsdkId(int id){
    	putInt("imsdk_id", id);
    }
    public int getImsdkId(){
    	return getInt("imsdk_id");
    }
    public void setPrivacyAgreed(){
    	putBoolean("agreePrivacy", true);
    }
    public boolean isPrivacyAgreed(){
    	return getBoolean("agreePrivacy");
    }
	/**
	 * Returns null when nothing or an empty string is stored; otherwise parses the saved JSON back
	 * into an AdEntity.
	 */
	public AdEntity getAdEntity() {
		String adString = getString("AdEntity");
		if(TextUtils.isEmpty(adString)){
			return null;
		}else{
			return getJsonHelper().fromJson(adString, AdEntity.class);
		}
	}
	public void saveAdEntity(AdEntity entity) {
		String adString = getJsonHelper().toJson(entity);
		putString("AdEntity", adString);
	}
	/**
	 * The first call finds the flag false, stores true and returns false; every call after that
	 * returns true.
	 */
	public boolean checkFirstStartApp() {
		if(getBoolean("isFirstStartApp")){
			return true;
		}else{
			putBoolean("isFirstStartApp", true);
			return false;
		}
    }
	public boolean isShowAttention() {
		return getBoolean("showAttention");
	}
	
	public void setShowAttention(boolean showAttention) {
		putBoolean("showAttention", showAttention);
	}
    
	/**
	 * The key ends with the current uid, so after a user change this reads and writes a different
	 * entry; an unsaved pool reads as an empty string.
	 */
	public void savePublishPushPool(String pool){
		putString("PublishPushPool" + LoginSession.getInstance().getUid(), pool);
	}
	
	public String getPublishPushPool(){
		return getStringWithDefault("PublishPushPool" + LoginSession.getInstance().getUid(), "");
	}
	/**
	 * A null bean is stored as an empty string, which getLoginBean turns back into null.
	 */
	public void saveLoginBean(LoginBean loginBean){
		if(null != loginBean){
			putString("LoginBean", getJsonHelper().toJson(loginBean));
		}else{
			putString("LoginBean", "");
		}
	}
	public LoginBean getLoginBean(){
		String loginBeanString = getString("LoginBean");
		if(TextUtils.isEmpty(loginBeanString)){
			return null;
		}else{
			return getJsonHelper().fromJson(loginBeanString, LoginBean.class);
		}
	}
	public void savePaibi(String paibi){
		putString("paibi", paibi);
	}
	public String getPaibi(){
		// Falls back to the literal default text when no value is saved.
		return getStringWithDefault("paibi", "拍币");
	}
	/**
	 * The entity must not be null; its name and district id go under two separate keys.
	 */
	public void saveCityLocation(CityLocationEntity cityLocationEntity) {
		putString("CityLocationName", cityLocationEntity.getName());
		putInt("CityLocationId", cityLocationEntity.getDistrictId());
	}
	
	public CityLocationEntity getCityLocation() {
		String location = getString("CityLocationName");
		int id = getInt("CityLocationId");
		// A missing or zero id, or an empty name, yields null, so district id 0 is never returned
		// as a location.
		if(id == 0 || TextUtils.isEmpty(location)){
			return null;
		}else{
			return new CityLocationEntity(id, location);
		}
	}
	/**
	 * The key joins QpEntity, the entity's type and the uid: type 2 with uid 42 gives QpEntity242.
	 * A null entity writes nothing, so any earlier draft stays.
	 */
	public void saveQuPaiEntity(PublishQuPaiEntity quPaiEntity) {
		if(null!=quPaiEntity){
			putString("QpEntity" + quPaiEntity.getType() + LoginSession.getInstance().getUid(), getJsonHelper().toJson(quPaiEntity));
		}
	}
	/**
	 * Writing an empty string makes getQuPaiEntity return null for this type and user.
	 */
	public void clearQuPaiEntity(String type){
		putString("QpEntity" + type + LoginSession.getInstance().getUid(), "");
	}
	public PublishQuPaiEntity getQuPaiEntity(int type) {
		String quPaiString = getString("QpEntity" + type+ LoginSession.getInstance().getUid());
		if(TextUtils.isEmpty(quPaiString)){
			return null;
		}else{
			return getJsonHelper().fromJson(quPaiString, PublishQuPaiEntity.class);
		}
	}
	
	/**
	 * Unlike saveQuPaiEntity, null here clears the draft by storing an empty string.
	 */
	public void saveOpusEntity(PublishOpusEntity entity) {
		if(null!=entity){
			putString("OpusEntity" + LoginSession.getInstance().getUid(), getJsonHelper().toJson(entity));
		}else{
			putString("OpusEntity" + LoginSession.getInstance().getUid(), "");
		}
	}
	
	public PublishOpusEntity getOpusEntity() {
		String opusString = getString("OpusEntity" + LoginSession.getInstance().getUid());
		if(TextUtils.isEmpty(opusString)){
			return null;
		}else{
			return getJsonHelper().fromJson(opusString, PublishOpusEntity.class);
		}
	}
	
	/**
	 * Key example: id 7 with uid 42 reads infoShowGroupId=7Uid=42; an unset key is false.
	 */
	public Boolean isInfoShowGroup(String id) {
		return getBoolean("infoShowGroupId="+id+"Uid="+LoginSession.getInstance().getUid());
	}
	
	public void saveInfoShowGroup(String id,boolean shown) {
		putBoolean("infoShowGroupId="+id+"Uid="+LoginSession.getInstance().getUid(), shown);
	}
	public void saveQuPaiMessageContent(String content){
		putString("QuPaiMessageContent", content);
	}
	public String getQuPaiMessageContent(){
		return getString("QuPaiMessageContent");
	}
	public void saveQuPaiMessageTime(String time){
		// Saves under the key getQuPaiMessageTime, which the getter below reads with the same
		// text.
		putString("getQuPaiMessageTime", time);
	}
	public String getQuPaiMessageTime(){
		return getString("getQuPaiMessageTime");
	}
	
	public void saveThirdPushToken(String token) {
		putString("ThirdPushToken", token);
	}
	public String getThirdPushToken() {
		return getStringWithDefault("ThirdPushToken", "");
	}
	
	
	public void saveJPushRegistrationId(String registrationId) {
		putString("JPushRegistrationId", registrationId);
	}

	public String getJPushRegistrationId() {
		return getStringWithDefault("JPushRegistrationId", "");
	}
	/**
	 * value must not be null, because its simple class name picks the typed put. Any other type is
	 * stored as the String returned by Gson's toJson.
	 */
	public boolean saveObject(String key, Object value){
		String type = value.getClass().getSimpleName();
        boolean result = true;
        // Any exception is caught and turns the result false, but apply still runs afterwards, so
        // changes already put on the shared editor are saved too.
        try {
            switch (type) {
                case "Boolean":
                    editor.putBoolean(key, (Boolean)value);
                    break;
                case "Long":
                    editor.putLong(key, (Long)value);
                    break;
                case "Float":
                    editor.putFloat(key, (Float)value);
                    break;
                case "String":
                    editor.putString(key, (String)value);
                    break;
                case "Integer":
                    editor.putInt(key, (Integer) value);
                    break;
                default:
                    com.google.gson.Gson jsonHelper = new com.google.gson.Gson();
                    String json = jsonHelper.toJson(value);
                    editor.putString(key, json);
                    break;
            }
        }catch (Exception e) {
            result = false;
            e.printStackTrace();
        }
        // apply writes asynchronously, unlike the commit in the put helpers, so this returns
        // before the write reaches disk.
        editor.apply();
        return result;
	}
	/**
	 * def must not be null: its simple class name picks the typed getter or, for other types, the
	 * class Gson parses into. A stored value of another type makes the typed getter throw
	 * ClassCastException, which is caught and returns null rather than def.
	 */
	public Object getObject(String key, Object def){
		String type = def.getClass().getSimpleName();
        Object value = def;
        try {
            switch (type) {
                case "Boolean":
                    value = preferences.getBoolean(key, (Boolean) def);
                    break;
                case "Long":
                    value = preferences.getLong(key, (Long) def);
                    break;
                case "Float":
                    value = preferences.getFloat(key, (Float) def);
                    break;
                case "String":
                    value = preferences.getString(key, (String) def);
                    break;
                case "Integer":
                    value = preferences.getInt(key, (Integer) def);
                    break;
                default:
                    com.google.gson.Gson jsonHelper = new com.google.gson.Gson();
                    String json = preferences.getString(key, "");
                    // An empty or missing string leaves value as def.
                    if (!json.equals("") && json.length() > 0) {
                        value = jsonHelper.fromJson(json, def.getClass());
                    }
                    break;
            }

        }catch (Exception e) {
            value = null;
            e.printStackTrace();
        }
        return value;
	}
	
	/**
	 * Each put helper commits at once on the calling thread and waits for the write to finish.
	 */
	public void putString(String key, String value){
		editor.putString(key, value);
		editor.commit();
	}
	public void putLong(String key, long value){
		editor.putLong(key, value);
		editor.commit();
	}
	public void putInt(String key, int value){
		editor.putInt(key, value);
		editor.commit();
	}
	public void putFloat(String key, float value){
		editor.putFloat(key, value);
		editor.commit();
	}
	public String getStringWithDefault(String key, String defValue){
		return preferences.getString(key, defValue);
	}
	public int getIntWithDefault(String key, int defValue){
		return preferences.getInt(key, defValue);
	}
	public float getFloat(String key, float defValue){
		return preferences.getFloat(key, defValue);
	}
	/**
	 * Missing keys give an empty string, 0, or false from the short getters here.
	 */
	public String getString(String key){
		return getStringWithDefault(key, "");
	}
	public long getLong(String key){
		return preferences.getLong(key, 0);
	}
	public int getInt(String key){
		return preferences.getInt(key, 0);
	}
	public void putBoolean(String key, boolean value){
		editor.putBoolean(key, value);
		editor.commit();
	}
	public boolean getBoolean(String key){
		return preferences.getBoolean(key, false);
	}
	/**
	 * Per-user int keyed with the uid; an unset value reads 0.
	 */
	public void saveMembershipPrefer(int data) {
		putInt("MembershipPreferBean" + LoginSession.getInstance().getUid(), data);
	}
	public int getMembershipPrefer() {
		return getInt("MembershipPreferBean" + LoginSession.getInstance().getUid());
	}
	/**
	 * The IM read-notify setting from the membership prefs; stored as the membership prefer value.
	 */
	public void setImReadNotify(int imReadNotify) {
		saveMembershipPrefer(imReadNotify);
	}
	public Boolean isYueOrderTipShown() {
		return getBoolean("YueOrderTipDialog");
	}
	public void setYueOrderTipShown(boolean shown) {
		putBoolean("YueOrderTipDialog", shown);
	}
	public Boolean isYueOrderTip2Shown() {
		return getBoolean("YueOrderTipDialog2");
	}
	public void setYueOrderTip2Shown(boolean shown) {
		putBoolean("YueOrderTipDialog2", shown);
	}
}
