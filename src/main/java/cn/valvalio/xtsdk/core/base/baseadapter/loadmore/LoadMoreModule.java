package cn.valvalio.xtsdk.core.base.baseadapter.loadmore;

/**
 * Marks a BaseAdapter whose list loads further pages when scrolled to its end.
 */
public interface LoadMoreModule {
}
