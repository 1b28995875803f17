/*
 * Describes a failed login with a type, a url, a phone number, the main login name and a device
 * list.
 */
package moa.simbest.ha.chinamobile.com.maip.model.login;

import java.util.ArrayList;

public class LoginFailResult {
    public String type;  // Y 表示超过注册上限  N表示没超过
    public String url;
    public String phoneNumber;
    public String mainLoginName;
    public ArrayList<DeviceModel> listDevice;
}
