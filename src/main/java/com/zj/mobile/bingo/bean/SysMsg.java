/*
 * Carries one system message as string fields and feeds it to two consumers. toValues converts it
 * into ContentValues keyed by the tb_sysMsg column names and derives the unRead flag from status
 * on the way. getItemType gives a multi-item list adapter a view type parsed from the module code.
 * Every field, including times and flags, is held as a String, so callers parse values themselves.
 * toValues also changes the object, so any later read of unRead returns the derived value.
 */
package com.zj.mobile.bingo.bean;

import android.content.ContentValues;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class SysMsg implements MultiItemEntity {
    private String expireTime;
    //模块
    private String module = "0";
    private String msgDesc;
    private String param;
    /**
     * toValues reads this to derive unRead, so status must be non-null before toValues is called.
     */
    private String status;
    /**
     * toString prints this and it stays on the object, but toValues never writes it, and tb_sysMsg
     * has no column for it.
     */
    private String oprType;
    private String sendTime;
    private String image;
    private String effectTime;
    private String fromUserId;
    private String type;
    private String url;
    private String title;
    /**
     * Stored in tb_sysMsg's msgId column, which is NOT NULL UNIQUE, so inserting a second row with
     * the same id fails on that constraint.
     */
    private String msgId;
    private String target;
    private String showType;
    private String msgType;
    private String fromUserName;
    /**
     * toValues overwrites this from status, so a value set through setUnRead is replaced when the
     * message is converted for storage.
     */
    private String unRead;

    public SysMsg() throws UnsupportedOperationException {
    }

    public String getExpireTime() {
        return this.expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public String getModule() {
        return this.module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getMsgDesc() {
        return this.msgDesc;
    }

    public void setMsgDesc(String msgDesc) {
        this.msgDesc = msgDesc;
    }

    public String getParam() {
        return this.param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public String getStatus() {
        return this.status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getOprType() {
        return this.oprType;
    }

    public void setOprType(String oprType) {
        this.oprType = oprType;
    }

    public String getSendTime() {
        return this.sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getImage() {
        return this.image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getEffectTime() {
        return this.effectTime;
    }

    public void setEffectTime(String effectTime) {
        this.effectTime = effectTime;
    }

    public String getFromUserId() {
        return this.fromUserId;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMsgId() {
        return this.msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getTarget() {
        return this.target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getShowType() {
        return this.showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public String getMsgType() {
        return this.msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getFromUserName() {
        return this.fromUserName;
    }

    public void setFromUserName(String fromUserName) {
        this.fromUserName = fromUserName;
    }

    public String getUnRead() {
        return this.unRead;
    }

    public void setUnRead(String unRead) {
        this.unRead = unRead;
    }

    //==================== 转换ContentValues ====================//
    public ContentValues toValues() {
        // The keys are the tb_sysMsg column names created in DBOpenHelper, so renaming a key or a
        // column on one side alone breaks the insert.
        ContentValues values = new ContentValues();
        values.put("expireTime", this.expireTime);
        values.put("module", this.module);
        values.put("msgDesc", this.msgDesc);
        values.put("param", this.param);
        values.put("status", this.status);
        values.put("sendTime", this.sendTime);
        values.put("image", this.image);
        values.put("effectTime", this.effectTime);
        values.put("fromUserId", this.fromUserId);
        values.put("type", this.type);
        values.put("url", this.url);
        values.put("title", this.title);
        values.put("msgId", this.msgId);
        values.put("target", this.target);
        values.put("showType", this.showType);
        values.put("msgType", this.msgType);
        values.put("fromUserName", this.fromUserName);
        // status.equals is called on the field, so a null status throws NullPointerException here.
        // Status "0" stores unRead "Y" and status "1" stores "N". The field is assigned as well as
        // the map entry.
        if (this.status.equals("0")) {
            this.unRead = "Y";
        }
        else {
            this.unRead = "N";
        }
        values.put("unRead", this.unRead);
        return values;
    }


    @Override
    public String toString() {
        return "SysMsg{" +
                "expireTime='" + expireTime + '\'' +
                ", module='" + module + '\'' +
                ", msgDesc='" + msgDesc + '\'' +
                ", param='" + param + '\'' +
                ", status='" + status + '\'' +
                ", oprType='" + oprType + '\'' +
                ", sendTime='" + sendTime + '\'' +
                ", image='" + image + '\'' +
                ", effectTime='" + effectTime + '\'' +
                ", fromUserId='" + fromUserId + '\'' +
                ", type='" + type + '\'' +
                ", url='" + url + '\'' +
                ", title='" + title + '\'' +
                ", msgId='" + msgId + '\'' +
                ", target='" + target + '\'' +
                ", showType='" + showType + '\'' +
                ", msgType='" + msgType + '\'' +
                ", fromUserName='" + fromUserName + '\'' +
                ", unRead='" + unRead + '\'' +
                '}';
    }


    @Override
    public int getItemType() {
        // Integer.valueOf parses module, so "3" gives view type 3; a null or non-numeric module
        // throws NumberFormatException.
        return Integer.valueOf(module);
    }
}
