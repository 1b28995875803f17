// Stand-in for the WildFireChat IM client SDK (not served by any registry): which group attribute a
// modify-group call changes.
package cn.wildfirechat.model;

public enum ModifyGroupInfoType {
    Modify_Group_Name
}
