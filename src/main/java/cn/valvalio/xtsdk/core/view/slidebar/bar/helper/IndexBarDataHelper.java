package cn.valvalio.xtsdk.core.view.slidebar.bar.helper;

import cn.valvalio.xtsdk.core.view.slidebar.bar.bean.IndexBarItem;
import cn.valvalio.xtsdk.core.view.slidebar.pinyinhelper.PinyinUtils;

import java.util.Collections;
import java.util.List;

/**
 * Default preparation of index bar rows: pinyin of each tag, its first letter as index letter, and
 * rows sorted by pinyin with pinned rows first and "#" rows last. Screens override sortSourceData
 * or build to change the order.
 */
public class IndexBarDataHelper implements IndexBarController {

    /**
     * Stores the pinyin of every row that needs one; other rows keep their tag.
     */
    public IndexBarDataHelper convert(List<? extends IndexBarItem> datas) {
        if (datas == null) {
            return this;
        }
        for (IndexBarItem item : datas) {
            String tag = item.getIndexTag() == null ? "" : item.getIndexTag();
            item.setIndexPinyin(item.needsPinyin() ? PinyinUtils.toPinyin(tag) : tag);
        }
        return this;
    }

    /**
     * Sets each row's index letter from its pinyin: the upper-case first letter, "#" when it is not
     * A-Z.
     */
    public IndexBarDataHelper fillIndexTag(List<? extends IndexBarItem> datas) {
        if (datas == null) {
            return this;
        }
        for (IndexBarItem item : datas) {
            if (!item.needsPinyin()) {
                item.setIndexLetter(item.getIndexTag());
                continue;
            }
            String pinyin = item.getIndexPinyin();
            char first = pinyin == null || pinyin.isEmpty() ? '#' : Character.toUpperCase(pinyin.charAt(0));
            item.setIndexLetter(first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#");
        }
        return this;
    }

    @Override
    public IndexBarController sortSourceData(List<? extends IndexBarItem> sourceDatas) {
        if (sourceDatas == null || sourceDatas.isEmpty()) {
            return this;
        }
        convert(sourceDatas);
        fillIndexTag(sourceDatas);
        Collections.sort(sourceDatas, (lhs, rhs) -> {
            if (!lhs.needsPinyin() || !rhs.needsPinyin()) {
                return Boolean.compare(lhs.needsPinyin(), rhs.needsPinyin());
            }
            boolean lhsOther = "#".equals(lhs.getIndexLetter());
            boolean rhsOther = "#".equals(rhs.getIndexLetter());
            if (lhsOther != rhsOther) {
                return lhsOther ? 1 : -1;
            }
            return lhs.getIndexPinyin().compareToIgnoreCase(rhs.getIndexPinyin());
        });
        return this;
    }

    @Override
    public IndexBarController build(List<? extends IndexBarItem> list) {
        return sortSourceData(list);
    }

    /**
     * Adds the index letters of the rows to indexList, each once, in row order.
     */
    @Override
    public void collectIndexLetters(List<? extends IndexBarItem> sourceDatas, List<String> indexList) {
        if (sourceDatas == null || indexList == null) {
            return;
        }
        for (IndexBarItem item : sourceDatas) {
            String letter = item.getIndexLetter();
            if (letter != null && !indexList.contains(letter)) {
                indexList.add(letter);
            }
        }
    }
}
