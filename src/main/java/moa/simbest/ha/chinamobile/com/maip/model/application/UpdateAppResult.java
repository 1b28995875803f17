/*
 * Holds one app version record: identifiers, version name and code, update notes, the force-update
 * and new-version flags, a download url and size. It also has a toString that prints them.
 */
package moa.simbest.ha.chinamobile.com.maip.model.application;

public class UpdateAppResult {
    public int versionId;
    public String versionDate;
    public String versionName;
    public String versionCode;
    public String updateContent;
    public boolean forceUpdate;
    public String twodimensioncode;
    public String type;
    public String url;
    public String appSize;
    public String remindWay;
    public boolean newVersion;

    /**
     * Prints every field except remindWay. versionCode is quoted because it is held as a String,
     * while versionId is an int and is printed without quotes.
     */
    @Override
    public String toString() {
        return "UpdateAppResult{" +
                "versionId=" + versionId +
                ", versionDate='" + versionDate + '\'' +
                ", versionName='" + versionName + '\'' +
                ", versionCode='" + versionCode + '\'' +
                ", updateContent='" + updateContent + '\'' +
                ", forceUpdate=" + forceUpdate +
                ", twodimensioncode='" + twodimensioncode + '\'' +
                ", type='" + type + '\'' +
                ", url='" + url + '\'' +
                ", appSize='" + appSize + '\'' +
                ", newVersion=" + newVersion +
                '}';
    }
}
