/*
 * Holds the content part of a document's detail: the body display URL, flags for which actions to
 * show, and the attachment list.
 */
package moa.simbest.ha.chinamobile.com.maip.model.doc;

import java.util.List;

public class NDOCContentResult {
    public String yifenfarenyuan;
    //公文正文展示URL地址
    public String body;
    //是否需要处理意见
    public boolean needIdea;
    //是否显示电脑处理图标
    public boolean needPC;
    //是否显示保存正文按钮
    public String needSave;
    //是否允许阅文
    public boolean viewWord;
    //公文附件列表
    public List<String> attachment;
}
