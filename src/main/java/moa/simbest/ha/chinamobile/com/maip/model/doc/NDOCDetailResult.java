/*
 * Holds a document's detail fields as a list of display items, plus a map of values to save keyed
 * by field.
 */
package moa.simbest.ha.chinamobile.com.maip.model.doc;

import java.util.List;
import java.util.Map;

public class NDOCDetailResult {
    //展示列表
    public List<ItemBean> detail;
    //保存结果集
    public Map<String, List<String>> detailValue;

    public static class ItemBean {
        public String name;
        public String value;
        public String show;
        public String nopass;
        public String text;
    }
}
