/*
 * Holds the detail of one order as a tree of public-field data classes. The root record carries
 * order, company and organisation fields, a set of action flags, a list of teams and a list of
 * items. Each team in turn carries its own flags, its checked items, its members and its areas;
 * each checked item carries rectification entries, and each entry holds two picture lists. Four of
 * the nested classes implement Parcelable. In each of them, writeToParcel writes a fixed sequence
 * of values and the Parcel constructor reads them back in that same sequence, so the two must be
 * edited together. Object-typed fields and the wildcard mendItemList of ItemListDTO are never
 * parcelled, so they come back null.
 */
package moa.simbest.ha.chinamobile.com.maip.model.dprevent;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Root of the tree, with no constructor logic and no methods. It is not Parcelable, and neither is
 * TeamListDTO, so only ItemListDTO, TeamItemList, MendItemListDTO and DangerImgBean objects can be
 * written to a Parcel directly.
 */
public class ZxjcDetailResult {

    /**
     * Integer wrappers rather than int, so they can be null; unboxing them without a null check
     * throws NullPointerException.
     */
    public Integer orderType;
    public Integer orderStatus;
    public String orderNumber;
    /**
     * Fields typed Object carry no concrete type, so code reading them has to check the runtime
     * type before casting.
     */
    public Object ssDate;
    public String endTime;
    public String startTime;
    public String id;
    public String templateId;
    public String creator;
    public String createdTime;
    public String modifier;
    public String modifiedTime;
    public String orderTypeDesc;
    public String orderStatusDesc;
    public String orderName;
    public String companyCode;
    public String companyName;
    public String orgCode;
    public String orgName;
    public String departmentCode;
    public String departmentName;
    public Object parentCompanyCode;
    public Object parentCompanyName;
    public String displayName;
    public Object reserve1;
    public Object reserve2;
    public Object reserve3;
    public Object eeDate;
    public Object pageIndex;
    public Object pagesize;
    public Object removedTime;
    /**
     * Boolean with three states: null, true and false. The Parcelable classes below keep all three
     * through a one-byte encoding.
     */
    public Boolean enabled;
    public Object orderByClause;
    /**
     * Holds the action flags for the whole order; it stays null if never assigned, so callers must
     * check it before reading any flag.
     */
    public HandleBtnDTO handleBtn;
    public String companyType;
    /**
     * These list fields stay null until assigned, so loops over them need a null check first.
     */
    public List<TeamListDTO> teamList;
    public List<ItemListDTO> itemList;

    /**
     * The flags are primitive booleans, so any flag that is never assigned reads as false; there
     * is no way to tell an absent flag from an explicit false.
     */
    public static class HandleBtnDTO {

        public boolean confirmBtn;
        public boolean reportedBtn;
        public boolean closeBtn;
        public boolean traceBtn;
        public boolean areaBtn;
        public boolean companyBtn;
        public boolean teamLeaderBtn;
        public boolean teamMemberBtn;
        public boolean saveBtn;
        public boolean saveStartBtn;
    }

    /**
     * One team under the order. It is not Parcelable, so to move a team through a Parcel only the
     * elements of its itemList can be written.
     */
    public static class TeamListDTO {

        public String createdTime;
        public String modifiedTime;
        public Boolean enabled;
        public String creator;
        public String modifier;
        public String id;
        public String orderId;
        public String teamName;
        public String checkCompanyCode;
        public String checkCompanyName;
        public Integer teamStatus;
        public String teamStatusDesc;
        public Object ssDate;
        public Object eeDate;
        public Object pageIndex;
        public Object pagesize;
        public Object orderByClause;
        public Object removedTime;
        public String displayName;
        public String companyType;
        public String flowFormId;
        /**
         * Uses ThemHandleBtn, which has only four flags, not the ten of HandleBtnDTO.
         */
        public ThemHandleBtn handleBtn;
        public String orgCode;
        public String orgName;
        /**
         * Typed as TeamItemList, unlike the root's ItemListDTO list; these elements also parcel
         * inspectResult and their rectification entries.
         */
        public List<TeamItemList> itemList;
        public List<MemberListDTO> memberList;
        public List<AreaList> areaList;
        public Object reserve1;
        public Object reserve2;
        public Object reserve3;
        public String departmentCode;
        public String departmentName;
        public String companyCode;
        public String companyName;
        public Object parentCompanyCode;
        public Object parentCompanyName;

