package cn.valvalio.xtsdk.core.bean;

/**
 * A group chat in the chat/group lists returned by the server; "checked" is the local selection
 * state of the choose screens.
 */
public class ChatListBean {

    public String name;
    public String avatar;
    public String imGroupId;
    public int memberCount;
    public String ownerName;
    public boolean checked;

    public String getName() {
        return name;
    }

    /** The group's name. */
    public String getGroupName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    /** The group's picture. */
    public String getPortrait() {
        return avatar;
    }

    public String getImGroupId() {
        return imGroupId;
    }

    /** The IM group id, the target of the group conversation. */
    public String getGroupId() {
        return imGroupId;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
