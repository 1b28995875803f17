/*
 * Models a group read-count payload: a message type, a group id, and a list of ReadTotal entries,
 * each pairing a message id with the number of readers. Getters replace null strings with "" and a
 * null list with an empty ArrayList, so callers can read and iterate without a null check.
 */
package com.zj.mobile.message.database.entity;

import java.util.ArrayList;
import java.util.List;

public class ReadTotalBean {
    /**
     * msgType : larkmobile/groupRead_v1
     * groupId : 1252000199320220824095539200053
     */

    private String msgType;
    private String groupId;
    private List<ReadTotal> readList;

    public String getMsgType() {
        return msgType == null ? "" : msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getGroupId() {
        return groupId == null ? "" : groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /**
     * The empty list returned for a null readList is new on each call and is never stored, so
     * adding to it leaves the bean unchanged; only a list passed to setReadList is kept and
     * shared.
     */
    public List<ReadTotal> getReadList() {
        return readList  == null ? new ArrayList<>() : readList;
    }

    public void setReadList(List<ReadTotal> readList) {
        this.readList = readList;
    }

    public static class ReadTotal{
        /**
         * msgId : 001poOzAAT6H22fIx5/yYFObw==
         * readTotal : 6
         */

        private String msgId;
        private int readTotal;

        public String getMsgId() {
            return msgId == null ? "" : msgId;
        }

        public void setMsgId(String msgId) {
            this.msgId = msgId;
        }

        public int getReadTotal() {
            return readTotal;
        }

        public void setReadTotal(int readTotal) {
            this.readTotal = readTotal;
        }
    }
}
