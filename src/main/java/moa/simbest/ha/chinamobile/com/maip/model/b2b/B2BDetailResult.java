package moa.simbest.ha.chinamobile.com.maip.model.b2b;

import android.graphics.Paint;

import com.bin.david.form.annotation.a_2;
import com.bin.david.form.annotation.b_2;

/**
 * Response model for one detail record. Every field is public and mutable, and no field is checked
 * for null, so any field left unset stays null.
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
     * Values such as the total are held as text, so callers must parse them and handle null or
     * non-numeric input themselves.
     */
    public String orderType;
    public String total;
    public String mobileApprove;
    /**
     * These are declared as Object, so the runtime type is not fixed here. Check it with
     * instanceof before any cast, or the cast fails at runtime.
     */
    public Object lines;
    public Object approveList;
    public Object attachmentList;
    public Object pictureList;

    //物料调拨
    @b_2(a = "物资调拨审批流程表")
    public static class Line2Item{
        /**
         * Fields given Paint.Align.LEFT set it explicitly. The other fields leave that annotation
         * member at its default.
         */
        @a_2(a = "机型名称", b = 3, d = Paint.Align.LEFT)
        public String description;
        @a_2(a = "机型编码", b = 2)
        public String segment10;
        @a_2(a = "调拨数量", b = 1)
        public String quantity;
    }
    /**
     * This wrapper holds a single Line2Item under the name "line". The other *ItemB classes follow
     * the same one-field pattern.
     */
    public static class Line2ItemB {
        /**
         * This is null until it is assigned. Readers must check it before they dereference it.
         */
        public B2BDetailResult.Line2Item line;
    }

    //定制终端用户信息变更列表
    @b_2(a = "定制终端用户信息变更申请流程表")
    public static class Line3Item{
        /**
         * Each field in this class has its own b value, from 1 to 8, with no repeats.
         */
        @a_2(a = "申请类型", b = 1)
        public String applyTypeName;
        @a_2(a = "登录工号", b = 2)
        public String loginName;
        @a_2(a = "渠道ID", b = 3)
        public String orgCode;
        @a_2(a = "单位名称", b = 4, d = Paint.Align.LEFT)
        public String unitName;
        @a_2(a = "员工姓名", b = 5)
        public String userName;
        @a_2(a = "手机号", b = 6)
        public String userPhone;
        @a_2(a = "分公司", b = 7, d = Paint.Align.LEFT)
        public String ioName;
        @a_2(a = "营业部", b = 8, d = Paint.Align.LEFT)
        public String subinventoryCode;
    }
    /**
     * This wrapper holds a single Line3Item under the name "line".
     */
    public static class Line3ItemB {
        public B2BDetailResult.Line3Item line;
    }

    //定制终端用户信息变更申请流程表
    @b_2(a = "定制终端用户信息变更申请流程表")
    public static class Line4Item{
        @a_2(a = "活动类型", b = 1)
        public String activityTypeName;
        @a_2(a = "价位段", b = 2)
        public String modelType;
        @a_2(a = "合约档次(元)", b = 3)
        public String contractGrade;
        @a_2(a = "停售类发放金额(元)", b = 4)
        public String handOut1;
        @a_2(a = "限售类发放金额(元)", b = 5)
        public String handOut2;
        @a_2(a = "不执行类发放金额(元)", b = 6)
        public String handOut3;
        @a_2(a = "分公司", b = 7, d = Paint.Align.LEFT)
        public String ioNames;
        @a_2(a = "渠道级别", b = 8)
        public String orgLevelMean;
    }
    /**
     * This wrapper holds a single Line4Item under the name "line".
     */
    public static class Line4ItemB {
        public B2BDetailResult.Line4Item line;
    }

    //定制终端集中仓储平台退货流程
    @b_2(a = "定制终端集中仓储平台退货流程")
    public static class Line5Item{
        @a_2(a = "物料编码", b = 1)
        public String segment10;
        @a_2(a = "物料名称", b = 2, d = Paint.Align.LEFT)
        public String description;
        @a_2(a = "颜色", b = 3)
        public String color;
        @a_2(a = "退货数量", b = 4)
        public String quantityReceived;
        @a_2(a = "退货原因", b = 5, d = Paint.Align.LEFT)
        public String reasonName;
    }
    /**
     * This wrapper holds a single Line5Item under the name "line".
     */
    public static class Line5ItemB {
        public B2BDetailResult.Line5Item line;
    }

    //社会渠道备货单分公司确认
    @b_2(a = "社会渠道备货单分公司确认")
    public static class Line7Item{
        @a_2(a = "物料编码", b = 1)
        public String itemCode;
        @a_2(a = "物料说明", b = 2, d = Paint.Align.LEFT)
        public String itemName;
        @a_2(a = "颜色", b = 3)
        public String color;
        @a_2(a = "备货数量", b = 4)
        public String quantity;

    }
    /**
     * This wrapper holds a single Line7Item under the name "line".
     */
    public static class Line7ItemB {
        public B2BDetailResult.Line7Item line;
    }

    //标准调价流程
    @b_2(a = "标准调价流程")
    public static class Line9Item{
        @a_2(a = "物料编码", b = 1)
        public String segment10;
        @a_2(a = "物料描述", b = 2)
        public String description;
        @a_2(a = "供应商", b = 3, d = Paint.Align.LEFT)
        public String vendorName;
        @a_2(a = "渠道", b = 4)
        public String assignTypeName;
        @a_2(a = "当前自控买断价", b = 5)
        public String curBuyoutPrice;
        @a_2(a = "调整后自控买断价", b = 6)
        public String buyoutPrice;
        @a_2(a = "当前自控结算价", b = 7)
        public String currentPrice;
        @a_2(a = "调整后自控结算价", b = 8)
        public String adjustPrice;
        @a_2(a = "当前自营结算价", b = 9)
        public String currenSelfSalePrice;
        @a_2(a = "调整后自营结算价", b = 10)
        public String adjustSelfSalePrice;
        @a_2(a = "社会渠道进货价", b = 11)
        public String purchPrice;
        @a_2(a = "官方零售价", b = 12)
        public String offretailPrice;
        @a_2(a = "零售价", b = 13)
        public String retailPrice;
        @a_2(a = "结算价", b = 14)
        public String standardPrice;
        @a_2(a = "基准价差", b = 15)
        public String differencePrice;
        @a_2(a = "生效日期", b = 16)
        public String effectiveDate;
        @a_2(a = "变更原因", b = 17)
        public String reason;
        @a_2(a = "集团机型编码", b = 18)
        public String productName;
        @a_2(a = "集团机型描述", b = 19)
        public String productDesc;
        @a_2(a = "采集价", b = 20)
        public String gatherPrice;
        /**
         * This field uses the same b value as gatherPrice. Anything that keys or sorts on b sees
         * these two as equal.
         */
        @a_2(a = "撮合价", b = 20)
        public String recommendPrice;
    }
    /**
     * This wrapper holds a single Line9Item under the name "line".
     */
    public static class Line9ItemB {
        public B2BDetailResult.Line9Item line;
    }

    //到货结算流程
    @b_2(a = "到货结算流程")
    public static class Line10Item{
        @a_2(a = "行号", b = 1)
        public String lineNum;
        @a_2(a = "机型编码", b = 2)
        public String segment10;
        @a_2(a = "机型名称", b = 3)
        public String itemDescription;
        @a_2(a = "颜色", b = 4)
        public String color;
        @a_2(a = "终端类型", b = 5)
        public String typeCodeName;
        @a_2(a = "产品生命周期", b = 6)
        public String saleProductTypeName;
        @a_2(a = "接收量", b = 7)
        public String rcvQty;
        @a_2(a = "库存量", b = 8)
        public String onhandQty;
        @a_2(a = "前15日销量", b = 9)
        public String saleQty;
        @a_2(a = "建议申请量", b = 10)
        public String maxQty;
        @a_2(a = "数量", b = 11)
        public String quantity;
        @a_2(a = "确认数量", b = 12)
        public String confirmQuantity;
        @a_2(a = "需求日期", b = 13)
        public String needByDate;
        @a_2(a = "单价(元)", b = 14)
        public String unitPrice;
        /**
         * The field name is a non-ASCII identifier, which Java allows. Renaming it changes the
         * name seen by any name-based or reflective mapping.
         */
        @a_2(a = "小计(元)", b = 15)
        public String 小计;
        @a_2(a = "备注", b = 16)
        public String remark;
        @a_2(a = "单位", b = 17)
        public String unitMeasLookupCode;
        @a_2(a = "库存组织", b = 18)
        public String organizationCode;
    }
    /**
     * This wrapper holds a single Line10Item under the name "line".
     */
    public static class Line10ItemB {
        public B2BDetailResult.Line10Item line;
    }

    //到货结算流程
    @b_2(a = "到货结算流程")
    public static class Line11Item{
        @a_2(a = "工号", b = 1)
        public String impLoginName;
        @a_2(a = "产品编码", b = 2)
        public String impItemCode;
        @a_2(a = "产品名称", b = 3)
        public String impItemName;
        @a_2(a = "颜色", b = 4)
        public String impItemColor;
        @a_2(a = "数量", b = 5)
        public String impQuantity;
        @a_2(a = "地市", b = 6)
        public String ioName;
        @a_2(a = "营业部", b = 7)
        public String iesSubinventoryCode;
        @a_2(a = "营业厅", b = 8)
        public String iesLocationDesc;
    }
    /**
     * This wrapper holds a single Line11Item under the name "line".
     */
    public static class Line11ItemB {
        public B2BDetailResult.Line11Item line;
    }

    /**
     * This class carries the same b_2 value as Line10Item and Line11Item. Anything that tells the
     * classes apart by that value alone cannot separate them.
     */
    @b_2(a = "到货结算流程")
    public static class Line12Item{
        @a_2(a = "物料编码", b = 1)
        public String segment10;
        @a_2(a = "物料描述", b = 2)
        public String description;
        @a_2(a = "供应商", b = 3)
        public String vendorName;
        @a_2(a = "渠道", b = 4)
        public String assignTypeName;
        @a_2(a = "当前自控买断价", b = 5)
        public String curBuyoutPrice;
        @a_2(a = "调整后自控买断价", b = 6)
        public String buyoutPrice;
        @a_2(a = "当前自控结算价", b = 7)
        public String currentPrice;
        @a_2(a = "调整后自控结算价", b = 8)
        public String adjustPrice;
        @a_2(a = "当前自营结算价", b = 9)
        public String currenSelfSalePrice;
        @a_2(a = "调整后自营结算价", b = 10)
        public String adjustSelfSalePrice;
        @a_2(a = "社会渠道进货价", b = 11)
        public String purchPrice;
        @a_2(a = "官方零售价", b = 12)
        public String offretailPrice;
        @a_2(a = "零售价", b = 13)
        public String retailPrice;
        @a_2(a = "结算价", b = 14)
        public String standardPrice;
        @a_2(a = "基准价差", b = 15)
        public String differencePrice;
        @a_2(a = "生效日期", b = 16)
        public String effectiveDate;
        @a_2(a = "变更原因", b = 17)
        public String reason;
        @a_2(a = "集团机型编码", b = 18)
        public String productName;
    }
    /**
     * This wrapper holds a single Line12Item under the name "line".
     */
    public static class Line12ItemB {
        public B2BDetailResult.Line12Item line;
    }

    /**
     * Header fields for the detail record. All of them are strings, and any field that is not set
     * stays null.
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
         * Dates are held as unparsed text. Their format is not enforced here.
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
        public String taxRate;
        /**
         * The field name is a non-ASCII identifier. Renaming it changes the name seen by any
         * name-based or reflective mapping.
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
     * This wrapper holds one approval step under the name "step". That name differs from the
     * "line" used by the row wrappers.
     */
    public static class ApproveItemB {
        /**
         * This is null until it is assigned.
         */
        public B2BDetailResult.ApproveItem step;
    }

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
     * This wrapper holds one attachment under the name "attachment".
     */
    public static class AttatchItemB {
        public B2BDetailResult.AttatchItem attachment;
    }

    public static class AttatchItem {
        //序号
        public String id;
        //名称
        public String name;
    }

    /**
     * This wrapper holds one picture under the name "picture".
     */
    public static class AttatchItemBPic {
        public B2BDetailResult.AttatchItemPic picture;
    }

    /**
     * The image content is held as a String, not a byte array. Any decoding is left to the caller.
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
     * This class carries the same b values and Align settings as Line3Item, but its b_2 value is
     * different.
     */
    @b_2(a = "定制终端黑名单用户解锁申请流程表")
    public static class LineItem{
        @a_2(a = "申请类型", b = 1)
        public String applyTypeName;
        @a_2(a = "登录工号", b = 2)
        public String loginName;
        @a_2(a = "渠道ID", b = 3)
        public String orgCode;
        @a_2(a = "单位名称", b = 4, d = Paint.Align.LEFT)
        public String unitName;
        @a_2(a = "员工姓名", b = 5)
        public String userName;
        @a_2(a = "手机号", b = 6)
        public String userPhone;
        @a_2(a = "分公司", b = 7, d = Paint.Align.LEFT)
        public String ioName;
        @a_2(a = "营业部", b = 8, d = Paint.Align.LEFT)
        public String subinventoryCode;
    }

    /**
     * This wrapper holds a single LineItem under the name "line".
     */
    public static class LineItemB {
        public B2BDetailResult.LineItem line;
    }

    //定制终端串号解锁
    @b_2(a = "定制终端串号解锁申请流程表")
    public static class Line1Item{
        @a_2(a = "串号", b = 1)
        public String sequencesNumber;
        @a_2(a = "机型名称", b = 2, d = Paint.Align.LEFT)
        public String description;
        @a_2(a = "机型编码", b = 3)
        public String segment10;
        @a_2(a = "分公司", b = 4, d = Paint.Align.LEFT)
        public String orgName;
        @a_2(a = "营业部", b = 5, d = Paint.Align.LEFT)
        public String subinventoryCode;
        @a_2(a = "营业厅", b = 6, d = Paint.Align.LEFT)
        public String locName;
    }
    /**
     * This wrapper holds a single Line1Item under the name "line".
     */
    public static class Line1ItemB {
        public B2BDetailResult.Line1Item line;
    }

}
