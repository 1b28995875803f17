/*
 * Holds return reasons as VALUE and TEXT pairs, plus generated and personal opinion lists whose
 * OptionBean entries each carry one COMMON_WORDS string; every list stays null until assigned.
 */
package moa.simbest.ha.chinamobile.com.maip.model.iht;

import java.io.Serializable;
import java.util.List;

/*
 * 意见提示返回参数 -- IHT
 * */
public class IHTSuggestResult implements Serializable {

    public List<BackReasonBean> RETURN_REASON;
    public List<OptionBean> GENERATE_OPINION_COLLECTION;
    public List<OptionBean> PERSONAL_OPINION_COLLECTION;

    public static class BackReasonBean implements Serializable {
        public String VALUE;
        public String TEXT;
    }

    public static class OptionBean implements Serializable {

        public String COMMON_WORDS;
    }
}
