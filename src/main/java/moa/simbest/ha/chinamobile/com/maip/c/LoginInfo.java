package moa.simbest.ha.chinamobile.com.maip.c;

/**
 * 功能描述：登录相关信息
 */
public class LoginInfo {
    /**
     * These are plain fields and are not observed. A bound view sees edits to them only when
     * setLogin is called again.
     */
    public String account;
    public String password;
    public boolean agreed;
    public boolean rememberPassword;
    public boolean autoLogin;  // 是否自动登录
}
