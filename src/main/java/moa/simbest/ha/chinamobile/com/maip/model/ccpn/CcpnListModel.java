/*
 * Wraps a single PropertyBean taken from the oa model package.
 */
package moa.simbest.ha.chinamobile.com.maip.model.ccpn;

import moa.simbest.ha.chinamobile.com.maip.model.oa.PropertyBean;

public class CcpnListModel {
    public PropertyBean property;
}
