/*
 * Serializable bag of generic option slots: strings, ints, booleans, an untyped object and two
 * people lists. getGroupName simply returns paramStr3.
 */
package moa.simbest.ha.chinamobile.com.maip.model.oa;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.model.SelectPeopleModel;
import moa.simbest.ha.chinamobile.com.maip.model.pmscm.PmscmDecision;

public class OptionModel implements Serializable {

    public String paramStr1;

    public boolean isChecked;
    public Object paramObj;

    public String paramStr2;

    /**
     * Initialized to a non-null value, so getGroupName returns non-null unless a caller assigns
     * null.
     */
    public String paramStr3 = "";

    public int intParam;

    public String logId;
    public String title;
    public String subtitle;

    public String copy_location;

    public String min_actor;
    public String copy_min_actor;

    public String max_actor;
    public String copy_max_actor;

    public boolean booleanParam;
    public boolean booleanParam2;
    public boolean booleanParam3;
    public boolean booleanParam4;

    public String order_by;

    public String instId;

    public int intParam2;

    public boolean booleanParam5;
    public boolean booleanParam6;

    public String copy_flag;


    /**
     * Transient, so Java serialization skips it and a deserialized copy has it null.
     */
    public transient ArrayList<SelectPeopleModel> selectedPerson;

    /**
     * Java serialization of this object needs every element of this list to be Serializable, or
     * writing fails with NotSerializableException.
     */
    public List<PmscmDecision.DecisionsBean.UsersBean> users;

    public String getGroupName() {
        return paramStr3;
    }


    public String auditStatus;

    /**
     * Boxed Boolean, so null (unset) is distinct from false; auto-unboxing a null value throws
     * NullPointerException.
     */
    public Boolean isRefund;
}
