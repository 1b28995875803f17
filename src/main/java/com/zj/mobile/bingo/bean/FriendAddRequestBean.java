/*
 * Parcelable server response for friend add requests. It wraps a RequestResult, which extends
 * ContactPersonInfo.DataBean with a list of RequestBody items, each holding four strings. When
 * parceled, the outer bean writes result through writeParcelable. RequestResult writes its
 * parent's data through super and then its own list, and RequestBody writes its four strings. Each
 * read path must consume fields in exactly that order, or later values are read from the wrong
 * offsets.
 */
package com.zj.mobile.bingo.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.zj.mobile.message.bean.ContactPersonInfo;
import com.zj.mobile.message.bean.ResponseBean;

import java.util.List;

public class FriendAddRequestBean extends ResponseBean implements Parcelable {

    private RequestResult result;

    public RequestResult getResult() {
        return result;
    }

    public void setResult(RequestResult result) {
        this.result = result;
    }

    /**
     * Reuses DataBean's fields and parcel code; its own list is appended after the parent's data.
     */
    public static class RequestResult extends ContactPersonInfo.DataBean implements Parcelable {
        private List<RequestBody> msgDetailList;

        public List<RequestBody> getMsgDetailList() {
            return msgDetailList;
        }

        public void setMsgDetailList(List<RequestBody> msgDetailList) {
            this.msgDetailList = msgDetailList;
        }


        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The parent's data is written first, mirroring RequestResult(Parcel), which calls
            // super(in) before reading the list.
            super.writeToParcel(dest, flags);
            dest.writeTypedList(this.msgDetailList);
        }

        @Override
        public void readFromParcel(Parcel source) {
            super.readFromParcel(source);
            // Builds the list with RequestBody.CREATOR. A null list written by writeTypedList is
            // read back as null.
            this.msgDetailList = source.createTypedArrayList(RequestBody.CREATOR);
        }

        public RequestResult(String nickName, String staffId, String createTime) {
            // Passes an empty string as the parent constructor's fourth argument.
            super(nickName, staffId, createTime, "");
        }

        protected RequestResult(Parcel in) {
            super(in);
            this.msgDetailList = in.createTypedArrayList(RequestBody.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * writeParcelable records the class name, and readParcelable finds this CREATOR by that
         * name, so result comes back as a RequestResult.
         */
        public static final Creator<RequestResult> CREATOR = new Creator<RequestResult>() {
            @Override
            public RequestResult createFromParcel(Parcel source) {
                return new RequestResult(source);
            }

            @Override
            public RequestResult[] newArray(int size) {
                return new RequestResult[size];
            }
        };
    }

    public static class RequestBody implements Parcelable {

        private String msgDetailId;
        private String applyId;
        private String verifyMsg;
        private String createTime;

        public String getMsgDetailId() {
            return msgDetailId;
        }

        public void setMsgDetailId(String msgDetailId) {
            this.msgDetailId = msgDetailId;
        }

        public String getApplyId() {
            return applyId;
        }

        public void setApplyId(String applyId) {
            this.applyId = applyId;
        }

        public String getVerifyMsg() {
            return verifyMsg;
        }

        public void setVerifyMsg(String verifyMsg) {
            this.verifyMsg = verifyMsg;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public RequestBody(String msgDetailId, String applyId, String verifyMsg, String createTime) {
            this.msgDetailId = msgDetailId;
            this.applyId = applyId;
            this.verifyMsg = verifyMsg;
            this.createTime = createTime;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order: msgDetailId, applyId, verifyMsg, createTime. readFromParcel and the Parcel
            // constructor read in the same order.
            dest.writeString(this.msgDetailId);
            dest.writeString(this.applyId);
            dest.writeString(this.verifyMsg);
            dest.writeString(this.createTime);
        }

        /**
         * Refills an existing instance from a Parcel with the same field order as the constructor.
         */
        public void readFromParcel(Parcel source) {
            this.msgDetailId = source.readString();
            this.applyId = source.readString();
            this.verifyMsg = source.readString();
            this.createTime = source.readString();
        }

        protected RequestBody(Parcel in) {
            this.msgDetailId = in.readString();
            this.applyId = in.readString();
            this.verifyMsg = in.readString();
            this.createTime = in.readString();
        }

        public static final Creator<RequestBody> CREATOR = new Creator<RequestBody>() {
            @Override
            public RequestBody createFromParcel(Parcel source) {
                return new RequestBody(source);
            }

            @Override
            public RequestBody[] newArray(int size) {
                return new RequestBody[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only result is written; this method writes no fields inherited from ResponseBean.
        dest.writeParcelable(this.result, flags);
    }

    public void readFromParcel(Parcel source) {
        // The class loader only loads the recorded class; the concrete type returned is the one
        // named when writeParcelable ran.
        this.result = source.readParcelable(ContactPersonInfo.DataBean.class.getClassLoader());
    }

    public FriendAddRequestBean() {
    }

    protected FriendAddRequestBean(Parcel in) {
        this.result = in.readParcelable(ContactPersonInfo.DataBean.class.getClassLoader());
    }

    public static final Creator<FriendAddRequestBean> CREATOR = new Creator<FriendAddRequestBean>() {
        @Override
        public FriendAddRequestBean createFromParcel(Parcel source) {
            return new FriendAddRequestBean(source);
        }

        @Override
        public FriendAddRequestBean[] newArray(int size) {
            return new FriendAddRequestBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
