/*
 * Describes one page of contract list data: page and row totals plus a list of contract records.
 * Each record carries audit fields, contract codes and names, money amounts, year, vendor and type
 * names, workload text and an embedded organization record.
 */
package moa.simbest.ha.chinamobile.com.maip.model.urmpdq;

import java.util.List;

public class UrmpdqHetongListData {

    public int TotalPages;
    public int TotalRows;
    public List<DatasDTO> Datas;

    /**
     * Primitive fields such as removed, enabled and the double amounts default to false or 0 when
     * unset, while String and Object fields stay null.
     */
    public static class DatasDTO {

        public boolean removed;
        public boolean enabled;
        public Object ids;
        public String createDate;
        public String updateDate;
        public Object eeDate;
        public Object ssDate;
        public String createUserId;
        public String createUserName;
        public String createUserCode;
        public String updateUserId;
        public String updateUserName;
        public String updateUserCode;
        public Object pageindex;
        public Object pagesize;
        public String contracCode;
        public String contracId;
        public String contracName;
        public String contractNumber;
        public double contractMoney;
        public Object belongsBudget;
        public String year;
        public Object orgIds;
        /**
         * The element type is left open, so each element keeps whatever generic type the
         * deserializer chose.
         */
        public List<?> sysOrgList;
        public String typecode;
        public String typename;
        public String vendorInfoName;
        public double generalContract;
        public SysOrgDTO sysOrg;
        public Object developmentWorkload;
        public Object maintainWorkload;
        public String contracWorkload;
        public double taxPayment;

        /**
         * Organization snapshot whose fields are nearly all Object; only id is a primitive int,
         * which reads 0 when absent.
         */
        public static class SysOrgDTO {
            public Object pagesize;
            public Object pageindex;
            public int id;
            public Object shortName;
            public Object orgName;
            public Object createDate;
            public Object updateDate;
            public Object eeDate;
            public Object ssDate;
            public Object orgCode;
            public Object parentId;
            public Object parentName;
            public Object description;
            public Object orgLevel;
            public Object orgType;
            public Object remark;
            public Object orgCategory;
            public Object orderBy;
            public Object parent;
            public Object removed;
        }
    }
}
