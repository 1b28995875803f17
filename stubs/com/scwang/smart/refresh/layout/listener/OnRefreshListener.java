// Stands in for SmartRefreshLayout 2.x (io.github.scwang90:refresh-layout-kernel, com.scwang.smart.refresh.layout.listener.OnRefreshListener),
// not loadable on AndroidX: told when the user has pulled the content down far enough and let go.
package com.scwang.smart.refresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
