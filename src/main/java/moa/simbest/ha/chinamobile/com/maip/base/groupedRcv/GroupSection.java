package moa.simbest.ha.chinamobile.com.maip.base.groupedRcv;

import java.util.ArrayList;
import java.util.List;

/**
 * 分组列表中的一组：标题(为null时不显示组头)、展开状态和组内项
 */
public class GroupSection {

    /**
     * The shown group title; null draws the group without a header.
     */
    public String title;
    /**
     * The key the group is looked up by.
     */
    public String header;
    public boolean expanded;
    public List<GroupItem> children = new ArrayList<>();
    public ArrayList<GroupItem> items = new ArrayList<>();

    public GroupSection() {
    }

    public GroupSection(String title) {
        this.title = title;
        this.header = title;
    }
}
