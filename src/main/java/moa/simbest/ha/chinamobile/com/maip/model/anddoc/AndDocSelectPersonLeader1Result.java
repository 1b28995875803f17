/*
 * One user record returned for leader selection, with identity, organization, position, contact
 * and account-status fields. All field names are upper case with underscores, and the class is
 * Serializable so records can be passed whole.
 */
package moa.simbest.ha.chinamobile.com.maip.model.anddoc;

import java.io.Serializable;

public class AndDocSelectPersonLeader1Result implements Serializable{

    public String USERNAME; // 用户名
    public String EMPLOYEE_NUMBER; // 员工编号
    public String ID; // 唯一ID
    /**
     * Account-status flags such as this, ENABLED, IS_CMCC, ACCOUNT_NON_LOCKED and
     * ACCOUNT_NON_EXPIRED are ints, not booleans, so callers compare numbers.
     */
    public int CREDENTIALS_NON_EXPIRED;
    public String POSITIONID; // 职位ID
    public int ENABLED; // 是否可以使用
    public int IS_CMCC;
    public String PREFERRED_MOBILE; // 注册手机号码
    public String BELONG_ORG_CODE; // 机构编码
    public String CREATOR; // 创建人
    public String TELEPHONE_NUMBER;
    public String BELONG_COMPANY_CODE; // 公司编码
    /**
     * START_TIME, END_TIME and the other time fields are longs, not formatted strings.
     */
    public long START_TIME;
    public String DUTY;
    public String PASSWORD;
    public String TRUENAME; // 姓名
    public long CREATED_TIME; // 创建时间
    public String RESERVE4;
    public String BELONG_DEPARTMENT_CODE; // 部门
    public String MODIFIER; // 修改人
    public long PASSWORD_MODIFIED_DATE;
    public int GENDER_DICT_VALUE; // 性别ID
    public long MODIFIED_TIME; // 修改时间
    public String ORG_CODE; // 机构编码
    public String BELONG_COMPANY_TYPE_DICT_VALUE;
    public int USER_TYPE; // 用户类型
    public int ACCOUNT_NON_LOCKED;
    public String POSITION_NAME; // 职位
    public int POSITION_LEVEL; // 职位所属等级
    public String NICKNAME; // 昵称
    public long END_TIME;
    public String EMAIL; // 邮箱
    public int DISPLAY_ORDER; // 显示顺序
    public String STATUS;
    public int ACCOUNT_NON_EXPIRED;
}
