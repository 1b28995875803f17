/*
 * Wraps a person, a department or both as one list entry, and reports the stored itemType through
 * ItemTypeProvider so an adapter can tell entries apart. Nothing here forces exactly one of the
 * two objects to be set.
 */
package cn.valvalio.xtsdk.core.bean;

import cn.valvalio.xtsdk.core.base.baseadapter.entity.ItemTypeProvider;

public class OrgItem implements ItemTypeProvider {
    private int itemType;
    private SelfUserInfo selfUserInfo;     //个人
    private DepartInfo departInfo;     //部门

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public SelfUserInfo getSelfUserInfo() {
        return selfUserInfo;
    }

    public void setSelfUserInfo(SelfUserInfo selfUserInfo) {
        this.selfUserInfo = selfUserInfo;
    }

    public DepartInfo getDepartInfo() {
        return departInfo;
    }

    public void setDepartInfo(DepartInfo departInfo) {
        this.departInfo = departInfo;
    }

    /**
     * Returns 0 until setItemType is called, because the int field starts at its default.
     */
    @Override
    public int getItemType() {
        return itemType;
    }
}