        /**
         * Returns the same list reference held in the public memberList field, so changes through
         * either route affect one list.
         */
        public List<MemberListDTO> getMemberList() {
            return memberList;
        }

        public void setMemberList(List<MemberListDTO> memberList) {
            this.memberList = memberList;
        }

        /**
         * Repeats the first four flag names of HandleBtnDTO in a separate class; the primitives
         * default to false in the same way.
         */
        public static class ThemHandleBtn {

            public boolean confirmBtn;
            public boolean reportedBtn;
            public boolean closeBtn;
            public boolean traceBtn;
        }

        /**
         * One member of a team. Each accessor reads or writes the public field of the same name,
         * so callers can use either the accessor or the field directly.
         */
        public static class MemberListDTO {

            public String createdTime;
            public String modifiedTime;
            public Boolean enabled;
            public Object removedTime;
            public String creator;
            public String modifier;
            public String id;
            public String teamId;
            public String username;
            public String trueName;
            public Boolean isLeader;
            public Boolean isManager;
            public Object ssDate;
            public Object eeDate;
            public Object pageIndex;
            public Object pagesize;
            public Object orderByClause;

            public Object getOrderByClause() {
                return orderByClause;
            }

            public void setOrderByClause(Object orderByClause) {
                this.orderByClause = orderByClause;
            }

            public Object getSsDate() {
                return ssDate;
            }

            public void setSsDate(Object ssDate) {
                this.ssDate = ssDate;
            }

            public Object getEeDate() {
                return eeDate;
            }

            public void setEeDate(Object eeDate) {
                this.eeDate = eeDate;
            }

            public Object getPageIndex() {
                return pageIndex;
            }

            public void setPageIndex(Object pageIndex) {
                this.pageIndex = pageIndex;
            }

            public Object getPagesize() {
                return pagesize;
            }

            public void setPagesize(Object pagesize) {
                this.pagesize = pagesize;
            }

            public String getCreatedTime() {
                return createdTime;
            }

            public void setCreatedTime(String createdTime) {
                this.createdTime = createdTime;
            }

            public String getModifiedTime() {
                return modifiedTime;
            }

            public void setModifiedTime(String modifiedTime) {
                this.modifiedTime = modifiedTime;
            }

            public Boolean getEnabled() {
                return enabled;
            }

            public void setEnabled(Boolean enabled) {
                this.enabled = enabled;
            }

            public Object getRemovedTime() {
                return removedTime;
            }

            public void setRemovedTime(Object removedTime) {
                this.removedTime = removedTime;
            }

            public String getCreator() {
                return creator;
            }

            public void setCreator(String creator) {
                this.creator = creator;
            }

            public String getModifier() {
                return modifier;
            }

