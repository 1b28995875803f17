/*
 * Models one approval document's detail: a HeaderBean of text fields, the orderType, total and
 * mobileApprove strings, and four Object-typed collections whose element shape is left open. The
 * nested Line…Item classes each describe the rows of one form as a SmartTable, where SmartColumn
 * gives every column a Chinese label, an id and, for some, left alignment. Each matching …ItemB
 * class holds one such row under a field named line. ApproveItem, AttatchItem and AttatchItemPic
 * carry approval steps, attachments and pictures, wrapped in the same one-field way under step,
 * attachment and picture. All types are public-field holders with no methods, so nothing is
 * validated or defaulted beyond null.
 */
package moa.simbest.ha.chinamobile.com.maip.model.b2b;

import android.graphics.Paint;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;

/**
 * No constructor is declared, so the default no-argument one exists and every field starts as null
 * until assigned.
 */
public class B2BDetailResult {


    /**
     * header : {}
     * lines : []
     * approveList : []
     * attachmentList : []
     * pictureList : []
     */

    public HeaderBean header;
    /**
     * orderType, total and mobileApprove are plain text; total is not numeric, so comparing two
     * totals as strings puts "100" before "20", and any sum needs parsing first.
     */
    public String orderType;
    public String total;
    public String mobileApprove;
    /**
     * Typed as Object, so nothing about its contents is checked at this level; the javadoc above
     * shows lines and the three lists below as arrays, and the Line…Item classes below are the
     * typed row shapes defined here.
     */
    public Object lines;
    public Object approveList;
    public Object attachmentList;
    public Object pictureList;

    //物料调拨
    @SmartTable(name = "物资调拨审批流程表")
    public static class Line2Item{
        /**
         * Ids run opposite to field order: description has 3, segment10 has 2 and quantity has 1.
         * Anything that orders columns by id therefore puts quantity first and description last.
         * Only description is left-aligned.
         */
        @SmartColumn(name = "机型名称", id = 3, align = Paint.Align.LEFT)
        public String description;
        @SmartColumn(name = "机型编码", id = 2)
        public String segment10;
        @SmartColumn(name = "调拨数量", id = 1)
        public String quantity;
    }
    /**
     * Holds one Line2Item row under line; every Line…Item class below gets the same one-field
     * wrapper, always with the field named line.
     */
    public static class Line2ItemB {
        public B2BDetailResult.Line2Item line;
    }

    //定制终端用户信息变更列表
    @SmartTable(name = "定制终端用户信息变更申请流程表")
    public static class Line3Item{
        /**
         * Each field in this class has its own id value, from 1 to 8, with no repeats.
         */
        @SmartColumn(name = "申请类型", id = 1)
        public String applyTypeName;
        @SmartColumn(name = "登录工号", id = 2)
        public String loginName;
        @SmartColumn(name = "渠道ID", id = 3)
        public String orgCode;
        /**
         * unitName, ioName and subinventoryCode are the three left-aligned columns; the other five
         * leave align at the annotation's default.
         */
        @SmartColumn(name = "单位名称", id = 4, align = Paint.Align.LEFT)
        public String unitName;
        @SmartColumn(name = "员工姓名", id = 5)
        public String userName;
        @SmartColumn(name = "手机号", id = 6)
        public String userPhone;
        @SmartColumn(name = "分公司", id = 7, align = Paint.Align.LEFT)
        public String ioName;
        @SmartColumn(name = "营业部", id = 8, align = Paint.Align.LEFT)
        public String subinventoryCode;
    }
    /**
     * Wraps one Line3Item under line, in the same way as Line2ItemB.
     */
    public static class Line3ItemB {
        public B2BDetailResult.Line3Item line;
    }

