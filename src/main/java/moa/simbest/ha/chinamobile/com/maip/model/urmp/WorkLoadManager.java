/*
 * Row class that LiteOrm stores in the "workload" table, one instance per row, keyed by modelId.
 */
package moa.simbest.ha.chinamobile.com.maip.model.urmp;

import com.litesuits.orm.db.annotation.NotNull;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

/**
 * Describe:工作量预览表数据库保存
 */
@Table("workload")
public class WorkLoadManager {
    /**
     * BY_MYSELF means the app assigns modelId rather than having it generated, so it must be set
     * before a row is saved.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    @NotNull
    public String modelId; //主键
    public String modelCode; //文档类型
    public String modelName; //文档名称
    public String complexLevel;// 复杂等级
    public int modelType; // 系列套餐
    public int isNode; //是否是节点
    public String modelDesc;// 内容描述
    public int modelOrder; // 序号
    public String parentModelId;//父网元主键

}
