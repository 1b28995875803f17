/*
 * Gathers a document's detail view: the HTML body, attachment records, a list of info models and a
 * list of suggestion results, all typed by models from other packages.
 */
package moa.simbest.ha.chinamobile.com.maip.model.anddoc;

import java.util.ArrayList;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.doc.NDOCInfoModel;
import moa.simbest.ha.chinamobile.com.maip.model.doc.NDOCSuggResult;

public class AndDocGlobalDetailResult {

    public String body; // html
    public List<BMDetailAttatchModel> attachments; // 记录附件信息
    public ArrayList<NDOCInfoModel> infos;
    public List<NDOCSuggResult> suggests;
}
