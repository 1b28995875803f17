package moa.simbest.ha.chinamobile.com.maip.model.login;

/**
 * 登录解析
 */

public class LoginBean {

    public  UserBean user;
    public  DocBean doc;
    public  OldbpmBean oldbpm;
    public  TodoBean todo;
    public  InfoBean info;
    public  A4Bean a4;
    public String loginLogId;


    @Override
    public String toString() {
        // Each section is joined through its own toString, so doc, info and a4 print Object's
        // default class-and-hash form, and a null section prints as null.
        return "LoginBean{" +
                "user=" + user +
                ", doc=" + doc +
                ", oldbpm=" + oldbpm +
                ", todo=" + todo +
                ", info=" + info +
                ", a4=" + a4 +
                ", loginLogId='" + loginLogId + '\'' +
                '}';
    }
}
