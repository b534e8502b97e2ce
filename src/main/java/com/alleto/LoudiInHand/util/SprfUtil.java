/*
 * Static helpers over one private SharedPreferences file: typed getters and setters for
 * primitives, and Gson-based storage of objects and lists as JSON strings. Primitive setters save
 * with apply, while the object and list setters use commit. When a key is missing, getters return
 * the caller's default, null or an empty list. setDataList and getDataList are instance methods,
 * so they need an SprfUtil object.
 */
package com.alleto.LoudiInHand.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class SprfUtil {

    /**
     * Every caller's keys share this one file, so keys from different features must not collide.
     */
    private static final String FILE_NAME = "appShareprefrence";


    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }


    private static SharedPreferences.Editor editor(Context context) {
        // A new editor is made for each write, so each setter saves its single key on its own.
        return preferences(context).edit();
    }

    /**
     * 数字数据
     */
    public static void setInt(Context context, String key, int value) {
        // apply updates memory at once and writes to disk in the background.
        editor(context).putInt(key, value).apply();
    }


    public static int getInt(Context context, String key, int defaultValue) {
        return preferences(context).getInt(key, defaultValue);
    }

    /**
     * 文字数据
     */
    public static void setString(Context context, String key, String value) {
        editor(context).putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defaultValue) {
        return preferences(context).getString(key, defaultValue);
    }

    /**
     * booleanValue
     */
    public static void setBoolean(Context context, String key, boolean value) {
        editor(context).putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return preferences(context).getBoolean(key, defaultValue);
    }

    /**
     * LongValue
     */
    public static void setLong(Context context, String key, long value) {
        editor(context).putLong(key, value).apply();
    }

    public static long getLong(Context context, String key, long defaultValue) {
        return preferences(context).getLong(key, defaultValue);
    }

    /**
     * FloatValue
     */
    public static void setFloat(Context context, String key, float value) {
        editor(context).putFloat(key, value).apply();
    }

    public static float getFloat(Context context, String key, float defaultValue) {
        return preferences(context).getFloat(key, defaultValue);
    }

    //-------------------------对象存取---------------------------------------//


    /**
     * 保存Object对象
     */
    public static <T> void setData(Context context, String key, T data) {


        // A null object is skipped, leaving any earlier value under the key in place.
        if (null == data)
            return;
        // 存储节点实体
        String userStr = new Gson().toJson(data);
        // commit writes to disk before returning, unlike the primitive setters.
        editor(context).putString(key, userStr).commit();
    }


    /**
     * 获取对象
     */
    public static <T> T getData(Context context, String key, Class<T> clsName) {
        // 获取节点实体
        String returnstring = preferences(context).getString(key, null);
        if (returnstring == null)
            return null;

        try {
            JsonParser parser = new JsonParser();
            JsonElement nearEquipmentTagJson = parser.parse(returnstring);
            // Any parse or mapping error returns null, the same as a missing key, so callers
            // cannot tell the two apart.
            T value = new Gson().fromJson(nearEquipmentTagJson, clsName);
            return value;
        } catch (Exception e) {
            e.getMessage();
            return null;
        }
    }


    /**
     * 保存List<T>
     */
    public <T> void setDataList(Context context, String key, List<T> datalist) {

        if (null == datalist)
            return;

        String userStr = new Gson().toJson(datalist);
        editor(context).putString(key, userStr).commit();
    }

    /**
     * 获取List<T>
     */
    public <T> List<T> getDataList(Context context, String key, Class<T> cls) {

        // This list is returned even when nothing is stored.
        List<T> datalist = new ArrayList<T>();
        // 获取节点实体
        String returnstring = preferences(context).getString(key, null);
        if (returnstring != null) {
            try {
                Gson gson = new Gson();
                JsonParser parser = new JsonParser();
                // The stored text must be a JSON array; each element is mapped to cls in turn.
                JsonArray Jarray = parser.parse(returnstring).getAsJsonArray();
                for (JsonElement obj : Jarray) {
                    T value = gson.fromJson(obj, cls);
                    datalist.add(value);
                }
            } catch (Exception e) {
                e.getMessage();
                // On an error midway, the elements parsed before it are returned: if the third of
                // five fails, the list holds two.
                return datalist;
            }
        }
        return datalist;
    }

}
