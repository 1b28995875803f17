package moa.simbest.ha.chinamobile.com.maip.base.groupedRcv;

import android.os.Parcelable;

/**
 * 分组列表中一组的展开状态：isExpand为是否展开；limitSwitch打开时只显示前limit个子项
 */
public abstract class GroupEntity implements Parcelable {

    public boolean isExpand;
    public boolean limitSwitch;
    public int limit;
}
