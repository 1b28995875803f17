/*
 * Holds a flat record that can pass through an Android Parcel or Java serialization. writeToParcel
 * writes 27 String fields in a fixed order. The protected constructor, reached through CREATOR,
 * reads them back in exactly that order. The two Object fields, note and removedTime, are not
 * parcelled.
 */
package moa.simbest.ha.chinamobile.com.maip.model.dict;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class DictZizhiSendData implements Parcelable, Serializable {

    /**
     * Leaves every field null for the caller to fill.
     */
    public DictZizhiSendData() {
    }

    /**
     * Each read must match writeToParcel position for position, because a Parcel holds values by
     * order, not by name. For example, swapping the first two reads would put the certFirstDate
     * value into certificateComp, and every later field would still be read, but adding a read
     * here without a matching write shifts all later values into the wrong fields.
     */
    protected DictZizhiSendData(Parcel in) {
        certificateComp = in.readString();
        certFirstDate = in.readString();
        submissionName = in.readString();
        modifier = in.readString();
        certificateName = in.readString();
        certificateState = in.readString();
        certificateGetWay = in.readString();
        certPersTele = in.readString();
        certificateNumb = in.readString();
        id = in.readString();
        submissionOrga = in.readString();
        certificatePers = in.readString();
        realId = in.readString();
        filePdfId = in.readString();
        filePdfName = in.readString();
        deleteButton = in.readString();
        submissionTele = in.readString();
        creator = in.readString();
        certificateDate = in.readString();
        submissionDate = in.readString();
        certificateClass = in.readString();
        certEndDate = in.readString();
        certificateOrga = in.readString();
        certificateType = in.readString();
        filePdfWatermarkId = in.readString();
        filePdfList = in.readString();
        fileJpgList = in.readString();
    }

    /**
     * Android looks up Parcelable types through a public static final field named CREATOR.
     * newArray returns an array of the given size with every slot null.
     */
    public static final Creator<DictZizhiSendData> CREATOR = new Creator<DictZizhiSendData>() {
        @Override
        public DictZizhiSendData createFromParcel(Parcel in) {
            return new DictZizhiSendData(in);
        }

        @Override
        public DictZizhiSendData[] newArray(int size) {
            return new DictZizhiSendData[size];
        }
    };

    public String certificateComp;
    public String certFirstDate;
    public String submissionName;
    public String modifier;
    public String certificateName;
    public String certificateState;
    public String certificateGetWay;
    public String certPersTele;
    /**
     * note and removedTime are not written to or read from the parcel, so a copy made through
     * CREATOR has both null. Java serialization does include them and throws
     * NotSerializableException if either holds a value that is not serializable.
     */
    public Object note;
    public String certificateNumb;
    public String id;
    public String submissionOrga;
    public String certificatePers;
    public String realId;
    public Object removedTime;
    public String filePdfId;
    public String filePdfName;
    public String deleteButton;
    public String submissionTele;
    public String creator;
    public String certificateDate;
    public String submissionDate;
    public String certificateClass;
    public String certEndDate;
    public String certificateOrga;
    public String certificateType;
    public String filePdfWatermarkId;
    /**
     * Both file lists are single Strings here, not lists.
     */
    public String filePdfList;
    public String fileJpgList;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(certificateComp);
        dest.writeString(certFirstDate);
        dest.writeString(submissionName);
        dest.writeString(modifier);
        dest.writeString(certificateName);
        dest.writeString(certificateState);
        dest.writeString(certificateGetWay);
        dest.writeString(certPersTele);
        dest.writeString(certificateNumb);
        dest.writeString(id);
        dest.writeString(submissionOrga);
        dest.writeString(certificatePers);
        dest.writeString(realId);
        dest.writeString(filePdfId);
        dest.writeString(filePdfName);
        dest.writeString(deleteButton);
        dest.writeString(submissionTele);
        dest.writeString(creator);
        dest.writeString(certificateDate);
        dest.writeString(submissionDate);
        dest.writeString(certificateClass);
        dest.writeString(certEndDate);
        dest.writeString(certificateOrga);
        dest.writeString(certificateType);
        dest.writeString(filePdfWatermarkId);
        dest.writeString(filePdfList);
        dest.writeString(fileJpgList);
    }


}
