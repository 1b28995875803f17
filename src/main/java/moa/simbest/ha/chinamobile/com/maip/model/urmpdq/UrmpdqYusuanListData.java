/*
 * Describes one page of list data with page and row totals. Each record holds a name, year, total,
 * used and remaining amounts, price and amount, audit fields, user fields and keshiName text.
 */
package moa.simbest.ha.chinamobile.com.maip.model.urmpdq;

import java.util.List;

public class UrmpdqYusuanListData {

    public int TotalPages;
    public int TotalRows;
    public List<DatasDTO> Datas;

    public static class DatasDTO {

        public Object attr1;
        public String name;
        public String year;
        /**
         * These amount fields are independent doubles. Nothing here derives remaining from total
         * and used, so each is read exactly as the source supplied it.
         */
        public double totalAmount;
        public double usedAmount;
        public double remainingAmount;
        public double price;
        public double amount;
        public Object contracModel_Id;
        public Object pageindex;
        public Object pagesize;
        public String id;
        public String createDate;
        public boolean enabled;
        public boolean removed;
        public String updateDate;
        public String createUserId;
        public String createUserCode;
        public String createUserName;
        public Object updateUserId;
        public Object updateUserCode;
        public Object updateUserName;
        public Object ssDate;
        public Object eeDate;
        public Object ids;
        public String sysUserId;
        public String sysUserName;
        public Object parent;
        public Object belongsBS;
        public Object belongsBSName;
        public Object subjects;
        public String keshiName;
        public Object level;
    }
}
