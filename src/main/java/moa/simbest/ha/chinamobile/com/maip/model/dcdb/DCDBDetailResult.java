/*
 * Holds one item's detail: application fields as strings, attached files and a list of feedback
 * entries. Only the nested FBKItem is Parcelable and Serializable, so single entries or lists of
 * them can be put into an Android Intent or Bundle; the outer class has no such support. FBKItem
 * writes its fields in a fixed order, and its protected constructor reads them back in that same
 * order, with the file list handled through NmaFileBean's CREATOR.
 */
package moa.simbest.ha.chinamobile.com.maip.model.dcdb;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMDetailResult;

public class DCDBDetailResult {

    public String applicationNotes;
    public String applyContent;
    public String applyDate;
    public String applyUser;
    public String applyYear;
    public String belongCompanyCode;
    public String belongCompanyName;
    public String belongCompanyTypeDictDesc;
    public String belongCompanyTypeDictValue;
    public String belongDepartmentCode;
    public String belongDepartmentName;
    public String belongOrgCode;
    public String belongOrgName;
    public String createDate;
    public String createdTime;
    public String creator;
    public boolean enabled;
    public String feedBackTime;
    public String id;
    public String isTimeOut;
    public String itemContent;
    public String itemSubject;
    public String modifiedTime;
    public String modifier;
    public String phone;
    public String pmInsId;
    public String removedTime;
    public String serialNum;
    public String serialStatus;
    public String sourceName;
    public String sourceValue;
    public String sponsorOrgCode;
    public String sponsorOrgName;
    public String sponsorUserId;
    public String sponsorUserName;
    public String title;
    public String type;
    public String typeName;
    public String undertakeInfo;
    public String urgencyDegree;
    public String urgencyDegreeName;
    public String workTypeCode;
    public String workTypeName;
    /**
     * Reuses MMDetailResult.NmaFileBean, the same element type that each FBKItem keeps in
     * undertakeFiles.
     */
    public List<MMDetailResult.NmaFileBean> drawFiles;
    public List<FBKItem> undertakeInfos;

    public static class FBKItem implements Parcelable, Serializable {

        public String id;
        public String undertakeUserCode;
        public String undertakeUserName;
        public String undertakeResult;
        public String feedTime;
        public List<MMDetailResult.NmaFileBean> undertakeFiles;

        /**
         * Leaves every field null; instances built this way are filled by direct field assignment.
         */
        public FBKItem() {
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them. Adding, removing or
         * reordering a field on one side without the other shifts every later read.
         */
        protected FBKItem(Parcel in) {
            id = in.readString();
            undertakeUserCode = in.readString();
            undertakeUserName = in.readString();
            undertakeResult = in.readString();
            feedTime = in.readString();
            // Pairs with writeTypedList and relies on NmaFileBean exposing a CREATOR. A null list
            // written on the other side is read back as null.
            undertakeFiles = in.createTypedArrayList(MMDetailResult.NmaFileBean.CREATOR);
        }

        public static final Creator<FBKItem> CREATOR = new Creator<FBKItem>() {
            @Override
            public FBKItem createFromParcel(Parcel in) {
                return new FBKItem(in);
            }

            @Override
            public FBKItem[] newArray(int size) {
                // Returns an array of the given length filled with nulls, as the Parcelable
                // contract expects when unmarshalling arrays.
                return new FBKItem[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(id);
            parcel.writeString(undertakeUserCode);
            parcel.writeString(undertakeUserName);
            parcel.writeString(undertakeResult);
            parcel.writeString(feedTime);
            parcel.writeTypedList(undertakeFiles);
        }
    }
}
