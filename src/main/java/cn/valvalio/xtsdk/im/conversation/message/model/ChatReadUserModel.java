package cn.valvalio.xtsdk.im.conversation.message.model;

import cn.valvalio.xtsdk.core.session.InfoCache;
import cn.wildfirechat.model.GroupMember;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Splits the read entries for a target into the users who have read the message and the group
 * members who have not, using serverTime as the cut-off.
 */
public class ChatReadUserModel implements Serializable {
    private Map<String, Long> readEntries;
    private long serverTime;
    private String target;
    private List<String> readUIDList;
    private List<String> unReadUIDList;
    public ChatReadUserModel(Map<String, Long> readEntries, long serverTime,String target){
        this.readEntries = readEntries;
        this.serverTime = serverTime;
        this.target = target;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public Map<String, Long> getReadEntries() {
        return readEntries;
    }

    public void setReadEntries(Map<String, Long> readEntries) {
        this.readEntries = readEntries;
    }

    public long getServerTime() {
        return serverTime;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    public List<String> getReadUIDList() {
        return readUIDList;
    }
    public List<String> getUnReadUIDList() {
        return unReadUIDList;
    }

    /**
     * Order matters: buildUnReadData checks readUIDList, which stays null until buildReadData has
     * run. Both lists are reused and cleared on each call.
     */
    public void convertData(List<GroupMember> groupMembers){
        buildReadData();
        buildUnReadData(groupMembers);
    }
    private void buildUnReadData(List<GroupMember> groupMembers){
        if(unReadUIDList == null){
            unReadUIDList = new ArrayList<>();
        }else{
            unReadUIDList.clear();
        }
        for(GroupMember item : groupMembers){
            // Members already read, matching InfoCache's getUiName, or starting with "XTRB_" are
            // left out of the unread list.
            if(!readUIDList.contains(item.b) && !item.b.equals(InfoCache.getInstance().getUiName()) && !item.b.startsWith("XTRB_")){
                unReadUIDList.add(item.b);
            }
        }

    }
    private void  buildReadData(){
        if(readUIDList == null){
            readUIDList = new ArrayList<>();
        }else{
            readUIDList.clear();
        }
        for (java.util.Map.Entry<String, Long> entry : readEntries.entrySet()) {
            // Equal times count as read. For example, with serverTime 1000 and entries {a:1000,
            // b:999}, the read list is [a]. A null value throws when unboxed.
            if(entry.getValue() >= serverTime){
                readUIDList.add(entry.getKey());
            }
        }
    }
}
