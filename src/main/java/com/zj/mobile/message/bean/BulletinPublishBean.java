package com.zj.mobile.message.bean;

/**
 * A group bulletin just published, posted to the chat screens.
 */
public class BulletinPublishBean {
    private String id;
    private String bulletin;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBulletin() {
        return bulletin;
    }

    public void setBulletin(String bulletin) {
        this.bulletin = bulletin;
    }

}
