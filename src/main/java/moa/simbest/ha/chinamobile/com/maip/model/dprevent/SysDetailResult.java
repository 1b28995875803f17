/*
 * Models a detail record as nested public fields. The top object carries unit, department,
 * organisation and person names plus itemList, whose content list holds Content entries. Each
 * Content has a mendItemList of MendItemListDTO, and each of those holds dangerImg and mendImg
 * lists of DangerImgBean. The top object and ItemListDTO are plain holders, while the three inner
 * classes implement Android Parcelable, so a Content can be flattened into a Parcel and rebuilt
 * together with its whole MendItemListDTO and DangerImgBean subtree. Every Parcelable here reads
 * its values back in exactly the order its writeToParcel wrote them, and only fields named in both
 * methods survive that trip.
 */
package moa.simbest.ha.chinamobile.com.maip.model.dprevent;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * - 责任对象
 * - 巡查责任单位:单位名称
 * - 巡查责任部门:部门名称
 * - 巡查责任组织:组织名称
 * - 责任人名称: truename
 * - 巡检内容: projectName
 * - 检查方式: checkWayDesc
 * - 检查频次: checkFreqDesc
 * projectCategoryName
 * - 检查结果: inspectResult
 *                0：正常
 *                1：发现了隐患
 * - 存在的安全隐患: inspectResultRemark
 * - 隐患等级: dangerLevelDesc
 * - 整改意见: suggestMeasure
 * - 整改期限: expectFinishedTime
 * mendImg	整改后图片
 * - 整改完成说明: mendFinishExplain
 * - 整改人: mendUsername
 * - 整改时间
 *
 */
@SuppressWarnings("ALL")
public class SysDetailResult {

    /**
     * - belongCompanyName : 单位名称
     * - belongDepartmentName :部门名称
     * - belongOrgName : 组织名称
     * - truename :真实姓名
     */
    public String belongCompanyName;
    public String belongDepartmentName;
    public String belongOrgName;
    public String truename;

    /**
     * A single wrapper object, not a list: the entries sit one level further down in
     * itemList.content, and neither level has an initializer, so either can be null until
     * assigned.
     */
    public ItemListDTO itemList;


    /**
     * A plain holder that does not implement Parcelable; only its Content elements can go into a
     * Parcel.
     */
    public static class ItemListDTO {
        public List<Content> content;

        /**
         * One inspected item: its project and category, how and how often it is checked, the
         * result code, and the rectification records in mendItemList.
         */
        public static class Content implements Parcelable {
            public String projectName; //巡检内容
            public String projectCategoryId; //项目类别id
            public String checkWayDesc; //检查方式
            public String checkFreqDesc; //检查频次
            public String projectCategoryName; //项目类别名称
            /**
             * Boxed Integer, so a missing result stays null, and the parcel code keeps null apart
             * from 0 with a presence byte.
             */
            public Integer inspectResult; // 检查结果: 0：正常，1：发现了隐患
            /**
             * Rectification records for this item; in the parcel sequence they come last, after
             * inspectResult.
             */
            public List<MendItemListDTO> mendItemList;
            public String checkWay;
            public String checkFreq;
            public String referencedBasis;
            public String projectContent;

            /**
             * No field of Content declared as Object is written to or read from a Parcel, so each
             * such field is null in a copy rebuilt through CREATOR.
             */
            public Object reserve3;
            public String modifiedTime;
            public Object checkTypeDesc;
            public String itemId;
            public Object reserve2;
            public String checkType;
            public String displayName;
            public String companyCode;
            public String id;
            public String orgCode;
            public String departmentName;
            public Object eeDate;
            public String companyName;
            public String departmentCode;
            public String createdTime;
            public String creator;
            public Object parentCompanyName;
            public Object orderName;
            public Object orderStatus;
            public Object inspectMethod;
            public Object inspectResultDesc;
            public String orgName;
            public Object parentCompanyCode;
            public Object reserve1;
            public Object orderByClause;
            public String modifier;
            public Object pageIndex;
            public Object safetyOfficerTruename;
            public Object teamName;
            public Object ssDate;
            public Object pagesize;
            public Object ssSubmitTime;
            public Object ssMendTime;
            public Object teamId;
            public String orderId;
            public Object removedTime;
            public Object mendName;
            public String companyType;
            public Object eeSubmitTime;
            public Object eeMendTime;
            public Object checkedDep;
            /**
             * Tri-state value (true, false or null), which the parcel code keeps apart with a
             * one-byte code.
             */
            public Boolean enabled;

