package moa.simbest.ha.chinamobile.com.maip.model.anddoc;

/**
 * 通过网络接口获取字典
 */

public class AndDocDICTFormNetResult {
    /**
     * dictType: note_order_type
     * name: 划转通知单
     * enabled: true
     * id: a082ec99cc3b493c9177dfa28b4e1a1d
     * creator: admin
     * createdTime: 2014-12-10 14:36:07
     * modifier: null
     * modifiedTime: null
     * value: 01
     * displayOrder: 0
     * isDefault: 0
     */
    public String dictType;
    /**
     * One dictionary entry; value is the code sent back to the server, while name is the label
     * shown.
     */
    public String name;
    public boolean enabled;
    public String id;
    public String creator;
    public String createdTime;
    public String modifier;
    public String modifiedTime;
    public String value;
    public int displayOrder;
    /**
     * The sample sends 0 here, yet the field is boolean, so the parser must accept a numeric value
     * for it.
     */
    public boolean isDefault;
}
