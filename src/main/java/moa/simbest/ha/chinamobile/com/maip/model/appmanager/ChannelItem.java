/*
 * Defines the channel table row for one column entry that ChannelManage stores. orderId records
 * its position, and selected records whether the user has chosen it.
 */
package moa.simbest.ha.chinamobile.com.maip.model.appmanager;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.NotNull;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

/**
 * 栏目对应的实体类
 */
@Table("channel")
public class ChannelItem implements Serializable {

    /**
     * The key is supplied by the caller and never generated, so each item needs its own
     * applicationInfoId before it is saved.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    @NotNull
    public int applicationInfoId; // 栏目对应id

    public String doc_type;

    public String sys_id;

    public String applicationCode;

    public String image; // 2dcodeURL

    public String brief; // 摘要

    public String count; // 文档个数

    public String totalCount; // 总文档个数

    public Boolean isNew;

    @Column("orderId")
    public int orderId; // 栏目在bar中的位置

    /**
     * ChannelManage writes 1 here for chosen items and 0 for unchosen ones.
     */
    @Column("selected")
    public int selected; // 栏目是否选中

    @Ignore
    public String type; // *** 暂时没用

    @Ignore
    public String description; // *** 暂时没用

    @Ignore
    public String attachment; // *** 暂时没用

    @Ignore
    public String attr2; // *** 暂时没用

    @Ignore
    public String attr1; // *** 暂时没用

}
