/*
 * Holds one image's metadata read from the media store. Two items are equal when their paths match
 * ignoring case and their add times are the same, and hashCode follows the same rule.
 */
package com.zj.mobile.message.utils.img;

import com.blankj.utilcode.util.LogUtils;

import java.io.Serializable;

public class ImageUtilsItem implements Serializable {
    public String name;      //图片的名字
    public String path;      //图片的路径
    public long size;        //图片的大小
    public int width;        //图片的宽度
    public int height;       //图片的高度
    public String mimeType;  //图片的类型
    public long addTime;     //图片的创建时间

    public ImageUtilsItem() {

    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ImageUtilsItem) {
            ImageUtilsItem other = (ImageUtilsItem) o;
            LogUtils.a(new Object[]{"ImageUtilsItem--",other.addTime});
            // A null path on this object throws here, and a non-ImageUtilsItem argument falls back
            // to identity comparison.
            return this.path.equalsIgnoreCase(other.path) && this.addTime == other.addTime;
        }
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        int h = 0;
        if (path != null) {
            for (int i = 0; i < path.length(); i++) {
                // Each character is case-folded the same way equalsIgnoreCase compares, so paths
                // that differ only in case hash alike and stay consistent with equals.
                h = 31 * h + Character.toLowerCase(Character.toUpperCase(path.charAt(i)));
            }
        }
        return 31 * h + (int) (addTime ^ (addTime >>> 32));
    }
}
