// Stands in for SmartRefreshLayout 2.x (io.github.scwang90:refresh-layout-kernel, com.scwang.smart.refresh.layout.listener.OnLoadMoreListener),
// not loadable on AndroidX: told when the user has pulled up past the end of the content, or (auto load more) scrolled to its end.
package com.scwang.smart.refresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
