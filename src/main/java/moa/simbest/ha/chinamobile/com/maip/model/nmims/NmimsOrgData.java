/*
 * Holds an organization tree response for Gson: an envelope with error code, status and message,
 * plus a flat list of tree nodes. Each DataDTO node links to its parent by parentId and can be
 * passed through an Android Parcel. writeToParcel and the Parcel constructor must handle the same
 * fields in the same order. Nodes compare equal by id alone, so list lookups such as contains or
 * indexOf match them by id.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nmims;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NmimsOrgData {

    @SerializedName("errcode")
    public int errcode;
    @SerializedName("path")
    public Object path;
    @SerializedName("timestamp")
    public String timestamp;
    @SerializedName("error")
    public Object error;
    @SerializedName("data")
    public List<DataDTO> data;
    @SerializedName("message")
    public Object message;
    @SerializedName("status")
    public int status;



    public static class DataDTO implements Parcelable {
        @SerializedName("name")
        public String name;
        @SerializedName("id")
        public String id;
        @SerializedName("parentId")
        public String parentId;
        @SerializedName("treeLevel")
        public int treeLevel;
        @SerializedName("displayOrder")
        public int displayOrder;

        /**
         * This field reads the JSON key cancelSelectUser, not a key named after the field.
         */
        @SerializedName("cancelSelectUser")
        public String treeBottomDisplayName;
        @SerializedName("treeType")
        public String treeType;
        @SerializedName("orgDisplayName")
        public String orgDisplayName;
        @SerializedName("defaultSelectUser")
        public Object defaultSelectUser;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must match the reads in the Parcel constructor exactly; swapping
            // lines on one side shifts every later value into the wrong field.
            dest.writeString(id);
            dest.writeString(name);
            dest.writeInt(displayOrder);
            dest.writeString(treeType);
            dest.writeInt(treeLevel);
            dest.writeString(orgDisplayName);
            dest.writeString(parentId);
            dest.writeString(treeBottomDisplayName);
            // writeValue accepts only types Parcel supports, such as String, Number, Boolean, Map
            // and List; any other runtime type in defaultSelectUser throws.
            dest.writeValue(defaultSelectUser);
        }

        /**
         * Android looks up this public static CREATOR field to rebuild nodes, and newArray returns
         * an array filled with nulls.
         */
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

        // Two nodes are the same when both have a non-null, equal id
        @Override
        public boolean equals(Object obj) {
            if (obj == null) {
                return false;
            }
            // Identity is checked before ids, so a node with a null id still equals itself but no
            // other node.
            if (this == obj) {
                return true;
            }
            boolean isSame = false;

            // The instanceof check also accepts subclasses of DataDTO.
            if (obj instanceof DataDTO) {
                DataDTO userTree = (DataDTO) obj;
                if (userTree.id != null && this.id != null) {
                    isSame = userTree.id.equals(this.id);
                }
            }
            return isSame;
        }

        /**
         * Declaring the Parcel constructor removes the implicit default constructor, so this
         * no-arg one is written out explicitly.
         */
        public DataDTO() {
        }

        protected DataDTO(Parcel in) {
            id = in.readString();
            name = in.readString();
            displayOrder = in.readInt();
            treeType = in.readString();
            treeLevel = in.readInt();
            orgDisplayName = in.readString();
            parentId = in.readString();
            treeBottomDisplayName = in.readString();
            defaultSelectUser = in.readValue(DataDTO.class.getClassLoader());
        }
    }


    }
