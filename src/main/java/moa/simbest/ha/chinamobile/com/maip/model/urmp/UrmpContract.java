/*
 * A page of contracts whose entries implement Android's Parcelable, so each entry can be written
 * to a Parcel and rebuilt from it. writeToParcel and the Parcel constructor form a pair. They must
 * handle the same fields in the same order with the same types, because a Parcel carries no field
 * names. The selection flag isChoose travels with the other fields, so a rebuilt entry keeps its
 * chosen state.
 */
package moa.simbest.ha.chinamobile.com.maip.model.urmp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class UrmpContract {

    public int TotalPages;
    public int TotalRows;
    public List<DatasEntity> Datas;

    public static class DatasEntity implements Parcelable {

        public String contracCode;
        public int contracId;
        public String contracName;
        public double contractMoney;
        public String contractNumber;
        public String createDate;
        public String createUserCode;
        public int createUserId;
        public String createUserName;
        public boolean enabled;
        public double generalContract;
        public boolean removed;
        public double taxPayment;
        public String updateDate;
        public String updateUserCode;
        public int updateUserId;
        public String updateUserName;
        public String vendorInfoName;
        // 是否选择该合同
        public boolean isChoose=false;

        /**
         * Reads fields in exactly the order writeToParcel wrote them. Adding, removing or
         * reordering a field on one side only shifts every later read onto the wrong bytes.
         */
        protected DatasEntity(Parcel in) {
            contracCode = in.readString();
            contracId = in.readInt();
            contracName = in.readString();
            contractMoney = in.readDouble();
            contractNumber = in.readString();
            createDate = in.readString();
            createUserCode = in.readString();
            createUserId = in.readInt();
            createUserName = in.readString();
            // Booleans come back from a single byte and any nonzero byte is true. For example, a
            // true isChoose is written as 1 and reads back as true.
            enabled = in.readByte() != 0;
            generalContract = in.readDouble();
            removed = in.readByte() != 0;
            taxPayment = in.readDouble();
            updateDate = in.readString();
            updateUserCode = in.readString();
            updateUserId = in.readInt();
            updateUserName = in.readString();
            vendorInfoName = in.readString();
            isChoose = in.readByte() != 0;
        }
        /**
         * Leaves every field at its default: strings null, numbers 0 and booleans false.
         */
        public DatasEntity(){

        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(contracCode);
            dest.writeInt(contracId);
            dest.writeString(contracName);
            dest.writeDouble(contractMoney);
            dest.writeString(contractNumber);
            dest.writeString(createDate);
            dest.writeString(createUserCode);
            dest.writeInt(createUserId);
            dest.writeString(createUserName);
            dest.writeByte((byte) (enabled ? 1 : 0));
            dest.writeDouble(generalContract);
            dest.writeByte((byte) (removed ? 1 : 0));
            dest.writeDouble(taxPayment);
            dest.writeString(updateDate);
            dest.writeString(updateUserCode);
            dest.writeInt(updateUserId);
            dest.writeString(updateUserName);
            dest.writeString(vendorInfoName);
            dest.writeByte((byte) (isChoose ? 1 : 0));
        }

        /**
         * Returning 0 declares that no file descriptors are written into the Parcel.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Required by Parcelable. createFromParcel hands the Parcel to the protected constructor,
         * and newArray only allocates an array of nulls.
         */
        public static final Parcelable.Creator<DatasEntity> CREATOR = new Parcelable.Creator<DatasEntity>() {
            @Override
            public DatasEntity createFromParcel(Parcel source) {
                return new DatasEntity(source);
            }

            @Override
            public DatasEntity[] newArray(int size) {
                return new DatasEntity[size];
            }
        };
    }
}
