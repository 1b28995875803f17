// Stands in for FlowLayoutManager (com.xiaofeng.flowlayoutmanager.Alignment): which side each line of a
// FlowLayoutManager starts from.
package com.xiaofeng.flowlayoutmanager;

public enum Alignment {
    LEFT
}
