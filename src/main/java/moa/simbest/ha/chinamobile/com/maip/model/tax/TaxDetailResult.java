/*
 * Carries one detail record and its nested client, invoice-item and tax-rate records between
 * Android components by implementing Parcelable at four levels, each level also marked
 * Serializable. Each class writes its String fields and then its typed lists in a fixed order in
 * writeToParcel, and reads them back in that same order in its Parcel constructor, which its
 * CREATOR calls. A TaxDetailResult parcel therefore nests TaxInvoiceClientsBean, then InvoiceBean,
 * then TaxRateBean, each list rebuilt through its element type's CREATOR. The file-bean lists
 * reuse MMDetailResult.NmaFileBean and its CREATOR.
 */
package moa.simbest.ha.chinamobile.com.maip.model.tax;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMDetailResult;

/**
 * Parcelable and Serializable are separate paths: a new field must be added to both writeToParcel
 * and the Parcel constructor, whereas default Java serialization takes every non-static,
 * non-transient field by itself.
 */
public class TaxDetailResult implements Parcelable, Serializable {

    /**
     * All fields are public and may be null; writeString and readString carry a null through the
     * Parcel unchanged.
     */
    public String id;
    public String pmInsId;
    public String makeInvoiceTypeValue;
    public String makeInvoiceTypeName;
    public String invoiceTypeValue;
    public String invoiceTypeName;
    public String applyDate;
    public String applyUserTrueName;
    public String applyUserName;
    public String applyUserDepartCode;
    public String applyUserDepartName;
    public String makeInvoiceReason;
    public String makeInvoiceReasonRk;
    public String invoiceCode;
    public String invoiceNumber;
    public String title;
    public String serialNum;
    public String makeDate;
    public String oldSerialNum;
    public String makeInvoiceDate;
    public String invoice;
    /**
     * Each of these lists may be null: writeTypedList then writes a -1 count, and
     * createTypedArrayList turns that back into null rather than an empty list.
     */
    public List<MMDetailResult.NmaFileBean> drawFiles;
    public List<MMDetailResult.NmaFileBean> customers;
    public List<MMDetailResult.NmaFileBean> prove;
    public List<TaxInvoiceClientsBean> taxInvoiceClients;

    // 归属公司编码
    public String belongCompanyCode;
    // 	归属公司名称
    public String belongCompanyName;
    //  归属公司类型
    public String belongCompanyTypeDictValue;
    //  归属公司类型
    public String belongCompanyTypeDictDesc;
    // 部门名称
    public String belongDepartmentName;
    // 所属班组名称
    public String belongOrgName;
    // 所属班组code
    public String belongOrgCode;
    // 所属部门编码
    public String belongDepartmentCode;

    /**
     * Returns 0 because no field is a file descriptor, so the CONTENTS_FILE_DESCRIPTOR bit is
     * never set.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.pmInsId);
        dest.writeString(this.makeInvoiceTypeValue);
        dest.writeString(this.makeInvoiceTypeName);
        dest.writeString(this.invoiceTypeValue);
        dest.writeString(this.invoiceTypeName);
        dest.writeString(this.applyDate);
        dest.writeString(this.applyUserTrueName);
        dest.writeString(this.applyUserName);
        dest.writeString(this.applyUserDepartCode);
        dest.writeString(this.applyUserDepartName);
        dest.writeString(this.makeInvoiceReason);
        dest.writeString(this.makeInvoiceReasonRk);
        dest.writeString(this.invoiceCode);
        dest.writeString(this.invoiceNumber);
        dest.writeString(this.title);
        dest.writeString(this.serialNum);
        dest.writeString(this.makeDate);
        dest.writeString(this.oldSerialNum);
        dest.writeString(this.makeInvoiceDate);
        dest.writeString(this.invoice);
        // For each non-null element, writeTypedList calls that element's own writeToParcel, so
        // nested beans are written inline here.
        dest.writeTypedList(this.drawFiles);
        dest.writeTypedList(this.customers);
        dest.writeTypedList(this.prove);
        dest.writeTypedList(this.taxInvoiceClients);
        // If a new String were written just before belongCompanyCode but not read in the
        // constructor, belongCompanyCode would receive the new value and each belong* field after
        // it would receive its predecessor's value.
        dest.writeString(this.belongCompanyCode);
        dest.writeString(this.belongCompanyName);
        dest.writeString(this.belongCompanyTypeDictValue);
        dest.writeString(this.belongCompanyTypeDictDesc);
        dest.writeString(this.belongDepartmentName);
        dest.writeString(this.belongOrgName);
        dest.writeString(this.belongOrgCode);
        dest.writeString(this.belongDepartmentCode);
    }

    /**
     * Leaves every field null; callers fill the fields they need.
     */
    public TaxDetailResult() {
    }

