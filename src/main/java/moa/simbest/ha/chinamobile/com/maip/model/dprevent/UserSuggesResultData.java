package moa.simbest.ha.chinamobile.com.maip.model.dprevent;

/**
 * A suggestion entry. Most fields are Object-typed and hold whatever JSON type arrives.
 */
public class UserSuggesResultData {
    /**
     * eeDate	Object
     * enabled	Object
     * orderByClause	Object
     * pageIndex	Object
     * pagesize	Object
     * removedTime	Object
     * ssDate	Object
     * trueName	Object
     * userName	Object
     * displayOrder	Object
     * suggestionInfo
     */
    public Object id;
    /**
     * value, description and suggestionInfo are the only fields typed as String.
     */
    public String value;
    public String description;
    public Object creator;
    public Object createdTime;
    public Object modifier;
    public Object modifiedTime;
    public Object eeDate;
    public Object enabled;
    public Object orderByClause;
    public Object pageIndex;
    public Object pagesize;
    public Object removedTime;
    public Object ssDate;
    public Object trueName;
    public Object userName;
    public Object displayOrder;
    public String suggestionInfo;
}
