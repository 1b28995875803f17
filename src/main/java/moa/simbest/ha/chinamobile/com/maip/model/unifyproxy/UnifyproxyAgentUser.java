package moa.simbest.ha.chinamobile.com.maip.model.unifyproxy;

/**
 * A person who can be chosen as agent (代理人) for a unified proxy: login name and real name.
 */
public class UnifyproxyAgentUser {

    private String username;
    private String truename;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getTruename() {
        return truename;
    }

    public void setTruename(String truename) {
        this.truename = truename;
    }
}
