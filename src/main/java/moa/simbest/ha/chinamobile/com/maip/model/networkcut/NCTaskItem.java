package moa.simbest.ha.chinamobile.com.maip.model.networkcut;

import java.io.Serializable;

/**
 * Serializable so it can be passed whole between components; it has no serialVersionUID, so
 * changing its fields changes the derived one.
 */
public class NCTaskItem implements Serializable{
    // 割接基本信息
    // 经办部门
    public String department;
    // 割接编号
    public String announceId;
    // 割接标题
    public String title;
    // 跨地市名称
    public String overlandCity;
    // 提交时间
    public String applicantTime;
    // 申请人
    public String creator;


    // 割接详情
    // 网络类型
    public String cutLayer;
    // 牵头部门
    public String leadDepartment;
    // 本地网地市
    public String localCity;
    // 协调部门
    public String coordinationDepartment;
    // 割接网元
    public String cutoverNetworkElement;
    // 割接板卡位置
    public String locationEquipment;
    // 割接板卡数量
    public String quantityEquipment;
    // 设备厂商
    public String equipmentManufacturer;
    // 是否光缆割接
    public String opticalcableType;
    // 光缆段落
    public String opticalcableParagraph;
    // 是否需要准备光缆保护
    public String ifProtection;
    // 保护类型
    public String protectionType;
    // 是否有组织和人员的割接风险
    public String ifriskOperation;
    // 是否有割接规划和执行指引的割接风险
    public String ifriskInstruction;
    // 厂家工程师
    public String factoryEngineer;

    // 割接时间
    // 割接开始时间
    public String cutoverStartTime;
    // 割接结束时间
    public String cutoverEndTime;
    // 是否电源割接
    public String powerType;

    // 割接影响
    // 影响描述
    public String impactDescription;
    // 影响传输业务
    public String impactTransmission;

    // 联系方式
    // 厂家负责人
    public String factoryLeader;
    // 厂家负责人职务
    public String factoryleaderPost;
    // 现场负责人
    public String fieldLeadership;
    // 现场负责人职务
    public String fieldleadershipPost;
    // 人员安排
    public String staffs;

    // 附件
    public String enclosure;

    // 审批意见
    public String leader;

    // 主键字段
    public String id;
    // 逻辑删除字段
    public boolean enabled;
}
