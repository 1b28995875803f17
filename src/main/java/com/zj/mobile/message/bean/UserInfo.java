/*
 * Models one contact that extends DeptInfo, carrying identity, office, phone, search-index and
 * meeting fields, and turns it into ContentValues rows for local storage. Values arrive through
 * the constructors, the setters or a corporate-contacts response entry, and are stored as given.
 * Most string getters turn null into "" and several also trim, so reads are normalized while the
 * stored fields are not. toValues and toMemberValues mix raw fields with getter results, so some
 * columns can be null and others never are. Two instances are equal when their ids match, which is
 * what List.contains, indexOf and remove rely on.
 */
package com.zj.mobile.message.bean;

import android.content.ContentValues;
import android.text.TextUtils;

import com.zj.mobile.bingo.bean.DeptInfo;
import com.zj.mobile.bingo.bean.getCorporateContactsInfoResponse;
import com.zj.mobile.bingo.network.IMApi;
import com.zj.mobile.message.R;
import com.zj.mobile.message.utils.ToolUtils;

import java.util.ArrayList;

public class UserInfo extends DeptInfo {
    private String type;
    private String sex;
    private String mobile;
    /**
     * Starts as "", so getIconUrl returns null for a new instance. setPhoto can still store null,
     * which getPhoto reads back as "".
     */
    private String photo = "";
    private String login_flag;
    private String office_id;
    private int mute;
    private String office_parent_id;
    private String office_name;
    private String officeName;
    private String user_type;
    private String phone;
    private String company_name;
    private String office_parentIds;
    private String name;
    private String id;
    private String email;
    private String remarks;
    private String initial;
    private String nagda;
    private String initialnum;
    private String nagdanum;
    private String del_flag;
    private String callSession;
    private String login_name;
    /**
     * flag and uid are public, so they can be written directly as well as through setFlag and
     * setUid. Their getters still map null to "".
     */
    public String flag;
    public String uid;
    private String mid;
    private boolean isChairman;
    private boolean isExist = false;
    private boolean isCheck;
    private String vitual_userId;
    private String position;
    private String rel_position;
    private String isliticon;
    private String religion;
    /**
     * Defaults to -1. state is printed by toString but not written by toValues.
     */
    private int state = -1;

    private String meetNum;//会议序列号
    private int numType = 0;   //会议类型

    /**
     * The three index fields start at -1 and change only through their setters. No method here
     * computes them.
     */
    private int indexInitial = -1;
    private int indexNagda = -1;
    private int indexNumber = -1;

    /**
     * get_id and set_id, overridden from DeptInfo, read and write this field.
     */
    private int _id;


    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    /**
     * Sets nothing, so every field keeps its declared default: photo is "", state and the index
     * fields are -1, and numType is 0.
     */
    public UserInfo() throws UnsupportedOperationException {
    }

    public UserInfo(int _id, String office_parentIds) {
        this._id = _id;
        this.office_parentIds = office_parentIds;
    }

    /**
     * These constructors store their arguments directly, with no trimming or null checks.
     * Normalization happens only when the values are read through getters.
     */
    public UserInfo(int _id, String sex, String phone, String name, String id) {
        this._id = _id;
        this.sex = sex;
        this.phone = phone;
        this.name = name;
        this.id = id;
    }

    public UserInfo(int _id, String sex, String mobile, String photo, String phone, String name, String id, String initial) {
        this._id = _id;
        this.sex = sex;
        this.mobile = mobile;
        this.photo = photo;
        this.phone = phone;
        this.name = name;
        this.id = id;
        this.initial = initial;
    }

    public UserInfo(int _id, String sex, String phone, String name, String id, String initial, String nagda, String initialnum, String nagdanum) {
        this._id = _id;
        this.sex = sex;
        this.phone = phone;
        this.name = name;
        this.id = id;
        this.initial = initial;
        this.nagda = nagda;
        this.initialnum = initialnum;
        this.nagdanum = nagdanum;
    }

