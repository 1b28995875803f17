/*
 * Plain mutable holder for login form state; it is not observable, so a binding sees field changes
 * only when the object is set on it again.
 */
package moa.simbest.ha.chinamobile.com.maip.c;

/**
 * 功能描述：登录相关信息
 */
public class LoginInfo {
    public String account;
    public String password;
    public boolean agreed;
    public boolean rememberPassword;
    public boolean autoLogin;  // 是否自动登录
    public boolean is4A;  // 是否用4A账号登录（否则为手机号）
    public boolean hasClockKey;  // 本机是否存有clockkey（记住了密码）
    public boolean hasLoginPerson;  // 本机是否存有上次登录的账号
}