            public void setModifier(String modifier) {
                this.modifier = modifier;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTeamId() {
                return teamId;
            }

            public void setTeamId(String teamId) {
                this.teamId = teamId;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getTrueName() {
                return trueName;
            }

            public void setTrueName(String trueName) {
                this.trueName = trueName;
            }

            /**
             * Returns the wrapper, which is null when the flag was never set; writing if
             * (m.getLeader()) unboxes it and throws NullPointerException on null.
             */
            public Boolean getLeader() {
                return isLeader;
            }

            /**
             * The accessor pair drops the "is" prefix but still writes the isLeader field.
             */
            public void setLeader(Boolean leader) {
                isLeader = leader;
            }

            public Boolean getManager() {
                return isManager;
            }

            /**
             * Writes isManager, following the same naming as setLeader.
             */
            public void setManager(Boolean manager) {
                isManager = manager;
            }
        }

        /**
         * One checked item within a team. The only declared constructor takes a Parcel, so Java
         * supplies no no-argument constructor; code outside this package and its subclasses gets
         * instances through CREATOR.
         */
        public static class TeamItemList implements Parcelable {

            public String createdTime;
            public String modifiedTime;
            public Boolean enabled;
            public Object removedTime;
            public String creator;
            public String modifier;
            public String id;
            public String orderId;
            public String teamId;
            public String itemId;
            public String checkType;
            public String projectCategoryId;
            public String projectCategoryName;
            public String projectName;
            public String checkWay;
            public String checkWayDesc;
            public String checkFreq;
            public String checkFreqDesc;
            public String projectContent;
            public String referencedBasis;
            /**
             * Written as a presence byte followed by an int only when the value is non-null, so
             * null survives parcelling.
             */
            public Integer inspectResult;
            /**
             * This field and the other Object-typed fields of this class are skipped by
             * writeToParcel and read back as null.
             */
            public Object checkTypeDesc;
            public List<MendItemListDTO> mendItemList;
            public String displayName;
            public Object eeDate;
            public Object ssDate;
            public Object pageIndex;
            public Object pagesize;
            public Object orderByClause;
            public Object safetyOfficerTruename;
            public Object ssSubmitTime;
            public Object eeSubmitTime;
            public Object ssMendTime;
            public Object eeMendTime;
            public Object checkedDep;
            public Object orderStatus;
            public Object orderName;
            public Object mendName;
            public Object teamName;
            public String companyCode;
            public String companyName;
            public String departmentCode;
            public String departmentName;
            public String orgCode;
            public String orgName;
            public Object inspectMethod;
            public Object reserve1;
            public Object reserve2;
            public Object reserve3;
            public Object inspectResultDesc;
            public Object parentCompanyCode;
            public Object parentCompanyName;
            public String companyType;

            /**
             * Reads in exactly the order writeToParcel writes. That order differs from the
             * declaration order: the company, department, org, displayName and companyType strings
             * come right after modifier and before id. A read placed out of step would shift every
             * later value into the wrong field.
             */
            protected TeamItemList(Parcel in) {
                createdTime = in.readString();
                modifiedTime = in.readString();
                byte tmpEnabled = in.readByte();
                // Decodes the byte: 0 gives null, 1 gives true and any other value gives false.
                // For example, the 2 written for Boolean.FALSE decodes as not 0, and 2 == 1 is
                // false, so the result is false.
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
                teamId = in.readString();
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
                // The presence byte decides whether an int follows. A null inspectResult writes
                // only 0, so no int is read and the next read is the list. A value of 5 writes 1
                // and then 5, so readInt returns 5.
                if (in.readByte() == 0) {
                    inspectResult = null;
                } else {
                    inspectResult = in.readInt();
                }
                // The last read. Each entry is rebuilt through MendItemListDTO.CREATOR, which
                // reads that entry's own fields and picture lists in turn. A null list written by
                // writeTypedList reads back as null, and an empty list reads back as empty.
                mendItemList = in.createTypedArrayList(MendItemListDTO.CREATOR);
            }

            /**
             * Parcel calls createFromParcel to rebuild each element, for example inside
             * createTypedArrayList, and calls newArray when it needs a typed array of a given
             * size.
             */
            public static final Creator<TeamItemList> CREATOR = new Creator<TeamItemList>() {
                @Override
                public TeamItemList createFromParcel(Parcel in) {
                    return new TeamItemList(in);
                }

                @Override
                public TeamItemList[] newArray(int size) {
                    return new TeamItemList[size];
                }
            };

            /**
             * Parcelable form of one rectification entry under a checked item. The Parcel form
             * keeps the strings, the enabled flag, dangerImg and mendImg only.
             */
            public static class MendItemListDTO implements Parcelable {
                public String createdTime;
                public String modifiedTime;
                public Boolean enabled;
                public Object removedTime;
                public String creator;
                public String modifier;

                public String id;
                public String inspectItemId;
                public String inspectResultRemark;
                public String suggestMeasure;
                public String expectFinishedTime;

                public String dangerLevel;
                public String dangerLevelDesc;

                public String mendStatus;
                public String mendStatusDesc;
                public String mendUsername;
                public String mendTruename;
                public String mendTime;
                public String mendFinishExplain;
                public List<DangerImgBean> dangerImg;
                public List<DangerImgBean> mendImg;

                public Object ssDate;
                public Object eeDate;
                public Object pageIndex;
                public Object pagesize;
                public Object orderByClause;

                /**
                 * Lets code build a rectification entry directly, which TeamItemList and
                 * ItemListDTO do not allow.
                 */
                public MendItemListDTO() {
                }

                /**
                 * Reads must stay in the exact order writeToParcel writes. The Object fields are
                 * neither written nor read, so they come back null after parcelling.
                 */
                protected MendItemListDTO(Parcel in) {
                    createdTime = in.readString();
                    modifiedTime = in.readString();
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
                    mendUsername = in.readString();
                    mendTruename = in.readString();
                    mendTime = in.readString();
                    mendFinishExplain = in.readString();
                    // dangerImg and then mendImg are the last values in this record; the lists are
                    // rebuilt through DangerImgBean.CREATOR and hold only the fields that class
                    // parcels.
                    dangerImg = in.createTypedArrayList(DangerImgBean.CREATOR);
                    mendImg = in.createTypedArrayList(DangerImgBean.CREATOR);
                }

                public static final Creator<MendItemListDTO> CREATOR = new Creator<MendItemListDTO>() {
                    @Override
                    public MendItemListDTO createFromParcel(Parcel in) {
                        // Delegates to the Parcel constructor, which reads from wherever the
                        // parcel's current position stands.
                        return new MendItemListDTO(in);
                    }

                    @Override
                    public MendItemListDTO[] newArray(int size) {
                        return new MendItemListDTO[size];
                    }
                };

                /**
                 * Returns 0 because the flattened form holds no file descriptors.
                 */
                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(createdTime);
                    dest.writeString(modifiedTime);
                    // Encodes the Boolean as null to 0, true to 1 and false to 2, matching readers
                    // that treat only 0 as null.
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
                    dest.writeString(mendUsername);
                    dest.writeString(mendTruename);
                    dest.writeString(mendTime);
                    dest.writeString(mendFinishExplain);
                    // Must remain the final writes to match the constructor, which reads dangerImg
                    // and then mendImg last.
                    dest.writeTypedList(dangerImg);
                    dest.writeTypedList(mendImg);
                }
            }

            /**
             * Returns 0 because no file descriptors are written.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writes in the same order the Parcel constructor reads. A new field must be added
                // at the same position on both sides, and its type must match, such as writeString
                // with readString.
                dest.writeString(createdTime);
                dest.writeString(modifiedTime);
                // Uses the same three-state byte as the other classes: 0 for null, 1 for true and
                // 2 for false.
                dest.writeByte((byte) (enabled == null ? 0 : enabled ? 1 : 2));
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
                dest.writeString(teamId);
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
                // Writes only the marker 0 for null, so the reader must skip readInt when it sees
                // 0.
                if (inspectResult == null) {
                    dest.writeByte((byte) 0);
                } else {
                    dest.writeByte((byte) 1);
                    dest.writeInt(inspectResult);
                }
                // The final write, read last by the constructor; each entry is flattened by
                // MendItemListDTO.writeToParcel.
                dest.writeTypedList(mendItemList);
            }
        }

        /**
         * One area assigned to a team. It is a plain holder and not Parcelable.
         */
        public static class AreaList {

            public String createdTime;
            public String modifiedTime;
            public Boolean enabled;
            public Object removedTime;
            public String creator;
            public String modifier;
            public String id;
            public String teamId;
            public String companyCode;
            public String companyName;
            public String areaId;
            public String areaName;
            public Object ssDate;
            public Object eeDate;
            public Object pageIndex;
            public Object pagesize;
            public Object orderByClause;
        }
    }