    /**
     * Reads fields in the same order writeToParcel wrote them. The belong* fields are read last.
     */
    protected TaxDetailResult(Parcel in) {
        this.id = in.readString();
        this.pmInsId = in.readString();
        this.makeInvoiceTypeValue = in.readString();
        this.makeInvoiceTypeName = in.readString();
        this.invoiceTypeValue = in.readString();
        this.invoiceTypeName = in.readString();
        this.applyDate = in.readString();
        this.applyUserTrueName = in.readString();
        this.applyUserName = in.readString();
        this.applyUserDepartCode = in.readString();
        this.applyUserDepartName = in.readString();
        this.makeInvoiceReason = in.readString();
        this.makeInvoiceReasonRk = in.readString();
        this.invoiceCode = in.readString();
        this.invoiceNumber = in.readString();
        this.title = in.readString();
        this.serialNum = in.readString();
        this.makeDate = in.readString();
        this.oldSerialNum = in.readString();
        this.makeInvoiceDate = in.readString();
        this.invoice = in.readString();
        // The CREATOR passed must be the element type's own; a list written as empty comes back as
        // an empty ArrayList.
        this.drawFiles = in.createTypedArrayList(MMDetailResult.NmaFileBean.CREATOR);
        this.customers = in.createTypedArrayList(MMDetailResult.NmaFileBean.CREATOR);
        this.prove = in.createTypedArrayList(MMDetailResult.NmaFileBean.CREATOR);
        // taxInvoiceClients is rebuilt through TaxInvoiceClientsBean.CREATOR, which recursively
        // reads each client's invoice list and each invoice's taxRate list.
        this.taxInvoiceClients = in.createTypedArrayList(TaxInvoiceClientsBean.CREATOR);
        this.belongCompanyCode = in.readString();
        this.belongCompanyName = in.readString();
        this.belongCompanyTypeDictValue = in.readString();
        this.belongCompanyTypeDictDesc = in.readString();
        this.belongDepartmentName = in.readString();
        this.belongOrgName = in.readString();
        this.belongOrgCode = in.readString();
        this.belongDepartmentCode = in.readString();
    }

    /**
     * Android finds this public static field by its name CREATOR when unparcelling, so renaming or
     * removing it makes reading a TaxDetailResult from a Parcel fail.
     */
    public static final Creator<TaxDetailResult> CREATOR = new Creator<TaxDetailResult>() {
        @Override
        public TaxDetailResult createFromParcel(Parcel source) {
            return new TaxDetailResult(source);
        }

        @Override
        public TaxDetailResult[] newArray(int size) {
            return new TaxDetailResult[size];
        }
    };

    /**
     * Static nested, so a client can be created and unparcelled without an enclosing
     * TaxDetailResult; its format is ten Strings followed by the invoice list.
     */
    public static class TaxInvoiceClientsBean implements Parcelable, Serializable {

