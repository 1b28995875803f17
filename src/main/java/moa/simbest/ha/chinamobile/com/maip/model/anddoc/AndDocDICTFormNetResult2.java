/*
 * Holds dictionary rows grouped under string keys in data. Each key maps to a list of
 * AndDocDictBean entries with id, name, value and ordering flags.
 */
package moa.simbest.ha.chinamobile.com.maip.model.anddoc;

import java.util.List;
import java.util.Map;

/**
 * 按字典类型分组的字典数据
 */

public class AndDocDICTFormNetResult2 {
    /**
     * ID : f6976bb798a84f129efc00ad59fd0876
     * DICT_TYPE : note_order_type
     * NAME : 调用指令
     * DISPLAY_ORDER : 0
     * IS_DEFAULT : 0
     * VALUE : 04
     */
    public Map<String, List<AndDocDictBean>> data;


    /**
     * DISPLAY_ORDER and IS_DEFAULT are ints, so an unset entry reads 0.
     */
    public class AndDocDictBean {
        public String ID;
        public String NAME;
        public String DICT_TYPE;
        public String VALUE;
        public int DISPLAY_ORDER;
        public int IS_DEFAULT;
    }
}
