/*
 * Holds one discussion entry together with a list of Items that repeat the same discussion fields.
 * Items has no list of its own, so entries nest exactly one level deep.
 */
package moa.simbest.ha.chinamobile.com.maip.model.spsc;

import java.util.List;

public class SpscPinglunData {

    public String id;
    public String discussFormId;
    public String parentDiscussId;
    public String discussUser;
    public String discussTitle;
    public String discussContent;
    public String creator;
    public String createdTime;
    public String modifier;
    public String modifiedTime;
    public String removedTime;
    public Object orderByClause;
    public Object ssDate;
    public Object eeDate;
    public Object pageIndex;
    public Object pagesize;
    public boolean enabled;
    public String author;
    /**
     * isExpand exists only on the outer entry, not on Items, and it starts false in every new
     * instance.
     */
    public boolean isExpand;
    /**
     * items stays null until assigned; check for null before iterating.
     */
    public List<Items> items;

    public static class Items {

        public String id;
        public String discussFormId;
        public String parentDiscussId;
        public String discussUser;
        public String discussTitle;
        public String discussContent;
        public String creator;
        public String createdTime;
        public String modifier;
        public String modifiedTime;
        public String removedTime;
        public Object orderByClause;
        public Object ssDate;
        public Object eeDate;
        public Object pageIndex;
        public Object pagesize;
        public boolean enabled;
        public String author;
    }
}
