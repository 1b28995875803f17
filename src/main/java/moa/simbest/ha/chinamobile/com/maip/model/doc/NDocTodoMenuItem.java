/*
 * Represents one operation in a document-processing menu, with a check for a particular operation.
 */
package moa.simbest.ha.chinamobile.com.maip.model.doc;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;

/**
 * 云版待办公文处理菜单
 */
public class NDocTodoMenuItem {
    public String id; // 操作类型id
    public String operationName; // 操作名称（操作名称[同意，不同意（回退到某某环节或结束），转办、征求意见、现场签批、加签、签名、加密、打印、排版]）

    /**
     * Returns false when CommonUtils.isListEmpty reports the list empty. Otherwise it returns true
     * at the first item whose operationName equals the fixed name; equals is called on the
     * constant, so a null name gives false.
     */
    public static boolean hasSendDept(List<NDocTodoMenuItem> docOptions) {
        if(CommonUtils.isListEmpty(docOptions)) return false;
        for (NDocTodoMenuItem item : docOptions) {
            if("\u53d1\u9001\u90e8\u95e8".equals(item.operationName)) return true;
        }
        return false;
    }
}
