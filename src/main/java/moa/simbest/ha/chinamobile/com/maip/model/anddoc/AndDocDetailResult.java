/*
 * Models a document's detail response: form fields, attached files, process definition,
 * countersign records, raw opinions, flow-tracking history, sender and form definition, plus flags
 * for edit, mobile approval and send-info saving. Every nested type is a non-static inner class,
 * so each instance is bound to an enclosing AndDocDetailResult. Java serialization of a nested
 * bean also writes that enclosing object. Opinion data is kept as untyped objects, while most
 * other sections have their own bean type.
 */
package moa.simbest.ha.chinamobile.com.maip.model.anddoc;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AndDocDetailResult implements Serializable {

    /**
     * Declared as ArrayList rather than List, so anything assigned here must be an ArrayList or a
     * subclass of it.
     */
    public ArrayList<AndDocDetailResult.FormDataBean> formData;


    /**
     * Files use FilesBean2, whose names are upper case with underscores. FilesBean below uses
     * camelCase names and keeps its dates as text.
     */
    public List<FilesBean2> files;

    public boolean isEditPage;
    public boolean isMobileApproval;
    public boolean isSaveSendInfo;

    public processDefinitionBean processDefinition;
    public List<noPassBean> noPass;
    /**
     * Elements are plain Object, so the opinion bean classes below are not applied to them; check
     * each element's type before casting or converting it.
     */
    public List<Object> opinions;
    /**
     * Held as a String rather than a boolean, so callers compare its text instead of testing a
     * flag.
     */
    public String isTrunTodo;

    /**
     * Boxed Boolean, so it is null when never set, unlike the primitive flags above, which default
     * to false.
     */
    public Boolean isMemory;


    public String newDocPath;

    public List<FlowTrackingBean> flowTracking;

    /**
     * A single sender object rather than a list.
     */
    public sendUserBean sendUser;

    public formDef formDef;


    public class FilesBean2 implements Serializable {
        public String SOURCE_PM_INS_ID;
        public String ORG_CODE; // 所属机构编码
        public String MOBILE_FILE_PATH; // 路径
        public String TARGET_PM_INS_ID;
        public String CREATOR;
        public String ORG_DISPLAY_NAME; // 所属机构显示名称
        public String ORG_NAME;
        public String FILE_TYPE; // .docx
        /**
         * Size and both timestamps are numeric longs here, not the formatted date strings that
         * FilesBean uses.
         */
        public long FILE_SIZE;
        public long CREATED_TIME;
        public String TARGET_BO_POR_DEF_ID;
        public String ID;
        public int ENABLED; // 0or1
        public String SOURCE_BO_POR_DEF_ID;
        public String DOWN_LOAD_URL;
        public String ANONYMOUS_FILE_PATH;
        public String FILE_NAME; // 名称
        public long MODIFIED_TIME;
        public String MODIFIER;
        public String FILE_ID;
    }

    public class FilesBean implements Serializable {
        public String modifier;
        public String anonymousFilePath;
        public String storeLocation;
        public String id;
        public String apiFilePath;
        public String pmInsType;
        public String fileName;
        public String downLoadUrl;
        public boolean enabled;
        public String creator;
        public String createdTime; // 日期  2014-11-13 15:08:15
        public long fileSize;
        public String modifiedTime; // 日期  2014-11-13 15:08:15
        public String pmInsId;
        public String mobileFilePath; // 路径
        public String fileType; // .docx
    }

    public class sendUserBean implements Serializable {
        public String userName; // 名称
        public String userCode;
    }


    /**
     * One opinion entry. Unlike OpinionsBean2, it also carries opinionTag and opinionTagOrder.
     */
    public class OpinionsDataBean1 {
        public String taskId;
        public String creator;
        public String createdTime; // 日期  2014-11-13 15:08:15
        public String submitUserPositionId; // 该用户的职位Id
        public String pmInsId;
        public String submitUserName; // 名称
        public String id;
        public String content;
        public String submitUserPositionLevl;
        public String modifier;
        public String submitUserOrgName; // 部门名称
        public String processInstId;
        public String modifiedTime; // 日期  2014-11-13 15:08:15
        public String submitUserOrgCode;
        public boolean enabled;
        public String opinionTag;
        public boolean isSelected;
        public String submitUser; // 该用户的UserCode
        public String opinionFromatValue;
        public int opinionTagOrder;
        public String formDefId;
        public String opinionFromatKey;

    }


    /**
     * Pairs the num and key strings with a list of OpinionsDataBean1 entries.
     */
    public class OpinionsBean1 implements Serializable {
        public String num;
        public String key;
        public List<OpinionsDataBean1> data;
    }


    public class OpinionsBean2 implements Serializable {
        public String taskId;
        public String creator;
        public String createdTime; // 日期  2014-11-13 15:08:15
        public String submitUserPositionId;
        public String pmInsId;
        public String submitUserName;
        public String id;
        public String content;
        public String submitUserPositionLevl;
        public String modifier;
        public String submitUserOrgName; // 部门名称
        public String processInstId;
        public String modifiedTime; // 日期  2014-11-13 15:08:15
        public String submitUserOrgCode;
        public boolean enabled;
        public boolean isSelected;
        public String submitUser;
        public String formDefId;
        public String opinionFromatKey;
        public String opinionFromatValue;
    }

    public class processDefinitionBean implements Serializable {
        public String boProcessDefName;
        public String createdTime;
        public String creator;
        public String currentVersion;
        public int displayOrder;
        public boolean draftState;
        public boolean enabled;
        public String flowDirection;
        public int globalDisplayOrder;
        public String id;
        public boolean isShow;
        public String modifiedTime;
        public String modifier;
        public String pmInsType;
        public String proDefDesc;
        public String proTypeDefId;
    }


    public class formDef implements Serializable {
        public String opinionMode;
        public String createdTime;
        public String currentVersion;
        public boolean enabled;
        public String creator;
        public String formName; // 表单名称
        public String modifier;
        public int displayOrder;
        public String description; // 描述信息
        public String formTypeDefId;
        public String modifiedTime;
        public String id;
    }

    public class FormDataBean implements Serializable {
        public String unSaveName; // 未保存状态名称
        public String unSaveValue; // 未保存状态值
        public String defaultValueType;
        /**
         * Typed as Object, so any JSON shape fits; check the runtime type before casting it.
         */
        public Object value;
        public String fieldShowType;
        public String defaultValueConfig; // 默认值配置
        public String labelShow;
        public String isEdit; // 选项是否可编辑
        public String showText;
        public String fieldName;
        public String name;
        public String label;
        public String key;
        /**
         * When an instance is built through its constructor, modify starts false and the three
         * view and click flags start true.
         */
        public boolean modify = false;
        public boolean showEditView = true;
        public boolean showTextView = true;
        public boolean boolClick = true;
    }

    /**
     * Has the same sixteen fields as AndDocOpintionResult.noPassInfoBean but is a separate class,
     * so values of one cannot be assigned to the other.
     */
    public class noPassBean implements Serializable {
        public String createdTime;
        public String creator;
        public String id;
        public String pmInsId;
        public String orgCode;
        public String modifier;
        public String modifiedTime;
        public String taskId;
        public String signContent;
        public String orgDisplayName;
        public String processInstId;
        public boolean enabled;
        public int signCount;
        public String signActivityDefId;
        public String orgName;
        public boolean isSignPass; // 是否签署通过
    }


    /**
     * One step of the flow history. revision, priority and suspensionState are ints, so each reads
     * 0 when not set.
     */
    public class FlowTrackingBean implements Serializable {
        public String modifier; // 修改者
        public String modifiedTime; // 修改时间
        public String name;
        public String processInstId; // 流程id
        public String taskId; // 任务id
        public String createdTime; // 创建时间
        public String nextActivityName;
        public String nextActivityAssignee;
        public String endTime; // 结束时间
        public int revision;
        public String taskCreateTime; // 任务创建时间
        public String fromTaskId; // 前一任务id
        public String participantIdentity;
        public String id;
        public String processDefinitionId;
        public boolean enabled;
        public String tenantId;
        public String taskDefinitionKey;
        public String executionId; // 执行ID
        public String creator; // 创建者
        public int priority; // 优先级
        public int suspensionState;
        public String assignee; // 执行者
        public String businessKey; // 业务key
        public String assigneeName; // 执行者名字
    }
}
