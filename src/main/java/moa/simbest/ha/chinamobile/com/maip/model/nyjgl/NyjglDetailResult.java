/*
 * Holds the detail record of one item as plain public fields, with its attachments in a list of
 * EnclosureBean. Many fields are typed Object, so they accept a value of any shape and must be
 * cast or type-checked before use. NyjglDetailResult itself is neither Parcelable nor
 * Serializable. Only EnclosureBean can go through a Parcel or be serialized, and its Parcel form
 * writes and reads seventeen of its fields in one fixed order.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nyjgl;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class NyjglDetailResult {

    public String sealClassify;
    public String department;
    public String title;
    public Object fd08;

    public String phoneNumber;
    public String company;
    public Object eeDate;
    public Object fd09;
    public Object jsx08;

    /**
     * This list is null when nothing assigned it, so check it before iterating.
     */
    public List<EnclosureBean> enclosure;
    public String belongCompanyCode;
    public String belongCompanyName;
    public Object endTime;
    public Object hny08;

    public Object hny09;
    /**
     * The quarter and month fields come in pairs whose names end in 8 and 9. All of them are
     * Object, so any numeric use needs a runtime check.
     */
    public Object firstQuarter8;
    public Object startTime;
    public Object belongCompanyTypeDictDesc;
    public String belongCompanyTypeDictValue;

    public Object firstQuarter9;
    public Object secondQuarter8;
    public Object secondQuarter9;
    public Object thirdQuarter8;
    public Object thirdQuarter9;

    public Object fourthQuarter8;
    public Object fourthQuarter9;
    /**
     * A primitive boolean, so it defaults to false when never assigned, unlike the Object fields,
     * which default to null.
     */
    public boolean enabled;
    public Object sdh08;
    public Object sdh09;


    public Object pagesize;
    public Object hn08;
    public Object hn09;
    public String useSealScope;
    public Object gz08;
    public Object gz09;
    public String workItemName;

    public Object sz08;
    public Object sz09;
    public Object removedTime;
    public Object jsx09;
    public String processType;
    public Object pageIndex;

    public Object zhb08;
    public Object zhb09;
    public Object activity_INST_NAME;
    public String applyScope;
    public Object september8;
    public String creator;
    public String sealType;
    public Object january8;


    public String createdTime;
    public String pmInsId;
    public Object may9;
    public String degreeUrgency;
    public String modifier;
    public String modifiedTime;
    public Object ssDate;

    public String id;
    public Object may8;
    public Object january9;
    public Object february8;
    public Object february9;

    public Object september9;
    public Object october8;
    public Object april9;
    public String applyReason;
    public Object filed;
    public Object march8;
    public Object march9;
    public Object november8;
    public Object november9;
    public Object oneselfApply;
    public Object october9;
    public Object december8;
    public Object december9;
    public Object april8;
    public Object orderByClause;
    public String belongDepartmentCode;
    public Object applyTime;

    public String belongDepartmentName;
    public String belongOrgCode;
    public String belongOrgName;

    public Object june8;
    public Object june9;
    public Object august8;
    public Object august9;
    public String applyPeople;
    public Object july8;
    public Object july9;





    /**
     * Being a static nested class, it can be parcelled or serialized without an enclosing
     * NyjglDetailResult. Java serialization also writes its Object fields, which works only if
     * their runtime values are Serializable or null.
     */
    public static class EnclosureBean implements Parcelable,Serializable {
        public String pmInsTypePart;

        public String downLoadUrl;
        public String fileName;
        public int fileSize;
        public String fileType;
        public String id;

        public String pmInsType;
        /**
         * ssDate, eeDate, removedTime, orderByClause, isLocal, pageIndex and pagesize are not
         * parcelled, so they are null after an instance is rebuilt from a Parcel.
         */
        public Object ssDate;
        public Object eeDate;
        public Object removedTime;
        public String createdTime;

        public String modifiedTime;
        public boolean enabled;
        public String creator;
        public String modifier;
        public String pmInsId;

        public String mobileFilePath;
        public String apiFilePath;
        public String anonymousFilePath;
        public String storeLocation;
        public Object orderByClause;

        public Object isLocal;
        public Object pageIndex;
        public Object pagesize;






        /**
         * This is the only declared constructor, so Java adds no no-argument one. It must read
         * fields in exactly the order writeToParcel writes them.
         */
        protected EnclosureBean(Parcel in) {
                this.createdTime = in.readString();
                this.modifiedTime = in.readString();
                this.enabled = in.readByte() != 0;
                this.creator = in.readString();
                this.modifier = in.readString();
                this.id = in.readString();
                this.fileName = in.readString();
                this.fileType = in.readString();
                this.fileSize = in.readInt();
                this.pmInsType = in.readString();
                this.pmInsId = in.readString();
                this.pmInsTypePart = in.readString();
                this.downLoadUrl = in.readString();
                this.mobileFilePath = in.readString();
                this.apiFilePath = in.readString();
                this.anonymousFilePath = in.readString();
                this.storeLocation = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
                // The order here must match the Parcel constructor field for field. For example,
                // moving fileSize ahead of fileType on one side only would shift every later
                // field.
                dest.writeString(this.createdTime);
                dest.writeString(this.modifiedTime);
                // The boolean is packed as a single byte, 1 for true and 0 for false, and the
                // reading side treats any nonzero byte as true.
                dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
                dest.writeString(this.creator);
                dest.writeString(this.modifier);
                dest.writeString(this.id);
                dest.writeString(this.fileName);
                dest.writeString(this.fileType);
                dest.writeInt(this.fileSize);
                dest.writeString(this.pmInsType);
                dest.writeString(this.pmInsId);
                dest.writeString(this.pmInsTypePart);
                dest.writeString(this.downLoadUrl);
                dest.writeString(this.mobileFilePath);
                dest.writeString(this.apiFilePath);
                dest.writeString(this.anonymousFilePath);
                dest.writeString(this.storeLocation);
        }

        @Override
        public int describeContents() {
                return 0;
        }

        /**
         * Android looks up this static creator by name to rebuild EnclosureBean instances and
         * typed arrays from a Parcel.
         */
        public static final Creator<EnclosureBean> CREATOR = new Creator<EnclosureBean>() {
                @Override
                public EnclosureBean createFromParcel(Parcel source) {
                        return new EnclosureBean(source);
                }

                @Override
                public EnclosureBean[] newArray(int size) {
                        return new EnclosureBean[size];
                }
        };
    }


}