    //定制终端用户信息变更申请流程表
    @SmartTable(name = "定制终端用户信息变更申请流程表")
    public static class Line4Item{
        /**
         * Line4Item carries the same SmartTable name as Line3Item, so the two cannot be told apart
         * by table name alone, though none of their columns match.
         */
        @SmartColumn(name = "活动类型", id = 1)
        public String activityTypeName;
        @SmartColumn(name = "价位段", id = 2)
        public String modelType;
        @SmartColumn(name = "合约档次(元)", id = 3)
        public String contractGrade;
        /**
         * The three 发放金额 amounts and contractGrade are labelled in 元 but stored as text, so any
         * arithmetic on them needs parsing first.
         */
        @SmartColumn(name = "停售类发放金额(元)", id = 4)
        public String handOut1;
        @SmartColumn(name = "限售类发放金额(元)", id = 5)
        public String handOut2;
        @SmartColumn(name = "不执行类发放金额(元)", id = 6)
        public String handOut3;
        /**
         * ioNames is the only left-aligned column; Line3Item uses ioName for the same 分公司 label,
         * so code shared between the two must use each field's exact name.
         */
        @SmartColumn(name = "分公司", id = 7, align = Paint.Align.LEFT)
        public String ioNames;
        @SmartColumn(name = "渠道级别", id = 8)
        public String orgLevelMean;
    }
    public static class Line4ItemB {
        public B2BDetailResult.Line4Item line;
    }

    //定制终端集中仓储平台退货流程
    @SmartTable(name = "定制终端集中仓储平台退货流程")
    public static class Line5Item{
        /**
         * Ids follow field order from 1 to 5, so segment10 comes before description here, the
         * reverse of Line2Item. description and reasonName are left-aligned.
         */
        @SmartColumn(name = "物料编码", id = 1)
        public String segment10;
        @SmartColumn(name = "物料名称", id = 2, align = Paint.Align.LEFT)
        public String description;
        @SmartColumn(name = "颜色", id = 3)
        public String color;
        @SmartColumn(name = "退货数量", id = 4)
        public String quantityReceived;
        @SmartColumn(name = "退货原因", id = 5, align = Paint.Align.LEFT)
        public String reasonName;
    }
    public static class Line5ItemB {
        public B2BDetailResult.Line5Item line;
    }

    //社会渠道备货单分公司确认
    @SmartTable(name = "社会渠道备货单分公司确认")
    public static class Line7Item{
        /**
         * Four columns with ids 1 to 4 in field order; itemName is the only left-aligned one. This
         * row type uses itemCode and itemName for labels that other row types fill from segment10
         * and description.
         */
        @SmartColumn(name = "物料编码", id = 1)
        public String itemCode;
        @SmartColumn(name = "物料说明", id = 2, align = Paint.Align.LEFT)
        public String itemName;
        @SmartColumn(name = "颜色", id = 3)
        public String color;
        @SmartColumn(name = "备货数量", id = 4)
        public String quantity;

    }
    public static class Line7ItemB {
        public B2BDetailResult.Line7Item line;
    }

    //标准调价流程
    @SmartTable(name = "标准调价流程")
    public static class Line9Item{
        /**
         * Ids 1 to 19 each appear exactly once and follow field order; vendorName is the only
         * left-aligned column.
         */
        @SmartColumn(name = "物料编码", id = 1)
        public String segment10;
        @SmartColumn(name = "物料描述", id = 2)
        public String description;
        @SmartColumn(name = "供应商", id = 3, align = Paint.Align.LEFT)
        public String vendorName;
        @SmartColumn(name = "渠道", id = 4)
        public String assignTypeName;
        /**
         * Prices come in current and adjusted pairs (ids 5 and 6, 7 and 8, 9 and 10), all held as
         * text, so a change such as adjusted minus current needs both values parsed.
         */
        @SmartColumn(name = "当前自控买断价", id = 5)
        public String curBuyoutPrice;
        @SmartColumn(name = "调整后自控买断价", id = 6)
        public String buyoutPrice;
        @SmartColumn(name = "当前自控结算价", id = 7)
        public String currentPrice;
        @SmartColumn(name = "调整后自控结算价", id = 8)
        public String adjustPrice;
        @SmartColumn(name = "当前自营结算价", id = 9)
        public String currenSelfSalePrice;
        @SmartColumn(name = "调整后自营结算价", id = 10)
        public String adjustSelfSalePrice;
        @SmartColumn(name = "社会渠道进货价", id = 11)
        public String purchPrice;
        @SmartColumn(name = "官方零售价", id = 12)
        public String offretailPrice;
        @SmartColumn(name = "零售价", id = 13)
        public String retailPrice;
        @SmartColumn(name = "结算价", id = 14)
        public String standardPrice;
        @SmartColumn(name = "基准价差", id = 15)
        public String differencePrice;
        /**
         * The effective date is a String; no date format is enforced here.
         */
        @SmartColumn(name = "生效日期", id = 16)
        public String effectiveDate;
        @SmartColumn(name = "变更原因", id = 17)
        public String reason;
        @SmartColumn(name = "集团机型编码", id = 18)
        public String productName;
        @SmartColumn(name = "集团机型描述", id = 19)
        public String productDesc;
        @SmartColumn(name = "采集价", id = 20)
        public String gatherPrice;
        /**
         * This field uses the same id value as gatherPrice. Anything that keys or sorts on id sees
         * these two as equal.
         */
        @SmartColumn(name = "撮合价", id = 20)
        public String recommendPrice;
    }
    public static class Line9ItemB {
        public B2BDetailResult.Line9Item line;
    }

