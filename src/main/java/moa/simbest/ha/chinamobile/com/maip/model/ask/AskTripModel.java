/*
 * Holds one trip entry with id, qidian, zhongdian, type and remark fields, and each constructor
 * sets only the fields it takes.
 */
package moa.simbest.ha.chinamobile.com.maip.model.ask;

public class AskTripModel {

    public String id;
    public String qidian;

    public String zhongdian;

    public String type;

    public String remark;

    public AskTripModel(String id) {
        this.id = id;
    }

    /**
     * Leaves id null, while the one-argument constructor sets only id and leaves the other four
     * fields null.
     */
    public AskTripModel(String qidian, String zhongdian, String type, String remark) {
        this.qidian = qidian;
        this.zhongdian = zhongdian;
        this.remark = remark;
        this.type = type;
    }

    public AskTripModel(String id, String qidian, String zhongdian, String type, String remark) {
        this.id = id;
        this.qidian = qidian;
        this.zhongdian = zhongdian;
        this.remark = remark;
        this.type = type;
    }
}
