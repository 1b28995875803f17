/*
 * Holds one to-do record together with a nested follow-up result and four lists of attached-file
 * records, all as public fields. The top-level class and FollowResultFromDTO are plain holders
 * with no methods. Each of the four file classes implements Parcelable, so a single file record
 * can be flattened into an Android Parcel and rebuilt from one. In each file class the Parcel
 * constructor reads values in exactly the order writeToParcel writes them. Only the String,
 * boolean and int fields named in those two methods survive the trip, so every Object-typed field
 * comes back null.
 */
package moa.simbest.ha.chinamobile.com.maip.model.zxsj;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Unlike the four file classes, this type does not implement Parcelable, so it cannot be passed
 * through a Parcel with writeParcelable as they can.
 */
public class ZxsjGjjgTodoData {

    public String id;
    public String interiorId;
    /**
     * Fields typed Object accept any value, so code that reads them must check or cast the runtime
     * type before using it.
     */
    public Object eeDate;
    public Object ssDate;
    public Object orderByClause;
    public Object pagesize;
    public Object pageIndex;
    public Object removedTime;
    public String createdTime;
    public String modifiedTime;
    /**
     * As a primitive, enabled is false until assigned and can never be null, unlike the String
     * fields around it.
     */
    public boolean enabled;
    public String creator;
    public String modifier;
    public String coverProcess;
    public String username;
    public String truename;
    public String departmentName;
    public String title;
    public String company;
    public Object problemOutline;
    public String isFinish;
    public Object processType;
    public String displayName;
    public String pmInsId;
    public String projectId;
    /**
     * Null until assigned, so code reaching into followResultFrom or any of its file lists must
     * check for null first.
     */
    public FollowResultFromDTO followResultFrom;

    /**
     * Groups the ask-side and change-side fields with their four file lists; it has no methods, so
     * whatever creates it must fill every field it needs.
     */
    public static class FollowResultFromDTO {

        public String id;
        public Object eeDate;
        public Object ssDate;
        public Object orderByClause;
        public Object pagesize;
        public Object pageIndex;
        public Object removedTime;
        public String createdTime;
        public String modifiedTime;
        public boolean enabled;
        public String creator;
        public String modifier;
        public String problemOutline;
        public String problemDetailed;
        public String require;
        public String rectifyTime;
        public String rectifyOpinion;
        public Object interiorId;
        public String coverProcess;
        public String beDepartmentName;
        public String askCmDepartment;
        public Object askCmDepartmentCode;
        public String askCmPeople;
        public Object askCmUsername;
        public Object askFkDepartment;
        public Object askFkDepartmentCode;
        public Object askFkPeople;
        public Object askFkUsername;
        public String askFeedback;
        /**
         * These id strings and the file lists further down are separate fields, and nothing here
         * keeps them in step, so changing one leaves the other as it was.
         */
        public String askCmBillFilesIds;
        public String askBillFilesIds;
        public String askResult;
        public String changeFeedback;
        public String changeCmDepartment;
        public Object changeCmDepartmentCode;
        public String changeCmPeople;
        public Object changeCmUsername;
        public Object changeFkDepartment;
        public Object changeFkDepartmentCode;
        public Object changeFkPeople;
        public Object changeFkUsername;
        public String changeResult;
        public String changeEstimate;
        public String changeFilesIds;
        public Object changeType;
        public String changeCmFilesIds;
        public String isChange;
        public String changeIsFinish;
        public String followResultId;
        /**
         * Each list holds one of four file classes that share the same fields and Parcel layout
         * but are distinct types, so an element of one list cannot be stored in another.
         */
        public List<AskCmBillFilesDTO> askCmBillFiles;
        public List<AskBillFilesDTO> askBillFiles;
        public List<ChangeFilesDTO> changeFiles;
        public List<ChangeCmFilesDTO> changeCmFiles;

        /**
         * File record for askCmBillFiles. Its only constructor takes a Parcel, so code outside
         * this package and its subclasses obtains instances through CREATOR.
         */
        public static class AskCmBillFilesDTO  implements Parcelable {

