/*
 * Groups the detail messages of one service under a type and a time, and turns the group into
 * ContentValues with toValues.
 */
package com.zj.mobile.bingo.bean;

import android.content.ContentValues;

import java.util.List;

public class ServiceMessageInfo {

	private String sid;
	private int stype;//消息类型
	private long stime;//消息时间
	/**
	 * Starts as "-1" and is not written by toValues.
	 */
	private String clickpush="-1";
	private List<ServiceMessage> detaillist;
	private String laseMsg;
	
	public List<ServiceMessage> getDetaillist() {
		return detaillist;
	}
	public void setDetaillist(List<ServiceMessage> detaillist) {
		this.detaillist = detaillist;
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

	public String getSid() {
		return sid;
	}
	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getClickpush() {
		return clickpush;
	}

	public void setClickpush(String clickpush) {
		this.clickpush = clickpush;
	}

	public ContentValues toValues(){
		ContentValues values = new ContentValues();
		// The sid column comes from the first detail message, not from this object's sid field, so
		// detaillist must be non-null and non-empty here.
		values.put("sid", detaillist.get(0).getSid());
		values.put("stype", stype);
		values.put("stime", stime);
		return values;
	}
}