    /**
     * An item listed at order level. It parcels fewer fields than TeamItemList: teamId,
     * inspectResult and mendItemList are not carried, and neither are the other Object-typed
     * fields.
     */
    public static class ItemListDTO implements Parcelable {

        public String createdTime;
        public String modifiedTime;
        public Boolean enabled;
        public Object removedTime;
        public String creator;
        public String modifier;
        public String id;
        public String orderId;
        public Object teamId;
        public String itemId;
        public String checkType;
        public String projectCategoryId;
        public String projectCategoryName;
        public String projectName;
        public String checkWay;
        public String checkWayDesc;
        public String checkFreq;
        public String checkFreqDesc;
        public String projectContent;
        public String referencedBasis;
        /**
         * Typed Object here, while TeamItemList declares it as Integer, so values from the two
         * lists cannot be compared without checking the type.
         */
        public Object inspectResult;
        public Object checkTypeDesc;
        /**
         * A wildcard list whose element type is not fixed; it is never parcelled, so it reads back
         * as null.
         */
        public List<?> mendItemList;
        public String displayName;
        public Object eeDate;
        public Object ssDate;
        public Object pageIndex;
        public Object pagesize;
        public Object orderByClause;
        public Object safetyOfficerTruename;
        public Object ssSubmitTime;
        public Object eeSubmitTime;
        public Object ssMendTime;
        public Object eeMendTime;
        public Object checkedDep;
        public Object orderStatus;
        public Object orderName;
        public Object mendName;
        public Object teamName;
        public String companyCode;
        public String companyName;
        public String departmentCode;
        public String departmentName;
        public String orgCode;
        public String orgName;
        public Object inspectMethod;
        public Object reserve1;
        public Object reserve2;
        public Object reserve3;
        public Object inspectResultDesc;
        public Object parentCompanyCode;
        public Object parentCompanyName;
        public String companyType;

