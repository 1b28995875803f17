/*
 * Models the people-selection reply: the shared head and body items that pair untyped assignment
 * entries with process key/value entries.
 */
package moa.simbest.ha.chinamobile.com.maip.model.efinance;

import java.util.List;

public class EFPeopleBean {

    public EFHeadBean head;
    public List<OptionBodyTranBean> body;

    public static class OptionBodyTranBean {

        public List<Object> assignmentList;
        public List<EFDetailBean.BodyProBean> processList;

    }

}