            /**
             * Rebuilds a Content by reading values in the same sequence writeToParcel emits them;
             * one read out of place shifts every later value into the wrong field, so a new field
             * must be added at the same position in both methods. Unlike MendItemListDTO and
             * DangerImgBean, Content declares only this constructor, so new Content() does not
             * compile.
             */
            protected Content(Parcel in) {
                createdTime = in.readString();
                modifiedTime = in.readString();
                // Byte 0 gives null, 1 gives true and any other value gives false; for example 2,
                // which writeToParcel emits for Boolean.FALSE, reads back as false.
                byte tmpEnabled = in.readByte();
                enabled = tmpEnabled == 0 ? null : tmpEnabled == 1;
                creator = in.readString();
                modifier = in.readString();
                companyCode = in.readString();
                companyName = in.readString();
                departmentCode = in.readString();
                departmentName = in.readString();
                orgCode = in.readString();
                orgName = in.readString();
                displayName = in.readString();
                companyType = in.readString();
                id = in.readString();
                orderId = in.readString();
                itemId = in.readString();
                checkType = in.readString();
                projectCategoryId = in.readString();
                projectCategoryName = in.readString();
                projectName = in.readString();
                checkWay = in.readString();
                checkWayDesc = in.readString();
                checkFreq = in.readString();
                checkFreqDesc = in.readString();
                projectContent = in.readString();
                referencedBasis = in.readString();
                // Presence flag: 0 means the value was null and no int follows; otherwise exactly
                // one int follows. Reading the int unconditionally would consume bytes that belong
                // to the list after it.
                if (in.readByte() == 0) {
                    inspectResult = null;
                } else {
                    inspectResult = in.readInt();
                }
                // Each element is built through MendItemListDTO.CREATOR, so it reads its own
                // fields and image lists in its own order.
                mendItemList = in.createTypedArrayList(MendItemListDTO.CREATOR);
            }

            /**
             * Flattens the Parcelable fields in the fixed sequence the Parcel constructor mirrors;
             * flags is not used.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(createdTime);
                dest.writeString(modifiedTime);
                // null writes 0, Boolean.TRUE writes 1 and Boolean.FALSE writes 2, which the
                // constructor maps back to the same three states.
                dest.writeByte((byte)  (enabled == null ? 0 : enabled ? 1 : 2));
                dest.writeString(creator);
                dest.writeString(modifier);
                dest.writeString(companyCode);
                dest.writeString(companyName);
                dest.writeString(departmentCode);
                dest.writeString(departmentName);
                dest.writeString(orgCode);
                dest.writeString(orgName);
                dest.writeString(displayName);
                dest.writeString(companyType);
                dest.writeString(id);
                dest.writeString(orderId);
                dest.writeString(itemId);
                dest.writeString(checkType);
                dest.writeString(projectCategoryId);
                dest.writeString(projectCategoryName);
                dest.writeString(projectName);
                dest.writeString(checkWay);
                dest.writeString(checkWayDesc);
                dest.writeString(checkFreq);
                dest.writeString(checkFreqDesc);
                dest.writeString(projectContent);
                dest.writeString(referencedBasis);
                // A null inspectResult takes only the single flag byte 0; a value such as 1 takes
                // flag byte 1 followed by the int 1, matching the two-way branch in the
                // constructor.
                if (inspectResult == null) {
                    dest.writeByte((byte) 0);
                } else {
                    dest.writeByte((byte) 1);
                    dest.writeInt(inspectResult);
                }
                // Each element is written through its own writeToParcel, which in turn writes its
                // two image lists.
                dest.writeTypedList(mendItemList);
            }

            /**
             * Returns 0 because none of the written values is a file descriptor.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Android builds Parcelable instances through a public static field with exactly this
             * name; newArray only allocates an array of the given size filled with nulls.
             */
            public static final Creator<Content> CREATOR = new Creator<Content>() {
                @Override
                public Content createFromParcel(Parcel in) {
                    return new Content(in);
                }

                @Override
                public Content[] newArray(int size) {
                    return new Content[size];
                }
            };


            /**
             * One rectification record for a hazard: description, suggested measure, deadline,
             * danger level, status, completion note, the person and time of rectification, and the
             * before and after image lists.
             */
            public static class MendItemListDTO implements Parcelable {

