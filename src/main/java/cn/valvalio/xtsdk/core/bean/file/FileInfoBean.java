/*
 * Serializable description of one file entry: id and type, name and extension, size and
 * timestamps, several permission strings, preview links, a user id with real name, last-editor
 * details, a manager and an imGroupId string. Each setter stores its argument as given, with no
 * checks, so null strings, zero ids and negative sizes all pass through unchanged. Accessors for
 * fName, fExt, uPerm and gPerm keep the field's lowercase first letter after get or set, as in
 * getfName. Renaming either the field or its accessor changes the names callers must use.
 */
package cn.valvalio.xtsdk.core.bean.file;

import java.io.Serializable;

public class FileInfoBean implements Serializable {

    /**
     * Ids here are long while managerId is int, so a manager id above Integer.MAX_VALUE cannot be
     * stored.
     */
    private long id;
    /**
     * type is a raw int and fileType a separate string; the class does not keep them consistent.
     */
    private int type;
    private String fName;
    private String fExt;
    private long size;
    /**
     * dateLine and updateTime are plain long values; this class applies no unit or time zone to
     * them.
     */
    private long dateLine;
    private String flag;
    private String perm;
    private int attr;
    /**
     * previewUrl and cusPreviewUrl are kept side by side; nothing here picks one over the other.
     */
    private String previewUrl;
    private String cusPreviewUrl;

    /**
     * perm, uPerm and gPerm are three independent strings; setting one never updates the others.
     */
    private String uPerm;
    private String gPerm;


    private long uid;
    private String realName;
    private String fcode;
    private String fileType;


    private long updateTime;
    private String updateRealname;

    private int managerId;
    private String managerName;


    private String imGroupId;

    public String getUpdateRealname() {
        return updateRealname;
    }

    public void setUpdateRealname(String updateRealname) {
        this.updateRealname = updateRealname;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getgPerm() {
        return gPerm;
    }

    public String getuPerm() {
        return uPerm;
    }

    public void setuPerm(String uPerm) {
        this.uPerm = uPerm;
    }

    public void setgPerm(String gPerm) {
        this.gPerm = gPerm;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getPerm() {
        return perm;
    }

    public void setPerm(String perm) {
        this.perm = perm;
    }

    public int getAttr() {
        return attr;
    }

    public void setAttr(int attr) {
        this.attr = attr;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getDateLine() {
        return dateLine;
    }

    public void setDateLine(long dateLine) {
        this.dateLine = dateLine;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    public String getCusPreviewUrl() {
        return cusPreviewUrl;
    }

    public void setCusPreviewUrl(String cusPreviewUrl) {
        this.cusPreviewUrl = cusPreviewUrl;
    }


    public String getfName() {
        return fName;
    }

    public void setfName(String fName) {
        this.fName = fName;
    }

    public String getfExt() {
        return fExt;
    }

    public void setfExt(String fExt) {
        this.fExt = fExt;
    }

    public String getFcode() {
        return fcode;
    }

    public void setFcode(String fcode) {
        this.fcode = fcode;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getImGroupId() {
        return imGroupId;
    }

    public void setImGroupId(String imGroupId) {
        this.imGroupId = imGroupId;
    }

    public int getManagerId() {
        return managerId;
    }

    public void setManagerId(int managerId) {
        this.managerId = managerId;
    }

    public String getManagerName() {
        return managerName;
    }

    public void setManagerName(String managerName) {
        this.managerName = managerName;
    }
}
