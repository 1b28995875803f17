/*
 * Holds a single detail record, not a paged list, mapped by Gson from the JSON keys named in each
 * SerializedName. Most values are Strings, and a few are typed as Integer, Long or Boolean. Fields
 * declared as Object take whatever JSON shape arrives. Files linked to the record come in as a
 * list of AttachmentBean entries.
 */
package moa.simbest.ha.chinamobile.com.maip.model.pmscm;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PmscmPaymentDetailResult {

    @SerializedName("code")
    public String code;
    @SerializedName("title")
    public String title;
    /**
     * Object rather than String, unlike the same keys in other models here: a JSON string stays a
     * String, a number becomes a Double and null stays null.
     */
    @SerializedName("eeDate")
    public Object eeDate;
    @SerializedName("ssDate")
    public Object ssDate;
    @SerializedName("createDate")
    public String createDate;
    @SerializedName("createUserId")
    public String createUserId;
    @SerializedName("createUserName")
    public String createUserName;
    @SerializedName("createUserCode")
    public String createUserCode;
    @SerializedName("orderCode")
    public String orderCode;
    /**
     * Integer, so a non-integer JSON number fails the whole parse, while a missing key leaves
     * null.
     */
    @SerializedName("processTypeId")
    public Integer processTypeId;
    @SerializedName("processHeaderId")
    public String processHeaderId;
    @SerializedName("processHeaderCode")
    public Object processHeaderCode;
    @SerializedName("processStepId")
    public String processStepId;
    @SerializedName("processStepCode")
    public String processStepCode;
    @SerializedName("serviceType")
    public String serviceType;
    /**
     * serialnumber and serialcode are separate keys; neither is derived from the other here.
     */
    @SerializedName("serialnumber")
    public String serialnumber;
    @SerializedName("serialcode")
    public String serialcode;
    @SerializedName("updateDate")
    public String updateDate;
    @SerializedName("updateUserId")
    public String updateUserId;
    @SerializedName("updateUserName")
    public String updateUserName;
    @SerializedName("updateUserCode")
    public String updateUserCode;
    /**
     * The keys contracid, contracname and contraccode must be kept exactly as spelled to match the
     * JSON.
     */
    @SerializedName("contracid")
    public String contracid;
    @SerializedName("contracname")
    public String contracname;
    @SerializedName("budgettotal")
    public String budgettotal;
    @SerializedName("generalcontract")
    public String generalcontract;
    @SerializedName("contraccode")
    public String contraccode;
    @SerializedName("orgId")
    public String orgId;
    @SerializedName("orgName")
    public String orgName;
    @SerializedName("auditRole")
    public Object auditRole;
    @SerializedName("auditUser")
    public Object auditUser;
    /**
     * org_id and orgId are distinct JSON keys mapped to distinct fields. Gson throws if two fields
     * in one class declare the same serialized name, so each annotation must stay unique.
     */
    @SerializedName("org_id")
    public String org_Id;
    @SerializedName("org_name")
    public String org_Name;
    @SerializedName("bname")
    public String bname;
    @SerializedName("binvoicetype")
    public String binvoicetype;
    /**
     * Amounts such as binvoiceamount and bpaymoney are Strings, so any arithmetic needs parsing by
     * the caller, and an empty or non-numeric value has to be handled there.
     */
    @SerializedName("binvoiceamount")
    public String binvoiceamount;
    @SerializedName("bprepaid")
    public String bprepaid;
    @SerializedName("bpaymoney")
    public String bpaymoney;
    @SerializedName("bpaytype")
    public String bpaytype;
    @SerializedName("baccount")
    public String baccount;
    @SerializedName("bbank")
    public String bbank;
    @SerializedName("subjectType")
    public String subjectType;
    @SerializedName("subjectsDesc")
    public Object subjectsDesc;
    @SerializedName("bthisinvoicenumber")
    public String bthisinvoicenumber;
    @SerializedName("bthisinvoiceamount")
    public String bthisinvoiceamount;
    @SerializedName("leaderid")
    public String leaderid;
    @SerializedName("leadername")
    public String leadername;
    @SerializedName("reviewerid1")
    public String reviewerid1;
    @SerializedName("reviewername1")
    public String reviewername1;
    @SerializedName("reviewerid2")
    public String reviewerid2;
    @SerializedName("reviewername2")
    public String reviewername2;
    /**
     * Boolean wrapper that is null when the key is absent, so it needs a null check before
     * unboxing into a boolean.
     */
    @SerializedName("iscg")
    public Boolean iscg;
    @SerializedName("rmbUpper")
    public String rmbUpper;
    @SerializedName("headerDesc")
    public Object headerDesc;
    @SerializedName("stepDesc")
    public Object stepDesc;
    @SerializedName("typeDesc")
    public Object typeDesc;
    @SerializedName("pageindex")
    public Object pageindex;
    @SerializedName("pagesize")
    public Object pagesize;
    @SerializedName("removed")
    public Boolean removed;
    @SerializedName("enabled")
    public Boolean enabled;
    @SerializedName("idList")
    public Object idList;
    @SerializedName("generalcontractActual")
    public String generalcontractActual;
    @SerializedName("budgettotalActual")
    public String budgettotalActual;
    /**
     * Object fields take any JSON type; an object value arrives as a Gson LinkedTreeMap and an
     * array as a List.
     */
    @SerializedName("dex1")
    public Object dex1;
    @SerializedName("dex2")
    public Object dex2;
    @SerializedName("dex3")
    public Object dex3;
    /**
     * The following twenty-four fields, t1 through d6, are four strings repeated for suffixes 1 to
     * 6, each matched to its own key.
     */
    @SerializedName("t1")
    public String t1;
    @SerializedName("s1")
    public String s1;
    @SerializedName("m1")
    public String m1;
    @SerializedName("d1")
    public String d1;
    @SerializedName("t2")
    public String t2;
    @SerializedName("s2")
    public String s2;
    @SerializedName("m2")
    public String m2;
    @SerializedName("d2")
    public String d2;
    @SerializedName("t3")
    public String t3;
    @SerializedName("s3")
    public String s3;
    @SerializedName("m3")
    public String m3;
    @SerializedName("d3")
    public String d3;
    @SerializedName("t4")
    public String t4;
    @SerializedName("s4")
    public String s4;
    @SerializedName("m4")
    public String m4;
    @SerializedName("d4")
    public String d4;
    @SerializedName("t5")
    public String t5;
    @SerializedName("s5")
    public String s5;
    @SerializedName("m5")
    public String m5;
    @SerializedName("d5")
    public String d5;
    @SerializedName("t6")
    public String t6;
    @SerializedName("s6")
    public String s6;
    @SerializedName("m6")
    public String m6;
    @SerializedName("d6")
    public String d6;
    @SerializedName("subjects")
    public String subjects;
    @SerializedName("id")
    public String id;
    @SerializedName("userList")
    public Object userList;
    @SerializedName("cpdate")
    public String cpdate;
    @SerializedName("contraccodeList")
    public Object contraccodeList;
    @SerializedName("agentid")
    public String agentid;
    @SerializedName("agentname")
    public String agentname;
    /**
     * Long because contrac_order_id holds a whole number; a fraction or a value beyond the long
     * range makes Gson fail.
     */
    @SerializedName("contrac_order_id")
    public Long contracOrderId;
    @SerializedName("contracRemarks")
    public String contracRemarks;
    /**
     * Null when no attachment key is sent; an empty JSON array gives an empty list.
     */
    @SerializedName("attachment")
    public List<AttachmentBean> attachment;

    /**
     * Each entry pairs a file name and path with attr2; the class is static so Gson can build
     * entries without a PmscmPaymentDetailResult instance.
     */
    public static class AttachmentBean {

        @SerializedName("attr2")
        public String attr2;
        @SerializedName("attachmentFileName")
        public String attachmentFileName;
        @SerializedName("attachmentFilePath")
        public String attachmentFilePath;
    }
}
