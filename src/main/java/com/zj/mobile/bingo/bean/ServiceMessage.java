/*
 * Holds one message from a service account: sid, detail id, icon, timestamps, text, link, flags
 * and an unread count. toValues flattens it into ContentValues and can be called whether or not
 * icondata was set.
 */
package com.zj.mobile.bingo.bean;

import android.content.ContentValues;

public class ServiceMessage {

	private String sid;
	private long detailid;

	private IconData icondata;
	
	/**
	 * Per its note this is a timestamp. It is stored as a long and written unchanged to "sdate",
	 * separately from the stime field.
	 */
	private long sdate;//时间戳
	private String sthingsid;
	private String sdesc;
	private String thirdurl;
	private String title;
	private int specflag;
	private int unread;
	private long stime;
	private int stype;

    public ServiceMessage() throws UnsupportedOperationException{
    }


	public long getDetailid() {
		return detailid;
	}
	public void setDetailid(long detailid) {
		this.detailid = detailid;
	}
	
	public IconData getIcondata() {
		return icondata;
	}

	public void setIcondata(IconData icondata) {
		this.icondata = icondata;
	}

	public long getSdate() {
		return sdate;
	}

	public void setSdate(long sdate) {
		this.sdate = sdate;
	}

	public String getSdesc() {
		return sdesc;
	}

	public void setSdesc(String sdesc) {
		this.sdesc = sdesc;
	}

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getSthingsid() {
		return sthingsid;
	}

	public void setSthingsid(String sthingsid) {
		this.sthingsid = sthingsid;
	}

	public String getThirdurl() {
		return thirdurl;
	}

	public void setThirdurl(String thirdurl) {
		this.thirdurl = thirdurl;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getSpecflag() {
		return specflag;
	}
	public void setSpecflag(int specflag) {
		this.specflag = specflag;
	}

	public long getStime() {
		return stime;
	}
	public void setStime(long stime) {
		this.stime = stime;
	}
	public int getStype() {
		return stype;
	}

	public void setStype(int stype) {
		this.stype = stype;
	}

	public int getUnread() {
		return unread;
	}

	public void setUnread(int unread) {
		this.unread = unread;
	}

	public ContentValues toValues(){
		// These defaults are used when icondata is null, so the imgid and imgurl columns are
		// written as "" instead of throwing. When icondata exists, its values, possibly null,
		// replace them.
		String imgid = "";
		String imgurl = "";

		if(icondata != null){
			imgid = icondata.getImgid();
			imgurl = icondata.getImgurl();
		}

		// Every field is written under a key spelled the same as the field, with imgid and imgurl
		// taken from the icon or from the defaults above.
		ContentValues values = new ContentValues();
		values.put("sid", sid);
		values.put("detailid", detailid);
		values.put("sdate", sdate);
		values.put("imgid", imgid);
		values.put("imgurl", imgurl);
		values.put("sthingsid", sthingsid);
		values.put("sdesc", sdesc);
		values.put("thirdurl", thirdurl);
		values.put("title", title);
		values.put("specflag", specflag);
		values.put("stime", stime);
		values.put("stype", stype);
		values.put("unread", unread);
		return values;
	}
}
