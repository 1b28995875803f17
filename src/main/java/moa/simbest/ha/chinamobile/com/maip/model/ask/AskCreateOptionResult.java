/*
 * Holds a body list in which each entry wraps one PropertyBean from the oa model package.
 */
package moa.simbest.ha.chinamobile.com.maip.model.ask;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.model.oa.PropertyBean;

public class AskCreateOptionResult {


    public List<BodyBean> body;

    public static class BodyBean {
        public PropertyBean property;

    }
}
