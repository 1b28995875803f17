package moa.simbest.ha.chinamobile.com.maip.model.oa;

import java.util.List;

/**
 * Detail payload; entry and map both hold EntryBean lists, per the samples group managers and
 * group staff.
 */
public class HLDetailModel {

    /**
     * @key : PM_group-manager
     * @title : 项目经理
     */

    public List<EntryBean> entry;

    /**
     * @key : PM_group-staff
     * @title : 项目组成员
     */

    public List<EntryBean> map;

    public List<PropertyBean> property;

}
