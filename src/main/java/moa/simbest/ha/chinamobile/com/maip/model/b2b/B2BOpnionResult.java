/*
 * Wraps a single text value in an OpinionBean under opinion.
 */
package moa.simbest.ha.chinamobile.com.maip.model.b2b;

public class B2BOpnionResult {

    public OpinionBean opinion;

    public static class OpinionBean {
        public String value;
    }

}