        /**
         * Reads only Strings and the enabled byte, stopping after referencedBasis, in the same
         * order writeToParcel writes them. Unlike TeamItemList, no teamId read falls between
         * orderId and itemId.
         */
        protected ItemListDTO(Parcel in) {
            createdTime = in.readString();
            modifiedTime = in.readString();
            byte tmpEnabled = in.readByte();
            // 0 gives null, 1 gives true and 2 gives false, the same decoding as the other
            // classes.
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
        }

        /**
         * Used by Parcel readers such as createTypedArrayList to rebuild ItemListDTO objects.
         */
        public static final Creator<ItemListDTO> CREATOR = new Creator<ItemListDTO>() {
            @Override
            public ItemListDTO createFromParcel(Parcel in) {
                return new ItemListDTO(in);
            }

            @Override
            public ItemListDTO[] newArray(int size) {
                return new ItemListDTO[size];
            }
        };

        /**
         * Returns 0 because the flattened form holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Mirrors the constructor's read order exactly; the last value written is
            // referencedBasis.
            dest.writeString(createdTime);
            dest.writeString(modifiedTime);
            dest.writeByte((byte) (enabled == null ? 0 : enabled ? 1 : 2));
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
        }
    }

    public static class DangerImgBean implements Parcelable {

        @SerializedName("createdTime")
        public String createdTime;
        @SerializedName("modifiedTime")
        public String modifiedTime;
        @SerializedName("enabled")
        public Boolean enabled;
        @SerializedName("removedTime")
        public Object removedTime;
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
         * A primitive long, so it stays 0 when no value is assigned; it is parcelled with
         * writeLong and readLong.
         */
        @SerializedName("fileSize")
        public long fileSize;
        @SerializedName("pmInsId")
        public String pmInsId;
        /**
         * Object-typed, so it is skipped when parcelling, which places pmInsId and pmInsTypePart
         * next to each other in the Parcel.
         */
        @SerializedName("pmInsType")
        public Object pmInsType;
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
        @SerializedName("ssDate")
        public Object ssDate;
        @SerializedName("eeDate")
        public Object eeDate;
        @SerializedName("pageIndex")
        public Object pageIndex;
        @SerializedName("pagesize")
        public Object pagesize;
        @SerializedName("orderByClause")
        public Object orderByClause;
        /**
         * Not parcelled, so any value it holds is lost when the bean passes through a Parcel.
         */
        @SerializedName("isLocal")
        public Object isLocal;

        /**
         * Lets code create a picture record directly, for example to add to a dangerImg or mendImg
         * list.
         */
        public DangerImgBean() {
        }

        /**
         * Reads in the order writeToParcel writes; the fields at each position must match both in
         * order and in kind.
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
            // Reads 8 bytes at the same position where writeLong wrote fileSize; using readInt
            // here would misalign every later string.
            fileSize = in.readLong();
            pmInsId = in.readString();
            pmInsTypePart = in.readString();
            downLoadUrl = in.readString();
            mobileFilePath = in.readString();
            apiFilePath = in.readString();
            anonymousFilePath = in.readString();
            storeLocation = in.readString();
        }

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

        /**
         * Returns 0 because no file descriptors are written.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the same sequence the Parcel constructor reads; MendItemListDTO relies on
            // this through writeTypedList and createTypedArrayList for both picture lists.
            dest.writeString(createdTime);
            dest.writeString(modifiedTime);
            dest.writeByte((byte) (enabled == null ? 0 : enabled ? 1 : 2));
            dest.writeString(creator);
            dest.writeString(modifier);
            dest.writeString(id);
            dest.writeString(fileName);
            dest.writeString(fileType);
            // Writes the long as 8 bytes, which readLong in the constructor takes back at the same
            // point.
            dest.writeLong(fileSize);
            dest.writeString(pmInsId);
            dest.writeString(pmInsTypePart);
            dest.writeString(downLoadUrl);
            dest.writeString(mobileFilePath);
            dest.writeString(apiFilePath);
            dest.writeString(anonymousFilePath);
            dest.writeString(storeLocation);
        }
    }
}