    //到货结算流程
    @SmartTable(name = "到货结算流程")
    public static class Line10Item{
        /**
         * Eighteen columns with ids 1 to 18 in field order, and no column sets alignment.
         */
        @SmartColumn(name = "行号", id = 1)
        public String lineNum;
        @SmartColumn(name = "机型编码", id = 2)
        public String segment10;
        @SmartColumn(name = "机型名称", id = 3)
        public String itemDescription;
        @SmartColumn(name = "颜色", id = 4)
        public String color;
        @SmartColumn(name = "终端类型", id = 5)
        public String typeCodeName;
        @SmartColumn(name = "产品生命周期", id = 6)
        public String saleProductTypeName;
        /**
         * rcvQty, onhandQty, saleQty, maxQty, quantity and confirmQuantity are all text, so
         * comparing a quantity with maxQty needs both parsed first.
         */
        @SmartColumn(name = "接收量", id = 7)
        public String rcvQty;
        @SmartColumn(name = "库存量", id = 8)
        public String onhandQty;
        @SmartColumn(name = "前15日销量", id = 9)
        public String saleQty;
        @SmartColumn(name = "建议申请量", id = 10)
        public String maxQty;
        @SmartColumn(name = "数量", id = 11)
        public String quantity;
        @SmartColumn(name = "确认数量", id = 12)
        public String confirmQuantity;
        @SmartColumn(name = "需求日期", id = 13)
        public String needByDate;
        @SmartColumn(name = "单价(元)", id = 14)
        public String unitPrice;
        /**
         * The field below is named with Chinese characters, which Java allows; any lookup by field
         * name has to use those exact characters.
         */
        @SmartColumn(name = "小计(元)", id = 15)
        public String 小计;
        @SmartColumn(name = "备注", id = 16)
        public String remark;
        @SmartColumn(name = "单位", id = 17)
        public String unitMeasLookupCode;
        @SmartColumn(name = "库存组织", id = 18)
        public String organizationCode;
    }
    public static class Line10ItemB {
        public B2BDetailResult.Line10Item line;
    }

    //到货结算流程
    @SmartTable(name = "到货结算流程")
    public static class Line11Item{
        /**
         * Eight columns with ids 1 to 8 in field order, and no column sets alignment.
         */
        @SmartColumn(name = "工号", id = 1)
        public String impLoginName;
        @SmartColumn(name = "产品编码", id = 2)
        public String impItemCode;
        @SmartColumn(name = "产品名称", id = 3)
        public String impItemName;
        @SmartColumn(name = "颜色", id = 4)
        public String impItemColor;
        @SmartColumn(name = "数量", id = 5)
        public String impQuantity;
        @SmartColumn(name = "地市", id = 6)
        public String ioName;
        @SmartColumn(name = "营业部", id = 7)
        public String iesSubinventoryCode;
        @SmartColumn(name = "营业厅", id = 8)
        public String iesLocationDesc;
    }
    public static class Line11ItemB {
        public B2BDetailResult.Line11Item line;
    }

