/*
 * Holds one page of catalog options: a total row count, a page count and a Datas list. Two static
 * helpers flatten such a list into a String array holding one field per entry.
 */
package moa.simbest.ha.chinamobile.com.maip.model.urmp;

import java.util.List;

/**
 * 集分纬护 下拉框实体
 */
public class UrmpJFWHOptions {

    /**
     * The capitalized names are the keys as written. The Integer wrappers stay null, not 0, when
     * nothing sets them.
     */
    public Integer TotalRows;
    public Integer TotalPages;
    public List<DatasDTO> Datas;

    public static class DatasDTO {

        public String catalogId;
        public Object catalogCode;
        public String resType;
        public String resTypeDesc;
        public String catalogName;
        public Integer catalogLevel;
        public Object parentCatalogId;
        public String enableFlag;
        public String catalogDesc;
        public Integer orderNum;
        public Object areaCode;
        public String orgKey;
        public String orgName;
        public Object createDate;
        public Integer createUserid;
        public Object createUserCode;
        public Object createUserId;
        public Object createUserName;
        public Object updateDate;
        public Object updateUserId;
        public Object updateUserCode;
        public Object updateUserName;
        public Object removed;
        public Object ssDate;
        public Object eeDate;
        public Object pageindex;
        public Object pagesize;
        public Object enabled;
    }


    /**
     * Puts each item's catalogName at position list.indexOf(item), so [A "x", B "y"] gives
     * {"x","y"}. indexOf compares by identity here, so an object listed twice fills only its first
     * slot and the later slot stays null. An empty list gives an empty array, and a null element
     * throws NullPointerException.
     */
    public static String[] getStrings(List<UrmpJFWHOptions.DatasDTO> list) {
        String[] strings = new String[list.size()];
        for (UrmpJFWHOptions.DatasDTO datasDTO : list) {
            strings[list.indexOf(datasDTO)] = datasDTO.catalogName;
        }
        return strings;
    }

    /**
     * Same walk as getStrings, but it copies orgName instead of catalogName.
     */
    public static String[] getorgNameStrings(List<UrmpJFWHOptions.DatasDTO> list) {
        String[] strings = new String[list.size()];
        for (UrmpJFWHOptions.DatasDTO datasDTO : list) {
            strings[list.indexOf(datasDTO)] = datasDTO.orgName;
        }
        return strings;
    }

}
