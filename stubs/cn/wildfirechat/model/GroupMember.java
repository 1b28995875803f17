// Stand-in for the WildFireChat IM client SDK (not served by any registry): one member of a group.
// groupId is the group; shrunk fields: b member id, e member type; memberId and type are the real
// names, filled alongside b and e by ChatManager.
package cn.wildfirechat.model;

public class GroupMember {
    public enum GroupMemberType {
        Normal,
        Manager,
        Owner,
        Silent,
        Removed,
        Allowed
    }

    public String groupId;
    public String b;
    public String memberId;
    public GroupMemberType e;
    public GroupMemberType type;
}
