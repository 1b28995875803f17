package com.zj.mobile.bingo.bean;

/**
 * Icon of a service account: the image id and its url.
 */
public class IconData {
    private String imgid;
    private String imgurl;

    @Override
    public String toString() {
        return "IconData{imgid='" + imgid + "', imgurl='" + imgurl + "'}";
    }

    public String getImgid() {
        return imgid;
    }

    public void setImgid(String imgid) {
        this.imgid = imgid;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

}
