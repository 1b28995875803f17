/*
 * Holds one section of the to-do list reply: a total count plus raw to-do entries, and a lookup
 * that returns the value paired with a given key.
 */
package moa.simbest.ha.chinamobile.com.maip.model.efinance;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * ******************************************************
 *
 * @description--------------------------------------待办列表
 * ******************************************************
 */
public class EFBodyBean {

    @SerializedName("@totalcount")
    public int totalcount;
    public List<Object> todoList;

    /**
     * @description---- 根据key获取对应的value
     */
    public static String getStringValue(String key, List<TodoListBean> list) {
        // Linear scan that returns the first match's value; returns null for a null or empty key
        // or when nothing matches, and list must not be null. Example: key "a" over [(a,1),(a,2)]
        // gives "1".
        String value = null;
        if (TextUtils.isEmpty(key)) {
            return value;
        }
        for (TodoListBean item : list) {
            if (key.equals(item.key)) {
                value = item.value;
                return value;
            }
        }
        return value;
    }

    public static class TodoListBean {

        @SerializedName("@key")
        public String key;
        public String value;
        @SerializedName("@hidden")
        public String hidden;
    }
}
