/*
 * Models a to-do list reply: a TailorID string plus a list of ResultDTO work items. Each item is
 * Serializable and carries its ids, urgency, times, titles, links, flags and two app ids. Equality
 * works at two levels. The outer bean compares only the result lists, while each item compares all
 * twenty of its fields, so list equality checks the items in order. setAppId also copies the id
 * into remoteAppId, and convertIsRead turns the isRead text into a boolean.
 */
package com.zj.mobile.message.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class TodoListBean extends ResponseBean {
    /**
     * 事件的唯一标识
     */
    private String TailorID;
    private List<ResultDTO> result;

    public String getTailorID() {
        return TailorID;
    }

    /**
     * The field name differs from the parameter only in its capital T, so no this prefix is
     * needed.
     */
    public void setTailorID(String tailorID) {
        TailorID = tailorID;
    }

    /**
     * TailorID takes no part, so two beans with equal item lists but different TailorID values are
     * equal. hashCode uses the same single field to stay consistent.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TodoListBean that = (TodoListBean) o;
        // List equality checks the size and then each pair of items in order with
        // ResultDTO.equals, so the same items in a different order are not equal.
        return Objects.equals(result, that.result);
    }

    @Override
    public int hashCode() {
        return Objects.hash(result);
    }

    public List<ResultDTO> getResult() {
        return result;
    }

    public void setResult(List<ResultDTO> result) {
        this.result = result;
    }

    /**
     * Because the class is Serializable, its field values must be serializable too. drafterName is
     * an Object, so whatever it holds has to be serializable as well.
     */
    public static class ResultDTO  implements Serializable {
        private String isSupport;
        /**
         * uniqueId : TaskId唯一标识 ,格式为appId+taskId
         */
        private String uniqueId;
        /**
         * 工作项ID
         */
        private String itemId;
        /**
         * 紧急程
         * 普通:0
         * 紧急:1
         * 非常紧急:2
         */
        private String urgentLevel;


        /**
         * 工作项生成时间
         */
        private String itemCreateTime;
        /**
         * 流程实例名称
         */
        private String processName;
        /**
         * 流程实例创建时间
         */
        private String writeTime;
        /**
         * 流程实例创建人名
         */
        private Object drafterName;
        /**
         * 流程实例创建人登录名
         */
        private String lastName;
        /**
         * 工作项标题
         */
        private String itemTitle;
        private String url;
        private String moaUrl;
        /**
         * 节点名称
         */
        private String activityName;
        /**
         * 流程业务系统名
         */
        private String sysId;
        private String appId;
        private String authMethod;
        /**
         * isTop, isEnshrine and isRead are strings; only isRead has a conversion method,
         * convertIsRead.
         */
        private String isTop;
        private String isEnshrine;
        private String isRead;

        /**
         * Mirrors appId whenever setAppId runs. Code that fills appId without that setter leaves
         * this null.
         */
        private String remoteAppId;

        public String getIsSupport() {
            return isSupport;
        }

        public void setIsSupport(String isSupport) {
            this.isSupport = isSupport;
        }

        public String getUniqueId() {
            return uniqueId;
        }

        public void setUniqueId(String uniqueId) {
            this.uniqueId = uniqueId;
        }

        public String getItemId() {
            return itemId;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public String getUrgentLevel() {
            return urgentLevel;
        }

        public void setUrgentLevel(String urgentLevel) {
            this.urgentLevel = urgentLevel;
        }

        public String getItemCreateTime() {
            return itemCreateTime;
        }

        public void setItemCreateTime(String itemCreateTime) {
            this.itemCreateTime = itemCreateTime;
        }

        public String getProcessName() {
            return processName;
        }

        public void setProcessName(String processName) {
            this.processName = processName;
        }

        public String getWriteTime() {
            return writeTime;
        }

        public void setWriteTime(String writeTime) {
            this.writeTime = writeTime;
        }

        public Object getDrafterName() {
            return drafterName;
        }

        public void setDrafterName(Object drafterName) {
            this.drafterName = drafterName;
        }

        public String getLastName() {
            return lastName;
        }

        public void setLastName(String lastName) {
            this.lastName = lastName;
        }

        public String getItemTitle() {
            return itemTitle;
        }

        public void setItemTitle(String itemTitle) {
            this.itemTitle = itemTitle;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getMoaUrl() {
            return moaUrl;
        }

        public void setMoaUrl(String moaUrl) {
            this.moaUrl = moaUrl;
        }

        public String getActivityName() {
            return activityName;
        }

        public void setActivityName(String activityName) {
            this.activityName = activityName;
        }

        public String getSysId() {
            return sysId;
        }

        public void setSysId(String sysId) {
            this.sysId = sysId;
        }

        public String getAppId() {
            return appId;
        }

        /**
         * Writes both appId and remoteAppId, so order matters. Calling setRemoteAppId first and
         * setAppId after overwrites the remote id, while the reverse order keeps a distinct remote
         * id.
         */
        public void setAppId(String appId) {
            this.appId = appId;
            this.remoteAppId = appId;
        }

        public String getAuthMethod() {
            return authMethod;
        }

        public void setAuthMethod(String authMethod) {
            this.authMethod = authMethod;
        }

        public String getIsTop() {
            return isTop;
        }

        public void setIsTop(String isTop) {
            this.isTop = isTop;
        }

        public String getIsEnshrine() {
            return isEnshrine;
        }

        public void setIsEnshrine(String isEnshrine) {
            this.isEnshrine = isEnshrine;
        }

        public String getIsRead() {
            return isRead;
        }

        public String getRemoteAppId() {
            return remoteAppId;
        }

        /**
         * Changes only remoteAppId; appId stays as it was.
         */
        public void setRemoteAppId(String remoteAppId) {
            this.remoteAppId = remoteAppId;
        }

        /**
         * Starts from true, so any failure to parse leaves the item counted as read.
         */
        public boolean convertIsRead() {
            boolean result = true;
            try {
                // Only the number 1 gives true and every other number gives false: "1" and "01"
                // give true, "0" and "2" give false. A null, empty, padded or non-numeric value
                // throws, and the catch keeps the default true.
                if (Integer.parseInt(isRead) == 1) {
                    result = true;
                } else {
                    result = false;
                }
            } catch (Throwable ignored) {
            }
            return result;
        }

        public void setIsRead(String isRead) {
            this.isRead = isRead;
        }


        /**
         * Compares all twenty fields, including remoteAppId and isSupport, with Objects.equals, so
         * two nulls count as equal. Changing any one field, even isRead, makes two items unequal.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            ResultDTO resultDTO = (ResultDTO) o;
            return  Objects.equals(uniqueId, resultDTO.uniqueId) && Objects.equals(itemId, resultDTO.itemId) && Objects.equals(urgentLevel, resultDTO.urgentLevel) && Objects.equals(itemCreateTime, resultDTO.itemCreateTime) && Objects.equals(processName, resultDTO.processName) &&  Objects.equals(writeTime, resultDTO.writeTime) && Objects.equals(drafterName, resultDTO.drafterName) && Objects.equals(lastName, resultDTO.lastName) && Objects.equals(itemTitle, resultDTO.itemTitle) && Objects.equals(url, resultDTO.url) && Objects.equals(moaUrl, resultDTO.moaUrl) && Objects.equals(activityName, resultDTO.activityName) && Objects.equals(sysId, resultDTO.sysId) && Objects.equals(appId, resultDTO.appId) && Objects.equals(authMethod, resultDTO.authMethod) && Objects.equals(isTop, resultDTO.isTop) && Objects.equals(isEnshrine, resultDTO.isEnshrine) && Objects.equals(isRead, resultDTO.isRead) && Objects.equals(remoteAppId, resultDTO.remoteAppId)&& Objects.equals(isSupport, resultDTO.isSupport);
        }

        /**
         * Hashes the same twenty fields that equals compares, so equal items share a hash. A field
         * added to one method must be added to the other.
         */
        @Override
        public int hashCode() {
            return Objects.hash( uniqueId, itemId, urgentLevel, itemCreateTime, processName, writeTime, drafterName, lastName, itemTitle, url, moaUrl, activityName, sysId, appId, authMethod, isTop, isEnshrine, isRead, remoteAppId, isSupport);
        }
    }
}
