package cn.valvalio.xtsdk.core.base.baseadapter.loadmore;

/**
 * 加载更多的回调
 */
public interface OnLoadMoreListener {

    /**
     * 监听滑到最底部的位置
     */
    void onLoadMore();
}
