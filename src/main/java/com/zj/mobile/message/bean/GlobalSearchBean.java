package com.zj.mobile.message.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * One row of the global search: a person (type 0), a group (1), a chat record (2) or a collected
 * message (3). isHeader / isFooter mark the first row of a section and the row that offers "more".
 */
public class GlobalSearchBean implements MultiItemEntity, Serializable {
    public int type;
    public boolean isHeader;
    public boolean isFooter;
    public int id;
    public String name;
    public String avatar;
    public String desc;
    public String phone;
    /**
     * The real mobile even when phone is masked.
     */
    public String real_phone;
    public String office;
    public String supporterDept;
    public String supporterCorpName;
    public String orgName;
    public String positionName;
    public String religion;
    public String groupId;
    public String groupAvatarType;
    public String conversationId;
    public String receiver;
    /**
     * Number of matching chat records, for a chat-record row.
     */
    public int record;
    public int messageType;
    public String content;
    /**
     * "true" when the user may chat with this person.
     */
    public String canChat;
    public boolean selected;
    public CollectionMessage.DataBean.RowsBean collection;
    private String isRegister;
    private String orgCode;
    private String deptCodeLevel;
    private boolean invalid;

    @Override
    public int getItemType() {
        return type;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getDesc() {
        return desc;
    }

    public String getPhone() {
        return phone;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getConversationId() {
        return conversationId;
    }

    public String getReceiver() {
        return receiver;
    }

    public CollectionMessage.DataBean.RowsBean getCollection() {
        return collection;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getIsRegister() {
        return isRegister;
    }

    public void setIsRegister(String isRegister) {
        this.isRegister = isRegister;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getDeptCodeLevel() {
        return deptCodeLevel;
    }

    public void setDeptCodeLevel(String deptCodeLevel) {
        this.deptCodeLevel = deptCodeLevel;
    }

    public boolean isInvalid() {
        return invalid;
    }

    public void setInvalid(boolean invalid) {
        this.invalid = invalid;
    }
}
