/*
 * Carries the parameters of one detail request and can be passed between Android components as a
 * Parcelable. The two main constructors replace null arguments with empty strings, fill userCode
 * from AppState.getEncryptedUserId() and set source to MOBILE. The setters then fill the remaining
 * fields one at a time and store nulls as given. writeToParcel and the Parcel constructor move all
 * fourteen fields in one fixed order.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nygdd;

import android.os.Parcel;
import android.os.Parcelable;

import moa.simbest.ha.chinamobile.com.maip.AppState;

public class NYgddDetailParam implements Parcelable {
    public String processInstId; //任务所属流程实例的id（如果有流程）
    public String workItemId; //任务项的Id
    public String location; //流程定义路由
    public String processDefName; //任务所属流程定义名称
    public String workFlag; //待办、已办、待阅、在办类型
    public String notificationId; //消息Id
    /**
     * The initializer runs before every constructor body, so formId is an empty string unless a
     * setter or the Parcel constructor replaces it.
     */
    public String formId = ""; //必传参数，空即可
    public String userCode; //加密用户Id
    public String maip_secretField; //加密处理
    public String source; //数据来源 MOBILE
    public String processType; //流程标识
    public String inCompany; //所属公司
    public String inCompanyCode; //所属公司编码
    public String inCompanyValue; //所属公司标识

    /**
     * Leaves every field except formId null, including userCode and source.
     */
    public NYgddDetailParam(){
    }

    public void setInCompanyValue(String inCompanyValue) {
        this.inCompanyValue = inCompanyValue;
    }

    public void setProcessType(String processType) {
        this.processType = processType;
    }

    /**
     * workItemId, processDefName and notificationId are read from the fields themselves, which are
     * still null at this point, so each becomes an empty string; set them through the setters
     * after construction.
     */
    public NYgddDetailParam(final String instId, final String from, final String flag){
        this.processInstId = (instId==null? "" : instId);
        this.workItemId = (workItemId==null? "" : workItemId);
        this.location = (from==null? "" : from);
        this.processDefName = (processDefName==null? "" : processDefName);
        this.workFlag = (flag==null? "" : flag);
        this.notificationId = (notificationId==null? "" : notificationId);
        // userCode is copied once at construction, so a later change of user in AppState does not
        // reach an existing object.
        this.userCode = AppState.getEncryptedUserId();
        this.source = "MOBILE";
    }

    public void setInCompanyCode(String inCompanyCode) {
        this.inCompanyCode = inCompanyCode;
    }

    public void setWorkItemId(String workItemId) {
        this.workItemId = workItemId;
    }

    public void setProcessDefName(String processDefName) {
        this.processDefName = processDefName;
    }

    public void setInCompany(String inCompany) {
        this.inCompany = inCompany;
    }

    public NYgddDetailParam(final String instId, final String workItemId,
                            final String from, final String defName, final String flag,final String msgId){
        this.processInstId = (instId==null? "" : instId);
        this.workItemId = (workItemId==null? "" : workItemId);
        this.location = (from==null? "" : from);
        this.processDefName = (defName==null? "" : defName);
        this.workFlag = (flag==null? "" : flag);
        this.notificationId = (msgId==null? "" : msgId);
        this.userCode = AppState.getEncryptedUserId();
        this.source = "MOBILE";
    }

    public void setFormId(String formId) {
        this.formId = formId;
    }

    /**
     * Reads the fourteen strings in exactly the order writeToParcel writes them; changing or
     * extending one list without the other shifts every later field into the wrong slot.
     */
    protected NYgddDetailParam(Parcel in) {
        processInstId = in.readString();
        formId = in.readString();
        workItemId = in.readString();
        location = in.readString();
        processDefName = in.readString();
        workFlag = in.readString();
        source = in.readString();
        userCode = in.readString();
        maip_secretField = in.readString();
        notificationId = in.readString();
        inCompany = in.readString();
        processType = in.readString();
        inCompanyValue = in.readString();
        inCompanyCode = in.readString();
    }

    public static final Creator<NYgddDetailParam> CREATOR = new Creator<NYgddDetailParam>() {
        @Override
        public NYgddDetailParam createFromParcel(Parcel in) {
            return new NYgddDetailParam(in);
        }

        @Override
        public NYgddDetailParam[] newArray(int size) {
            return new NYgddDetailParam[size];
        }
    };

    /**
     * Returns 0 because only strings are written and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(processInstId);
        dest.writeString(formId);
        dest.writeString(workItemId);
        dest.writeString(location);
        dest.writeString(processDefName);
        dest.writeString(workFlag);
        dest.writeString(source);
        dest.writeString(userCode);
        dest.writeString(maip_secretField);
        dest.writeString(notificationId);
        dest.writeString(inCompany);
        dest.writeString(processType);
        dest.writeString(inCompanyValue);
        dest.writeString(inCompanyCode);
    }
}
