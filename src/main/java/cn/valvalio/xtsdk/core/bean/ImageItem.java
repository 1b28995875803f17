/*
 * Describes one image by its name, path, size, dimensions, MIME type and creation time, with
 * equality keyed on path and createTime.
 */
package cn.valvalio.xtsdk.core.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 图片对应的实体类
 */
public class ImageItem implements Serializable {

    public String name;     //图片的名字
    public String path;     //图片的路径
    public long size;       //图片的大小
    public int width;       //图片的宽度
    public int height;      //图片的高度
    public String mimeType; //图片的类型
    public long createTime; //图片的创建时间
    public boolean original;

    @Override
    public boolean equals(Object o) {
        try {
            ImageItem item = (ImageItem) o;
            // An item with a null or empty path equals nothing. Otherwise two items match when
            // their paths agree ignoring case and their createTime values are identical.
            if(TextUtils.isEmpty(this.path)){
                return false;
            }
            return this.path.equalsIgnoreCase(item.path) && this.createTime == item.createTime;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return super.equals(o);
    }
}
