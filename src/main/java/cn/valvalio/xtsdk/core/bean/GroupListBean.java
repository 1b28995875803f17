/*
 * Holds one page of a group listing: a total plus rows. Each row is a GroupItem with the group's
 * identity, owner details and member count. Lombok @Data generates accessors, equals, hashCode and
 * toString for both classes.
 */
package cn.valvalio.xtsdk.core.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class GroupListBean implements Serializable {
    private static final long serialVersionUID = 4863167390777478824L;

    /**
     * Stored separately from rows, so it need not equal rows.size().
     */
    private int total;
    private List<GroupItem> rows;

    @Data
    public static class GroupItem implements Serializable {
        private String groupId;
        private String groupName;
        private String groupAvatar;
        private long groupOwnerId;
        private String groupOwnerImUid;
        private String groupOwnerName;
        private String groupOwnerAvatar;
        private String imGroupId;
        private int memberCount;

        /**
         * Selection state for pick lists: an item starts selectable and unchecked.
         */
        private boolean checkValid = true;
        private boolean checked;

        public void setCheckValid(boolean checkValid) {
            this.checkValid = checkValid;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        @Override
        public String toString() {
            // Built by hand under the RowsBean label and includes both selection flags.
            return "GroupListBean.RowsBean(groupId=" + getGroupId() + ", groupName=" + getGroupName()
                    + ", groupAvatar=" + getGroupAvatar() + ", groupOwnerId=" + getGroupOwnerId()
                    + ", groupOwnerImUid=" + getGroupOwnerImUid() + ", groupOwnerName=" + getGroupOwnerName()
                    + ", groupOwnerAvatar=" + getGroupOwnerAvatar() + ", imGroupId=" + getImGroupId()
                    + ", memberCount=" + getMemberCount() + ", checkValid=" + isCheckValid()
                    + ", isChecked=" + isChecked() + ")";
        }
    }
}
