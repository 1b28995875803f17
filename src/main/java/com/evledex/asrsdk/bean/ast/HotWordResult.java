/*
 * Plain holder for one hot-word entry with ids, word text, owner, timestamps and a type code. Each
 * field is reached through a getter and setter with no conversion or checks of its own.
 */
package com.evledex.asrsdk.bean.ast;

public class HotWordResult {

    private int id;
    private int hotWordId;
    private String words;
    /**
     * userId is typed Object, so callers must check its runtime type before treating it as a
     * number or a string.
     */
    private Object userId;
    private String createTime;
    private String updateTime;
    private int type;

    public String getCreateTime() {
        return createTime;
    }

    public int getHotWordId() {
        return hotWordId;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public Object getUserId() {
        return userId;
    }

    public String getWords() {
        return words;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setHotWordId(int hotWordId) {
        this.hotWordId = hotWordId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(Object userId) {
        this.userId = userId;
    }

    public void setWords(String words) {
        this.words = words;
    }
}
