/*
 * Plain holder for two public string fields, regStr and id, filled by field name.
 */
package moa.simbest.ha.chinamobile.com.maip.model.oa;

public class AddCommentResultModel {
    public String regStr;
    public String id;
}
