/*
 * Holds the sysFiles list, each entry an MMDetailResult.NmaFileBean.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nobps;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMDetailResult;

public class BPSUploadFileResult {
    public List<MMDetailResult.NmaFileBean> sysFiles;
}
