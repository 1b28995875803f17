/*
 * Carries nine string parameters for an appointment reminder request, all set through the single
 * constructor.
 */
package moa.simbest.ha.chinamobile.com.maip.model.networkcut;

/**
 * 项目预约智能提醒接口默认参数实体类
 **/
public class ProjectAppSmart {

    public String number;
    public String appointmentType;
    public String appointmentWarnField;
    /**
     * 网络名称
     */
    public String networkName;

    /**
     * 网络类型
     */
    public String networkType;
    public String projectType;
    /**
     * 预约状态 明确该预约是已创建或是已变更
     */
    public String appointmentStatus;
    /**
     * 预约开始时间
     */
    public String appointmentStartTime;
    /**
     * 预约结束时间
     */
    public String appointmentEndtTime;

    /**
     * Arguments are assigned in declaration order. Because all nine are String, swapping two at a
     * call site still compiles; for example, passing networkType where networkName belongs goes
     * unnoticed.
     */
    public ProjectAppSmart(String number, String appointmentType, String appointmentWarnField, String networkName, String networkType, String projectType, String appointmentStatus, String appointmentStartTime, String appointmentEndtTime) {
        this.number = number;
        this.appointmentType = appointmentType;
        this.appointmentWarnField = appointmentWarnField;
        this.networkName = networkName;
        this.networkType = networkType;
        this.projectType = projectType;
        this.appointmentStatus = appointmentStatus;
        this.appointmentStartTime = appointmentStartTime;
        // The field keeps the spelling appointmentEndtTime, which matches the key of the same name
        // in ReserveInformationListDTO.
        this.appointmentEndtTime = appointmentEndtTime;
    }
}
