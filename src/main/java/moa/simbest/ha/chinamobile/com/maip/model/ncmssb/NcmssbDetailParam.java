/*
 * Carries the inputs for loading a form's detail and passes them between Android components as a
 * Parcelable. The public constructors with arguments copy the caller's ids and also stamp the
 * current user code from AppState and the source "MOBILE"; formId is set afterwards through
 * setFormId. writeToParcel and the Parcel constructor move twelve string fields in one fixed
 * order, and CREATOR rebuilds an instance from that stream.
 */
package moa.simbest.ha.chinamobile.com.maip.model.ncmssb;

import android.os.Parcel;
import android.os.Parcelable;

import moa.simbest.ha.chinamobile.com.maip.AppState;

/**
 * 描述：表单详情参数类
 */
public class NcmssbDetailParam implements Parcelable {

    public String processInstId;
    public String formId;
    public String workItemId;
    public String location;
    public String processDefName;
    public String workFlag;
    public String source;
    public String currentUserCode;
    public String sponsorOrgName;
    public String sponsorOrgCode;
    public String type;

    public String sponsorUserId;

    public void setFormId(String formId) {
        this.formId = formId;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding or moving a field in one
     * method but not the other shifts every later value; for example, swapping the first two reads
     * would put the processInstId into formId.
     */
    protected NcmssbDetailParam(Parcel in) {
        processInstId = in.readString();
        formId = in.readString();
        workItemId = in.readString();
        location = in.readString();
        processDefName = in.readString();
        workFlag = in.readString();
        source = in.readString();
        currentUserCode = in.readString();
        sponsorOrgName = in.readString();
        sponsorOrgCode = in.readString();
        sponsorUserId = in.readString();
        type = in.readString();
    }

    // 流程详情入参传 type
    public NcmssbDetailParam(String processInstId, String workItemId,String location,
                             String workFlag,String type, String processDefName, String sponsorOrgName,String sponsorOrgCode, String sponsorUserId) {
        // Each argument is normalized so that a null becomes "", and a null sponsorUserId is
        // therefore sent as an empty string. formId and the fields declared after writeToParcel
        // are not set here and stay null.
        this.processInstId = processInstId == null ? "" : processInstId;
        this.workItemId = workItemId == null ? "" : workItemId;
        this.location = location == null ? "" : location;
        this.processDefName = processDefName == null ? "" : processDefName;
        this.workFlag = workFlag == null ? "" : workFlag;
        this.sponsorOrgName = sponsorOrgName == null ? "" : sponsorOrgName;
        this.sponsorOrgCode = sponsorOrgCode == null ? "" : sponsorOrgCode;
        this.sponsorUserId = sponsorUserId == null ? "" : sponsorUserId;
        this.currentUserCode = AppState.getEncryptedUserId();
        this.type = type == null ? "" : type;
        this.source = "MOBILE";
    }

    /**
     * Takes workItemId before processInstId, the reverse of the other constructors, so callers
     * must pass arguments in this order. processDefName, the sponsor fields and type are left null
     * rather than "".
     */
    public NcmssbDetailParam(String workItemId, String processInstId,String location,String workFlag) {
        this.workItemId = workItemId == null ? "" : workItemId;
        this.processInstId = processInstId == null ? "" : processInstId;
        this.location = location == null ? "" : location;
        this.workFlag = workFlag == null ? "" : workFlag;
        this.currentUserCode = AppState.getEncryptedUserId();
        this.source = "MOBILE";
    }

    // 流程详情入参传 type
    public NcmssbDetailParam(String processInstId, String workItemId,String location,
                             String workFlag,String type, String processDefName, String sponsorOrgName) {
        // Works like the nine-argument form but leaves sponsorOrgCode and sponsorUserId null, and
        // they then travel through the parcel as null.
        this.processInstId = processInstId == null ? "" : processInstId;
        this.workItemId = workItemId == null ? "" : workItemId;
        this.location = location == null ? "" : location;
        this.processDefName = processDefName == null ? "" : processDefName;
        this.workFlag = workFlag == null ? "" : workFlag;
        this.sponsorOrgName = sponsorOrgName == null ? "" : sponsorOrgName;
        this.currentUserCode = AppState.getEncryptedUserId();
        this.type = type == null ? "" : type;
        this.source = "MOBILE";
    }

    /**
     * Leaves every field null, including source and currentUserCode, which the constructors with
     * arguments fill.
     */
    public NcmssbDetailParam() {

    }

    /**
     * Parcelable requires this; Android uses it to rebuild single instances and arrays when the
     * object is unparceled.
     */
    public static final Creator<NcmssbDetailParam> CREATOR = new Creator<NcmssbDetailParam>() {
        @Override
        public NcmssbDetailParam createFromParcel(Parcel source) {
            return new NcmssbDetailParam(source);
        }

        @Override
        public NcmssbDetailParam[] newArray(int size) {
            return new NcmssbDetailParam[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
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
        dest.writeString(sponsorOrgName);
        dest.writeString(sponsorOrgCode);
        dest.writeString(sponsorUserId);
        dest.writeString(type);
    }

    /**
     * These fields are declared after writeToParcel and are not part of the parcel. A copy created
     * through CREATOR has them and maip_secretField set to null, whatever the original held.
     */
    public String displayName;
    public String notificationId;
    public String applyUser;
    public String applyContent;
    public String title;
    public String phone;

    public String maip_secretField;
}
