/*
 * Wraps a list of HLDetailModel entries in the body field.
 */
package moa.simbest.ha.chinamobile.com.maip.model.spor;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.model.oa.HLDetailModel;

public class SporDetailResult {

    public List<HLDetailModel> body;

}
