package moa.simbest.ha.chinamobile.com.maip.model.application;

/**
 * One entry of the user's login log: the device model and the login time.
 */
public class LoginRecordModel {

    private String telModel;
    private String loginTime;

    public String getTelModel() {
        return telModel;
    }

    public String getLoginTime() {
        return loginTime;
    }
}
