/*
 * Wraps one private SharedPreferences file in a single process-wide instance, which must be
 * created with init before getInstance is called. The constructor puts the preference file and one
 * Editor into static fields. Each typed put method writes through that editor and commits at once,
 * while putData applies in the background instead. Typed getters fall back to 0, an empty string
 * or false, so a caller cannot tell an unset key from a stored default. Draft and per-group
 * entries add the current user id from UserDataUtils to their keys, and drafts are stored as Gson
 * JSON.
 */
package com.garnorio.qvpai.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.garnorio.qvpai.entity.home.CityLocationEntity;
import com.garnorio.qvpai.entity.publish.PublishOpusEntity;
import com.garnorio.qvpai.entity.publish.PublishQuPaiEntity;

public class PreferenceManager {

    public static final String PREFERENCE_NAME = "User";
    private static SharedPreferences mSharedPreferences;
    private static PreferenceManager mPreferencemManager;
    /**
     * One editor is reused by every write: each put stages a value here, and the commit or apply
     * that follows persists it.
     */
    private static SharedPreferences.Editor editor;
    private Gson mGson;

    private PreferenceManager(Context context) {
        mSharedPreferences = context.getSharedPreferences(PREFERENCE_NAME,
                Context.MODE_PRIVATE);
        editor = mSharedPreferences.edit();
    }

    /**
     * Only the first call creates the instance. Later calls keep the first Context's preferences
     * and ignore their argument.
     */
    public synchronized static void init(Context context) {
        if (mPreferencemManager == null) {
            mPreferencemManager = new PreferenceManager(context);
        }
    }

    /**
     * 单例模式，获取instance实例
     */
    public synchronized static PreferenceManager getInstance() {
        // Throws instead of creating the instance lazily because no Context is available here, so
        // init must have run first.
        if (mPreferencemManager == null) {
            throw new RuntimeException("please init first!");
        }
        return mPreferencemManager;
    }


    /**
     * 以下是SharedPreferences存取内容，
     */
    public void putInt(String key, int value) {
        editor.putInt(key, value);
        // commit writes synchronously on the calling thread, so the value is stored when this
        // returns; the other typed put methods follow the same pattern.
        editor.commit();
    }

    public int getInt(String key) {
        return mSharedPreferences.getInt(key, 0);
    }

