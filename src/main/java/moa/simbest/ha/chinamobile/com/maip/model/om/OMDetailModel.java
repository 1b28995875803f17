/*
 * Detail response that bundles a document number, a context URL, an ArchiveBean of record
 * metadata, and lists of opinions and attachments. Gson fills the public fields by name, and
 * fields missing from the JSON stay null or zero. The nested beans are static, so Gson can create
 * them without an enclosing instance.
 */
package moa.simbest.ha.chinamobile.com.maip.model.om;

import java.util.List;

public class OMDetailModel {


    public String arc_doc_num;
    public String contextURL;
    public ArchiveBean archive;
    public List<OpinionListBean> opinionList;
    /**
     * In the sample, each attachment's attchURL is a server path with no host, so fetching it
     * needs a base.
     */
    public List<AttchListBean> attchList;



    public static class OpinionListBean {
        /**
         * opinion : 同意
         * inputDate : 2019-12-30
         */

        public String opinion;
        public String orgName;
        public String inputDate;
        public String truename;
    }

    /**
     * ID binds as an int while ARC_ID binds as a String, so comparing the sample's ARC_ID of 1
     * must be done as text.
     */
    public static class AttchListBean {
        /**
         * attchURL : /gdsb/ServletDispatcherExp?id=1017&action=doDownload
         * ID : 1017
         * TITLE : 414864_abcd.doc
         * ARC_ID : 1
         * ARC_PATH : upload\\archive_attachment\\1\\
         */

        public String attchURL;
        public int ID;
        public String TITLE;
        public String ARC_ID;
        /**
         * The sample path uses backslash separators, so splitting it on "/" would not separate its
         * segments.
         */
        public String ARC_PATH;
    }

    public static class ArchiveBean {

        public String actions;
        public int arcId;
        public String docId;
        public String creatDivi;
        public String archivalNumber;
        public String archTitle;
        public String archSort;
        public String carrType;
        public String newGbjh;
        public String newSbjh;
        public int sheetpages;
        public String cataCode;
        public String opinoin;
        public int cabinetId;
        public int boxId;
        public int microId;
        public String timeTag;
        public String descriptor;
        public String deliEmployee;
        /**
         * The long fields receDate, creatDate, creatTime and createDate accept numbers beyond int
         * range. JSON numbers bound to this bean's int fields must fit in 32 bits, or parsing
         * fails.
         */
        public long receDate;
        public String creator;
        public long creatDate;
        public String swNumber;
        public String swWord;
        public String swYear;
        public String swZh;
        public String fwNumber;
        public String fwWord;
        public String fwYear;
        public String fwZh;
        public String remark;
        public String fileCode;
        public String retePeri;
        public String secuClass;
        public String subscriber;
        public String direction;
        public String emergency;
        public String practicality;
        public String orgCode;
        public String typeL1;
        public String typeL2;
        public String typeNumber;
        public String typeCode;
        public String typeL3;
        public int oaId;
        public long creatTime;
        public String fromDivi;
        public String filingYear;

        public int contextPages;
        public String receiver;
        public int pagenum;
        public long createDate;
        public String fondsCode;
        public String newFondsCode;

    }
}
