package cn.valvalio.xtsdk.core.base.baseadapter.entity;

/**
 * Row of a BaseMultiItemAdapter: tells which registered layout shows it.
 */
public interface ItemTypeProvider {
    int getItemType();
}
