package moa.simbest.ha.chinamobile.com.maip.model.anddoc;

/**
 * One menu entry; field names must match the JSON keys, and menuLevel and displayOrder are ints,
 * so a non-numeric value for either fails parsing.
 */
public class AndDOCMenuResult {


    /**
     * permissionType: -1
     * permissionCode: T_PP_DEVICE_BACK
     * enabled: false
     * id: 0ff5ddcbc67b434bbd909f64a394b419
     * creator: eccf8fc0b12241c4802ced12386772c8
     * createdTime: 2017-06-23 15:59:24
     * modifier: eccf8fc0b12241c4802ced12386772c8
     * modifiedTime: 2017-06-23 16:13:48
     * authority:
     * parentId: 39f9f4aebdc24fb6a15b8ad6f35e4559
     * menuLevel: 1
     * appId: b82d3db515f349be847c3edf15c21e59
     * type: 1
     * url: moblieCheckin.jsp
     * displayOrder: 0
     * showType: 1
     * description:
     * remark:
     */

    public String permissionType;
    public String permissionCode;
    public boolean enabled;
    public String id;
    public String creator;
    public String createdTime;
    public String modifier;
    public String modifiedTime;
    public String authority;
    public String parentId;
    /**
     * Level in the menu tree, together with parentId which links to the enclosing entry.
     */
    public int menuLevel;
    public String appId;
    public String type;
    public String url;
    public int displayOrder;
    public String showType;
    public String description;
    public String remark;


}
