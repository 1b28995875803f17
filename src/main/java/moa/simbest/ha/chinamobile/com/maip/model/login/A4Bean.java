/*
 * Maps one main login name to lists of linked accounts, one list per named group.
 */
package moa.simbest.ha.chinamobile.com.maip.model.login;

import java.util.List;

public class A4Bean {
    public String MAINLOGINNAME;//主账号登陆名
    public List<AcctInfor> HANGBASS;
    public List<AcctInfor> HANGESOP;
    public List<AcctInfor> HANGBOMC;
    public List<AcctInfor> HANGBOSS;
}
