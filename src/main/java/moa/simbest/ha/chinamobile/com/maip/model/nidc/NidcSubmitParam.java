/*
 * Carries the parameters for submitting a work item, or for a copy action keyed by notificationId,
 * and can be passed between Android components as a Parcelable. Both filling constructors set
 * currentUserCode from AppState.getEncryptedUserId() and source to "MOBILE", and turn null
 * optional arguments into empty strings. writeToParcel and the Parcel constructor handle nine
 * fields in the same order. outcome is not among them, so its value does not cross a Parcel.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nidc;

import android.os.Parcel;
import android.os.Parcelable;

import moa.simbest.ha.chinamobile.com.maip.AppState;

public class NidcSubmitParam implements Parcelable {
    public String outcome;
    public String processInstId;
    public String workItemId;
    public String location;
    public String source;
    public String currentUserCode;
    public String formId;
    public String processDefName;
    public String notificationId;
    public String copyLocation;

    /**
     * No constructor sets outcome; it gets a value only through setOutcome or direct field access.
     */
    public String getOutcome() {
        return outcome;
    }

    public void setOutcome(String outcome) {
        this.outcome = outcome;
    }

    public NidcSubmitParam() {
    }

    /**
     * Stores null as null, unlike the three-argument constructor, which turns a null copyLocation
     * into an empty string.
     */
    public void setCopyLocation(String copyLocation) {
        this.copyLocation = copyLocation;
    }

    /**
     * Takes formId before location and workItemId last. It leaves notificationId and copyLocation
     * null, and stores processInstId and workItemId as given.
     */
    public NidcSubmitParam(String processInstId, String formId, String location, String workItemId, String processDefName) {
        this.processInstId = processInstId;
        this.location = (location == null ? "" : location);
        this.formId = (formId == null ? "" : formId);
        this.processDefName = (processDefName == null ? "" : processDefName);
        this.workItemId = workItemId;
        this.currentUserCode = AppState.getEncryptedUserId();
        this.source = "MOBILE";
    }

    /**
     * Leaves processInstId, workItemId, location and processDefName null, and those nulls are
     * written to the parcel as they are.
     */
    public NidcSubmitParam(String formId, String notificationId, String copyLocation) {
        this.notificationId = (notificationId == null ? "" : notificationId);
        this.formId = (formId == null ? "" : formId);
        this.copyLocation = (copyLocation == null ? "" : copyLocation);
        this.currentUserCode = AppState.getEncryptedUserId();
        this.source = "MOBILE";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.processInstId);
        dest.writeString(this.workItemId);
        dest.writeString(this.location);
        dest.writeString(this.source);
        dest.writeString(this.currentUserCode);
        dest.writeString(this.formId);
        dest.writeString(this.processDefName);
        dest.writeString(this.notificationId);
        dest.writeString(this.copyLocation);
    }

    /**
     * Reads the nine fields in writeToParcel's order. outcome stays null here, so the receiving
     * side must call setOutcome again if it needs the value.
     */
    protected NidcSubmitParam(Parcel in) {
        this.processInstId = in.readString();
        this.workItemId = in.readString();
        this.location = in.readString();
        this.source = in.readString();
        this.currentUserCode = in.readString();
        this.formId = in.readString();
        this.processDefName = in.readString();
        this.notificationId = in.readString();
        this.copyLocation = in.readString();
    }

    /**
     * The static field Android uses to rebuild NidcSubmitParam instances and arrays from a Parcel.
     */
    public static final Creator<NidcSubmitParam> CREATOR = new Creator<NidcSubmitParam>() {
        @Override
        public NidcSubmitParam createFromParcel(Parcel source) {
            return new NidcSubmitParam(source);
        }

        @Override
        public NidcSubmitParam[] newArray(int size) {
            return new NidcSubmitParam[size];
        }
    };

}
