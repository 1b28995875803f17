/*
 * Describes one image folder by name, absolute path, cover image and contained images. Two folders
 * are equal when path and name match, ignoring case.
 */
package cn.valvalio.xtsdk.core.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 图片文件夹的描述类
 */
public class ImageFolder implements Serializable {

    public String name;          //当前文件夹的名字
    public String path;          //当前文件夹的绝对路径
    public ImageItem cover;      //当前文件夹需要显示的缩略图
    public ArrayList<ImageItem> images;   //当前文件夹下所有图片的集合


    @Override
    public boolean equals(Object o) {
        // A non-ImageFolder argument throws ClassCastException, which is printed before falling
        // back to identity comparison.
        try {
            ImageFolder other = (ImageFolder) o;
            return this.path.equalsIgnoreCase(other.path)&&this.name.equalsIgnoreCase(other.name);
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return super.equals(o);
    }
}
