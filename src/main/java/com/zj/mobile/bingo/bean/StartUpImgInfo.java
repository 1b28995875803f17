/*
 * Holds a startup image's path, remote URL, local storage path and flag; toValues persists only
 * the path and the URL.
 */
package com.zj.mobile.bingo.bean;

import android.content.ContentValues;

import java.io.Serializable;

public class StartUpImgInfo implements Serializable{
	private String imgpath;
	private String imgurl;
	private String imgLocalpath;
	private String flag;

	
	public void setImgpath(String imgpath) {
		this.imgpath = imgpath;
	}
	
	public String getImgpath() {
		return imgpath;
	}
	
	public String getImgurl() {
		return imgurl;
	}
	
	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}
	
	/**  
	 * @return imgLocalpath 本地存储路径
	 */
	public String getImgLocalpath() {
		return imgLocalpath;
	}

	/**  
	 * @param imgLocalpath 要设置存储路径
	 */
	public void setImgLocalpath(String imgLocalpath) {
		this.imgLocalpath = imgLocalpath;
	}

	public String getFlag() {
		return flag;
	}


	public void setFlag(String flag) {
		this.flag = flag;
	}

	/**
	 * imgLocalpath and flag are not written, so a row built from these values carries neither.
	 */
	public ContentValues toValues(){
		ContentValues values = new ContentValues();
		values.put("imgpath", imgpath);
		values.put("imgurl", imgurl);
		return values;
	}

    @Override
    public String toString() {
        // Unlike toValues, this prints all four fields, including the local path and the flag.
        return "StartUpImgInfo{" +
                "imgpath='" + imgpath + '\'' +
                ", imgurl='" + imgurl + '\'' +
                ", imgLocalpath='" + imgLocalpath + '\'' +
                ", flag='" + flag + '\'' +
                '}';
    }
}
