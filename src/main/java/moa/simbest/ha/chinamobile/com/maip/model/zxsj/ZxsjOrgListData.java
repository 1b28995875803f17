/*
 * Wraps a response envelope of errcode, status and timestamp around a list of organisation
 * entries. Each entry's identity for equals and hashCode depends only on orgName, so sets and list
 * lookups treat entries with the same name as one organisation even when ids differ. Entries can
 * travel through a Parcel, but only ten text and number fields plus isCorpRoot are carried.
 */
package moa.simbest.ha.chinamobile.com.maip.model.zxsj;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ZxsjOrgListData {

    public int errcode;
    public Object message;
    public Object error;
    public Object path;
    public String timestamp;
    public int status;
    /**
     * Each element compares by orgName. list.contains or a HashSet therefore matches an entry by
     * name alone.
     */
    public List<DataDTO> data;

    public static class DataDTO implements Parcelable {

        public String id;
        public String orgCode;
        public String orgName;
        public int displayOrder;
        public String displayName;
        public String belongCompanyCode;
        public String belongDepartmentCode;
        public Object erpId;
        public String levelDictValue;
        public String styleDictValue;
        public String companyTypeDictValue;
        public boolean isCorpRoot;
        public Object corpId;
        public Object parentOrgCode;
        public Object reserve1;
        public Object reserve2;
        public Object reserve3;
        public Object reserve4;
        public Object reserve5;

        // 两个组织的 orgName 相同且都不为空时视为相等
        @Override
        public boolean equals(Object obj) {
            if (obj == null) {
                return false;
            }
            // The identity check runs before the name check, so an entry whose orgName is null
            // still equals itself. Two different entries that both have a null orgName are
            // unequal.
            if (this == obj) {
                return true;
            }
            if (obj instanceof DataDTO) {
                DataDTO dataDTO = (DataDTO) obj;
                // Example: entries with ids "1" and "2" and the same orgName are equal. If either
                // orgName is null the result is false.
                if (dataDTO.orgName != null && orgName != null) {
                    return dataDTO.orgName.equals(orgName);
                } else {
                    return false;
                }
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Uses the same single key as equals, so equal entries always share a hash. A null
            // orgName hashes to 0 and can only collide, never match.
            return orgName != null ? orgName.hashCode() : 0;
        }

        /**
         * A public no-argument constructor, so entries can be built empty in code. The Parcel
         * constructor is protected.
         */
        public DataDTO() {
        }

        /**
         * Reads 11 values in writeToParcel's exact order. erpId, corpId, parentOrgCode and
         * reserve1 through reserve5 are not carried and stay null after unparcelling.
         */
        protected DataDTO(Parcel in) {
            id = in.readString();
            orgCode = in.readString();
            orgName = in.readString();
            displayOrder = in.readInt();
            displayName = in.readString();
            belongCompanyCode = in.readString();
            belongDepartmentCode = in.readString();
            levelDictValue = in.readString();
            styleDictValue = in.readString();
            companyTypeDictValue = in.readString();
            // isCorpRoot is stored as a single byte, 1 or 0, and any non-zero value reads back as
            // true.
            isCorpRoot = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(orgCode);
            dest.writeString(orgName);
            dest.writeInt(displayOrder);
            dest.writeString(displayName);
            dest.writeString(belongCompanyCode);
            dest.writeString(belongDepartmentCode);
            dest.writeString(levelDictValue);
            dest.writeString(styleDictValue);
            dest.writeString(companyTypeDictValue);
            dest.writeByte((byte) (isCorpRoot ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<DataDTO> CREATOR = new Creator<DataDTO>() {
            @Override
            public DataDTO createFromParcel(Parcel in) {
                return new DataDTO(in);
            }

            @Override
            public DataDTO[] newArray(int size) {
                return new DataDTO[size];
            }
        };
    }
}