    public void putString(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    public String getString(String key) {
        return mSharedPreferences.getString(key, "");
    }

    public String getString(String key, String value) {
        return mSharedPreferences.getString(key, value);
    }

    public void setToken(String value) {
        editor.putString("userToken", value);
        editor.commit();
    }

    public String getToken() {
        return mSharedPreferences.getString("userToken", "");
    }

    public void putFloat(String key,float value){
        editor.putFloat(key, value);
        editor.commit();
    }

    public float getFloat(String key,float value){
        return mSharedPreferences.getFloat(key, value);
    }

    public void putLong(String key,long value){
        editor.putLong(key, value);
        editor.commit();
    }

    public long getLong(String key){
        return mSharedPreferences.getLong(key, 0);
    }

    public void putBoolean(String key,boolean value){
        editor.putBoolean(key,value);
        editor.commit();
    }

    public boolean getBoolean(String key){
        return mSharedPreferences.getBoolean(key,false);
    }

    /**
     * 自定义方法
     */
    public boolean isFirstStartApp() {
        // On a fresh store the first call sees the default false, stores true and returns false.
        // Every later call returns true while that key stays true, so the result reports whether
        // an earlier start was recorded.
        if (getBoolean("isFirstStartApp")) {
            return true;
        } else {
            putBoolean("isFirstStartApp", true);
            return false;
        }
    }


    public boolean agreePrivacy() {
        return getBoolean("agreePrivacy");
    }

    public void setAgreePrivacy(){
        putBoolean("agreePrivacy",true);
    }
    /**
     * 是否需要显示具体提示
     */
    public boolean needShowAttention() {
        return getBoolean("showAttention");
    }

    public void setAttention(boolean isShow) {
        putBoolean("showAttention", isShow);
    }

    public void setIMSdkId(int id) {
        putInt("imsdk_id", id);
    }

    public int getIMSdkId() {
        return getInt("imsdk_id");
    }

    public void setAccountType(String str) {
        putString("accountType", str);
    }

    public String getAccountType() {
        return getString("accountType");
    }

    /**
     * 上一次的系统信息
     */
    public String getQuPaiMessageContent() {
        return getString("QuPaiMessageContent");
    }

    public void setQuPaiMessageContent(String value) {
        putString("QuPaiMessageContent", value);
    }

    public String getQuPaiMessageTime() {
        // Getter and setter share the key text getQuPaiMessageTime, so renaming the key means
        // changing both.
        return getString("getQuPaiMessageTime");
    }

    public void setQuPaiMessageTime(String value) {
        putString("getQuPaiMessageTime", value);
    }

    public CityLocationEntity getCityLocationEntity() {
        String cityName = getString("CityLocationName");
        int cityId = getInt("CityLocationId");

        // Both parts default to 0 and empty, so a location that was never saved, or was saved with
        // id 0 or an empty name, comes back as null.
        if (cityId == 0 || TextUtils.isEmpty(cityName)) {
            return null;
        }

        return new CityLocationEntity(cityId, cityName);
    }

    public void setCityLocationEntity(CityLocationEntity value) {
        // A null argument throws NullPointerException. Name and id are committed in two separate
        // writes.
        putString("CityLocationName", value.getName());
        putInt("CityLocationId", value.getDistrictId());
    }


    public void putOpusEntity(PublishOpusEntity value) {
        if (value != null) {
            // The key is OpusEntity followed by the current uid, so each user keeps one draft.
            // Passing null stores an empty string, which getOpusEntity reads back as null.
            putString("OpusEntity" + UserDataUtils.getInstance().getUid(), getGson().toJson(value));
        } else {
            putString("OpusEntity" + UserDataUtils.getInstance().getUid(), "");
        }
    }

    public PublishOpusEntity getOpusEntity() {
        String jsonStr = getString("OpusEntity" + UserDataUtils.getInstance().getUid());

        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }

        return getGson().fromJson(jsonStr, PublishOpusEntity.class);
    }


    public void putQpEntity(PublishQuPaiEntity value) {
        if (value != null) {
            // A null entity is ignored rather than cleared; the String overload clears instead.
            // The key joins the entity's type and the uid, e.g. type 2 and uid 15 give
            // QpEntity215.
            putString("QpEntity" + value.getType() + UserDataUtils.getInstance().getUid(), getGson().toJson(value));
        }
    }


    public void putQpEntity(String type) {
        // Stores an empty string under the same key shape, which getQpEntity treats as no draft.
        // The type text must match what the saved entity's type produces in concatenation, or a
        // different key is cleared.
        putString("QpEntity" + type + UserDataUtils.getInstance().getUid(), "");
    }

    public PublishQuPaiEntity getQpEntity(int type) {
        // The int type is concatenated in decimal, so getQpEntity(2) reads the key written for an
        // entity whose type prints as 2.
        String jsonStr = getString("QpEntity" + type + UserDataUtils.getInstance().getUid());

        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }

