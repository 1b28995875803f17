/*
 * Holds one form of the first flow: its id, title and a summary row per shop decoration request.
 */
package moa.simbest.ha.chinamobile.com.maip.model.yytzx;

import java.io.Serializable;
import java.util.List;

/**
 * 预约特政席（营业厅装修）流程1的表单：标题及其包含的各厅店装修申请。
 */
public class YytzxDetail implements Serializable {
    public String id;
    public String title;
    /**
     * Null when absent; each row's values, area and count included, are text.
     */
    public List<OfficeDecorationListBean> officeDecorationList;

    /**
     * 一个厅店的装修申请摘要，点开后按id查看YytzxFromDetail
     */
    public static class OfficeDecorationListBean implements Serializable {
        public String id;
        public String roomCode;
        public String roomName;
        public String decorationType;
        public String roomType;
        public String roomArea;
        public String platformCount;
    }
}
