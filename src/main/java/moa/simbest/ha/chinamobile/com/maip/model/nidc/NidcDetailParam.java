/*
 * Carries the parameters for requesting one work item's detail and can be passed between Android
 * components as a Parcelable. The two filling constructors turn a null location or workFlag into
 * an empty string. They take the current user code from AppState.getEncryptedUserId() and fix
 * source to "MOBILE". writeToParcel and the Parcel constructor must handle the seven fields in the
 * same order, because a Parcel is read back by position.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nidc;

import android.os.Parcel;
import android.os.Parcelable;

import moa.simbest.ha.chinamobile.com.maip.AppState;

public class NidcDetailParam implements Parcelable {

    public String workItemId;
    public String location;
    public String workFlag;
    public String processInstId;
    public String source;
    public String currentUserCode;
    public String processDefName;

    public NidcDetailParam() {
    }

    /**
     * Leaves processDefName null, unlike the five-argument constructor. processInstId and
     * workItemId are stored as given, null included.
     */
    public NidcDetailParam(String processInstId, String workItemId, String location, String workFlag) {
        this.processInstId = processInstId;
        this.workItemId = workItemId;
        this.location = (location == null ? "" : location);
        this.workFlag = (workFlag == null ? "" : workFlag);
        this.currentUserCode = AppState.getEncryptedUserId();
        this.source = "MOBILE";
    }
    /**
     * The argument order differs from the four-argument constructor: location and workFlag come
     * before workItemId, so a call with the arguments swapped still compiles.
     */
    public NidcDetailParam(String processInstId, String location, String workFlag, String workItemId, String processDefName) {
        this.processInstId = processInstId;
        this.location = (location == null ? "" : location);
        this.workFlag = (workFlag == null ? "" : workFlag);
        this.workItemId = workItemId;
        this.currentUserCode = AppState.getEncryptedUserId();
        this.processDefName = (processDefName == null ? "" : processDefName);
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
        dest.writeString(this.workFlag);
        dest.writeString(this.source);
        dest.writeString(this.currentUserCode);
        dest.writeString(this.processDefName);
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A new field must be added
     * at the same position in both methods.
     */
    protected NidcDetailParam(Parcel in) {
        this.processInstId = in.readString();
        this.workItemId = in.readString();
        this.location = in.readString();
        this.workFlag = in.readString();
        this.source = in.readString();
        this.currentUserCode = in.readString();
        this.processDefName = in.readString();
    }

    /**
     * The static field Android uses to rebuild instances and arrays from a Parcel. newArray
     * returns an array of nulls of the given size.
     */
    public static final Creator<NidcDetailParam> CREATOR = new Creator<NidcDetailParam>() {
        @Override
        public NidcDetailParam createFromParcel(Parcel source) {
            return new NidcDetailParam(source);
        }

        @Override
        public NidcDetailParam[] newArray(int size) {
            return new NidcDetailParam[size];
        }
    };
}
