package cn.valvalio.xtsdk.core.view.slidebar.bar.helper;

import cn.valvalio.xtsdk.core.view.slidebar.bar.bean.IndexBarItem;

import java.util.List;

/**
 * Prepares the rows of an index bar list: pinyin, index letters and order.
 */
public interface IndexBarController {

    IndexBarController sortSourceData(List<? extends IndexBarItem> sourceDatas);

    IndexBarController build(List<? extends IndexBarItem> list);

    void collectIndexLetters(List<? extends IndexBarItem> sourceDatas, List<String> indexList);
}
