package moa.simbest.ha.chinamobile.com.maip.model.login;

/**
 * result: 接口调用是否成功
 * uid: 工号
 * company: 公司
 * truename: 名字
 * duty: 职务
 * department: 部门
 * email： 邮箱
 * handset: 手机号码
 * is4a:  1为接入4a
 * photo: img/user/icon_login.png
 * isLeader:    是否科级干部，1：是，0否
 * msg: null
 * password: 密码
 * userlevel: 0
 * userType：0不是宽带账号，1是
 */

public class UserBean {
    public String result;
    public String uid;
    public String company;
    public String truename;
    public String duty;
    public String department;
    public String email;
    public String handset;
    public String is4a;
    public String photo;
    public String isLeader;
    public Object msg;
    public String password;
    public int userlevel;
    public String userType;

}
