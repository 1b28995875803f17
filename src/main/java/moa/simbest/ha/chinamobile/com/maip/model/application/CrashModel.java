/*
 * Defines the crashModel table that CrashManage saves, lists and deletes. Each row records one
 * exception together with device, account, app version and error details.
 */
package moa.simbest.ha.chinamobile.com.maip.model.application;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

@Table("crashModel")
public class CrashModel {

    /**
     * The database assigns id as an auto-increment key when the row is saved, so callers do not
     * pick it.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    public int id;

    @Column("platform")
    public String platform;

    @Column("phone")
    public String phone;

    @Column("loginAccount")
    public String loginAccount;

    @Column("deviceModel")
    public String deviceModel;

    @Column("manufacturer")
    public String manufacturer;

    @Column("imei")
    public String imei;

    @Column("exceptionType")
    public String exceptionType;

    @Column("exceptionMessage")
    public String exceptionMessage;

    @Column("exceptionContent")
    public String exceptionContent;

    @Column("systemType")
    public String systemType;

    @Column("systemVersion")
    public String systemVersion;

    @Column("versionName")
    public String versionName;

    /**
     * Apart from id, versionCode is the only integer column, and errorDate is stored as text.
     */
    @Column("versionCode")
    public int versionCode;

    @Column("errorDate")
    public String errorDate;
}
