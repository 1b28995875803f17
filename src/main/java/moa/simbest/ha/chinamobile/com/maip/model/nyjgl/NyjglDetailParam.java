/*
 * Carries the ids a process item detail request needs and passes them between Android components
 * as a Parcelable. Each argument constructor turns null arguments into empty strings, reads the
 * encrypted current user id from AppState and sets source to MOBILE. No constructor sets formId;
 * it comes only from setFormId. writeToParcel and the Parcel constructor handle the same twelve
 * fields in the same order, and CREATOR rebuilds instances through that constructor.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nyjgl;

import android.os.Parcel;
import android.os.Parcelable;

import moa.simbest.ha.chinamobile.com.maip.AppState;

public class NyjglDetailParam implements Parcelable{

    public String processInstId;
    public String formId;//单据关联的原始业务数据的id
    public String workItemId;
    public String location;
    public String processDefName;
    public String workFlag;
    public String source;
    public String currentUserCode;
    public String maip_secretField;
    public String notificationId;
    public String applyUser;
    public String displayName;
    public String applyContent;
    public String phone;
    public String title;
    public String sponsorOrgName;
    public String sponsorOrgCode;
    public String sponsorUserId;
    public String type;


    /**
     * This is the only setter. Every constructor leaves formId null, so callers that need it must
     * call this after construction.
     */
    public void setFormId(String formId) {
        this.formId = formId;
    }

    /**
     * Leaves every field null, including currentUserCode and source, which the other constructors
     * fill in.
     */
    public NyjglDetailParam() {
    }

    /**
     * The sponsorName argument is stored in sponsorOrgName, and currentUserCode is read from
     * AppState at the moment of construction.
     */
    public NyjglDetailParam( String processInstId, String workItemId, String location, String workFlag,String type,String processDefName,String sponsorName,String sponsorOrgCode,String sponsorUserId) {
        this.processInstId = processInstId == null ? "" : processInstId;
        this.workItemId = workItemId == null ? "" : workItemId;
        this.location = location == null ? "" : location;
        this.processDefName = processDefName == null ? "" : processDefName;
        this.workFlag = workFlag == null ? "" : workFlag;
        this.sponsorOrgName = sponsorName == null ? "" : sponsorName;
        this.sponsorOrgCode = sponsorOrgCode == null ? "" : sponsorOrgCode;
        this.sponsorUserId = sponsorUserId == null ? "" : sponsorUserId;
        this.currentUserCode = AppState.getEncryptedUserId();
        this.type = type == null ? "" : type;
        this.source = "MOBILE";
    }

    /**
     * This constructor takes workItemId first and processInstId second, the reverse of the other
     * constructors, so swapped arguments mix up the two ids. processDefName, type and the sponsor
     * fields stay null.
     */
    public NyjglDetailParam( String workItemId, String processInstId,String location, String workFlag) {
        this.workItemId = workItemId == null ? "" : workItemId;
        this.processInstId = processInstId == null ? "" : processInstId;
        this.location = location == null ? "" : location;
        this.workFlag = workFlag == null ? "" : workFlag;
        this.currentUserCode = AppState.getEncryptedUserId();
        this.source = "MOBILE";
    }

    /**
     * Works like the nine-argument form, except that sponsorOrgCode and sponsorUserId stay null
     * here instead of becoming empty strings.
     */
    public NyjglDetailParam(String processInstId, String workItemId, String location, String workFlag,String type,String processDefName,String sponsorName) {
        this.processInstId = processInstId == null ? "" : processInstId;
        this.workItemId = workItemId == null ? "" : workItemId;
        this.location = location == null ? "" : location;
        this.processDefName = processDefName == null ? "" : processDefName;
        this.workFlag = workFlag == null ? "" : workFlag;
        this.sponsorOrgName = sponsorName == null ? "" : sponsorName;
        this.currentUserCode = AppState.getEncryptedUserId();
        this.type = type == null ? "" : type;
        this.source = "MOBILE";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is a contract with the Parcel constructor: reordering one side alone
        // shifts every later field into the wrong slot. Fields not written here, such as title or
        // phone, are null after a round trip.
        dest.writeString(this.processInstId);
        dest.writeString(this.formId);
        dest.writeString(this.workItemId);
        dest.writeString(this.location);
        dest.writeString(this.processDefName);
        dest.writeString(this.workFlag);
        dest.writeString(this.source);
        dest.writeString(this.currentUserCode);
        dest.writeString(this.sponsorOrgName);
        dest.writeString(this.sponsorOrgCode);
        dest.writeString(this.sponsorUserId);
        dest.writeString(this.type);
    }

    /**
     * Reads in exactly the order writeToParcel wrote. Empty-string defaults survive the round
     * trip, and strings written as null come back null.
     */
    protected NyjglDetailParam(Parcel in) {
        this.processInstId = in.readString();
        this.formId = in.readString();
        this.workItemId = in.readString();
        this.location = in.readString();
        this.processDefName = in.readString();
        this.workFlag = in.readString();
        this.source = in.readString();
        this.currentUserCode = in.readString();
        this.sponsorOrgName = in.readString();
        this.sponsorOrgCode = in.readString();
        this.sponsorUserId = in.readString();
        this.type = in.readString();
    }

    /**
     * Android finds this static field by name to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<NyjglDetailParam> CREATOR = new Creator<NyjglDetailParam>() {
        @Override
        public NyjglDetailParam createFromParcel(Parcel source) {
            return new NyjglDetailParam(source);
        }

        @Override
        public NyjglDetailParam[] newArray(int size) {
            return new NyjglDetailParam[size];
        }
    };
}