    /**
     * This class carries the same SmartTable name as Line10Item and Line11Item. Anything that tells
     * the classes apart by that name alone cannot separate them.
     */
    @SmartTable(name = "到货结算流程")
    public static class Line12Item{
        /**
         * Has the same 18 fields, labels and ids as ids 1 to 18 of Line9Item, except that
         * vendorName here has no left alignment; productDesc, gatherPrice and recommendPrice are
         * absent.
         */
        @SmartColumn(name = "物料编码", id = 1)
        public String segment10;
        @SmartColumn(name = "物料描述", id = 2)
        public String description;
        @SmartColumn(name = "供应商", id = 3)
        public String vendorName;
        @SmartColumn(name = "渠道", id = 4)
        public String assignTypeName;
        @SmartColumn(name = "当前自控买断价", id = 5)
        public String curBuyoutPrice;
        @SmartColumn(name = "调整后自控买断价", id = 6)
        public String buyoutPrice;
        @SmartColumn(name = "当前自控结算价", id = 7)
        public String currentPrice;
        @SmartColumn(name = "调整后自控结算价", id = 8)
        public String adjustPrice;
        @SmartColumn(name = "当前自营结算价", id = 9)
        public String currenSelfSalePrice;
        @SmartColumn(name = "调整后自营结算价", id = 10)
        public String adjustSelfSalePrice;
        @SmartColumn(name = "社会渠道进货价", id = 11)
        public String purchPrice;
        @SmartColumn(name = "官方零售价", id = 12)
        public String offretailPrice;
        @SmartColumn(name = "零售价", id = 13)
        public String retailPrice;
        @SmartColumn(name = "结算价", id = 14)
        public String standardPrice;
        @SmartColumn(name = "基准价差", id = 15)
        public String differencePrice;
        @SmartColumn(name = "生效日期", id = 16)
        public String effectiveDate;
        @SmartColumn(name = "变更原因", id = 17)
        public String reason;
        @SmartColumn(name = "集团机型编码", id = 18)
        public String productName;
    }
    public static class Line12ItemB {
        public B2BDetailResult.Line12Item line;
    }

    /**
     * Every header value is a String, dates and amounts included. Several fields hold similar data
     * under different names, such as creationDate and createDate, or createByName, createdByName
     * and createName, and nothing here says which one is filled.
     */
    public static class HeaderBean {
        //送货地点
        public String locationCode;
        //采购方式
        public String buyTypeName;
        //业务类型
        public String paramTypeName;
        //采购类型
        public String dzPoTypeName;
        //取货地点
        public String fromLoctorName;
        //是否赠品
        public String isPresentItemName;
        public String projectName;
        public String jyquality;
        public String rcvSiteAddress;
        //上级公司
        public String fromOrgName;
        //对应订单
        public String poSegment;
        //订单编号：
        public String segment1;
        //物料类型
        public String applyMtlTypeName;
        //优惠券类型
        public String couponTypeName;
        //批次号
        public String batchNum;
        //出库类型
        public String outInvTypeDesc;
        //付款类型
        public String payTypeName;
        public String receiptNum;
        public String needConfirmName;
        public String rcvContact;
        //联系电话
        public String rcvContactPhone;
        /**
         * Start and end are separate strings; nothing here checks that the start comes before the
         * end.
         */
        public String disStartDate;
        public String disEndDate;
        public String disRuleName;
        //有效天数
        public String effectiveDay;
        public String saleDay;
        public String creationDate;
        public String createDate;
        public String fromSubinventoryName;
        public String toLoctorName;
        public String toSubinventoryName;
        public String toOrgName;
        public String companyName;
        public String confirmByName;
        public String createByName;
        public String createByPhone;
        //供应商联系人
        public String vendorContactName;
        //联系电话
        public String vendorContactPhone;
        public String userName;
        public String contact;
        //联系方式
        public String contactPhone;
        public String departmentName;
        public String createTel;
        public String description;
        public String comments;
        /**
         * taxRate and the amounts that follow are text, so a sum such as totalPay minus totalRet
         * needs parsing first, and Double.parseDouble throws NumberFormatException on an empty or
         * non-numeric value.
         */
        public String taxRate;
        /**
         * Like the 小计 field in Line10Item, this identifier is written in Chinese characters and
         * must be matched exactly by any lookup by field name.
         */
        public String 合计;
        public String totalPay;
        public String totalRet;
        public String totalReal;
        public String statusName;
        public String manufacturerName;
        public String createName;
        public String docNumber;
        public String requestNumber;
        public String remark;
        //供应商名称
        public String vendorName;
        public String orgCode;
        public String authorizeStatusName;
        public String paymentDate;
        //申请业务范围
        public String applyTypeAName;
        //申请业务类型
        public String applyTypeName;
        public String applyNumber;
        //申请单位
        public String applyOuName;
        //库存分类段
        public String stockSegment;
        public String agentName;
        public String agentPhone;
        //创建人工号
        public String createdByName;
    }

