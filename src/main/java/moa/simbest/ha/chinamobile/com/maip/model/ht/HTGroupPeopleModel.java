/*
 * Pairs one next-step option with the person-selection data loaded for it; both are set once in
 * the constructor.
 */
package moa.simbest.ha.chinamobile.com.maip.model.ht;

/**
 * 待办组
 */

public class HTGroupPeopleModel {

    public HTTodoBean peoples;
    public HTOptionBean.StepBean group;
    public HTGroupPeopleModel(HTTodoBean peoples, HTOptionBean.StepBean group) {
        this.peoples = peoples;
        this.group = group;
    }
}
