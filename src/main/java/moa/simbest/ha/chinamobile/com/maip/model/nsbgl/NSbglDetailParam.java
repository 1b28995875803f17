/*
 * Carries the identifiers a detail request needs and moves them between Android components as a
 * Parcelable: process instance, work item, form, location, process definition, flags, company
 * values, user code and source. writeToParcel and the Parcel constructor must handle the fourteen
 * strings in the same order, so adding or moving a field means changing both. The two value
 * constructors turn null arguments into empty strings, fill currentUserCode from AppState and set
 * source to MOBILE. Fields set only through the setters keep whatever is passed, including null.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nsbgl;

import android.os.Parcel;
import android.os.Parcelable;

import moa.simbest.ha.chinamobile.com.maip.AppState;

public class NSbglDetailParam implements Parcelable {
    public String processInstId;
    /**
     * Starts empty rather than null, so instances from the value constructors have a non-null
     * formId until a setter changes it.
     */
    public String formId = "";
    public String workItemId;
    public String location;
    public String processDefName;
    public String workFlag;
    public String source;
    public String currentUserCode;
    public String maip_secretField ;
    public String notificationId;
    public String processType ;

    public String inCompany;
    public String inCompanyValue;

    public String inCompanyCode;

    /**
     * The order here is the wire format. inCompany comes before processType, and the Parcel
     * constructor reads them in that same position. Null strings are written and read back as
     * null.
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
        dest.writeString(this.maip_secretField);
        dest.writeString(this.notificationId);
        dest.writeString(this.inCompany);
        dest.writeString(this.processType);
        dest.writeString(this.inCompanyValue);
        dest.writeString(this.inCompanyCode);
    }

    /**
     * The setters store the value as given, with none of the null-to-empty handling the
     * constructors apply.
     */
    public void setInCompanyCode(String inCompanyCode) {
        this.inCompanyCode = inCompanyCode;
    }

    public void setFormId(String formId) {
        this.formId = formId;
    }

    public void setProcessDefName(String processDefName) {
        this.processDefName = processDefName;
    }

    public void setInCompany(String inCompany) {
        this.inCompany = inCompany;
    }

    public void setInCompanyValue(String inCompanyValue) {
        this.inCompanyValue = inCompanyValue;
    }

    public void setProcessType(String processType) {
        this.processType = processType;
    }

    public void setWorkItemId(String workItemId) {
        this.workItemId = workItemId;
    }

    public NSbglDetailParam() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote; a mismatch would shift every later value
     * into the wrong field without any error.
     */
    protected NSbglDetailParam(Parcel in) {
        this.processInstId = in.readString();
        this.formId = in.readString();
        this.workItemId = in.readString();
        this.location = in.readString();
        this.processDefName = in.readString();
        this.workFlag = in.readString();
        this.source = in.readString();
        this.currentUserCode = in.readString();
        this.maip_secretField = in.readString();
        this.notificationId = in.readString();
        this.inCompany = in.readString();
        this.processType = in.readString();
        this.inCompanyValue = in.readString();
        this.inCompanyCode = in.readString();
    }

    /**
     * Required by the Parcelable contract; Android uses it to rebuild single instances and arrays
     * when reading from a Parcel.
     */
    public static final Creator<NSbglDetailParam> CREATOR = new Creator<NSbglDetailParam>() {
        @Override
        public NSbglDetailParam createFromParcel(Parcel source) {return new NSbglDetailParam(source);}

        @Override
        public NSbglDetailParam[] newArray(int size) {return new NSbglDetailParam[size];}
    };

    /**
     * Zero means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {return 0;}

    /**
     * Only processInstId, location and workFlag come from arguments, and the workFlag parameter
     * shadows its field. workItemId, processDefName and notificationId are read from their own
     * fields, which are still null here, so each becomes an empty string. formId keeps its empty
     * default, and the company and processType fields stay null.
     */
    public NSbglDetailParam(String processInstIdP, String locationP, String workFlag) {
        this.processInstId = processInstIdP == null ? "" : processInstIdP;
        this.workItemId = workItemId == null ? "" : workItemId;
        this.location = locationP == null ? "" : locationP;
        this.processDefName = processDefName == null ? "" : processDefName;
        this.workFlag = workFlag == null ? "" : workFlag;
        this.notificationId = notificationId == null ? "" : notificationId;
        // Captures whatever AppState.getEncryptedUserId returns at construction; the value is not
        // refreshed later.
        this.currentUserCode = AppState.getEncryptedUserId();
        this.source = "MOBILE";

    }

    /**
     * All six arguments are stored with null turned into an empty string. The processDefName,
     * workFlag and notificationId parameters shadow their fields, so those null checks test the
     * arguments. For example, passing null for workItemIdP stores an empty string. The company and
     * processType fields are not set here.
     */
    public NSbglDetailParam(String processInstIdP, String workItemIdP, String locationP, String processDefName, String workFlag,String notificationId) {
        this.processInstId = processInstIdP == null ? "" : processInstIdP;
        this.workItemId = workItemIdP == null ? "" : workItemIdP;
        this.location = locationP == null ? "" : locationP;
        this.processDefName = processDefName == null ? "" : processDefName;
        this.workFlag = workFlag == null ? "" : workFlag;
        this.notificationId = notificationId == null ? "" : notificationId;
        this.currentUserCode = AppState.getEncryptedUserId();
        this.source = "MOBILE";
    }



}
