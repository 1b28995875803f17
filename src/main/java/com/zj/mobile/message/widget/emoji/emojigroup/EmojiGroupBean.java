package com.zj.mobile.message.widget.emoji.emojigroup;

/**
 * One tab of the emoji panel's group row: normal is the tab icon (a drawable resource id as
 * text for the built-in group, else a local path or URL of the package icon), packName the
 * emoticon package and check whether the tab is selected.
 */
public class EmojiGroupBean {
    private String normal;
    private String packName;
    private boolean check;

    public String getNormal() {
        return normal;
    }

    public void setNormal(String normal) {
        this.normal = normal;
    }

    public String getPackName() {
        return packName;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
