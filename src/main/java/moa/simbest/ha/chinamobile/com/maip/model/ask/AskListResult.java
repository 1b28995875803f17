/*
 * Pairs a head of HLListModel's type with a body list of CcpnListModel items.
 */
package moa.simbest.ha.chinamobile.com.maip.model.ask;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.model.ccpn.CcpnListModel;
import moa.simbest.ha.chinamobile.com.maip.model.oa.HLListModel;

public class AskListResult {


    public HLListModel.HeadBean head;
    public List<CcpnListModel> body;


}
