/*
 * Describes an app notice: the message text, the app name and subtype, plus a Notice payload.
 * Notice carries the app type, URL, id, jump target, single-sign-on method, navigation type and
 * the uids allowed to receive the notice. The outer string getters turn null into "", while
 * getData and every Notice getter return the stored value as is. Notice implements Parcelable so
 * it can pass between Android components. writeToParcel writes its seven fields in a fixed order,
 * and the Parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package com.zj.mobile.message.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class AppNoticeBean {

    /**
     * content	消息内容 string
     */
    private String content;
    /**
     * data	消息数据 object
     */
    private Notice data;
    /**
     * name	应用名称 string
     */
    private String name;
    /**
     * subtype	应用标识 string
     */
    private String subtype;

    public String getContent() {
        return content != null ? content : "";
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Not defaulted: returns null when the notice carries no data object.
     */
    public Notice getData() {
        return data;
    }

    public void setData(Notice data) {
        this.data = data;
    }

    public String getName() {
        return name != null ? name : "";
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubtype() {
        return subtype != null ? subtype : "";
    }

    public void setSubtype(String subtype) {
        this.subtype = subtype;
    }

    public static class Notice implements Parcelable {
        /**
         * app_Type	应用类型 string
         */
        private String app_Type;
        /**
         * app_URL	应用URL string
         */
        private String app_URL;
        /**
         * app_Id	应用唯一标识 string
         */
        private String app_Id;
        /**
         * app_JumpVC	应用跳转viewController string
         */
        private String app_JumpVC;
        /**
         * sso_Method	单点登录方式 string
         */
        private String sso_Method;
        /**
         * appNavigationType	应用导航类型
         */
        private String appNavigationType;

        /**
         * 能接收该消息或应用的人员 uid 列表
         */
        private ArrayList<String> uidList;

        /**
         * Returns the field's own list object, so changes a caller makes to it also change this
         * Notice; may be null.
         */
        public ArrayList<String> getUidList() {
            return uidList;
        }

        public void setUidList(ArrayList<String> uidList) {
            this.uidList = uidList;
        }

        public String getAppNavigationType() {
            return appNavigationType;
        }

        public void setAppNavigationType(String appNavigationType) {
            this.appNavigationType = appNavigationType;
        }

        /**
         * Android rebuilds a Notice from a parcel through this static CREATOR field; newArray only
         * allocates an empty array of the requested size.
         */
        public static final Creator<Notice> CREATOR = new Creator<Notice>() {
            @Override
            public final Notice createFromParcel(Parcel in) {
                return new Notice(in);
            }

            @Override
            public final Notice[] newArray(int size) {
                return new Notice[size];
            }
        };

        public String getApp_Type() {
            return app_Type;
        }

        public void setApp_Type(String app_Type) {
            this.app_Type = app_Type;
        }

        public String getApp_URL() {
            return app_URL;
        }

        public void setApp_URL(String app_URL) {
            this.app_URL = app_URL;
        }

        public String getApp_Id() {
            return app_Id;
        }

        public void setApp_Id(String app_Id) {
            this.app_Id = app_Id;
        }

        public String getApp_JumpVC() {
            return app_JumpVC;
        }

        public void setApp_JumpVC(String app_JumpVC) {
            this.app_JumpVC = app_JumpVC;
        }

        public String getSso_Method() {
            return sso_Method;
        }

        public void setSso_Method(String sso_Method) {
            this.sso_Method = sso_Method;
        }

        /**
         * Reads the fields in exactly the order writeToParcel writes them. A new field must be
         * added at the same position in both methods, or every later value lands in the wrong
         * field.
         */
        protected Notice(Parcel in) {
            this.app_Type = in.readString();
            this.app_URL = in.readString();
            this.app_Id = in.readString();
            this.app_JumpVC = in.readString();
            this.sso_Method = in.readString();
            this.appNavigationType = in.readString();
            // createStringArrayList rebuilds the list that writeStringList wrote; a null list
            // written there comes back as null.
            this.uidList = in.createStringArrayList();
        }

        @Override
        public int describeContents() {
            // 0 means the parcel holds no file descriptors or other special objects.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.app_Type);
            dest.writeString(this.app_URL);
            dest.writeString(this.app_Id);
            dest.writeString(this.app_JumpVC);
            dest.writeString(this.sso_Method);
            dest.writeString(this.appNavigationType);
            // Written last, matching the read order in the Parcel constructor.
            dest.writeStringList(this.uidList);
        }
    }
}
