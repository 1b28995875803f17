/*
 * Holds a form's current workflow position: process, activity and work item ids as strings, flags
 * and the pre-selection choices. Neither class implements Serializable, though the list elements
 * do.
 */
package moa.simbest.ha.chinamobile.com.maip.model.iht;

import java.util.ArrayList;

public class IHTFlowInfoResult {

    public FlowInfoBean FLOW_INFO;

    public static class FlowInfoBean {

        public String PROCESS_INST_ID;
        public String PROCESS_INST_NAME;
        public String PROCESS_DEF_ID;
        public String ROOT_PROCESS_DEF_ID;
        public String ROOT_ACTIVITY_ID;
        public String ROOT_ACTIVITY_DEF_ID;
        public String CURRENT_PROCESS_INST_ID;
        public String PROCESS_CH_NAME;
        public String ACTVITY_INST_ID;
        public String ACTVITY_DEF_ID;
        public String ACTVITY_DEF_NAME;
        public String WORK_ITEM_ID;
        public String CAN_BACK;

        public boolean IS_NEED_PRE_SELECTION;
        public boolean IS_SUPPORT_MOA;
        /**
         * Typed as a concrete ArrayList of IHTOptionResult's activity bean.
         */
        public ArrayList<IHTOptionResult.ACTIVITIESCOLLECTIONBean> PRE_SELECTION_COLLECTION;
        public String PARTICIPANT;
        public String HAS_ACCES_FLAG;
        public String OUTPUT_EXT;
    }
}