    /**
     * Wraps one ApproveItem under step rather than line.
     */
    public static class ApproveItemB {
        public B2BDetailResult.ApproveItem step;
    }

    /**
     * All four values, including completeDate, are text; ordering steps by completeDate as strings
     * is chronological only if every value uses the same fixed-width format.
     */
    public static class ApproveItem {
        //步骤节点
        public String content;
        //部门名称
        public String dept;
        //处理人
        public String completeUser;
        //处理时间
        public String completeDate;
    }

    /**
     * Wraps one AttatchItem under attachment.
     */
    public static class AttatchItemB {
        public B2BDetailResult.AttatchItem attachment;
    }

    /**
     * id is a String, so sorting attachments by it compares text and puts "10" before "2".
     */
    public static class AttatchItem {
        //序号
        public String id;
        //名称
        public String name;
    }

    /**
     * Wraps one AttatchItemPic under picture.
     */
    public static class AttatchItemBPic {
        public B2BDetailResult.AttatchItemPic picture;
    }

    /**
     * Every picture field is text. Sorting by imageOrder as strings puts "10" before "2", and
     * imageBytes is a String rather than a byte array, so it must be converted before it can be
     * shown.
     */
    public static class AttatchItemPic {
        //序号
        public String imageOrder;
        //文件名称
        public String fileName;
        public String imageType;
        //文件大图
        public String imageBytes;
        //文件小图
        public String fileNameSmall;
    }

    /**
     * This class carries the same id values and Align settings as Line3Item, but its SmartTable name
     * is different.
     */
    @SmartTable(name = "定制终端黑名单用户解锁申请流程表")
    public static class LineItem{
        @SmartColumn(name = "申请类型", id = 1)
        public String applyTypeName;
        @SmartColumn(name = "登录工号", id = 2)
        public String loginName;
        @SmartColumn(name = "渠道ID", id = 3)
        public String orgCode;
        @SmartColumn(name = "单位名称", id = 4, align = Paint.Align.LEFT)
        public String unitName;
        @SmartColumn(name = "员工姓名", id = 5)
        public String userName;
        @SmartColumn(name = "手机号", id = 6)
        public String userPhone;
        @SmartColumn(name = "分公司", id = 7, align = Paint.Align.LEFT)
        public String ioName;
        @SmartColumn(name = "营业部", id = 8, align = Paint.Align.LEFT)
        public String subinventoryCode;
    }

    /**
     * Wraps one LineItem under line, in the same way as the other row wrappers.
     */
    public static class LineItemB {
        public B2BDetailResult.LineItem line;
    }

    //定制终端串号解锁
    @SmartTable(name = "定制终端串号解锁申请流程表")
    public static class Line1Item{
        /**
         * Six columns with ids 1 to 6 in field order; all except sequencesNumber and segment10 are
         * left-aligned.
         */
        @SmartColumn(name = "串号", id = 1)
        public String sequencesNumber;
        @SmartColumn(name = "机型名称", id = 2, align = Paint.Align.LEFT)
        public String description;
        @SmartColumn(name = "机型编码", id = 3)
        public String segment10;
        @SmartColumn(name = "分公司", id = 4, align = Paint.Align.LEFT)
        public String orgName;
        @SmartColumn(name = "营业部", id = 5, align = Paint.Align.LEFT)
        public String subinventoryCode;
        @SmartColumn(name = "营业厅", id = 6, align = Paint.Align.LEFT)
        public String locName;
    }
    /**
     * Wraps one Line1Item under line.
     */
    public static class Line1ItemB {
        public B2BDetailResult.Line1Item line;
    }

}
