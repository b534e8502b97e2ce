/*
 * Reads and writes one private SharedPreferences file, fetched from the application context on
 * every call. put chooses the typed setter from the value's runtime type, falling back to Gson
 * JSON; get chooses the getter from the default value's type, so a read must pass a default of the
 * same type that was written.
 */
package com.gallevio.sensesupport_android_v2.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.gallevio.sensesupport_android_v2.common.app.AppMaster;
import com.google.gson.Gson;

/**
 * SharedPreferences 帮助类。与 SprfUtil 共用同一个文件，所以那边写入的值（如 version_code）这里也能读到。
 * String、Integer、Boolean、Float、Long 按原类型保存，其它对象保存为 json，读取时按默认值的类型还原。
 */
public class SPUtil {
    private static final String FILE_NAME = "appShareprefrence";
    private static final Gson gson = new Gson();

    private static SharedPreferences preferences() {
        return AppMaster.getInstance().getAppContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, Object object) {
        SharedPreferences.Editor editor = preferences().edit();
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, gson.toJson(object));
        }
        // apply updates the in-memory values at once and writes to disk in the background.
        editor.apply();
    }

    /**
     * @param defaultObject 没有保存过时返回的值，同时决定读取的类型
     */
    public static Object get(String key, Object defaultObject) {
        SharedPreferences sp = preferences();
        // If the stored value has a different primitive type than the default, SharedPreferences
        // throws ClassCastException.
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        String json = sp.getString(key, null);
        // A null default always returns null, because it carries no class to parse the JSON into.
        if (json == null || defaultObject == null) {
            return defaultObject;
        }
        // For example, after put(key, bean) a call get(key, new Bean()) rebuilds a Bean from the
        // stored JSON.
        return gson.fromJson(json, defaultObject.getClass());
    }

    public static void remove(String key) {
        preferences().edit().remove(key).apply();
    }
}
