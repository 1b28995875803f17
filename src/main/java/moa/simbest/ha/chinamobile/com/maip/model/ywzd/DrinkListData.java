/*
 * Maps one drink record from JSON through Gson's SerializedName keys, and a static helper turns a
 * list of such records into an array of their names in list order.
 */
package moa.simbest.ha.chinamobile.com.maip.model.ywzd;

import com.google.gson.annotations.SerializedName;

import java.util.List;

    /**
     * 饮品列表
     * */
    public class DrinkListData {
        @SerializedName("companyCode")
        public String companyCode;
        @SerializedName("createdTime")
        public String createdTime;
        @SerializedName("creator")
        public String creator;
        /**
         * Primitive int, so a record whose JSON lacks this key keeps 0 rather than null.
         */
        @SerializedName("drinksInventory")
        public int drinksInventory;
        @SerializedName("drinksName")
        public String drinksName;
        @SerializedName("eeDate")
        public Object eeDate;
        @SerializedName("enabled")
        public boolean enabled;
        @SerializedName("id")
        public String id;
        @SerializedName("modifiedTime")
        public String modifiedTime;
        @SerializedName("modifier")
        public String modifier;
        @SerializedName("orderByClause")
        public Object orderByClause;
        @SerializedName("orgId")
        public String orgId;
        @SerializedName("orgName")
        public String orgName;
        @SerializedName("pageIndex")
        public Object pageIndex;
        @SerializedName("pagesize")
        public Object pagesize;
        @SerializedName("removedTime")
        public Object removedTime;
        @SerializedName("ssDate")
        public Object ssDate;

        /**
         * Sizes the array from the list and puts each name at the index that indexOf returns.
         * indexOf compares with equals, which this class does not override, so the same instance
         * listed twice fills only its first slot and the later slot stays null. An empty list
         * yields an empty array, and a null list throws.
         */
        public static String[] getStrings(List<DrinkListData> datas){
            String[] str = new String[datas.size()];
            for (DrinkListData data : datas) {
                str[datas.indexOf(data)] = data.drinksName;
            }
            return str;
        }
    }