    public UserInfo(int _id, String sex, String mobile, String photo, String office_name, String phone, String company_name, String name, String email, String remarks, String initial) {
        this._id = _id;
        this.sex = sex;
        this.mobile = mobile;
        this.photo = photo;
        this.office_name = office_name;
        this.phone = phone;
        this.company_name = company_name;
        this.name = name;
        this.email = email;
        this.remarks = remarks;
        this.initial = initial;
    }

    public UserInfo(int _id, String sex, String mobile, String photo, String office_name, String phone, String company_name,
                    String name, String email, String remarks, String initial, String id, String del_flag) {
        this._id = _id;
        this.sex = sex;
        this.mobile = mobile;
        this.photo = photo;
        this.office_name = office_name;
        this.phone = phone;
        this.company_name = company_name;
        this.name = name;
        this.email = email;
        this.remarks = remarks;
        this.initial = initial;
        this.id = id;
        this.del_flag = del_flag;
    }

    /**
     * Maps a corporate-contacts user entry. company_id goes into company_name, and office_id goes
     * into officeName rather than office_id. Sex falls back to "1" when it is null or empty, so
     * getDefaultIcon picks the male drawable for such users.
     */
    public UserInfo(getCorporateContactsInfoResponse.ContentBean.UserMapBean userBean) {
        setId(userBean.getId());
        setCompany_name(userBean.getCompany_id());
        setSex(TextUtils.isEmpty(userBean.getSex()) ? "1" : userBean.getSex());
        setName(userBean.getName());
        setPhoto(userBean.getPhoto());
        setOfficeName(userBean.getOffice_id());
    }

    public String getReligion() {
        return religion == null ? "" : religion;
    }

    public void setReligion(String religion) {
        this.religion = religion;
    }


    public String getRel_position() {
        return rel_position == null ? "" : rel_position;
    }

    public void setRel_position(String rel_position) {
        this.rel_position = rel_position;
    }

    public String getIsliticon() {
        return isliticon == null ? "" : isliticon;
    }

    public void setIsliticon(String isliticon) {
        this.isliticon = isliticon;
    }

    /**
     * Returns the raw field, possibly null. It is a different field from office_name, whose getter
     * maps null to "".
     */
    public String getOfficeName() {
        return officeName;
    }

    public void setOfficeName(String officeName) {
        this.officeName = officeName;
    }

    public String getVitual_userId() {
        return vitual_userId == null ? "" : vitual_userId;
    }

    public void setVitual_userId(String vitual_userId) {
        this.vitual_userId = vitual_userId;
    }

    /**
     * Only the exact string "0" selects the female drawable; "1", "" or any other value gives the
     * male one. Because getSex maps null to "", a null sex also gives the male drawable.
     */
    public int getDefaultIcon() {
        if (TextUtils.equals("0", getSex()))
            return R.drawable.default_female_icon;
        else
            return R.drawable.default_male_icon;
    }

    /**
     * Example: a photo of "a/b.png" gives IMApi.Head_Domain + "a/b.png". An empty or null photo
     * returns null rather than the bare domain, so callers must handle null.
     */
    public String getIconUrl() {
        if (TextUtils.isEmpty(getPhoto()))
            return null;
        else return IMApi.Head_Domain + getPhoto();
    }

    @Override
    public int get_id() {
        return _id;
    }

    @Override
    public void set_id(int _id) {
        this._id = _id;
    }

