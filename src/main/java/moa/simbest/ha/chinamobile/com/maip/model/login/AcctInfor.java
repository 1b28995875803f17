package moa.simbest.ha.chinamobile.com.maip.model.login;

/**
 * Uppercase names must match the response keys; all values are kept as strings.
 */
public class AcctInfor {
    public String LOGINACCT;//关联的登陆帐号
    public String MAINACCTID;//关联的主账号ID
    public String NAME;//名字
    public String MAINACCT;//主账号登陆帐号
    public String APPACCTID;//关联的App帐号ID
    public String FIRSTLOGIN;//首次登陆标识(具体作用待定)
    public String LOCK;//用来区分是否第一次使用A4（具体作用待定）
}
