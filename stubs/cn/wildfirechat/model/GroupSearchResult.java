// Stand-in for the WildFireChat IM client SDK (not served by any registry): one hit of a group
// search; groupInfo is the group found.
package cn.wildfirechat.model;

public class GroupSearchResult {
    public GroupInfo groupInfo;
}
