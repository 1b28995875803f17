package moa.simbest.ha.chinamobile.com.maip.model.anddoc;

import java.util.List;

/**
 * Response model for a document's content; the field names follow the JSON keys listed below, so
 * renaming one silently leaves it unfilled.
 */
public class AndDOCContentResult {
    /**
     * attachment : 1
     * body :
     * viewWord : true
     * needIdea : true
     * yifenfarenyuan :
     * needSave :
     * needPC : false
     */

    public String body; // 详细HTML正文
    public boolean needIdea;
    public boolean needPC;
    public boolean viewWord;
    public String needSave;
    public String yifenfarenyuan;
    public List<String> attachment;
}