                public String createdTime;
                public String modifiedTime;
                public Object orderByClause;
                public String mendTime; //整改时间
                public Object ssDate;
                public String inspectResultRemark;  //存在的安全隐患
                public String mendStatus;
                public String mendFinishExplain; //整改完成说明
                public String mendTruename;  //整改人
                public String expectFinishedTime; //整改期限
                public Object pageIndex;
                public String creator;
                public Object eeDate;
                public String mendUsername; //整改人username
                public Object pagesize;
                public Boolean enabled;
                public Object removedTime;
                public String inspectItemId;
                public String dangerLevel;//隐患等级
                public String modifier;
                public String dangerLevelDesc;//隐患等级描述
                public List<DangerImgBean> dangerImg; //存在隐患的图片
                public String mendStatusDesc;
                public String suggestMeasure; //整改意见
                public String id;
                public List<DangerImgBean> mendImg; //整改后的图片

                /**
                 * Lets a record be created directly and filled field by field, besides being
                 * rebuilt from a Parcel.
                 */
                public MendItemListDTO() {
                }

                /**
                 * Reads in exactly the order MendItemListDTO.writeToParcel writes; its
                 * Object-typed fields are not carried and come back null.
                 */
                protected MendItemListDTO(Parcel in) {
                    createdTime = in.readString();
                    modifiedTime = in.readString();
                    // Same enabled coding as Content: 0 for null, 1 for true, 2 for false.
                    byte tmpEnabled = in.readByte();
                    enabled = tmpEnabled == 0 ? null : tmpEnabled == 1;
                    creator = in.readString();
                    modifier = in.readString();
                    id = in.readString();
                    inspectItemId = in.readString();
                    inspectResultRemark = in.readString();
                    suggestMeasure = in.readString();
                    expectFinishedTime = in.readString();
                    dangerLevel = in.readString();
                    dangerLevelDesc = in.readString();
                    mendStatus = in.readString();
                    mendStatusDesc = in.readString();
                    mendFinishExplain = in.readString();
                    mendUsername = in.readString();
                    mendTruename = in.readString();
                    mendTime = in.readString();
                    // dangerImg must be read before mendImg because they are written in that
                    // order. Both use DangerImgBean.CREATOR, so swapping the two reads would
                    // silently exchange the lists rather than fail.
                    dangerImg = in.createTypedArrayList(DangerImgBean.CREATOR);
                    mendImg = in.createTypedArrayList(DangerImgBean.CREATOR);
                }

                /**
                 * Writes the String fields with the enabled byte between them, then the two image
                 * lists; a new field needs a matching read at the same position in the
                 * constructor.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(createdTime);
                    dest.writeString(modifiedTime);
                    dest.writeByte((byte) (enabled == null ? 0 : enabled ? 1 : 2));
                    dest.writeString(creator);
                    dest.writeString(modifier);
                    dest.writeString(id);
                    dest.writeString(inspectItemId);
                    dest.writeString(inspectResultRemark);
                    dest.writeString(suggestMeasure);
                    dest.writeString(expectFinishedTime);
                    dest.writeString(dangerLevel);
                    dest.writeString(dangerLevelDesc);
                    dest.writeString(mendStatus);
                    dest.writeString(mendStatusDesc);
                    dest.writeString(mendFinishExplain);
                    dest.writeString(mendUsername);
                    dest.writeString(mendTruename);
                    dest.writeString(mendTime);
                    dest.writeTypedList(dangerImg);
                    dest.writeTypedList(mendImg);
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Used by Content's constructor to rebuild mendItemList element by element.
                 */
                public static final Creator<MendItemListDTO> CREATOR = new Creator<MendItemListDTO>() {
                    @Override
                    public MendItemListDTO createFromParcel(Parcel in) {
                        return new MendItemListDTO(in);
                    }

                    @Override
                    public MendItemListDTO[] newArray(int size) {
                        return new MendItemListDTO[size];
                    }
                };
            }
        }
    }


    /**
     * Metadata for one stored image file: id, name, MIME type, size in bytes, and several server
     * paths plus a download URL. It is Parcelable so it can travel inside MendItemListDTO. Every
     * SerializedName key equals its field name, so the JSON keys stay fixed even if a Java field
     * is renamed.
     */
    public static class DangerImgBean implements Parcelable{