            public String id;
            public Object eeDate;
            public Object ssDate;
            public Object orderByClause;
            public Object pagesize;
            public Object pageIndex;
            public Object removedTime;
            public String createdTime;
            public String modifiedTime;
            public boolean enabled;
            public String creator;
            public String modifier;
            public String fileName;
            public String fileType;
            /**
             * fileSize is an int, so it goes through writeInt and readInt rather than as a string,
             * and a size above Integer.MAX_VALUE cannot be held.
             */
            public int fileSize;
            public Object pmInsId;
            public String pmInsType;
            public String pmInsTypePart;
            public String  downLoadUrl;
            public String  mobileFilePath;
            public String  apiFilePath;
            public String  anonymousFilePath;
            public Object isLocal;
            public String storeLocation;



            /**
             * Rebuilds a record by reading sixteen values in the same sequence writeToParcel emits
             * them. A Parcel carries no field names, so reading in another order would, for
             * example, put modifiedTime into createdTime without any error.
             */
            protected AskCmBillFilesDTO(Parcel in) {
                createdTime = in.readString();
                modifiedTime = in.readString();
                // The boolean travels as one byte, and any nonzero byte reads back as true: a
                // written 1 gives true and a written 0 gives false.
                enabled = in.readByte() != 0;

                creator = in.readString();
                modifier = in.readString();

                // id is read sixth, after the audit fields, because that is its position in
                // writeToParcel, not its position among the declarations.
                id = in.readString();

                fileName = in.readString();
                fileType = in.readString();
                fileSize = in.readInt();
                pmInsType = in.readString();
                pmInsTypePart = in.readString();
                downLoadUrl = in.readString();
                mobileFilePath = in.readString();
                apiFilePath = in.readString();
                anonymousFilePath = in.readString();
                storeLocation = in.readString();

            }

            /**
             * The Parcelable contract requires this static CREATOR field; Parcel looks it up to
             * turn flattened data back into an AskCmBillFilesDTO.
             */
            public static final Creator<AskCmBillFilesDTO> CREATOR = new Creator<AskCmBillFilesDTO>() {
                @Override
                public AskCmBillFilesDTO createFromParcel(Parcel in) {
                    return new AskCmBillFilesDTO(in);
                }

                @Override
                public AskCmBillFilesDTO[] newArray(int size) {
                    return new AskCmBillFilesDTO[size];
                }
            };


            /**
             * A result of 0 means the flattened form holds no file descriptors that need special
             * handling.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes the sixteen transported fields and ignores flags. A new field needs a write
             * here and a read at the matching position in the constructor, or every later read
             * shifts by one.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(createdTime);
                dest.writeString(modifiedTime);
                dest.writeByte((byte) (enabled ? 1 : 0));
                dest.writeString(creator);
                dest.writeString(modifier);
                dest.writeString(id);

                dest.writeString(fileName);
                dest.writeString(fileType);
                // This writeInt sits between strings, so the constructor must call readInt at the
                // same point; reading it as a string would misalign every value after it.
                dest.writeInt(fileSize);
                dest.writeString(pmInsType);
                dest.writeString(pmInsTypePart);
                dest.writeString(downLoadUrl);
                dest.writeString(mobileFilePath);
                dest.writeString(apiFilePath);
                dest.writeString(anonymousFilePath);
                dest.writeString(storeLocation);

            }
        }

        /**
         * Element type of askBillFiles, with the same fields and Parcel layout as
         * AskCmBillFilesDTO. Each class keeps its own copy, so changing one layout leaves the
         * other three as they are.
         */
        public static class AskBillFilesDTO  implements Parcelable {

            public String id;
            public Object eeDate;
            public Object ssDate;
            public Object orderByClause;
            public Object pagesize;
            public Object pageIndex;
            public Object removedTime;
            public String createdTime;
            public String modifiedTime;
            public boolean enabled;
            public String creator;
            public String modifier;
            public String fileName;
            public String fileType;
            public int fileSize;
            public Object pmInsId;
            public String pmInsType;
            public String pmInsTypePart;
            public String  downLoadUrl;
            public String  mobileFilePath;
            public String  apiFilePath;
            public String  anonymousFilePath;
            public Object isLocal;
            public String storeLocation;