        public String id;
        public String pmInsId;
        public String taxInvoiceFormId;
        public String clientName;
        public String address;
        public String taxpayerCode;
        public String phone;
        public String bankName;
        public String isenterprise;
        public String bankCardAccount;
        /**
         * Despite sharing its name with the outer String field invoice, this one is a list of
         * InvoiceBean and goes through writeTypedList.
         */
        public List<InvoiceBean> invoice;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.pmInsId);
            dest.writeString(this.taxInvoiceFormId);
            dest.writeString(this.clientName);
            dest.writeString(this.address);
            dest.writeString(this.taxpayerCode);
            dest.writeString(this.phone);
            dest.writeString(this.bankName);
            dest.writeString(this.isenterprise);
            dest.writeString(this.bankCardAccount);
            dest.writeTypedList(this.invoice);
        }

        public TaxInvoiceClientsBean() {
        }

        /**
         * Reads the same ten Strings and then the list, so each invoice's taxRate list is also
         * rebuilt through this call.
         */
        protected TaxInvoiceClientsBean(Parcel in) {
            this.id = in.readString();
            this.pmInsId = in.readString();
            this.taxInvoiceFormId = in.readString();
            this.clientName = in.readString();
            this.address = in.readString();
            this.taxpayerCode = in.readString();
            this.phone = in.readString();
            this.bankName = in.readString();
            this.isenterprise = in.readString();
            this.bankCardAccount = in.readString();
            this.invoice = in.createTypedArrayList(InvoiceBean.CREATOR);
        }

        /**
         * Used by the outer constructor through createTypedArrayList as well as by any direct
         * unparcelling of a client.
         */
        public static final Parcelable.Creator<TaxInvoiceClientsBean> CREATOR = new Parcelable.Creator<TaxInvoiceClientsBean>() {
            @Override
            public TaxInvoiceClientsBean createFromParcel(Parcel source) {
                return new TaxInvoiceClientsBean(source);
            }

            @Override
            public TaxInvoiceClientsBean[] newArray(int size) {
                return new TaxInvoiceClientsBean[size];
            }
        };

        /**
         * Third level: twelve Strings followed by the taxRate list of TaxRateBean.
         */
        public static class InvoiceBean implements Parcelable, Serializable {

            public String id;
            public String pmInsId;
            public String taxInvoiceFormId;
            public String taxInvoiceClientId;
            public String invoiceItemTypeValue;
            public String invoiceItemTypeName;
            /**
             * applyAccount, lastSurplusMoney and periodYearMonth are plain Strings; nothing in
             * this class parses or checks their format.
             */
            public String applyAccount;
            public String taxRateType;
            public String lastSurplusMoney;
            public String chargeTermNo;
            public String clientName;
            public String periodYearMonth;
            public List<TaxRateBean> taxRate;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.id);
                dest.writeString(this.pmInsId);
                dest.writeString(this.taxInvoiceFormId);
                dest.writeString(this.taxInvoiceClientId);
                dest.writeString(this.invoiceItemTypeValue);
                dest.writeString(this.invoiceItemTypeName);
                dest.writeString(this.applyAccount);
                dest.writeString(this.taxRateType);
                dest.writeString(this.lastSurplusMoney);
                dest.writeString(this.chargeTermNo);
                dest.writeString(this.clientName);
                dest.writeString(this.periodYearMonth);
                dest.writeTypedList(this.taxRate);
            }

            public InvoiceBean() {
            }

            /**
             * Mirrors writeToParcel field for field; reading one String too few or too many would
             * misalign taxRate and every field read after it.
             */
            protected InvoiceBean(Parcel in) {
                this.id = in.readString();
                this.pmInsId = in.readString();
                this.taxInvoiceFormId = in.readString();
                this.taxInvoiceClientId = in.readString();
                this.invoiceItemTypeValue = in.readString();
                this.invoiceItemTypeName = in.readString();
                this.applyAccount = in.readString();
                this.taxRateType = in.readString();
                this.lastSurplusMoney = in.readString();
                this.chargeTermNo = in.readString();
                this.clientName = in.readString();
                this.periodYearMonth = in.readString();
                this.taxRate = in.createTypedArrayList(TaxRateBean.CREATOR);
            }

            /**
             * Passed to createTypedArrayList by TaxInvoiceClientsBean, so its name and type must
             * stay in step with that call.
             */
            public static final Parcelable.Creator<InvoiceBean> CREATOR = new Parcelable.Creator<InvoiceBean>() {
                @Override
                public InvoiceBean createFromParcel(Parcel source) {
                    return new InvoiceBean(source);
                }

                @Override
                public InvoiceBean[] newArray(int size) {
                    return new InvoiceBean[size];
                }
            };

            /**
             * Leaf of the nesting: eight Strings and no lists, so reading and writing end here.
             */
            public static class TaxRateBean implements Parcelable, Serializable {

                public String id;
                public String pmInsId;
                public String taxInvoiceFormId;
                public String taxInvoiceClientId;
                public String taxInvoiceItemId;
                public String taxRateTypeValue;
                public String taxRateTypeName;
                /**
                 * itemAccount is a String like every other field here, so no rounding or number
                 * format is applied when it is parcelled.
                 */
                public String itemAccount;

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.id);
                    dest.writeString(this.pmInsId);
                    dest.writeString(this.taxInvoiceFormId);
                    dest.writeString(this.taxInvoiceClientId);
                    dest.writeString(this.taxInvoiceItemId);
                    dest.writeString(this.taxRateTypeValue);
                    dest.writeString(this.taxRateTypeName);
                    dest.writeString(this.itemAccount);
                }

                public TaxRateBean() {
                }

                protected TaxRateBean(Parcel in) {
                    this.id = in.readString();
                    this.pmInsId = in.readString();
                    this.taxInvoiceFormId = in.readString();
                    this.taxInvoiceClientId = in.readString();
                    this.taxInvoiceItemId = in.readString();
                    this.taxRateTypeValue = in.readString();
                    this.taxRateTypeName = in.readString();
                    this.itemAccount = in.readString();
                }

                /**
                 * Passed to createTypedArrayList by InvoiceBean when it rebuilds its taxRate list.
                 */
                public static final Parcelable.Creator<TaxRateBean> CREATOR = new Parcelable.Creator<TaxRateBean>() {
                    @Override
                    public TaxRateBean createFromParcel(Parcel source) {
                        return new TaxRateBean(source);
                    }

                    @Override
                    public TaxRateBean[] newArray(int size) {
                        return new TaxRateBean[size];
                    }
                };
            }
        }
    }
}
