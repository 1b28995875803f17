/*
 * Holds one detailed record as plain public fields with no mapping annotations, so keys must match
 * the field names exactly, including the underscores in type_l1 to type_l3. The Integer fields can
 * be null, while enabled is a primitive that defaults to false when its key is not set.
 */
package moa.simbest.ha.chinamobile.com.maip.model.wsda;

import java.util.List;

public class WsdaArchiveDetailResult {

    public Object orderByClause;
    public String arcId;
    public Object pageIndex;
    public boolean enabled;
    public String modifiedTime;
    public Object username;
    public Object pagesize;
    public Object removedTime;
    public Object ssDate;
    public Object eeDate;
    public String creator;
    public String createdTime;
    public String modifier;
    public String fondsCode;
    public String creatTime;
    public String orgCode;
    public String archSort;
    public String archNumber;
    public String typeNumber;
    public String archTitle;
    public String type_l1;
    public String type_l2;
    public String type_l3;
    public String typeCode;
    public String descriptor;
    public String creatDivi;
    public String createDate;
    public String direction;
    public Integer contextPages;
    public String remark;
    public String archSource;
    public String swZh;
    public String fwZh;
    public Integer sheetpages;
    public String retePeri;
    public String emergency;
    public String secuClass;
    public String practicality;
    public String cataCode;
    public String id;
    public String docId;
    public String newSbjh;
    public String newGbjh;
    public String fromDivi;
    public String archYear;
    public Integer oaId;
    public Integer boxId;
    public Integer cabinetId;
    public Integer microId;

    /**
     * This is a list of integers, not a single value; it is null when absent and may have any
     * length, so index into it only after checking its size.
     */
    public List<Integer> receDate;
    public Object context;
    public Integer pagenum;
}
