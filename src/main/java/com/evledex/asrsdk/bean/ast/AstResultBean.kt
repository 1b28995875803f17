package com.evledex.asrsdk.bean.ast

import java.util.concurrent.ConcurrentSkipListMap

/**
 * Both maps are sorted by ascending play time. The filtered map is kept separately from the full
 * map.
 */
class AstResultBean(
    /**
     * 文件标签
     */
    val sectionList: List<SectionBean>,
    /**
     * 文件详情数据
     * Long   --->       多少时刻的句子需要滚动到这里
     * Integer----->     滚动到item的对应position的item
     *
     * ConcurrentSkipListMap：
     * 1，含有 key 的集合会根据 key 自动排序，降序 / 升序
     * 2，线程安全
     */
    val playPosWithItemPos: ConcurrentSkipListMap<Long, Int>,

    /**
     * 此项主要为了组成text文本
     */
    val filterPlayPosWithItemPos: ConcurrentSkipListMap<Long, Int>
)
