/*
 * Carries the request values for opening one item's detail and moves them between Android
 * components as a Parcelable. Each constructor that takes arguments turns null arguments into
 * empty strings, fills currentUserCode from AppState.getEncryptedUserId() and sets source to
 * "MOBILE". formId is set afterwards, through setFormId or the public field. writeToParcel and the
 * Parcel constructor must keep the same order, because a Parcel is read back by position, not by
 * name.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nxwsb;

import android.os.Parcel;
import android.os.Parcelable;

import moa.simbest.ha.chinamobile.com.maip.AppState;

/**
 * maip_secretField, displayName, title, applyUser, applyContent, phone and notificationId are not
 * written to the Parcel, so a copy rebuilt through CREATOR has them null even if the sender set
 * them.
 */
public class NxwsbDetailParam  implements Parcelable {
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
    public String sponsorUserId;
    public String type;
    public String maip_secretField;
    public String displayName;
    public String title;
    public String applyUser;
    public String applyContent;
    public String phone;

    public String notificationId;

    public NxwsbDetailParam() {
    }

    /**
     * Nine-argument form: every value passed becomes "" when null, so a null sponsorUserId, for
     * example, is sent as an empty string rather than left null.
     */
    public NxwsbDetailParam(String processInstId, String workItemId, String location,
                            String workFlag,String type,String processDefName,String sponsorOrgName,String sponsorOrgCode,String sponsorUserId) {
        this.processInstId = processInstId == null ? "" : processInstId;
        this.workItemId = workItemId == null ? "" : workItemId;
        this.location = location == null ? "" : location;
        this.processDefName = processDefName == null ? "" : processDefName;
        this.workFlag = workFlag == null ? "" : workFlag;
        this.sponsorOrgName = sponsorOrgName==null?"":sponsorOrgName;
        this.sponsorOrgCode = sponsorOrgCode==null?"":sponsorOrgCode;
        this.sponsorUserId = sponsorUserId==null?"":sponsorUserId;
        this.currentUserCode = AppState.getEncryptedUserId();
        this.type = type == null ? "" : type;
        this.source = "MOBILE";
    }
    /**
     * Three-argument form: workItemId, processDefName, type and the sponsor fields are not
     * assigned and stay null, unlike in the longer constructors, which default them to "".
     */
    public NxwsbDetailParam(String processInstId, String location,
                            String workFlag) {
        this.processInstId = processInstId == null ? "" : processInstId;
        this.location = location == null ? "" : location;
        this.workFlag = workFlag == null ? "" : workFlag;
        this.currentUserCode = AppState.getEncryptedUserId();
        this.source = "MOBILE";
    }

    /**
     * Same as the nine-argument form but without sponsorOrgCode and sponsorUserId, which stay
     * null.
     */
    public NxwsbDetailParam(String processInstId, String workItemId, String location,
                            String workFlag,String type,String processDefName,String sponsorOrgName) {
        this.processInstId = processInstId == null ? "" : processInstId;
        this.workItemId = workItemId == null ? "" : workItemId;
        this.location = location == null ? "" : location;
        this.processDefName = processDefName == null ? "" : processDefName;
        this.workFlag = workFlag == null ? "" : workFlag;
        this.sponsorOrgName = sponsorOrgName==null?"":sponsorOrgName;
        this.currentUserCode = AppState.getEncryptedUserId();
        this.type = type == null ? "" : type;
        this.source = "MOBILE";
    }

    public void setFormId(String formId) {
        this.formId = formId;
    }

    /**
     * Writes twelve strings in a fixed order that the Parcel constructor reads back in the same
     * order; flags is unused. A new field must go at the same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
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
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    protected NxwsbDetailParam(Parcel in) {
        this.processInstId = in.readString();
        this.formId = in.readString();
        this.workItemId = in.readString();
        this.location = in.readString();
        this.processDefName = in.readString();
        this.workFlag = in.readString();
        this.source = in.readString();
        this.currentUserCode = in.readString();
        this.sponsorOrgName=in.readString();
        this.sponsorOrgCode = in.readString();
        this.sponsorUserId = in.readString();
        this.type = in.readString();
    }

    /**
     * Static factory that Android uses to rebuild instances from a Parcel and to create typed
     * arrays of the requested size.
     */
    public static final Parcelable.Creator<NxwsbDetailParam> CREATOR = new Parcelable.Creator<NxwsbDetailParam>() {
        @Override
        public NxwsbDetailParam createFromParcel(Parcel source) {
            return new NxwsbDetailParam(source);
        }

        @Override
        public NxwsbDetailParam[] newArray(int size) {
            return new NxwsbDetailParam[size];
        }
    };
}
