/*
 * One entry of the decisionConfig array; the opinion beans read its type and groupType.
 */
package moa.simbest.ha.chinamobile.com.maip.model.networkcut;

public class DecisionConfigBean {


    public String type;
    public String typeValue;

    public String groupType;
    public String formula;
    public String includeValue;
    public String excludeValue;
}
