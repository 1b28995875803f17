/*
 * Department record that is Serializable, filled by Gson and convertible to ContentValues. Several
 * fields are transient. Both Java serialization and a Gson instance with default settings skip
 * transient fields, so under those settings name, id, type, del_flag and _id are neither read from
 * JSON nor kept when the object is serialized. Those fields are then filled only through their
 * setters.
 */
package com.zj.mobile.bingo.bean;

import android.content.ContentValues;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DeptInfo implements Serializable {

    /**
     * Transient and not written by toValues; it holds only whatever set_id stores.
     */
    private transient int _id;

    private String code;
    private String parent_id;
    /**
     * Bound to the JSON key "name" and exposed as getName/setName. Being transient, it is read by
     * Gson only if transient fields are included.
     */
    @SerializedName(value = "name")
    private transient String nameX;
    @SerializedName(value = "id")
    private transient String idX;
    private String parent_ids;
    private transient String type;
    private String user_id;
    private transient String del_flag;

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getName() {
        return nameX;
    }

    public void setName(String name) {
        this.nameX = name;
    }

    public String getId() {
        return idX;
    }

    public void setId(String id) {
        this.idX = id;
    }

    public String getParent_ids() {
        return parent_ids;
    }

    public void setParent_ids(String parent_ids) {
        this.parent_ids = parent_ids;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getDel_flag() {
        return del_flag;
    }

    public void setDel_flag(String del_flag) {
        this.del_flag = del_flag;
    }

    /**
     * Writes five columns: parent_id, name, id, parent_ids and del_flag. code, type, user_id and
     * _id are not written. The keys "name" and "id" come from nameX and idX.
     */
    public ContentValues toValues() {
        ContentValues cv = new ContentValues();
        cv.put("parent_id", parent_id);
        cv.put("name", nameX);
        cv.put("id", idX);
        cv.put("parent_ids", parent_ids);
        cv.put("del_flag", del_flag);
        return cv;
    }

    @Override
    public String toString() {
        // Uses the JSON-style names name and id for nameX and idX, and includes every field.
        return "DeptInfo{" +
                "_id=" + _id +
                ", code='" + code + '\'' +
                ", parent_id='" + parent_id + '\'' +
                ", name='" + nameX + '\'' +
                ", id='" + idX + '\'' +
                ", parent_ids='" + parent_ids + '\'' +
                ", type='" + type + '\'' +
                ", user_id='" + user_id + '\'' +
                ", del_flag='" + del_flag + '\'' +
                '}';
    }
}
