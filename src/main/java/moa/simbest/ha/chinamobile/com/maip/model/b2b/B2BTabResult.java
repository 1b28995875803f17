package moa.simbest.ha.chinamobile.com.maip.model.b2b;

import com.bin.david.form.annotation.a_2;
import com.bin.david.form.annotation.b_2;

/**
 * Response model for a list of serial-number rows.
 */
public class B2BTabResult {

    /**
     * snList : []
     */

    public Object snList;

    /**
     * This wrapper holds one B2BTabItem under the name "sn". That name differs from the "line"
     * used by the detail wrappers.
     */
    public static class B2BTabItemB {
        public B2BTabResult.B2BTabItem sn;
    }

    @b_2(a = "串号列表")
    public static class B2BTabItem{
        /**
         * The b values in this class run from 1 to 6, with no repeats.
         */
        @a_2(a = "物料编码",b = 1)
        public String itemCode;
        @a_2(a = "物料名称",b = 2)
        public String itemName;
        @a_2(a = "颜色",b = 3)
        public String color;
        @a_2(a = "串号",b = 4)
        public String sequencesNumber;
        @a_2(a = "操作时间",b = 5)
        public String creationDate;
        @a_2(a = "备注",b = 6)
        public String comments;
    }
}
