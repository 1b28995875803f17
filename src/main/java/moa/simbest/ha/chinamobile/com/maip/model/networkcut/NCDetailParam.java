/*
 * Carries the identifiers and form-specific fields of one workflow item between Android
 * components. The six-argument constructor turns null arguments into empty strings and stamps the
 * encrypted user id, source MOBILE and the app version. The no-arg constructor plus the setters
 * build a bare instance instead. Parcelable support writes all twenty-two fields as strings, and
 * CREATOR rebuilds instances from a Parcel.
 */
package moa.simbest.ha.chinamobile.com.maip.model.networkcut;

import android.content.pm.PackageManager;
import android.os.Parcel;
import android.os.Parcelable;

import moa.simbest.ha.chinamobile.com.maip.App;
import moa.simbest.ha.chinamobile.com.maip.AppState;

public class NCDetailParam implements Parcelable {



    public String processInstId;
    /**
     * The only field with a default value. The six-argument constructor never touches it, so it
     * stays empty there.
     */
    public String formId = "";
    public String workItemId;
    public String location;
    public String processDefName;
    public String source;
    public String versionName;
    public String currentUserCode;
    public String workFlag;
    public String notificationId;
    public String pmInsId;

    public String houseType;
    public String predictRepairFee;
    public String maip_secretField;
    public String processType;
    public String belongDepartmentCode;
    public String applyScope;
    public String sealType;
    public String sealClassify;
    public String useSealScope;
    public String proposerDepartment;

    public String type;



    /**
     * Leaves every field but formId null, including source, versionName and currentUserCode, so
     * callers must fill these themselves.
     */
    public NCDetailParam(){}

    public void setType(String type) {
        this.type = type;
    }

    public void setProcessInstId(String processInstId) {
        this.processInstId = processInstId;
    }

    public void setPmInsId(String pmInsId) {
        this.pmInsId = pmInsId;
    }

    public void setFormId(String formId) {
        this.formId = formId;
    }

    /**
     * Example: with processInstId 'P1' and a null workFlag, the object holds 'P1' and ''.
     */
    public NCDetailParam(String processInstId, String workItemId, String location, String processDefName, String workFlag, String notificationId) {
        this.processInstId = processInstId==null ? "" : processInstId;
        this.workItemId = workItemId==null ? "" : workItemId;
        this.location = location==null ? "" : location;
        this.processDefName = processDefName==null ? "" :  processDefName;
        this.workFlag = workFlag==null ? "" :  workFlag;
        this.notificationId = notificationId==null ? "" :  notificationId;
        // Read once at construction and not refreshed afterwards.
        this.currentUserCode = AppState.getEncryptedUserId();
        source = "MOBILE";
        try {
            // If the package lookup fails, the stack trace is printed and versionName stays null,
            // but construction still completes.
            versionName = App.getInstance().getPackageManager().getPackageInfo(App.getInstance().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads must match writeToParcel position for position. A field added to only one method, or
     * at a different spot, shifts every later value.
     */
    protected NCDetailParam(Parcel in) {
        processInstId = in.readString();
        formId = in.readString();
        workItemId = in.readString();
        location = in.readString();
        processDefName = in.readString();
        workFlag = in.readString();
        source = in.readString();
        versionName = in.readString();
        currentUserCode = in.readString();
        // Every field written by writeToParcel is read back here, in the same order.
        maip_secretField = in.readString();
        notificationId = in.readString();
        processType = in.readString();
        predictRepairFee = in.readString();
        houseType = in.readString();
        pmInsId = in.readString();
        type = in.readString();
        belongDepartmentCode = in.readString();
        applyScope = in.readString();
        sealType = in.readString();
        sealClassify = in.readString();
        useSealScope = in.readString();
        proposerDepartment = in.readString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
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
        dest.writeString(versionName);
        dest.writeString(currentUserCode);
        dest.writeString(maip_secretField);
        dest.writeString(notificationId);
        dest.writeString(processType);
        dest.writeString(predictRepairFee);
        dest.writeString(houseType);
        dest.writeString(pmInsId);
        dest.writeString(type);
        dest.writeString(belongDepartmentCode);
        dest.writeString(applyScope);
        dest.writeString(sealType);
        dest.writeString(sealClassify);
        dest.writeString(useSealScope);
        dest.writeString(proposerDepartment);
    }

    /**
     * The Parcelable contract needs this; the framework uses it to rebuild single instances and
     * arrays.
     */
    public static final Creator<NCDetailParam> CREATOR = new Creator<NCDetailParam>() {
        @Override
        public NCDetailParam createFromParcel(Parcel in) {
            return new NCDetailParam(in);
        }

        @Override
        public NCDetailParam[] newArray(int size) {
            return new NCDetailParam[size];
        }
    };
}
