/*
 * Wraps one organization permission node in a response. Each Data node holds an org code and name,
 * a permission flag from the three constants, and a child count. Nested nodes in childList can
 * form a tree. The adapter library reads each node as a MultiItemEntity.
 */
package com.zj.mobile.message.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

public class ImOrgItemPermissionBean extends ResponseBean {

    private Data result;

    public Data getResult() {
        return result;
    }

    public void setResult(Data result) {
        this.result = result;
    }

    public static class Data implements MultiItemEntity {

        public static final String NON_EMPOWER = "0";
        public static final String ALL_EMPOWER = "1";
        public static final String PART_EMPOWER = "2";

        @SerializedName("orgCode")
        public String orgCode;
        @SerializedName("orgName")
        public String orgName;

        /**
         * empowerFlag   0-无权限，1-拥有所有权限， 2-拥有部分权限。
         */
        @SerializedName("empowerFlag")
        public String empowerFlag;

        /**
         * Gson builds Data through its no-arg constructor, so this stays -1 when the JSON omits
         * childCount. That keeps a missing count apart from a real count of zero.
         */
        @SerializedName("childCount")
        public int childCount = -1;

        @SerializedName("childList")
        public List<Data> childList;

        public int clientInjectLevel = 0;

        public boolean expend = false;

        /**
         * Every node reports the same view type, 0, so the adapter treats all nodes as one kind of
         * row.
         */
        @Override
        public int getItemType() {
            return 0;
        }

        /**
         * Equality also compares expend, clientInjectLevel and the whole childList, recursively.
         * Toggling expend on a node changes its equality and hash. A node placed in a HashSet or
         * used as a map key before the toggle will then not be found.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o)
                return true;
            if (o == null || getClass() != o.getClass())
                return false;
            Data data = (Data) o;
            return childCount == data.childCount && clientInjectLevel == data.clientInjectLevel && expend == data.expend &&
                    Objects.equals(orgCode, data.orgCode) && Objects.equals(orgName, data.orgName) &&
                    Objects.equals(empowerFlag, data.empowerFlag) && Objects.equals(childList, data.childList);
        }

        @Override
        public int hashCode() {
            return Objects.hash(orgCode, orgName, empowerFlag, childCount, childList, clientInjectLevel, expend);
        }
    }
}
