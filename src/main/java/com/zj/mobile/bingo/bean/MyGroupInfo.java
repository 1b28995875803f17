/*
 * Models a group with id, name, invite, remark, QR code, notice, settings and a member list, and
 * flattens its scalar fields into ContentValues through toValues. Several setters are extra names
 * for the same field, so either name fills it. del_flag starts at "0" and keeps that value unless
 * setDel_flag changes it.
 */
package com.zj.mobile.bingo.bean;

import android.content.ContentValues;

import com.zj.mobile.message.bean.UserInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class MyGroupInfo implements Serializable {

	private String gid;
	private String gname;
	private String meet_invite;
	private String remark;
	private String qrcode;
	private String extension;
	private String icon;
	private String auth_setting;
	private String notice;
	private String specialty;
	private String msg_setting;
	/**
	 * Public and left null by both constructors; neither toValues nor toString reads it, so
	 * members are reachable only through this field.
	 */
	public ArrayList<UserInfo> members;
	private String del_flag = "0";
	private String type;

    public MyGroupInfo() throws UnsupportedOperationException{
    }

	/**
	 * Fills six fields only; extension, icon, auth_setting, notice, msg_setting, type and members
	 * stay null.
	 */
	public MyGroupInfo(String gid, String gname,
                       String meet_invite, String remark, String qrcode,
                       String specialty) {
		super();
		this.gid = gid;
		this.gname = gname;
		this.meet_invite = meet_invite;
		this.remark = remark;
		this.qrcode = qrcode;
		this.specialty = specialty;
	}

	public String getDel_flag() {
		return del_flag;
	}
	public void setDel_flag(String del_flag) {
		this.del_flag = del_flag;
	}

	public String getGid() {
		return gid;
	}

	public void setGid(String gid) {
		this.gid = gid;
	}

	public String getGname() {
		return gname;
	}

	public void setGname(String gname) {
		this.gname = gname;
	}

	/**
	 * Same effect as setGname, since both write gname.
	 */
	public void setName(String gname) {
		this.gname = gname;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getMeet_invite() {
		return meet_invite;
	}

	public void setMeet_invite(String meet_invite) {
		this.meet_invite = meet_invite;
	}

	/**
	 * Same effect as setMeet_invite, since both write meet_invite.
	 */
	public void setMeetInvite(String meet_invite) {
		this.meet_invite = meet_invite;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getQrcode() {
		return qrcode;
	}

	public void setQrcode(String qrcode) {
		this.qrcode = qrcode;
	}

	public String getExtension() {
		return extension;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getAuth_setting() {
		return auth_setting;
	}

	public void setAuth_setting(String auth_setting) {
		this.auth_setting = auth_setting;
	}

	public String getNotice() {
		return notice;
	}

	public void setNotice(String notice) {
		this.notice = notice;
	}

	public String getSpecialty() {
		return specialty;
	}

	public void setSpecialty(String specialty) {
		this.specialty = specialty;
	}

	public String getMsg_setting() {
		return msg_setting;
	}

	public void setMsg_setting(String msg_setting) {
		this.msg_setting = msg_setting;
	}

	/**
	 * Column keys differ from field names here: gname goes to "name", auth_setting to
	 * "authSetting", meet_invite to "meetInvite" and msg_setting to "msgSetting". type and members
	 * are not written. A null field is put as a key with a null value.
	 */
	public ContentValues toValues(){
		ContentValues values = new ContentValues();
		values.put("gid", gid);
		values.put("name", gname);
		values.put("extension", extension);
		values.put("icon", icon);
		values.put("authSetting", auth_setting);
		values.put("remark", remark);
		values.put("qrcode", qrcode);
		values.put("meetInvite", meet_invite);
		values.put("notice", notice);
		values.put("specialty", specialty);
		values.put("msgSetting", msg_setting);
		values.put("del_flag", del_flag);

		return values;
	}

    @Override
    public String toString() {
        // Lists every scalar field, type included, but leaves out del_flag and members.
        return "MyGroupInfo{" +
                "gid='" + gid + '\'' +
                ", gname='" + gname + '\'' +
                ", meet_invite='" + meet_invite + '\'' +
                ", remark='" + remark + '\'' +
                ", qrcode='" + qrcode + '\'' +
                ", extension='" + extension + '\'' +
                ", icon='" + icon + '\'' +
                ", auth_setting='" + auth_setting + '\'' +
                ", notice='" + notice + '\'' +
                ", specialty='" + specialty + '\'' +
                ", msg_setting='" + msg_setting + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
