/*
 * Builds the parameters for a network-cutover submission. The constructor copies six caller values
 * and fills in the user code, the request source and the app version itself. It does not set
 * processInstId or maip_secretField.
 */
package moa.simbest.ha.chinamobile.com.maip.model.networkcut;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import moa.simbest.ha.chinamobile.com.maip.App;
import moa.simbest.ha.chinamobile.com.maip.AppState;

/**
 * 网络割接提交相关参数 自鉴权POST请求参数列表
 **/
public class NCSubmitParam {


    /**
     * 工单号
     */
    public String workItemId;
    /**
     * 用户工号
     */
    public String currentUserCode;
    /**
     * 任务号
     */
    public String formId;
    /**
     * 通知单号
     */
    public String notificationId;
    /**
     * 流程实例号（提交时由调用方赋值）
     */
    public String processInstId;

    /**
     * 0同意
     * 1驳回
     * 2撤销              ？？？
     * 3会签
     * 4归档
     * 5指定回退
     * 6返回流程管理员      ？？？
     * 7归档
     * 8转派给创建者
     */
    public String outcome;
    public String location;    // 打卡地址：
    public String copyLocation;

    /**
     * MAIP4 客户端请求来源 :MOBILE / PC
     */
    public String source;
    /**
     * MAIP4 版本编号
     */
    public String versionName;
    public String maip_secretField;

    /**
     * @param workItemId
     * @param formId
     * @param notificationId
     * @param outcome
     * @param location
     * @param copyLocation
     */
    public NCSubmitParam(String workItemId, String formId, String notificationId, String outcome, String location, String copyLocation) {
        this.workItemId = workItemId;
        this.formId = formId;
        this.notificationId = notificationId;
        this.outcome = outcome;
        this.location = location;
        this.copyLocation = copyLocation;
        // Taken from app-wide state, so each submission carries the current user without the
        // caller passing it.
        this.currentUserCode = AppState.getEncryptedUserId();
        this.source = "MOBILE";
        // If the package lookup fails, the stack trace is printed and versionName stays null, but
        // construction still succeeds.
        try {
            // Flag 0 asks for no extra package details, since only versionName is read.
            PackageInfo packageInfo = App.getInstance().getPackageManager().getPackageInfo(App.getInstance().getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
