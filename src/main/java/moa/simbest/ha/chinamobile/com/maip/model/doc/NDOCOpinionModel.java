/*
 * Bundles the next-step paths, the next-step titles and the opinion settings for one processing
 * step.
 */
package moa.simbest.ha.chinamobile.com.maip.model.doc;

import java.util.List;

public class NDOCOpinionModel {
    //下一环节路径及不通过信息
    public NDOCOptionAndPeopleReslt result;
    //下一环节标题
    public List<String> options;
    //意见内容
    public NDOCIdersResult iders;

    public NDOCOpinionModel(NDOCOptionAndPeopleReslt result, List<String> options, NDOCIdersResult iders) {
        this.options = options;
        this.iders = iders;
        this.result = result;
    }

    /**
     * This constructor leaves iders null, so readers must check it before using the opinion
     * settings.
     */
    public NDOCOpinionModel(NDOCOptionAndPeopleReslt result, List<String> options) {
        this.options = options;
        this.result = result;
    }
}
