/*
 * Holds one page of records, a Datas list plus int page and row totals, with no logic of its own.
 */
package moa.simbest.ha.chinamobile.com.maip.model.urmp;

import java.util.List;

public class UrmpUIUEFromData {

    public List<DatasDTO> Datas;
    public int TotalPages;
    public int TotalRows;

    public static class DatasDTO {

        /**
         * id, uiueValue and createUserId are primitive int, and removed and enabled are primitive
         * boolean, so unset values read as 0 or false. orderNumber, by contrast, is a String.
         */
        public int id;
        public String demandCode;
        public String orderNumber;
        public String description;
        public int uiueValue;
        public String taskId;
        public String processInstanceId;
        public String functionTestAdvice;
        public String functionTestResult;
        /**
         * effectAttachment is the only nested list. Each entry carries a path, a file name and an
         * id, and the list is null unless something sets it.
         */
        public List<EffectAttachmentDTO> effectAttachment;
        public String attachmentFileNameOUT;
        public String attachmentFileNameOUTPath;
        public String createDate;
        public int createUserId;
        public String createUserCode;
        public String createUserName;
        public String updateDate;
        public Object updateUserId;
        public Object updateUserCode;
        public Object updateUserName;
        public boolean removed;
        public boolean enabled;
        public Object ssDate;
        public Object eeDate;
        public Object pageindex;
        public Object pagesize;
        public Object attr1;
        public Object attr2;
        public Object attr3;

        public static class EffectAttachmentDTO {

            public String attachmentFilePath;
            public String attachmentFileName;
            public String id;
        }
    }
}