            /**
             * Reads the sixteen values in the order writeToParcel below writes them; the two
             * methods must change together.
             */
            protected AskBillFilesDTO(Parcel in) {
                createdTime = in.readString();
                modifiedTime = in.readString();
                enabled = in.readByte() != 0;

                creator = in.readString();
                modifier = in.readString();

                id = in.readString();

                fileName = in.readString();
                fileType = in.readString();
                fileSize = in.readInt();
                pmInsType = in.readString();
                pmInsTypePart = in.readString();
                downLoadUrl = in.readString();
                mobileFilePath = in.readString();
                apiFilePath = in.readString();
                anonymousFilePath = in.readString();
                storeLocation = in.readString();

            }

            /**
             * Parcel uses this CREATOR to rebuild an AskBillFilesDTO, and its createFromParcel
             * simply delegates to the Parcel constructor.
             */
            public static final Creator<AskBillFilesDTO> CREATOR = new Creator<AskBillFilesDTO>() {
                @Override
                public AskBillFilesDTO createFromParcel(Parcel in) {
                    return new AskBillFilesDTO(in);
                }

                @Override
                public AskBillFilesDTO[] newArray(int size) {
                    return new AskBillFilesDTO[size];
                }
            };


            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Mirror of the constructor's read order, starting with createdTime and ending with
             * storeLocation.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(createdTime);
                dest.writeString(modifiedTime);
                dest.writeByte((byte) (enabled ? 1 : 0));
                dest.writeString(creator);
                dest.writeString(modifier);
                dest.writeString(id);

                dest.writeString(fileName);
                dest.writeString(fileType);
                dest.writeInt(fileSize);
                dest.writeString(pmInsType);
                dest.writeString(pmInsTypePart);
                dest.writeString(downLoadUrl);
                dest.writeString(mobileFilePath);
                dest.writeString(apiFilePath);
                dest.writeString(anonymousFilePath);
                dest.writeString(storeLocation);

            }
        }

        /**
         * Element type of changeFiles; it uses the same sixteen-value Parcel layout as the other
         * file classes.
         */
        public static class ChangeFilesDTO implements Parcelable {

            public String id;
            public Object eeDate;
            public Object ssDate;
            public Object orderByClause;
            public Object pagesize;
            public Object pageIndex;
            public Object removedTime;
            public String createdTime;
            public String modifiedTime;
            public boolean enabled;
            public String creator;
            public String modifier;
            public String fileName;
            public String fileType;
            public int fileSize;
            public Object pmInsId;
            public String pmInsType;
            public String pmInsTypePart;
            public String  downLoadUrl;
            public String  mobileFilePath;
            public String  apiFilePath;
            public String  anonymousFilePath;
            public Object isLocal;
            public String storeLocation;



            /**
             * Order matters here exactly as in AskCmBillFilesDTO: the third value is the enabled
             * byte and the ninth is the fileSize int.
             */
            protected ChangeFilesDTO(Parcel in) {
                createdTime = in.readString();
                modifiedTime = in.readString();
                enabled = in.readByte() != 0;

                creator = in.readString();
                modifier = in.readString();

                id = in.readString();

                fileName = in.readString();
                fileType = in.readString();
                fileSize = in.readInt();
                pmInsType = in.readString();
                pmInsTypePart = in.readString();
                downLoadUrl = in.readString();
                mobileFilePath = in.readString();
                apiFilePath = in.readString();
                anonymousFilePath = in.readString();
                storeLocation = in.readString();

            }

