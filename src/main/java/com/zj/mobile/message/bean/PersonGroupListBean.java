/*
 * Holds the user's common contact groups: the inherited ResponseBean envelope plus a list of
 * ResultDTO entries. Each entry keeps its group fields alongside two flags, isSystem and select,
 * and is Serializable so it can pass between screens whole.
 */
package com.zj.mobile.message.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The user's common contact groups.
 */
public class PersonGroupListBean extends ResponseBean {
    /**
     * Null until set; check it before iterating.
     */
    private List<ResultDTO> result;

    public List<ResultDTO> getResult() {
        return result;
    }

    public void setResult(List<ResultDTO> result) {
        this.result = result;
    }

    /**
     * One common group; passed between screens as a Serializable extra.
     */
    public static class ResultDTO implements Serializable {
        private String groupId;
        private String groupName;
        private String groupType;
        /**
         * An int, so a missing count reads as 0 rather than null.
         */
        private int personNumber;
        /**
         * A group the system keeps (cannot be edited or removed).
         */
        private boolean isSystem;
        /**
         * Selection state while managing groups.
         */
        private boolean select;

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public String getGroupType() {
            return groupType;
        }

        public void setGroupType(String groupType) {
            this.groupType = groupType;
        }

        public int getPersonNumber() {
            return personNumber;
        }

        public void setPersonNumber(int personNumber) {
            this.personNumber = personNumber;
        }

        public boolean isSystem() {
            return isSystem;
        }

        public void setSystem(boolean isSystem) {
            this.isSystem = isSystem;
        }

        public boolean isSelect() {
            return select;
        }

        /**
         * Changes only this object. Passing a ResultDTO as a Serializable extra copies it, so a
         * screen that toggles select on its copy does not change the sender's entry.
         */
        public void setSelect(boolean select) {
            this.select = select;
        }

    }

}
