/*
 * Six flat fields; the two ints read 0 and the four Strings null when never set.
 */
package moa.simbest.ha.chinamobile.com.maip.model.urmp;

/**
 * 描述： 待签提交所有数据
 */
public class UrmpDqSubmitAllData {

    public int id;
    public String title;
    public int userId;
    public String code;
    public String username;
    public String usercode;
}
