/*
 * Holds one detail record as plain public fields, together with two nested lists: attachment file
 * descriptors and material requisition lines. No method here reads or checks any value, so
 * whatever code fills the object sets the fields, and readers must handle any field left unset.
 * The nested beans are Serializable but the outer class is not, so Java serialization can write
 * list elements on their own but throws NotSerializableException for a whole record.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nhqyd;

import java.io.Serializable;
import java.util.List;

public class NhqydDetailData {

    public String id;
    public String creator;
    public String createdTime;
    public String modifier;
    public String modifiedTime;
    /**
     * Fields typed Object hold whatever value the filling code supplies and are never narrowed
     * here, so callers must check the runtime type before casting.
     */
    public Object removedTime;
    /**
     * A primitive boolean, so a record whose enabled value was never set reads as false rather
     * than null.
     */
    public boolean enabled;
    public Object ssDate;
    public Object eeDate;
    public Object orderByClause;
    public Object pageIndex;
    public Object pagesize;
    public String pmInsId;
    public Object equipmentform;
    public String title;
    public String phone;
    public String truename;
    public String applyUser;
    public String equipmentName;
    public String brand;
    public String equipmentModel;
    /**
     * Prices are kept as text and nothing here parses or sums them, so allPrice and totalPrice are
     * taken as given and callers must parse them before doing any arithmetic.
     */
    public String hardwareReplacePrice;
    public String repairmanPrice;
    public String allPrice;
    public String drawFileIds;
    public String remark;
    public Object equipmentId;
    public String equipmentDescription;
    public String belongCompanyCode;
    public String belongCompanyName;
    public Object belongCompanyTypeDictDesc;
    public String belongCompanyTypeDictValue;
    public String belongDepartmentCode;
    public String belongDepartmentName;
    public String belongOrgCode;
    public String belongOrgName;
    public String totalPrice;
    /**
     * Both lists start null and stay null unless assigned, so check for null before iterating.
     */
    public List<DrawFilesBean> drawFiles;
    public List<ListMateriaRequisitionsBean> listMateriaRequisitions;

    /**
     * Attachment descriptor with no serialVersionUID, so Java computes the stream id from the
     * class shape, and adding or removing a field makes earlier serialized copies fail to read.
     */
    public static class DrawFilesBean implements Serializable {
        public String id;
        public String creator;
        public String createdTime;
        public String modifier;
        public String modifiedTime;
        public Object removedTime;
        public boolean enabled;
        public Object ssDate;
        public Object eeDate;
        public Object orderByClause;
        public Object pageIndex;
        public Object pagesize;
        public Object pmInsId;
        public String pmInsType;
        public String fileName;
        public String fileType;
        public int fileSize;
        public String apiFilePath;
        public String anonymousFilePath;
        public String mobileFilePath;
        public String storeLocation;
        public Object isLocal;
        public Object pmInsTypePart;
        public String downLoadUrl;
    }

    public static class ListMateriaRequisitionsBean implements Serializable {
        public String id;
        public String creator;
        public String createdTime;
        public String modifier;
        public String modifiedTime;
        public Object removedTime;
        public boolean enabled;
        public Object ssDate;
        public Object eeDate;
        public Object orderByClause;
        public Object pageIndex;
        public Object pagesize;
        public String pmInsId;
        public String model;
        public String brand;
        public String electricitySupply;
        /**
         * An int that reads as 0 when never set; unitPrice and totalPrices are strings that are
         * never multiplied or checked against it here.
         */
        public int materialNumber;
        public String inventoryStatus;
        public Object belongCompanyCode;
        public Object belongCompanyName;
        public Object belongCompanyTypeDictDesc;
        public Object belongCompanyTypeDictValue;
        public String belongDepartmentCode;
        public String belongDepartmentName;
        public String belongOrgCode;
        public String belongOrgName;
        public String materialName;
        public String materialType;
        public String detailed;
        public String totalPrices;
        public String unitPrice;
    }
}
