/*
 * Server response, built on BaseNewResponse, that carries a list of banner entries. Each
 * BannerInfo holds string fields for the banner image and the app it links to. It can turn itself
 * into ContentValues whose keys match the field names, ready for a database insert. The local _id
 * is left out of those values, so only the server-supplied fields are written.
 */
package com.zj.mobile.bingo.bean;

import android.content.ContentValues;

import java.io.Serializable;
import java.util.List;

public class BannerResponse extends BaseNewResponse {


    /**
     * Stays null when the response has no content; the getter returns it as is.
     */
    private List<BannerInfo> content;

    public List<BannerInfo> getContent() {
        return content;
    }

    public void setContent(List<BannerInfo> content) {
        this.content = content;
    }

    /**
     * Serializable, so an entry can travel in a Bundle or Intent through putSerializable.
     */
    public static class BannerInfo implements Serializable{

        /**
         * Plain int that defaults to 0; it is set only through set_id and is never written by
         * toValues.
         */
        private int _id;

        private String banner_id;
        private String banner_imgurl;
        private String banner_desc;
        private String app_id;
        private String app_name;
        private String app_icon;
        private String app_desc;
        private String app_webstite;
        /**
         * Kept as a string rather than a boolean, and passed through unchanged.
         */
        private String is_jump;

        @Override
        public String toString() {
            // Includes _id as well as every string field, so logs show the local id too.
            return "BannerInfo{" +
                    "_id=" + _id +
                    ", banner_id='" + banner_id + '\'' +
                    ", banner_imgurl='" + banner_imgurl + '\'' +
                    ", banner_desc='" + banner_desc + '\'' +
                    ", app_id='" + app_id + '\'' +
                    ", app_name='" + app_name + '\'' +
                    ", app_icon='" + app_icon + '\'' +
                    ", app_desc='" + app_desc + '\'' +
                    ", app_webstite='" + app_webstite + '\'' +
                    ", is_jump='" + is_jump + '\'' +
                    '}';
        }

        /**
         * Writes nine columns whose keys equal the field names, including the spelling
         * app_webstite. A null field is stored as a null value. Renaming a key breaks the match
         * with the table columns it is inserted into.
         */
        public ContentValues toValues() {
            ContentValues cv = new ContentValues();
            cv.put("banner_id", banner_id);
            cv.put("banner_imgurl", banner_imgurl);
            cv.put("banner_desc", banner_desc);
            cv.put("app_id", app_id);
            cv.put("app_name", app_name);
            cv.put("app_icon", app_icon);
            cv.put("app_desc", app_desc);
            cv.put("app_webstite", app_webstite);
            cv.put("is_jump", is_jump);
            return cv;
        }

        public int get_id() {
            return _id;
        }

        public void set_id(int _id) {
            this._id = _id;
        }

        public String getBanner_id() {
            return banner_id;
        }

        public void setBanner_id(String banner_id) {
            this.banner_id = banner_id;
        }

        public String getBanner_imgurl() {
            return banner_imgurl;
        }

        public void setBanner_imgurl(String banner_imgurl) {
            this.banner_imgurl = banner_imgurl;
        }

        public String getBanner_desc() {
            return banner_desc;
        }

        public void setBanner_desc(String banner_desc) {
            this.banner_desc = banner_desc;
        }

        public String getApp_id() {
            return app_id;
        }

        public void setApp_id(String app_id) {
            this.app_id = app_id;
        }

        public String getApp_name() {
            return app_name;
        }

        public void setApp_name(String app_name) {
            this.app_name = app_name;
        }

        public String getApp_icon() {
            return app_icon;
        }

        public void setApp_icon(String app_icon) {
            this.app_icon = app_icon;
        }

        public String getApp_desc() {
            return app_desc;
        }

        public void setApp_desc(String app_desc) {
            this.app_desc = app_desc;
        }

        public String getApp_webstite() {
            return app_webstite;
        }

        public void setApp_webstite(String app_webstite) {
            this.app_webstite = app_webstite;
        }

        public String getIs_jump() {
            return is_jump;
        }

        public void setIs_jump(String is_jump) {
            this.is_jump = is_jump;
        }
    }
}
