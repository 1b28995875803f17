/*
 * Describes one meeting room with address, phone, numeric rmid, sort order, name, type and delete
 * flag. toValues turns it into Android ContentValues for a database insert or update.
 */
package com.zj.mobile.bingo.bean;

import android.content.ContentValues;

import java.io.Serializable;

public class MeetRoomInfo extends BaseNewResponse implements Serializable {
	private String address;
	private String phone;
	private int rmid;
	private int sort;
	private String meet_name;
	private String type;
	private String del_flag;


    public MeetRoomInfo() throws UnsupportedOperationException{
    }


	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public int getRmid() {
		return rmid;
	}
	public void setRmid(int rmid) {
		this.rmid = rmid;
	}
	/**
	 * Writes the same rmid field as setRmid, so either setter name fills rmid.
	 */
	public void setId(int id) {
		this.rmid = id;
	}
	public int getSort() {
		return sort;
	}
	public void setSort(int sort) {
		this.sort = sort;
	}
	public String getMeet_name() {
		return meet_name;
	}
	public void setMeet_name(String meet_name) {
		this.meet_name = meet_name;
	}
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getDel_flag() {
		return del_flag;
	}
	public void setDel_flag(String del_flag) {
		this.del_flag = del_flag;
	}

	/**
	 * Column keys mostly follow field names, but rmid is stored under "id". type is not written,
	 * so values built here carry no type.
	 */
	public ContentValues toValues(){
		ContentValues values = new ContentValues();
		values.put("address", address);
		values.put("phone", phone);
		values.put("id", rmid);
		values.put("sort", sort);
		values.put("meet_name", meet_name);
		values.put("del_flag", del_flag);
		return values;
	}

	@Override
	public String toString() {
		return "MeetRoomInfo{" +
				"address='" + address + '\'' +
				", phone='" + phone + '\'' +
				", rmid=" + rmid +
				", sort=" + sort +
				", meet_name='" + meet_name + '\'' +
				", type='" + type + '\'' +
				", del_flag='" + del_flag + '\'' +
				'}';
	}
}
