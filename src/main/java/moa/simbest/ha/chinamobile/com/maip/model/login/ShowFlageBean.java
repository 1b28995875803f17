/*
 * Plain data holder: app and PC image and exam URLs, title, showFlag switch, and codes.
 */
package moa.simbest.ha.chinamobile.com.maip.model.login;

public class ShowFlageBean {
    public String appImageUrl;
    public String pcImageUrl;
    public String appExamUrl;
    public String pcExamUrl;
    public String title;
    public boolean showFlag;
    public String appcode;
    public String access_token;
    public String examCode;
}