        return getGson().fromJson(jsonStr, PublishQuPaiEntity.class);
    }


    /**
     * 群信息展示
     *
     * @param groupId
     * @param isShow
     */
    public void putGroupInfoStatus(String groupId, boolean isShow) {
        // The key embeds both ids, e.g. group g1 and uid 15 give infoShowGroupId=g1Uid=15, so the
        // flag is kept per user and per group.
        putBoolean("infoShowGroupId=" + groupId + "Uid=" + UserDataUtils.getInstance().getUid(), isShow);
    }

    public Boolean getGroupInfoStatus(String groupId) {
        // Returns a boxed value that is false when the flag was never set.
        return getBoolean("infoShowGroupId=" + groupId + "Uid=" + UserDataUtils.getInstance().getUid());
    }

    /**
     * 拍币名字
     */
    public void setPaiName(String name) {
        putString("paibi", name);
    }

    public String getPaiName() {
        // Unlike getString(key), this falls back to a fixed label instead of an empty string when
        // no name was saved.
        return getString("paibi", "拍币");
    }

    public int getEmuiVersion() {
        return getInt("emuiVersion");
    }

    public void putEmui(int emui) {
        putInt("emuiVersion", emui);
    }

    /**
     * 作品发布push缓存池
     */
    public void setPublishPushPool(String content) {
        // Keyed by the current uid, so each account reads and writes its own pool.
        putString("PublishPushPool" + UserDataUtils.getInstance().getUid(), content);
    }

    public String getPublishPushPool() {
        return getString("PublishPushPool" + UserDataUtils.getInstance().getUid(), "");
    }

    private Gson getGson() {

        // Created on first use and then reused by the draft methods.
        if (mGson == null) {
            mGson = new Gson();
        }

        return mGson;
    }


    public boolean putData(String key, Object value) {
        // getClass runs before the try, so a null value throws NullPointerException instead of
        // returning false. The simple class name picks the typed setter. Any other type, such as a
        // Double or an entity, is stored as its Gson JSON string, e.g. the Double 1.5 becomes the
        // string 1.5.
        String typeName = value.getClass().getSimpleName();
        boolean res = false;
        try {
            switch (typeName) {
                case "Boolean":
                    Boolean b = (Boolean) value;
                    editor.putBoolean(key, b);
                    break;
                case "Long":
                    Long l = (Long) value;
                    editor.putLong(key, l);
                    break;
                case "Float":
                    Float f = (Float) value;
                    editor.putFloat(key, f);
                    break;
                case "String":
                    String s = (String) value;
                    editor.putString(key, s);
                    break;
                case "Integer":
                    Integer i = (Integer) value;
                    editor.putInt(key, i);
                    break;

                default:
                    Gson gson = new Gson();
                    String json = gson.toJson(value);
                    editor.putString(key, json);
                    break;
            }
            // Reached only when the switch finished without an exception.
            res = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // apply persists asynchronously, unlike the commit used by the typed put methods.
        editor.apply();
        return res;
    }


    public Object getData(String key, Object object) {
        // The second argument is both the default and the type witness, and a null one throws
        // before the try. If the stored value has a different type, the typed getter throws
        // ClassCastException, and the catch turns that into a null result.
        String typeName = object.getClass().getSimpleName();

        try {
            switch (typeName) {
                case "Boolean":
                    Boolean b = mSharedPreferences.getBoolean(key, (Boolean) object);
                    object = b;
                    break;
                case "Long":
                    Long l = mSharedPreferences.getLong(key, (Long) object);
                    object = l;
                    break;
                case "Float":
                    Float f = mSharedPreferences.getFloat(key, (Float) object);
                    object = f;
                    break;
                case "String":
                    String s = mSharedPreferences.getString(key, (String) object);
                    object = s;
                    break;
                case "Integer":
                    Integer i = mSharedPreferences.getInt(key, (Integer) object);
                    object = i;
                    break;

                default:

                    Gson gson = new Gson();
                    // Other types are read back as JSON into the default's class. An empty or
                    // missing entry falls through and returns the default unchanged, while
                    // malformed JSON ends in the catch and returns null.
                    String json = mSharedPreferences.getString(key, "");
                    if (!json.equals("") && json.length() > 0) {
                        return gson.fromJson(json, object.getClass());
                    }
                    break;
            }
        } catch (Exception e) {
            object = null;
            e.printStackTrace();
        }
        return object;

    }
}