            /**
             * Lets Parcel rebuild ChangeFilesDTO records, singly or as arrays created by newArray.
             */
            public static final Creator<ChangeFilesDTO> CREATOR = new Creator<ChangeFilesDTO>() {
                @Override
                public ChangeFilesDTO createFromParcel(Parcel in) {
                    return new ChangeFilesDTO(in);
                }

                @Override
                public ChangeFilesDTO[] newArray(int size) {
                    return new ChangeFilesDTO[size];
                }
            };


            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Keep this sequence identical to the constructor above; swapping two writeString
             * calls would silently swap those two values after a round trip.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(createdTime);
                dest.writeString(modifiedTime);
                dest.writeByte((byte) (enabled ? 1 : 0));
                dest.writeString(creator);
                dest.writeString(modifier);
                dest.writeString(id);

                dest.writeString(fileName);
                dest.writeString(fileType);
                dest.writeInt(fileSize);
                dest.writeString(pmInsType);
                dest.writeString(pmInsTypePart);
                dest.writeString(downLoadUrl);
                dest.writeString(mobileFilePath);
                dest.writeString(apiFilePath);
                dest.writeString(anonymousFilePath);
                dest.writeString(storeLocation);

            }
        }

        /**
         * Element type of changeCmFiles; same fields and sixteen-value Parcel layout as the other
         * three file classes.
         */
        public static class ChangeCmFilesDTO implements Parcelable {

            public String id;
            public Object eeDate;
            public Object ssDate;
            public Object orderByClause;
            public Object pagesize;
            public Object pageIndex;
            public Object removedTime;
            public String createdTime;
            public String modifiedTime;
            public boolean enabled;
            public String creator;
            public String modifier;
            public String fileName;
            public String fileType;
            public int fileSize;
            public Object pmInsId;
            public String pmInsType;
            public String pmInsTypePart;
            public String  downLoadUrl;
            public String  mobileFilePath;
            public String  apiFilePath;
            public String  anonymousFilePath;
            public Object isLocal;
            public String storeLocation;




            /**
             * Reads createdTime first and storeLocation last, matching writeToParcel below.
             */
            protected ChangeCmFilesDTO(Parcel in) {
                createdTime = in.readString();
                modifiedTime = in.readString();
                enabled = in.readByte() != 0;

                creator = in.readString();
                modifier = in.readString();

                id = in.readString();

                fileName = in.readString();
                fileType = in.readString();
                fileSize = in.readInt();
                pmInsType = in.readString();
                pmInsTypePart = in.readString();
                downLoadUrl = in.readString();
                mobileFilePath = in.readString();
                apiFilePath = in.readString();
                anonymousFilePath = in.readString();
                storeLocation = in.readString();

            }

            /**
             * Spelled with fully qualified names, which resolve to the same nested class that the
             * short name ChangeCmFilesDTO refers to.
             */
            public static final Creator<ZxsjGjjgTodoData.FollowResultFromDTO.ChangeCmFilesDTO> CREATOR = new Creator<ZxsjGjjgTodoData.FollowResultFromDTO.ChangeCmFilesDTO>() {
                @Override
                public ZxsjGjjgTodoData.FollowResultFromDTO.ChangeCmFilesDTO createFromParcel(Parcel in) {
                    return new ZxsjGjjgTodoData.FollowResultFromDTO.ChangeCmFilesDTO(in);
                }

                @Override
                public ZxsjGjjgTodoData.FollowResultFromDTO.ChangeCmFilesDTO[] newArray(int size) {
                    return new ZxsjGjjgTodoData.FollowResultFromDTO.ChangeCmFilesDTO[size];
                }
            };


            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * For enabled set to true, the third value written is the byte 1, which the
             * constructor's readByte turns back into true.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(createdTime);
                dest.writeString(modifiedTime);
                dest.writeByte((byte) (enabled ? 1 : 0));
                dest.writeString(creator);
                dest.writeString(modifier);
                dest.writeString(id);

                dest.writeString(fileName);
                dest.writeString(fileType);
                dest.writeInt(fileSize);
                dest.writeString(pmInsType);
                dest.writeString(pmInsTypePart);
                dest.writeString(downLoadUrl);
                dest.writeString(mobileFilePath);
                dest.writeString(apiFilePath);
                dest.writeString(anonymousFilePath);
                dest.writeString(storeLocation);

            }
        }
    }
}
