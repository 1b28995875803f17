/*
 * Describes a serial-number list: snList is typed Object, B2BTabItemB wraps one B2BTabItem under
 * sn, and B2BTabItem is a SmartTable named 串号列表 with six text columns.
 */
package moa.simbest.ha.chinamobile.com.maip.model.b2b;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;

public class B2BTabResult {

    /**
     * snList : []
     */

    public Object snList;

    public static class B2BTabItemB {
        /**
         * The wrapper field is named sn, unlike the line field used by the row wrappers in
         * B2BDetailResult.
         */
        public B2BTabResult.B2BTabItem sn;
    }

    @SmartTable(name = "串号列表")
    public static class B2BTabItem{
        /**
         * The id values in this class run from 1 to 6, with no repeats.
         */
        @SmartColumn(name = "物料编码",id = 1)
        public String itemCode;
        /**
         * No column in B2BTabItem sets alignment.
         */
        @SmartColumn(name = "物料名称",id = 2)
        public String itemName;
        @SmartColumn(name = "颜色",id = 3)
        public String color;
        @SmartColumn(name = "串号",id = 4)
        public String sequencesNumber;
        /**
         * The operation time is a String; sorting by it is chronological only when every value
         * uses the same fixed-width format.
         */
        @SmartColumn(name = "操作时间",id = 5)
        public String creationDate;
        @SmartColumn(name = "备注",id = 6)
        public String comments;
    }
}
