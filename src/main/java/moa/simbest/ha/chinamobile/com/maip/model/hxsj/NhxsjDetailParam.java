/*
 * Carries detail request parameters as a Parcelable, so they can be placed in an Intent or Bundle.
 * The full constructor replaces each null argument with an empty string, fills currentUserCode
 * from AppState.getEncryptedUserId() and sets source to MOBILE. Parceling writes the sixteen
 * string fields in a fixed order, and the Parcel constructor reads them back in that same order.
 */
package moa.simbest.ha.chinamobile.com.maip.model.hxsj;

import android.os.Parcel;
import android.os.Parcelable;

import moa.simbest.ha.chinamobile.com.maip.AppState;

public class NhxsjDetailParam implements Parcelable {
    public String processInstId;
    /**
     * Defaults to an empty string. The full constructor does not set it, so it changes only
     * through setFormId or the Parcel constructor.
     */
    public String formId = "";
    public String workItemId;
    public String location;
    public String processDefName;
    public String workFlag;
    public String source;
    public String currentUserCode;
    public String maip_secretField;
    public String notificationId;
    public String processType;
    public String displayName;

    public String applyUser;
    public String phone;
    public String title;
    public String applyContent;

    /**
     * Leaves every field except formId null. Unlike the full constructor, it fills neither source
     * nor currentUserCode.
     */
    public NhxsjDetailParam() {

    }

    public NhxsjDetailParam(String processInstId, String workItemId, String location, String processDefName, String workFlag, String notificationId, String processType, String displayName, String applyUser, String phone, String title, String applyContent) {
        this.processInstId = processInstId == null ? "" : processInstId;
        this.workItemId = workItemId == null ? "" : workItemId;
        this.location = location == null ? "" : location;
        this.processDefName = processDefName == null ? "" : processDefName;
        this.workFlag = workFlag == null ? "" : workFlag;
        this.notificationId = notificationId == null ? "" : notificationId;
        this.currentUserCode = AppState.getEncryptedUserId();
        this.processType = processType == null ? "" : processType;
        this.displayName = displayName == null ? "" : displayName;
        this.applyUser = applyUser == null ? "" : applyUser;
        this.phone = phone == null ? "" : phone;
        this.title = title == null ? "" : title;
        this.applyContent = applyContent == null ? "" : applyContent;
        this.source = "MOBILE";
    }

    public void setFormId(String formId) {
        this.formId = formId;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Inserting, removing or
     * reordering a field on one side without the other shifts every later value into the wrong
     * field. readString returns null where null was written, so nulls survive the round trip.
     */
    protected NhxsjDetailParam(Parcel in) {
        processInstId = in.readString();
        formId = in.readString();
        workItemId = in.readString();
        location = in.readString();
        processDefName = in.readString();
        workFlag = in.readString();
        source = in.readString();
        currentUserCode = in.readString();
        maip_secretField = in.readString();
        notificationId = in.readString();
        processType = in.readString();
        displayName = in.readString();
        applyUser = in.readString();
        phone = in.readString();
        title = in.readString();
        applyContent = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(processInstId);
        dest.writeString(formId);
        dest.writeString(workItemId);
        dest.writeString(location);
        dest.writeString(processDefName);
        dest.writeString(workFlag);
        dest.writeString(source);
        dest.writeString(currentUserCode);
        dest.writeString(maip_secretField);
        dest.writeString(notificationId);
        dest.writeString(processType);
        dest.writeString(displayName);
        dest.writeString(applyUser);
        dest.writeString(phone);
        dest.writeString(title);
        dest.writeString(applyContent);
    }

    /**
     * Zero, because the parcel holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by Parcelable to rebuild instances from a Parcel. newArray returns an array of the
     * requested size with every slot null.
     */
    public static final Creator<NhxsjDetailParam> CREATOR = new Creator<NhxsjDetailParam>() {
        @Override
        public NhxsjDetailParam createFromParcel(Parcel in) {
            return new NhxsjDetailParam(in);
        }

        @Override
        public NhxsjDetailParam[] newArray(int size) {
            return new NhxsjDetailParam[size];
        }
    };

}
