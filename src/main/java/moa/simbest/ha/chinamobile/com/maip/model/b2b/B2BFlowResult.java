/*
 * Holds an Object-typed steps value; StepItemB wraps one StepItem under nextstep, which pairs a
 * description with an id.
 */
package moa.simbest.ha.chinamobile.com.maip.model.b2b;

public class B2BFlowResult {

    /**
     * steps : {}
     */

    public Object steps;

    public static class StepItemB {
        public StepItem nextstep;
    }

    public static class StepItem {
        //步骤节点
        public String description;
        //处理人
        public String id;
    }

}