        /**
         * eeDate : null
         * isLocal : null
         * orderByClause : null
         * pageIndex : null
         * pagesize : null
         * pmInsType : null
         * removedTime : null
         * ssDate : null
         * createdTime : 2020-08-10 09:43:04
         * modifiedTime : 2020-08-10 09:43:04
         * enabled : true
         * modifier : null
         * fileType : image/jpeg
         * fileSize : 495343
         * pmInsTypePart : 2
         * downLoadUrl :
         */

        @SerializedName("eeDate")
        public Object eeDate;
        @SerializedName("isLocal")
        public Object isLocal;
        @SerializedName("orderByClause")
        public Object orderByClause;
        @SerializedName("pageIndex")
        public Object pageIndex;
        @SerializedName("pagesize")
        public Object pagesize;
        @SerializedName("pmInsType")
        public Object pmInsType;
        @SerializedName("removedTime")
        public Object removedTime;
        @SerializedName("ssDate")
        public Object ssDate;
        @SerializedName("createdTime")
        public String createdTime;
        @SerializedName("modifiedTime")
        public String modifiedTime;
        @SerializedName("enabled")
        public Boolean enabled;
        @SerializedName("creator")
        public String creator;
        @SerializedName("modifier")
        public String modifier;
        @SerializedName("id")
        public String id;
        @SerializedName("fileName")
        public String fileName;
        @SerializedName("fileType")
        public String fileType;
        /**
         * Primitive long, so a JSON object without fileSize leaves 0 rather than null; it is
         * carried through the Parcel with writeLong and readLong.
         */
        @SerializedName("fileSize")
        public long fileSize;
        @SerializedName("pmInsId")
        public String pmInsId;
        @SerializedName("pmInsTypePart")
        public String pmInsTypePart;
        @SerializedName("downLoadUrl")
        public String downLoadUrl;
        @SerializedName("mobileFilePath")
        public String mobileFilePath;
        @SerializedName("apiFilePath")
        public String apiFilePath;
        @SerializedName("anonymousFilePath")
        public String anonymousFilePath;
        @SerializedName("storeLocation")
        public String storeLocation;

        /**
         * Allows an image entry to be built directly, since the Parcel constructor is protected.
         */
        public DangerImgBean() {
        }

        /**
         * Mirror of writeToParcel below. The eight Object fields, such as isLocal and pmInsType,
         * are not read, so they are null in a rebuilt copy.
         */
        protected DangerImgBean(Parcel in) {
            createdTime = in.readString();
            modifiedTime = in.readString();
            byte tmpEnabled = in.readByte();
            enabled = tmpEnabled == 0 ? null : tmpEnabled == 1;
            creator = in.readString();
            modifier = in.readString();
            id = in.readString();
            fileName = in.readString();
            fileType = in.readString();
            // Must stay readLong to match writeLong; a readInt here would take only four of the
            // eight bytes and misalign every string read after it.
            fileSize = in.readLong();
            pmInsId = in.readString();
            pmInsTypePart = in.readString();
            downLoadUrl = in.readString();
            mobileFilePath = in.readString();
            apiFilePath = in.readString();
            anonymousFilePath = in.readString();
            storeLocation = in.readString();
        }

        /**
         * Parameter i carries the flags value and is not used; fileSize is the one long written,
         * between fileType and pmInsId.
         */
        @Override
        public void writeToParcel(Parcel dest, int i) {
            dest.writeString(createdTime);
            dest.writeString(modifiedTime);
            dest.writeByte((byte) (enabled == null ? 0 : enabled ? 1 : 2));
            dest.writeString(creator);
            dest.writeString(modifier);
            dest.writeString(id);
            dest.writeString(fileName);
            dest.writeString(fileType);
            dest.writeLong(fileSize);
            dest.writeString(pmInsId);
            dest.writeString(pmInsTypePart);
            dest.writeString(downLoadUrl);
            dest.writeString(mobileFilePath);
            dest.writeString(apiFilePath);
            dest.writeString(anonymousFilePath);
            dest.writeString(storeLocation);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Used by MendItemListDTO to rebuild both its dangerImg and mendImg lists.
         */
        public static final Creator<DangerImgBean> CREATOR = new Creator<DangerImgBean>() {
            @Override
            public DangerImgBean createFromParcel(Parcel in) {
                return new DangerImgBean(in);
            }

            @Override
            public DangerImgBean[] newArray(int size) {
                return new DangerImgBean[size];
            }
        };
    }
}
