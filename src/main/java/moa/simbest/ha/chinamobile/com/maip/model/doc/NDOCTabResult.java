package moa.simbest.ha.chinamobile.com.maip.model.doc;

/**
 * 各类公文数量
 */
public class NDOCTabResult {
    /**
     * Counts arrive as strings and need parsing before numeric use.
     */
    public String toWork;//待办
    public String toRead;//阅读
    public String doWork;//已办（原办件)
    public String doRead;//已阅
    public String batch;//批量
}
