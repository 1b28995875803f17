/*
 * Pairs an opinion value with a decision value, of any two types, in one object.
 */
package moa.simbest.ha.chinamobile.com.maip.model.anddoc;

public class AndDocOpintionDecisionResult<T, B> {

    public T opintion;
    public B decision;

    public AndDocOpintionDecisionResult(T opintion, B decision) {
        this.opintion = opintion;
        this.decision = decision;
    }
}
