/*
 * Holds one detail record as public fields, plus the list of attachments that belong to it.
 * Nothing here computes or validates anything. Fields declared as Object accept any value type, so
 * code that reads them has to check the runtime type before casting.
 */
package moa.simbest.ha.chinamobile.com.maip.model.hsjq;

import java.io.Serializable;
import java.util.List;

public class HsjqDetailResult {

    public String id;
    public String pmInsId;
    public String title;
    public String applyUser;
    public String positionName;
    public String sysFileIds;
    public String arrangementsTime;
    public String arrangementsType;
    public String arrangementsAdress;
    public String diePerson;
    public String type;
    public String marriedPerson;
    public String relation;
    public Object phone;
    public String otherInstructions;
    public Object pagesize;
    public Object pageIndex;
    public Object orderByClause;
    public String belongOrgCode;
    public String belongOrgName;
    public Object belongCompanyTypeDictDesc;
    public String belongCompanyTypeDictValue;
    public String belongDepartmentCode;
    public String belongDepartmentName;
    public String belongCompanyCode;
    public String belongCompanyName;
    public String creator;
    public String createdTime;
    public String modifier;
    public String modifiedTime;
    /**
     * Primitive fields such as enabled, isFlag and state default to false or 0 when no value is
     * supplied, so a missing value looks the same as an explicit false or 0.
     */
    public boolean enabled;
    public Object removedTime;
    public Object ssDate;
    public Object eeDate;
    public boolean isFlag;
    public String orderNumber;
    public int state;
    public List<AttachmentDTO> attachment;
    /**
     * Each attachment entry. Unlike the outer record, its times are long numbers and enabled is an
     * int, so those values must be numeric to fit.
     */
    public static class AttachmentDTO implements Serializable{

        public String id;
        public Object pmInsId;
        public String pmInsType;
        public String fileName;
        public String filePath;
        public String storeLocation;
        public String apiFilePath;
        public String anonymousFilePath;
        public int fileSize;
        public long createdTime;
        public String creator;
        public long modifiedTime;
        public String modifier;
        public int enabled;
        public Object removedTime;
        public String pmInsTypePart;
        public Object backupPath;
        public String mobileFilePath;
        public Object isLocal;
        public String fileType;
        public String downLoadUrl;
    }
}
