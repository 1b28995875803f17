package cn.valvalio.xtsdk.core.view.slidebar.bar.bean;

/**
 * Row of an alphabetically indexed list. getIndexTag() is the text the row is sorted by; the helper
 * stores its pinyin and the index letter ("A"-"Z", "#" for others). Rows that do not need pinyin
 * (pinned rows) use their tag as letter.
 */
public abstract class IndexBarItem {

    private String indexPinyin;
    private String indexLetter;

    public String getIndexTag() {
        return getDisplayName();
    }

    public String getDisplayName() {
        return "";
    }

    public boolean isSelectable() {
        return true;
    }

    public boolean needsPinyin() {
        return true;
    }

    public String getIndexPinyin() {
        return indexPinyin;
    }

    public void setIndexPinyin(String indexPinyin) {
        this.indexPinyin = indexPinyin;
    }

    public String getIndexLetter() {
        return indexLetter;
    }

    public void setIndexLetter(String indexLetter) {
        this.indexLetter = indexLetter;
    }

    /**
     * Title of the section the row belongs to.
     */
    public String getIndexTitle() {
        return indexLetter;
    }

    public String getDisplayTitle() {
        return getIndexTitle();
    }
}
