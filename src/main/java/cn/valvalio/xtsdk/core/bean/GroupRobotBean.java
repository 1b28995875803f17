package cn.valvalio.xtsdk.core.bean;

/**
 * A robot (app) that can be added to a group: the app's name, logo, summary and functions; name
 * and avatar are the robot's own when it has been given one in the group.
 */
public class GroupRobotBean {

    private String robotId;
    private String appKey;
    private String appName;
    private String appLogo;
    private String appSynopsis;
    private String appFunc;
    private String name;
    private String avatar;

    public String getRobotId() {
        return robotId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppLogo() {
        return appLogo;
    }

    public String getAppSynopsis() {
        return appSynopsis;
    }

    public String getAppFunc() {
        return appFunc;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }
}
