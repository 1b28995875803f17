/*
 * Mutable copy of one transition's fields plus selection state; approvers starts as an empty
 * ArrayList of PlanPreNext's ApproverEntity, so it is not null unless reassigned.
 */
package moa.simbest.ha.chinamobile.com.maip.model.plan;

import java.util.ArrayList;
import java.util.List;

public class SelectDecisionModel {

    public int transitionId;
    public String toNodeName;
    public String transitionName;
    public boolean isToEndNode;
    public String transitionType;
    public boolean isAllSelect;
    public String defaultOption;
    public List<PlanPreNext.WfnextEntity.TransitionsEntity.TransitionEntity.ApproversEntity.ApproverEntity> approvers= new ArrayList<>();
    public String type;

    public int id;
    // 0不选，1选了一人
    public boolean isChecked;

    //选择的人
    public String selectedPerson = null;
}
