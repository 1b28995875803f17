/*
 * Pairs a document's opinion groups with its content result, so both travel as one detail object.
 */
package moa.simbest.ha.chinamobile.com.maip.model.doc;

import java.util.List;

public class NDOCDetailModel {
    //处理意见
    public List<NDOCSuggResult> suggest;

    //公文相关信息
    public NDOCContentResult content;

    /**
     * Keeps both references as given, without copying or checks.
     */
    public NDOCDetailModel(List<NDOCSuggResult> suggest, NDOCContentResult content) {
        this.suggest = suggest;
        this.content = content;
    }
}
