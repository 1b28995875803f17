/*
 * Holds one garden entry as Gson-mapped fields, with a nested UserListBean for its users, plus a
 * helper that turns a list of gardens into an array of garden names. Compared with
 * GardenDataResult, gardenManagerName and computerList are typed Object here, so Gson fills them
 * with generic maps, lists or primitives rather than typed beans. Code that reads those two fields
 * must inspect their runtime type before using them.
 */
package moa.simbest.ha.chinamobile.com.maip.model.sjzxcr;

import com.google.gson.annotations.SerializedName;

import java.util.List;

//园区结构体
public class SjzxcrGardenItem {

    @SerializedName("belongOrgName")
    public String belongOrgName;
    @SerializedName("orderByClause")
    public Object orderByClause;
    @SerializedName("modifier")
    public String modifier;
    @SerializedName("creator")
    public String creator;
    @SerializedName("gardenManagerPhone")
    public Object gardenManagerPhone;

    @SerializedName("id")
    public String id;
    @SerializedName("modifiedTime")
    public String modifiedTime;
    /**
     * Typed as a list of the nested UserListBean, so each user is parsed into named fields, while
     * computerList below is left as a raw Object.
     */
    @SerializedName("userList")
    public List<UserListBean> userList;
    @SerializedName("gardenManagerName")
    public Object gardenManagerName;

    @SerializedName("gardenLeaderOA")
    public String gardenLeaderOA;
    @SerializedName("gardenName")
    public String gardenName;
    @SerializedName("computerList")
    public Object computerList;

    @SerializedName("ssDate")
    public Object ssDate;
    @SerializedName("createdTime")
    public String createdTime;

    @SerializedName("pagesize")
    public Object pagesize;
    @SerializedName("enabled")
    public Boolean enabled;

    @SerializedName("gardenLeaderName")
    public String gardenLeaderName;
    @SerializedName("belongOrgCode")
    public String belongOrgCode;

    @SerializedName("pageIndex")
    public Object pageIndex;
    @SerializedName("eeDate")
    public Object eeDate;
    @SerializedName("removedTime")
    public Object removedTime;

    /**
     * Builds a parallel array of garden names: each name goes to the slot that list.indexOf
     * returns, which is the item's own position because equals is not overridden. A null
     * gardenName is stored as an empty string, so names X and null give {X, ""}, and an empty list
     * gives an empty array.
     */
    public static String[] getStrings(List<SjzxcrGardenItem> list) {
        String records[] = new String[list.size()];
        for(SjzxcrGardenItem item : list) {
            int index = list.indexOf(item);
            records[index] = (item.gardenName != null ? item.gardenName : "");
        }
        return records;
    }

    /**
     * Separate from GardenDataResult.UserListBean and SjzxcrDetailResult.UserListBean: the three
     * share a simple name but are distinct types, and this one is not Parcelable.
     */
    public static class UserListBean {
        @SerializedName("belongOrgCode")
        public String belongOrgCode;
        @SerializedName("phone")
        public String phone;
        @SerializedName("belongOrgName")
        public String belongOrgName;
        @SerializedName("trueName")
        public String trueName;
        @SerializedName("eeDate")
        public Object eeDate;

        @SerializedName("orderByClause")
        public Object orderByClause;
        @SerializedName("userName")
        public String userName;
        @SerializedName("linkGardenId")
        public String linkGardenId;
        @SerializedName("modifier")
        public String modifier;

        @SerializedName("ssDate")
        public Object ssDate;
        @SerializedName("modifiedTime")
        public String modifiedTime;
        @SerializedName("creator")
        public String creator;
        @SerializedName("removedTime")
        public Object removedTime;
        @SerializedName("id")
        public String id;
        @SerializedName("pagesize")
        public Object pagesize;

        @SerializedName("email")
        public String email;
        @SerializedName("pageIndex")
        public Object pageIndex;
        @SerializedName("createdTime")
        public String createdTime;

        @SerializedName("enabled")
        public Boolean enabled;


    }
}