    public String getSex() {
        return sex == null ? "" : sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * Trims on every read without changing the stored value. toValues writes the raw field, so it
     * can store spaces that this getter hides. Example: after setMobile(" 138 "), getMobile()
     * gives "138" but toValues puts " 138 ".
     */
    public String getMobile() {
        if (mobile == null) {
            return "";
        }
        return mobile.trim();
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPhoto() {
        return photo == null ? "" : photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getLogin_flag() {
        return login_flag == null ? "" : login_flag;
    }

    public void setLogin_flag(String login_flag) {
        this.login_flag = login_flag;
    }

    public String getOffice_id() {
        return office_id == null ? "" : office_id;
    }

    public void setOffice_id(String office_id) {
        this.office_id = office_id;
    }

    public String getOffice_parent_id() {
        return office_parent_id == null ? "" : office_parent_id;
    }

    public void setOffice_parent_id(String office_parent_id) {
        this.office_parent_id = office_parent_id;
    }

    @Override
    public String getType() {
        return type == null ? "" : type;
    }

    @Override
    public void setType(String type) {
        this.type = type;
    }

    public String getOffice_name() {
        return office_name == null ? "" : office_name;
    }

    public void setOffice_name(String office_name) {
        this.office_name = office_name;
    }

    public String getLogin_name() {
        return login_name == null ? "" : login_name;
    }

    public void setLogin_name(String login_name) {
        this.login_name = login_name;
    }

    public String getUser_type() {
        return user_type == null ? "" : user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    /**
     * Trims the same way getMobile does. getCompany_name, getName and getEmail also trim on read.
     */
    public String getPhone() {
        if (phone == null) {
            return "";
        }
        return phone.trim();
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCompany_name() {
        if (company_name == null) {
            return "";
        }
        return company_name.trim();
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getOffice_parentIds() {
        return office_parentIds == null ? "" : office_parentIds;
    }

    public void setOffice_parentIds(String office_parentIds) {
        this.office_parentIds = office_parentIds;
    }

    /**
     * This trimmed result is what toValues and toMemberValues store under "name".
     */
    @Override
    public String getName() {
        if (name == null) {
            return "";
        }
        return name.trim();
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    /**
     * equals compares ids through this getter, so a null id compares as "".
     */
    @Override
    public String getId() {
        return id == null ? "" : id;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    public String getEmail() {
        if (email == null) {
            return "";
        }
        return email.trim();
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getRemarks() {
        return remarks == null ? "" : remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getInitial() {
        return initial == null ? "" : initial;
    }

    public void setInitial(String initial) {
        this.initial = initial;
    }

    public String getNagda() {
        return nagda == null ? "" : nagda;
    }

    public void setNagda(String nagda) {
        this.nagda = nagda;
    }

    public String getInitialnum() {
        return initialnum == null ? "" : initialnum;
    }

    public void setInitialnum(String initialnum) {
        this.initialnum = initialnum;
    }

    public String getNagdanum() {
        return nagdanum == null ? "" : nagdanum;
    }

    public void setNagdanum(String nagdanum) {
        this.nagdanum = nagdanum;
    }

    public int getIndexInitial() {
        return indexInitial;
    }

    public void setIndexInitial(int indexInitial) {
        this.indexInitial = indexInitial;
    }

    public int getIndexNagda() {
        return indexNagda;
    }

    public void setIndexNagda(int indexNagda) {
        this.indexNagda = indexNagda;
    }

    public int getIndexNumber() {
        return indexNumber;
    }

    public void setIndexNumber(int indexNumber) {
        this.indexNumber = indexNumber;
    }

    @Override
    public String getDel_flag() {
        return del_flag == null ? "" : del_flag;
    }

    @Override
    public void setDel_flag(String del_flag) {
        this.del_flag = del_flag;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Returns the raw value, possibly null, with no "" substitution.
     */
    public String getCallSession() {
        return callSession;
    }

    public void setCallSession(String callSession) {
        this.callSession = callSession;
    }

    public int getMute() {
        return mute;
    }

    public void setMute(int mute) {
        this.mute = mute;
    }

    public String getUid() {
        return uid == null ? "" : uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getFlag() {
        return flag == null ? "" : flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public boolean isChairman() {
        return isChairman;
    }

    public void setChairman(boolean chairman) {
        isChairman = chairman;
    }

    public String getMid() {
        return mid == null ? "" : mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public boolean isExist() {
        return isExist;
    }

    public void setExist(boolean exist) {
        isExist = exist;
    }

    public int getNumType() {
        return numType;
    }

    public void setNumType(int numType) {
        this.numType = numType;
    }

    public String getMeetNum() {
        return meetNum == null ? "" : meetNum;
    }

    public void setMeetNum(String meetNum) {
        this.meetNum = meetNum;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    /**
     * Writes a five-column member row. sex, id and photo come from the raw fields and can be null,
     * since id does not go through getId here. name is trimmed, and initial is "" when null.
     */
    public ContentValues toMemberValues() {
        ContentValues values = new ContentValues();
        values.put("sex", sex);
        values.put("id", id);
        values.put("photo", photo);
        values.put("name", getName());
        values.put("initial", getInitial());
        return values;
    }

    /**
     * Builds the full contact row. Only name, id and initial go through getters; every other
     * column takes the raw field and may be null or untrimmed. companyId is not a field of this
     * object: each call reads it from ToolUtils.myCompanyId(). officeName, position, mute, state
     * and the meeting fields are not written.
     */
    @Override
    public ContentValues toValues() {
        ContentValues values = new ContentValues();
        values.put("sex", sex);
        values.put("mobile", mobile);
        values.put("photo", photo);
        values.put("office_id", office_id);
        values.put("office_parent_id", office_parent_id);
        values.put("office_name", office_name);
        values.put("phone", phone);
        values.put("company_name", company_name);
        values.put("office_parentIds", office_parentIds);
        values.put("name", getName());
        values.put("id", getId());
        values.put("email", email);
        values.put("remarks", remarks);
        values.put("initial", getInitial());
        values.put("nagda", nagda);
        values.put("initialnum", initialnum);
        values.put("nagdanum", nagdanum);
        values.put("companyId", ToolUtils.myCompanyId());
        values.put("login_flag", login_flag);
        values.put("login_name", login_name);
        values.put("user_type", user_type);
        values.put("del_flag", del_flag);
        return values;
    }

    /**
     * Prints the raw fields, so unset values appear as null instead of the "" the getters return.
     */
    @Override
    public String toString() {
        return "DataInfoBean{" +
                ", sex='" + sex + '\'' +
                ", mobile='" + mobile + '\'' +
                ", photo='" + photo + '\'' +
                ", login_flag='" + login_flag + '\'' +
                ", office_id='" + office_id + '\'' +
                ", office_parent_id='" + office_parent_id + '\'' +
                ", office_name='" + office_name + '\'' +
                ", login_name='" + login_name + '\'' +
                ", user_type='" + user_type + '\'' +
                ", phone='" + phone + '\'' +
                ", company_name='" + company_name + '\'' +
                ", office_parentIds='" + office_parentIds + '\'' +
                ", name='" + name + '\'' +
                ", id='" + id + '\'' +
                ", email='" + email + '\'' +
                ", remarks='" + remarks + '\'' +
                ", initial='" + initial + '\'' +
                ", nagda='" + nagda + '\'' +
                ", initialnum='" + initialnum + '\'' +
                ", nagdanum='" + nagdanum + '\'' +
                ", del_flag='" + del_flag + '\'' +
                ", state=" + state +
                '}';
    }

    /**
     * Compares only getId() and ignores every other field. Two instances whose ids are both null
     * or empty are equal, since both read as "". Lists of UserInfo therefore find and remove
     * entries by id.
     */
    @Override
    public boolean equals(Object o) {
        if (o != null && o instanceof UserInfo) {
            return this.getId().equals((((UserInfo) o).getId()));
        } else
            return false;
    }

    /**
     * These codes are Strings, so comparing them with a value from a getter needs equals rather
     * than ==.
     */
    public static final String PARTY_MEMBER = "1";          //1：党员
    public static final String PROBATIONARY_PARTY_MEMBER = "2";   //2：预备党员
    public static final String YOUTH_LEAGUE = "3";          //3：共青团
    public static final String MASSES = "4";                //4：群众
    public static final String UNKNOW = "5";                //5：未知

    /**
     * A plain holder with public fields and no accessors. Its members list holds UserInfo objects,
     * whose equals matches by id.
     */
    public static class SystemMsgType4 {
        public String type;
        public ArrayList<UserInfo> members;
        public String gid;
        public String content;
        public String status;
        public String userId;
    }
}
