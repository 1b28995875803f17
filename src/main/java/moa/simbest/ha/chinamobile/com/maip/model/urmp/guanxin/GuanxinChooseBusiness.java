/*
 * Holds one page of results: page and row totals, plus a list of DatasEntity records. Each record
 * is a set of private fields with a plain getter and setter and no other logic. Nothing here
 * validates or converts values: each setter stores its argument as given and each getter returns
 * it unchanged.
 */
package moa.simbest.ha.chinamobile.com.maip.model.urmp.guanxin;

import java.util.List;

public class GuanxinChooseBusiness {

    /**
     * Both totals are plain ints with no link to the size of Datas. Nothing here keeps them
     * consistent, and they read 0 until set.
     */
    private int TotalPages;
    private int TotalRows;
    /**
     * Null until setDatas is called, so callers looping over getDatas must handle null as well as
     * an empty list.
     */
    private List<DatasEntity> Datas;

    public int getTotalPages() {
        return TotalPages;
    }

    public void setTotalPages(int TotalPages) {
        this.TotalPages = TotalPages;
    }

    public int getTotalRows() {
        return TotalRows;
    }

    public void setTotalRows(int TotalRows) {
        this.TotalRows = TotalRows;
    }

    /**
     * Returns the stored list reference itself, so a caller that adds or removes entries also
     * changes this object's contents.
     */
    public List<DatasEntity> getDatas() {
        return Datas;
    }

    /**
     * Stores the given reference without copying, so later changes to the caller's list show
     * through getDatas.
     */
    public void setDatas(List<DatasEntity> Datas) {
        this.Datas = Datas;
    }

    /**
     * One record in the page. It is static, so it can be created without an outer
     * GuanxinChooseBusiness instance.
     */
    public static class DatasEntity {

        /**
         * These four fields and the update fields are typed Object and accept a value of any type,
         * so a caller must check or cast before using them.
         */
        private Object ssDate;
        private Object eeDate;
        private Object pageindex;
        private Object pagesize;
        /**
         * The creation date is kept as a String and never parsed here, so its format is whatever
         * was stored.
         */
        private String createDate;
        private Object updateDate;
        /**
         * Flags default to false when never set, so a false value cannot be told apart from a
         * missing one.
         */
        private boolean enabled;
        private boolean removed;
        /**
         * Numeric ids are primitive ints, so an unset id reads 0 rather than null.
         */
        private int createUserId;
        private String createUserCode;
        private String createUserName;
        private Object updateUserId;
        private Object updateUserCode;
        private Object updateUserName;
        private int productGroupid;
        private int pmscmId;
        private String productnumber;
        private String productname;
        private String room;
        private String vendorInfo;
        private String contactname;
        private String enableflag;
        /**
         * belongsBudget holds a number and belongsBudgetName holds separate text. Nothing here
         * ties the two together, so they must be set in step.
         */
        private int belongsBudget;
        private String belongsBudgetName;
        /**
         * Amount fields are ints and hold whole numbers only. No check stops a negative value or
         * keeps estimateRemaining at or below estimateAmount.
         */
        private int estimateAmount;
        private int estimateRemaining;

        /**
         * Returns the value as an Object; no type is fixed here, so the caller decides how to read
         * it.
         */
        public Object getSsDate() {
            return ssDate;
        }

        public void setSsDate(Object ssDate) {
            this.ssDate = ssDate;
        }

        public Object getEeDate() {
            return eeDate;
        }

        public void setEeDate(Object eeDate) {
            this.eeDate = eeDate;
        }

        public Object getPageindex() {
            return pageindex;
        }

        public void setPageindex(Object pageindex) {
            this.pageindex = pageindex;
        }

        public Object getPagesize() {
            return pagesize;
        }

        public void setPagesize(Object pagesize) {
            this.pagesize = pagesize;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public Object getUpdateDate() {
            return updateDate;
        }

        public void setUpdateDate(Object updateDate) {
            this.updateDate = updateDate;
        }

        /**
         * Boolean getters use the is prefix, while every other field uses get.
         */
        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isRemoved() {
            return removed;
        }

        public void setRemoved(boolean removed) {
            this.removed = removed;
        }

        public int getCreateUserId() {
            return createUserId;
        }

        public void setCreateUserId(int createUserId) {
            this.createUserId = createUserId;
        }

        public String getCreateUserCode() {
            return createUserCode;
        }

        public void setCreateUserCode(String createUserCode) {
            this.createUserCode = createUserCode;
        }

        public String getCreateUserName() {
            return createUserName;
        }

        public void setCreateUserName(String createUserName) {
            this.createUserName = createUserName;
        }

        public Object getUpdateUserId() {
            return updateUserId;
        }

        public void setUpdateUserId(Object updateUserId) {
            this.updateUserId = updateUserId;
        }

        public Object getUpdateUserCode() {
            return updateUserCode;
        }

        public void setUpdateUserCode(Object updateUserCode) {
            this.updateUserCode = updateUserCode;
        }

        public Object getUpdateUserName() {
            return updateUserName;
        }

        public void setUpdateUserName(Object updateUserName) {
            this.updateUserName = updateUserName;
        }

        public int getProductGroupid() {
            return productGroupid;
        }

        public void setProductGroupid(int productGroupid) {
            this.productGroupid = productGroupid;
        }

        public int getPmscmId() {
            return pmscmId;
        }

        public void setPmscmId(int pmscmId) {
            this.pmscmId = pmscmId;
        }

        public String getProductnumber() {
            return productnumber;
        }

        public void setProductnumber(String productnumber) {
            this.productnumber = productnumber;
        }

        public String getProductname() {
            return productname;
        }

        public void setProductname(String productname) {
            this.productname = productname;
        }

        public String getRoom() {
            return room;
        }

        public void setRoom(String room) {
            this.room = room;
        }

        public String getVendorInfo() {
            return vendorInfo;
        }

        public void setVendorInfo(String vendorInfo) {
            this.vendorInfo = vendorInfo;
        }

        public String getContactname() {
            return contactname;
        }

        public void setContactname(String contactname) {
            this.contactname = contactname;
        }

        public String getEnableflag() {
            return enableflag;
        }

        public void setEnableflag(String enableflag) {
            this.enableflag = enableflag;
        }

        public int getBelongsBudget() {
            return belongsBudget;
        }

        public void setBelongsBudget(int belongsBudget) {
            this.belongsBudget = belongsBudget;
        }

        public String getBelongsBudgetName() {
            return belongsBudgetName;
        }

        public void setBelongsBudgetName(String belongsBudgetName) {
            this.belongsBudgetName = belongsBudgetName;
        }

        public int getEstimateAmount() {
            return estimateAmount;
        }

        public void setEstimateAmount(int estimateAmount) {
            this.estimateAmount = estimateAmount;
        }

        public int getEstimateRemaining() {
            return estimateRemaining;
        }

        public void setEstimateRemaining(int estimateRemaining) {
            this.estimateRemaining = estimateRemaining;
        }
    }
}
