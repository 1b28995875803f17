/*
 * Wraps a list of DataDTO entries in status fields (status, errcode, message, error, path,
 * timestamp). A helper copies each entry's name into an array.
 */
package moa.simbest.ha.chinamobile.com.maip.model.dict;

import java.util.List;

public class DictXPywData {

    public Object path;
    public Object error;
    public Object message;
    public String timestamp;
    public int status;
    public int errcode;
    public List<DataDTO> data;



    public static class DataDTO {

        public Object ssDate;
        public String id;
        public String value;
        public String name;
        public Object description;
        public int displayOrder;

        public String createdTime;
        public String creator;
        public String modifiedTime;
        public String modifier;

        public boolean enabled;
        public Object removedTime;
        public Object eeDate;
        public String dictType;
        public Object orderByClause;
        public Object pageIndex;
        public Object pagesize;
        public Object spare1;
        public Object spare2;
        public Object flag;
        public Object corpid;
        public Object blocid;
        public Object parentId;
        public Object isDefault;
        public Object valueType;


    }

    /**
     * Returns an array as long as list, with each slot holding the name at that position. For
     * example, entries named x, y and z give {x, y, z}, an empty list gives an empty array, and a
     * null list throws.
     */
    public static String[] getStrings(List<DataDTO> list){
        String str [] = new String[list.size()];
        for(DataDTO item :list){
            // indexOf compares with equals, which DataDTO does not override, so if one instance
            // appears twice, both passes write the first index and the later slot stays null.
            int i = list.indexOf(item);
            String s = item.name;
            str[i] = s;
        }
        return str;
    }
}
