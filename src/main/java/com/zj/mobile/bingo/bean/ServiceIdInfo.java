/*
 * Describes a service account: id, names, icon data, description, contact details, follow and
 * delete flags, last message and a menu list. toValues flattens the scalar fields and the icon's
 * imgid and imgurl into ContentValues. lastMsgTime, lastMsg and menu are kept only in memory.
 * icondata is shared by the two icon setters, toValues and toString.
 */
package com.zj.mobile.bingo.bean;

import android.content.ContentValues;

import java.util.List;

public class ServiceIdInfo {

	private String sid;
	private String sname;
	private String susername;
	
	/**
	 * Starts null. toValues and toString dereference it, so it must be set through setIcondata,
	 * setImgid or setImgurl before either is called, or they throw NullPointerException.
	 */
	private IconData icondata;
	
	private String schar;
	private String sdesc;
	private String owner;
	private String trader;
	private String phonenum;
	private String cspeople;
	private String scope;
	private int isfollow;
	private int delflag;
	
	private long lastMsgTime;
	private String lastMsg;


    private List<Menus> menu;

	public String getSid() {
		return sid;
	}
	public void setSid(String sid) {
		this.sid = sid;
	}
	public String getSname() {
		return sname;
	}
	public void setSname(String sname) {
		this.sname = sname;
	}
	public IconData getIcondata() {
		return icondata;
	}
	public void setIcondata(IconData icondata) {
		this.icondata = icondata;
	}
	public String getSchar() {
		return schar;
	}
	public void setSchar(String schar) {
		this.schar = schar;
	}
	public String getSdesc() {
		return sdesc;
	}
	public void setSdesc(String sdesc) {
		this.sdesc = sdesc;
	}
	
	public String getOwner() {
		return owner;
	}
	public void setOwner(String owner) {
		this.owner = owner;
	}
	public String getTrader() {
		return trader;
	}
	public void setTrader(String trader) {
		this.trader = trader;
	}
	public String getPhonenum() {
		return phonenum;
	}
	public void setPhonenum(String phonenum) {
		this.phonenum = phonenum;
	}
	public String getCspeople() {
		return cspeople;
	}
	public void setCspeople(String cspeople) {
		this.cspeople = cspeople;
	}
	public String getScope() {
		return scope;
	}
	public void setScope(String scope) {
		this.scope = scope;
	}
	public int getIsfollow() {
		return isfollow;
	}
	public void setIsfollow(int isfollow) {
		this.isfollow = isfollow;
	}
	public int getDelflag() {
		return delflag;
	}
	public void setDelflag(int delflag) {
		this.delflag = delflag;
	}

	
	
	public long getLastMsgTime() {
		return lastMsgTime;
	}
	public void setLastMsgTime(long lastMsgTime) {
		this.lastMsgTime = lastMsgTime;
	}
	
	
	public String getLastMsg() {
		return lastMsg;
	}
	public void setLastMsg(String lastMsg) {
		this.lastMsg = lastMsg;
	}

    public String getSusername() {
        return susername;
    }

	public void setSusername(String susername) {
		this.susername = susername;
	}

	/**
	 * Writes the same susername field as setSusername under a different spelling, so either name
	 * fills it.
	 */
	public void setSuername(String susername) {
		this.susername = susername;
	}

    public List<Menus> getMenu() {
        return menu;
    }

    public void setMenu(List<Menus> menu) {
        this.menu = menu;
    }

    /**
     * Creates the IconData holder on first use, so an id can be set on an object that never
     * received icondata. setImgurl does the same, and calling both fills one shared holder.
     */
    public void setImgid(String s) {
        if(icondata == null){
            icondata = new IconData();
        }
        icondata.setImgid(s);
    }

    public void setImgurl(String s) {
        if(icondata == null){
            icondata = new IconData();
        }
        icondata.setImgurl(s);
    }

    /**
     * The susername value is stored under the key "suername", spelled as it stands. lastMsgTime,
     * lastMsg and menu are not written.
     */
    public ContentValues toValues(){
		ContentValues values = new ContentValues();
		values.put("sid", sid);
		values.put("sname", sname);
		values.put("suername", susername);
		values.put("imgid", icondata.getImgid());
		values.put("imgurl", icondata.getImgurl());
		values.put("schar", schar);
		values.put("sdesc", sdesc);
		values.put("owner", owner);
		values.put("trader", trader);
		values.put("phonenum", phonenum);
		values.put("cspeople", cspeople);
		values.put("scope", scope);
		values.put("isfollow", isfollow);
		values.put("delflag", delflag);

		return values;
	}

    @Override
    public String toString() {
        // Prints menu through the list's own toString. icondata.toString() is called explicitly
        // and so needs a non-null icondata.
        return "ServiceIdInfo{" +
                "sid='" + sid + '\'' +
                ", sname='" + sname + '\'' +
                ", susername='" + susername + '\'' +
                ", icondata=" + icondata.toString() +
                ", schar='" + schar + '\'' +
                ", sdesc='" + sdesc + '\'' +
                ", owner='" + owner + '\'' +
                ", trader='" + trader + '\'' +
                ", phonenum='" + phonenum + '\'' +
                ", cspeople='" + cspeople + '\'' +
                ", scope='" + scope + '\'' +
                ", isfollow=" + isfollow +
                ", delflag=" + delflag +
                ", lastMsgTime=" + lastMsgTime +
                ", lastMsg='" + lastMsg + '\'' +
                ", menu=" + menu +
                '}';
    }
}
