/*
 * Media folder that groups images under one directory path and can be passed through a Parcel.
 * Equality and hashing depend only on path, so two Folder objects with the same path count as
 * equal in contains or indexOf, even when their names or media differ.
 */
package com.zj.mobile.bingo.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class Folder implements Parcelable{
    public String name;     // 文件夹名(当前选择的目录的name)
    public String path;     // 当前目录路径
    public Image cover;     // 封面
    public List<Image> medias;    // 当前目录中的媒体文件

    /**
     * Casts to Folder. For any other type, the ClassCastException is caught and comparison falls
     * back to identity.
     */
    @Override
    public boolean equals(Object o) {
        try {
            Folder other = (Folder) o;
            return TextUtils.equals(other.path, path);
        }catch (ClassCastException e){
            e.printStackTrace();
        }
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        // A null path hashes to 0, which agrees with TextUtils.equals treating two null paths as
        // equal.
        return path == null ? 0 : path.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in the order name, path, cover, medias; the Parcel constructor must
        // read them back in the same order.
        dest.writeString(name);
        dest.writeString(path);
        dest.writeParcelable(cover, flags);
        dest.writeList(medias);
    }

    public Folder(){}

    protected Folder(Parcel in) {
        name = in.readString();
        path = in.readString();
        cover = in.readParcelable(Image.class.getClassLoader());
        // readList fills an existing list, so a new one is created before reading.
        medias = new ArrayList<>();
        in.readList(medias, Image.class.getClassLoader());
    }


    public static final Creator<Folder> CREATOR = new Creator<Folder>() {
        @Override
        public Folder createFromParcel(Parcel in) {
            return new Folder(in);
        }

        @Override
        public Folder[] newArray(int size) {
            return new Folder[size];
        }
    };
}
