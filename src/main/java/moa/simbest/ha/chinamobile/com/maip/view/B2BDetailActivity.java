/*
 * Shows the detail of one B2B workflow order, identified by actId, on top of a generic detail
 * screen. requestData fetches the order, and the first-page response is parsed into approval
 * steps, attachments and pictures before it goes to onDataLoaded. bindData then builds a header
 * form and line view chosen by the order-type string. Most types show lines in a paged table:
 * pages are cached in loadedLines and fetched as needed, with currentPage shared by the page
 * buttons and the network callbacks. Two product-listing types put every line into a SmartTable,
 * and one type can open a bottom sheet of serial numbers loaded on first demand.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bin.david.form.data.column.Column;
import com.bin.david.form.core.SmartTable;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.interf.Converter2;
import moa.simbest.ha.chinamobile.com.maip.interf.ItemClickListener;
import moa.simbest.ha.chinamobile.com.maip.interf.TextViewUpdater;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.b2b.B2BDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.b2b.B2BDetailResult.ApproveItem;
import moa.simbest.ha.chinamobile.com.maip.model.b2b.B2BDetailResult.ApproveItemB;
import moa.simbest.ha.chinamobile.com.maip.model.b2b.B2BDetailResult.AttatchItem;
import moa.simbest.ha.chinamobile.com.maip.model.b2b.B2BDetailResult.AttatchItemB;
import moa.simbest.ha.chinamobile.com.maip.model.b2b.B2BDetailResult.AttatchItemBPic;
import moa.simbest.ha.chinamobile.com.maip.model.b2b.B2BDetailResult.AttatchItemPic;
import moa.simbest.ha.chinamobile.com.maip.model.b2b.B2BDetailResult.Line10Item;
import moa.simbest.ha.chinamobile.com.maip.model.b2b.B2BDetailResult.Line10ItemB;
import moa.simbest.ha.chinamobile.com.maip.model.b2b.B2BDetailResult.Line11Item;
import moa.simbest.ha.chinamobile.com.maip.model.b2b.B2BDetailResult.Line11ItemB;
import moa.simbest.ha.chinamobile.com.maip.model.b2b.B2BDetailResult.Line1Item;
import moa.simbest.ha.chinamobile.com.maip.model.b2b.B2BDetailResult.Line1ItemB;
import moa.simbest.ha.chinamobile.com.maip.model.b2b.B2BDetailResult.Line2Item;
import moa.simbest.ha.chinamobile.com.maip.model.b2b.B2BDetailResult.Line2ItemB;
import moa.simbest.ha.chinamobile.com.maip.model.b2b.B2BDetailResult.Line3Item;
import moa.simbest.ha.chinamobile.com.maip.model.b2b.B2BDetailResult.Line3ItemB;
import moa.simbest.ha.chinamobile.com.maip.model.b2b.B2BDetailResult.Line4Item;
import moa.simbest.ha.chinamobile.com.maip.model.b2b.B2BDetailResult.Line4ItemB;
import moa.simbest.ha.chinamobile.com.maip.model.b2b.B2BDetailResult.Line5Item;
import moa.simbest.ha.chinamobile.com.maip.model.b2b.B2BDetailResult.Line5ItemB;
import moa.simbest.ha.chinamobile.com.maip.model.b2b.B2BDetailResult.Line7Item;
import moa.simbest.ha.chinamobile.com.maip.model.b2b.B2BDetailResult.Line7ItemB;
import moa.simbest.ha.chinamobile.com.maip.model.b2b.B2BDetailResult.Line9Item;
import moa.simbest.ha.chinamobile.com.maip.model.b2b.B2BDetailResult.Line9ItemB;
import moa.simbest.ha.chinamobile.com.maip.model.b2b.B2BDetailResult.LineItem;
import moa.simbest.ha.chinamobile.com.maip.model.b2b.B2BDetailResult.LineItemB;
import moa.simbest.ha.chinamobile.com.maip.model.b2b.B2BTabResult;
import moa.simbest.ha.chinamobile.com.maip.model.b2b.B2BTabResult.B2BTabItem;
import moa.simbest.ha.chinamobile.com.maip.model.b2b.B2BTabResult.B2BTabItemB;
import moa.simbest.ha.chinamobile.com.maip.model.b2b.B2BXsdpSmart;
import moa.simbest.ha.chinamobile.com.maip.model.b2b.B2BXsdplistSmart;
import moa.simbest.ha.chinamobile.com.maip.model.b2b.B2BZcxySmart;
import moa.simbest.ha.chinamobile.com.maip.model.b2b.B2BZcxylistSmart;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.ui.MySmartTable;
import moa.simbest.ha.chinamobile.com.maip.ui.PageTableLayout;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.ScreenUtil;
import rx.functions.Action1;

/**
 * Binds the base detail screen to B2BDetailResult, so every overridden hook below receives the
 * same parsed response type.
 */
public class B2BDetailActivity extends NewBaseDetailActivity<B2BDetailResult> {

    /**
     * Order identifier taken from the launching intent. It is sent with the detail request, the
     * serial-list request and each attachment download parameter, and finishBack forwards it to
     * the submit screen.
     */
    private String actId;
    /**
     * Order-type text copied from the first bound response. It selects the form built in bindData
     * and the line classes used by parsePageLines for later pages, so it must be set before any
     * page after the first arrives.
     */
    private String orderType;
    /**
     * Builds the header rows, custom views and paged table. It is recreated on every bindData call
     * against the current content and footer layouts.
     */
    private EditUtil editUtil;
    /**
     * These three lists are filled only on the first-page path of onDetailLoaded; responses for
     * later pages leave them as they were.
     */
    private List<B2BDetailResult.ApproveItem> approveItems;
    private List<B2BDetailResult.AttatchItem> attachItems;
    private List<B2BDetailResult.AttatchItemPic> pictureItems;
    /**
     * Value of the "pos" extra, 0 when absent; only its parity is used, in isFabEnabled.
     */
    private int position;
    //二级分类
    public Column<String> productTypeColumn;
    //三级分类
    public Column<String> smallTypeColumn;
    //信用购一级分类
    public Column<String> giftCat1Column;
    //信用购二级分类
    public Column<String> giftCat2Column;
    //来源
    public Column<String> fromOriginColumn;
    //合伙人电话
    public Column<String> hhrPhoneColumn;
    //合伙人名称
    public Column<String> hhrCodeColumn;
    //品牌
    public Column<String> brandColumn;
    //型号
    public Column<String> sailNumberColumn;
    //供货商
    public Column<String> vendorNameColumn;
    //生产厂商
    public Column<String> supplyNameColumn;
    //产品名称
    public Column<String> partsNameColumn;
    //颜色
    public Column<String> colorsColumn;
    //采购价
    public Column<String> partsPriceColumn;
    //是否管串号
    public Column<String> imeiFlagColumn;
    //是否统一零售价
    public Column<String> retailFlagColumn;
    //零售价
    public Column<String> retailPriceColumn;
    /**
     * Table model for the online-shop product table, rebuilt each time that order type is bound.
     */
    private com.bin.david.form.data.table.TableData xsdpTableData;
    /**
     * Title font used by whichever product table is built; its text size is set to 30 before use.
     */
    private com.bin.david.form.data.style.FontStyle tableConfig;
    /**
     * Both tables are found by the same view id, R.id.smart, inside their own inflated custom
     * layouts.
     */
    private MySmartTable<B2BXsdpSmart> xsdpTable;
    private MySmartTable<B2BZcxySmart> zcxyTable;
    private LinearLayout customLayout;
    /**
     * Paged line table created by setupLinePaging. While it is null, every detail response takes
     * the first-page path; that holds for the settlement type and the two product-table types,
     * which never create it.
     */
    private PageTableLayout pageLayout;
    private com.bin.david.form.data.table.TableData zcxyTableData;
    /**
     * Every line received so far, in page order. Page n occupies indices (n-1)*pageSize up to
     * n*pageSize-1, so with pageSize 10, page 3 is indices 20 to 29. Both page listeners slice it
     * by those bounds.
     */
    private List loadedLines = new ArrayList<>();
    /**
     * True when the product-table row examined last had fromOrigin "2". That choice removes the
     * partner phone and partner name columns from the table.
     */
    private boolean fromOriginIsTwo;
    //信用购一级分类
    public Column<String> zcxyGiftCat1Column;
    //信用购二级分类
    public Column<String> zcxyGiftCat2Column;
    //来源
    public Column<String> zcxyFromOriginColumn;
    //合伙人电话
    public Column<String> zcxyHhrPhoneColumn;
    //合伙人名称
    public Column<String> zcxyHhrCodeColumn;
    //颜色
    public Column<String> zcxyColorsColumn;
    /**
     * Gson instance and JSON copy of result.lines, both created during a product-table bind.
     */
    private Gson gson;
    private String linesJson;
    /**
     * isModelItem value from online-shop lines, overwritten per row. finishBack forwards it as
     * "isModelItem"; it stays null unless that order type was bound.
     */
    private String modelItemFlag;
    //品牌
    public Column<String> zcxyBrandColumn;
    //型号
    public Column<String> zcxySailNumberColumn;
    //供货商
    public Column<String> zcxyVendorNameColumn;
    //产品名称
    public Column<String> zcxyPartsNameColumn;
    //采购价
    public Column<String> zcxyPartsPriceColumn;
    //零售价
    public Column<String> zcxyRetailPriceColumn;
    private String imagePath;
    /**
     * Local file paths of saved pictures, in the same order as the picture attachment models. This
     * lets an attachment click position index it directly.
     */
    private List<String> imagePaths = new ArrayList<>();
    /**
     * One-based page number. A Next tap increments it before fetching, and a failed fetch or a
     * Previous tap decrements it. It is also the page number sent in requestData.
     */
    private int currentPage = 1;
    /**
     * Rows per page, both requested from the server and used to slice loadedLines.
     */
    private final int pageSize = 10;

    /**
     * Builds the intent for B2BSubmitActivity with the order id, the isModelItem flag and the
     * bound order type. The flag is null unless the online-shop product type was bound.
     */
    @Override
    protected Intent finishBack() {
        Intent intent = new Intent(activity, B2BSubmitActivity.class);
        intent.putExtra("actId", actId);
        intent.putExtra("isModelItem", modelItemFlag);
        intent.putExtra("type", this.orderType);
        return intent;
    }

    /**
     * Upload is switched off for every B2B order on this screen.
     */
    @Override
    public boolean isUploadEnabled() {
        return false;
    }

    /**
     * A missing "pos" extra yields 0, which is even, so isFabEnabled then defers to the base
     * class.
     */
    @Override
    protected void readIntent(Intent intent) {
        this.actId = intent.getStringExtra("actId");
        this.position = intent.getIntExtra("pos", 0);
    }

    /**
     * Even positions use the base class's decision and odd ones never enable the button. For
     * example, pos 3 gives 3 % 2 = 1 and returns false, while pos 4 gives 0 and asks super.
     */
    @Override
    public boolean isFabEnabled() {
        if (this.position % 2 == 0) {
            return super.isFabEnabled();
        }
        return false;
    }

    /**
     * Blocks the action only when mobileApprove is exactly "0": it shows the PC-only notice and
     * reports true. Null, empty or any other value, such as "1", falls through to the base check.
     * getData() must already hold a loaded B2BDetailResult, or the cast and field read fail.
     */
    @Override
    public boolean isUploadPending() {
        if (TextUtils.isEmpty(((B2BDetailResult) getData()).mobileApprove) || !"0".equals(((B2BDetailResult) getData()).mobileApprove)) {
            return super.isUploadPending();
        }
        showMessage("该环节不支持手机端审批，请到PC端处理");
        return true;
    }

    @Override
    protected void requestData() {
        // The body nests maps as post, then action, then the request fields. The encrypted user id
        // is sent next to it, under the key that maip_secretField names.
        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, String> action = new HashMap<>();
        HashMap<String, HashMap<String, String>> post = new HashMap<>();
        action.put("name", "getB2BDetail");
        action.put("userName", AppState.getUserIdLower());
        action.put("actId", this.actId);
        // Page number and size travel as strings. Because Next increments currentPage before
        // calling here, the server is asked for the page being opened, e.g. "2" after the first
        // Next tap.
        action.put("currentPage", currentPage + "");
        action.put("pageSize", pageSize + "");
        post.put("action", action);
        params.put("post", post);
        params.put("maip_secretField", "username");
        params.put("username", AppState.getEncryptedUserId());
        // The request runs on the IO scheduler and both callbacks run on the main thread, because
        // they update views. The subscription is kept in the inherited field.
        this.subscription = ApiClient.getTokenApi().getB2BDetail("getB2BDetail", params).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(
                new Action1() {
                    @Override
                    public void call(Object o) {
                        onDetailLoaded((B2BDetailResult) o);
                    }

                    // Picks between a full first load and a page append. It is a full load when
                    // currentPage is at most 1 or no paged table exists yet, and an append
                    // otherwise.
                    public void onDetailLoaded(B2BDetailResult b2BDetailResult) {
                        if (currentPage <= 1 || pageLayout == null) {
                            // Same "0" test as isUploadPending. An order that cannot be approved
                            // on mobile gets its floating button tinted as soon as it loads.
                            if (!TextUtils.isEmpty(b2BDetailResult.mobileApprove) && "0".equals(b2BDetailResult.mobileApprove)) {
                                B2BDetailActivity.this.tintFab();
                            }
                            // Each list arrives as wrapper objects. The converter returns the
                            // wrapped field (step, attachment or picture), so the stored lists
                            // hold the inner items only.
                            approveItems = CommonUtils.parseJsonListWithConverter(
                                    b2BDetailResult.approveList,
                                    ApproveItem.class,
                                    ApproveItemB.class,
                                    new Converter2<ApproveItem, ApproveItemB>() {
                                        @Override
                                        public ApproveItem convert(ApproveItemB branch) {
                                            return branch.step;
                                        }
                                    });
                            attachItems = CommonUtils.parseJsonListWithConverter(
                                    b2BDetailResult.attachmentList,
                                    AttatchItem.class,
                                    AttatchItemB.class,
                                    new Converter2<AttatchItem, AttatchItemB>() {
                                        @Override
                                        public AttatchItem convert(AttatchItemB branch) {
                                            return branch.attachment;
                                        }
                                    });
                            pictureItems = CommonUtils.parseJsonListWithConverter(
                                    b2BDetailResult.pictureList,
                                    AttatchItemPic.class,
                                    AttatchItemBPic.class,
                                    new Converter2<AttatchItemPic, AttatchItemBPic>() {
                                        @Override
                                        public AttatchItemPic convert(AttatchItemBPic branch) {
                                            return branch.picture;
                                        }

                                    });
                            // The three lists are assigned before onDataLoaded runs.
                            // getSuggestions and getAttachments read these fields rather than
                            // their argument, so they see this response's values.
                            onDataLoaded(b2BDetailResult);
                            return;
                        }
                        // Later page: hide the loading shown by the Next tap and parse the lines
                        // with the class pair for orderType. The lines are appended after earlier
                        // pages and only this page is shown. For example, fetching page 2 with 10
                        // cached lines puts the new rows at indices 10 to 19.
                        hideLoading();
                        List lines = parsePageLines(b2BDetailResult);
                        loadedLines.addAll(lines);
                        pageLayout.refreshData(lines);
                    }
                },
                new Action1() {
                    @Override
                    public void call(Object o) {
                        onDetailError((Throwable) o);
                    }

                    // Undoes the increment made by the Next tap, so tapping Next again requests
                    // the same page. On page 1 the counter is left alone and the error goes
                    // straight to handleError.
                    public void onDetailError(Throwable e) {
                        if (currentPage > 1) {
                            currentPage--;
                        }
                        handleError(e);
                    }
                });
    }

    @Override
    protected void bindData(B2BDetailResult result) {
        this.binding.selectableTextTwo.setText(result.orderType);
        // A fresh EditUtil is created on every bind, with the footer for its rows and the content
        // layout as the base-info container.
        this.editUtil = new EditUtil(this.activity, getLayoutInflater(), getFooterLayout());
        this.editUtil.setBaseInfoContainer(getContentLayout());
        // openFilePicker returns false here, so every addConditionalField call below receives
        // false.
        boolean openFlag = openFilePicker();
        this.orderType = result.orderType;
        switch (this.orderType) {
            // Custom-terminal IMEI unlock: the creator goes in the title, four read-only rows and
            // a conditional comments row follow, then Line1Item lines in the paged table.
            case "定制终端串号解锁申请流程":
                this.binding.selectableTextOne.setText("创建人：" + result.header.createName);
                this.editUtil.addReadOnlyRow("申请单号：", "docNumber", result.header.docNumber);
                this.editUtil.addReadOnlyRow("申请公司：", "companyName", result.header.companyName);
                this.editUtil.addReadOnlyRow("创建时间：", "creationDate", result.header.creationDate);
                this.editUtil.addReadOnlyRow("联系电话：", "createTel", result.header.createTel);
                this.editUtil.addConditionalField("说明：", "comments", result.header.comments, openFlag);
                // Unwraps each Line1ItemB to its line. parsePageLines must use the same class pair
                // for this type so later pages parse alike.
                List<Line1Item> lines1Items = CommonUtils.parseJsonListWithConverter(
                        result.lines,
                        Line1Item.class,
                        Line1ItemB.class,
                        new Converter2<Line1Item, Line1ItemB>() {
                    @Override
                    public Line1Item convert(Line1ItemB branch) {
                            return branch.line;
                        }
                    });
                // Registers the first page's lines and the server total with the paged table.
                // Later pages arrive through requestData.
                setupLinePaging(result, lines1Items);
                break;
            // Standard price adjustment: the adjustment number goes in the title, three read-only
            // rows follow, then five typed rows and Line9Item lines.
            case "标准调价流程":
                this.binding.selectableTextOne.setText("调价单号：" + result.header.segment1);
                this.editUtil.addReadOnlyRow("状态：", "creationDate", result.header.statusName);
                this.editUtil.addReadOnlyRow("创建日期：", "creationDate", result.header.creationDate);
                this.editUtil.addReadOnlyRow("创建人：", "createdByName", result.header.createdByName);
                // Only the platform and purchase-type rows pass true as the first flag. The
                // contact, phone and remarks rows that follow pass false.
                this.editUtil.addTypedRequiredField(
                        EditUtil.EditType.text_h,
                        true,
                        false,
                        "平台：",
                        "manufacturerName",
                        result.header.manufacturerName,
                        -1);
                this.editUtil.addTypedRequiredField(
                        EditUtil.EditType.text_h,
                        true,
                        false,
                        "采购类型：",
                        "buyTypeName",
                        result.header.buyTypeName,
                        -1);
                this.editUtil.addTypedRequiredField(
                        EditUtil.EditType.text_h,
                        false,
                        false,
                        "平台联系人：",
                        "contact",
                        result.header.contact,
                        -1);
                this.editUtil.addTypedRequiredField(
                        EditUtil.EditType.text_h,
                        false,
                        false,
                        "联系电话：",
                        "contactPhone",
                        result.header.contactPhone,
                        -1);
                this.editUtil.addTypedRequiredField(
                        EditUtil.EditType.text_h,
                        false,
                        false,
                        "备注：",
                        "comments",
                        result.header.comments,
                        -1);
                List<Line9Item> lines9Items = CommonUtils.parseJsonListWithConverter(
                        result.lines,
                        Line9Item.class,
                        Line9ItemB.class,
                        new Converter2<Line9Item, Line9ItemB>() {
                            @Override
                            public Line9Item convert(Line9ItemB branch) {
                                return branch.line;
                            }
                        });
                setupLinePaging(result, lines9Items);
                break;
            // Self-purchase credit product listing: five read-only header rows, then every line in
            // a single SmartTable inside an inflated custom layout. Nothing is paged.
            case "自采信用购产品入围":
                this.binding.selectableTextOne.setText("单据号：" + result.header.docNumber);
                this.editUtil.addReadOnlyRow("申请人：", "createByName", result.header.createByName);
                this.editUtil.addReadOnlyRow("申请单位：", "orgCode", result.header.orgCode);
                this.editUtil.addReadOnlyRow("申请类型：", "applyTypeName", result.header.applyTypeName);
                this.editUtil.addReadOnlyRow("参数类型：", "paramTypeName", result.header.paramTypeName);
                this.editUtil.addReadOnlyRow("申请时间：", "creationDate", result.header.creationDate);
                this.customLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_b2bzcxy_custom, null);
                this.zcxyTable = customLayout.findViewById(R.id.smart);
                List<B2BZcxySmart> b2BZcxySmarts = new ArrayList<>();
                // Each Column takes a header title and the name of the B2BZcxySmart field whose
                // value it shows.
                zcxyGiftCat1Column = new Column<>("信用购一级分类", "giftCat1Name");
                zcxyGiftCat2Column = new Column<>("信用购二级分类", "giftCat2Name");
                zcxyFromOriginColumn = new Column<>("来源", "fromOriginName");
                zcxyHhrPhoneColumn = new Column<>("合伙人电话", "hhrPhone");
                zcxyHhrCodeColumn = new Column<>("合伙人名称", "hhrCode");
                zcxyColorsColumn = new Column<>("颜色", "colors");
                zcxyBrandColumn = new Column<>("品牌", "brand");
                zcxySailNumberColumn = new Column<>("型号", "sailNumber");
                zcxyVendorNameColumn = new Column<>("供货商", "vendorName");
                zcxyPartsNameColumn = new Column<>("产品名称", "partsName");
                zcxyPartsPriceColumn = new Column<>("采购价", "partsPrice");
                zcxyRetailPriceColumn = new Column<>("零售价", "retailPrice");
                gson = new Gson();
                linesJson = gson.toJson(result.lines);

                // Lines are unwrapped from B2BZcxylistSmart.line before being copied into display
                // rows.
                List<B2BZcxySmart> b2BZcxySmarts1 = CommonUtils.parseJsonListWithConverter(
                        result.lines,
                        B2BZcxySmart.class,
                        B2BZcxylistSmart.class,
                        new Converter2<B2BZcxySmart, B2BZcxylistSmart>() {
                    @Override
                    public B2BZcxySmart convert(B2BZcxylistSmart branch) {
                            return branch.line;
                        }
                    });

                // Copies each line into a new row with the twelve display fields and sets
                // fromOriginIsTwo from each row's fromOrigin in turn. After the loop the flag
                // follows the last row: origins "1","2" give true and "2","1" give false. With no
                // rows it keeps its earlier value.
                for (int i = 0; i < b2BZcxySmarts1.size(); i++) {
                    if ("2".equals(b2BZcxySmarts1.get(i).fromOrigin)) {
                        fromOriginIsTwo = true;
                    } else {
                        fromOriginIsTwo = false;
                    }
                    b2BZcxySmarts.add(
                            new B2BZcxySmart(
                                    b2BZcxySmarts1.get(i).giftCat1Name,
                                    b2BZcxySmarts1.get(i).giftCat2Name,
                                    b2BZcxySmarts1.get(i).fromOriginName,
                                    b2BZcxySmarts1.get(i).hhrPhone,
                                    b2BZcxySmarts1.get(i).hhrCode,
                                    b2BZcxySmarts1.get(i).colors,
                                    b2BZcxySmarts1.get(i).brand,
                                    b2BZcxySmarts1.get(i).sailNumber,
                                    b2BZcxySmarts1.get(i).vendorName,
                                    b2BZcxySmarts1.get(i).partsName,
                                    b2BZcxySmarts1.get(i).partsPrice,
                                    b2BZcxySmarts1.get(i).retailPrice));
                }
                // A fresh font style is created on each bind and used only for the table title.
                tableConfig = new com.bin.david.form.data.style.FontStyle();
                tableConfig.setTextSize(30);
                // With origin "2" the table gets ten columns and no partner phone or name.
                // Otherwise it gets all twelve, with the two partner columns after the origin
                // column.
                if (fromOriginIsTwo) {
                    zcxyTableData = new com.bin.david.form.data.table.TableData<>(
                            "基本信息表",
                            b2BZcxySmarts,
                            zcxyGiftCat1Column,
                            zcxyGiftCat2Column,
                            zcxyFromOriginColumn,
                            zcxyColorsColumn,
                            zcxyBrandColumn,
                            zcxySailNumberColumn,
                            zcxyVendorNameColumn,
                            zcxyPartsNameColumn,
                            zcxyPartsPriceColumn,
                            zcxyRetailPriceColumn);
                } else {
                    zcxyTableData = new com.bin.david.form.data.table.TableData<>(
                            "基本信息表",
                            b2BZcxySmarts,
                            zcxyGiftCat1Column,
                            zcxyGiftCat2Column,
                            zcxyFromOriginColumn,
                            zcxyHhrPhoneColumn,
                            zcxyHhrCodeColumn,
                            zcxyColorsColumn,
                            zcxyBrandColumn,
                            zcxySailNumberColumn,
                            zcxyVendorNameColumn,
                            zcxyPartsNameColumn,
                            zcxyPartsPriceColumn,
                            zcxyRetailPriceColumn);
                }
                // Shows the title, hides the row and column sequence headers, and sets the minimum
                // width to the window width minus twice 10 dp. For example, if dpToPx returns 30,
                // a 1080 px window gives 1020 px.
                zcxyTable.getConfig().setShowTableTitle(true);
                zcxyTable.getConfig().setTableTitleStyle(tableConfig);
                zcxyTable.getConfig().setShowXSequence(false);
                zcxyTable.getConfig().setShowYSequence(false);
                zcxyTable.getConfig().setMinTableWidth(ScreenUtil.getWindowWidth(this) - (CommonUtils.dpToPx(this.activity, 10.0f) * 2));
                zcxyTable.setTableData(zcxyTableData);
                // The table is attached after its data is set, as an extra view below the header
                // rows.
                this.editUtil.addView(customLayout);
                // An attachment click previews the saved picture with the same index in
                // imagePaths. A position past the list's end or an empty path shows a notice to
                // view it on PC instead.
                getAttachAdapter().setItemClickListener(new ItemClickListener() {
                    @Override
                    public void itemClicked(int position) {
                        String imagePath1 = position < imagePaths.size() ? imagePaths.get(position) : null;
                        if (TextUtils.isEmpty(imagePath1)) {
                            B2BDetailActivity.this.showMessage("该附件无法预览,请在PC端查看");
                            return;
                        }
                        BMImagePreviewActivity.startLocal(B2BDetailActivity.this.activity, null, imagePath1, true);
                    }
                });
                break;
            // Online-shop self-purchase listing: same header and single-table approach as the
            // credit listing, with seventeen fields per row. The isModelItem flag is also captured
            // for finishBack.
            case "线上店铺自采产品入围":
                this.binding.selectableTextOne.setText("单据号：" + result.header.docNumber);
                this.editUtil.addReadOnlyRow("申请人：", "createByName", result.header.createByName);
                this.editUtil.addReadOnlyRow("申请单位：", "orgCode", result.header.orgCode);
                this.editUtil.addReadOnlyRow("申请类型：", "applyTypeName", result.header.applyTypeName);
                this.editUtil.addReadOnlyRow("参数类型：", "paramTypeName", result.header.paramTypeName);
                this.editUtil.addReadOnlyRow("申请时间：", "creationDate", result.header.creationDate);
                this.customLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_b2bxsdp_custom, null);
                this.xsdpTable = customLayout.findViewById(R.id.smart);
                List<B2BXsdpSmart> b2BXsdpSmarts = new ArrayList<>();
                // Adds second- and third-level categories, manufacturer, IMEI flag and retail flag
                // columns. The two price headers carry a currency sign.
                productTypeColumn = new Column<>("二级分类", "productTypeName");
                smallTypeColumn = new Column<>("三级分类", "smallTypeName");
                giftCat1Column = new Column<>("信用购一级分类", "giftCat1Name");
                giftCat2Column = new Column<>("信用购二级分类", "giftCat2Name");
                fromOriginColumn = new Column<>("来源", "fromOriginName");
                hhrPhoneColumn = new Column<>("合伙人电话", "hhrPhone");
                hhrCodeColumn = new Column<>("合伙人名称", "hhrCode");
                brandColumn = new Column<>("品牌", "brand");
                sailNumberColumn = new Column<>("型号", "sailNumber");
                vendorNameColumn = new Column<>("供货商", "vendorName");
                supplyNameColumn = new Column<>("生产厂商", "supplyName");
                partsNameColumn = new Column<>("产品名称", "partsName");
                colorsColumn = new Column<>("颜色", "colors");
                partsPriceColumn = new Column<>("采购价(￥)", "partsPrice");
                imeiFlagColumn = new Column<>("是否管串号", "imeiFlag");
                retailFlagColumn = new Column<>("是否统一零售价", "retailFlag");
                retailPriceColumn = new Column<>("零售价(￥)", "retailPrice");
                gson = new Gson();
                linesJson = gson.toJson(result.lines);

                // Lines are unwrapped from B2BXsdplistSmart.line. Both modelItemFlag and
                // fromOriginIsTwo are then set per row, so each ends with the last row's value.
                List<B2BXsdpSmart> b2BXsdpSmarts1 = CommonUtils.parseJsonListWithConverter(
                        result.lines,
                        B2BXsdpSmart.class,
                        B2BXsdplistSmart.class,
                        new Converter2<B2BXsdpSmart, B2BXsdplistSmart>() {
                    @Override
                    public B2BXsdpSmart convert(B2BXsdplistSmart branch) {
                            return branch.line;
                        }
                    });

                for (int i = 0; i < b2BXsdpSmarts1.size(); i++) {
                    modelItemFlag = b2BXsdpSmarts1.get(i).isModelItem;
                    if ("2".equals(b2BXsdpSmarts1.get(i).fromOrigin)) {
                        fromOriginIsTwo = true;
                    } else {
                        fromOriginIsTwo = false;
                    }
                    // Arguments follow the B2BXsdpSmart constructor's parameter order. The
                    // displayed column order comes from the TableData argument list below.
                    b2BXsdpSmarts.add(
                            new B2BXsdpSmart(
                                    b2BXsdpSmarts1.get(i).productTypeName,
                                    b2BXsdpSmarts1.get(i).smallTypeName,
                                    b2BXsdpSmarts1.get(i).giftCat1Name,
                                    b2BXsdpSmarts1.get(i).giftCat2Name,
                                    b2BXsdpSmarts1.get(i).fromOriginName,
                                    b2BXsdpSmarts1.get(i).hhrPhone,
                                    b2BXsdpSmarts1.get(i).hhrCode,
                                    b2BXsdpSmarts1.get(i).colors,
                                    b2BXsdpSmarts1.get(i).brand,
                                    b2BXsdpSmarts1.get(i).sailNumber,
                                    b2BXsdpSmarts1.get(i).vendorName,
                                    b2BXsdpSmarts1.get(i).supplyName,
                                    b2BXsdpSmarts1.get(i).partsName,
                                    b2BXsdpSmarts1.get(i).retailFlag,
                                    b2BXsdpSmarts1.get(i).retailPrice,
                                    b2BXsdpSmarts1.get(i).imeiFlag,
                                    b2BXsdpSmarts1.get(i).partsPrice));
                }

                tableConfig = new com.bin.david.form.data.style.FontStyle();
                tableConfig.setTextSize(30);
                // Origin "2" gives fifteen columns, leaving out the partner phone and name. Any
                // other origin gives seventeen, with the partner columns after the origin column.
                if (fromOriginIsTwo) {
                    xsdpTableData = new com.bin.david.form.data.table.TableData<>(
                            "基本信息表",
                            b2BXsdpSmarts,
                            productTypeColumn,
                            smallTypeColumn,
                            giftCat1Column,
                            giftCat2Column,
                            fromOriginColumn,
                            brandColumn,
                            sailNumberColumn,
                            vendorNameColumn,
                            supplyNameColumn,
                            partsNameColumn,
                            colorsColumn,
                            partsPriceColumn,
                            imeiFlagColumn,
                            retailFlagColumn,
                            retailPriceColumn);
                } else {
                    xsdpTableData = new com.bin.david.form.data.table.TableData<>(
                            "基本信息表",
                            b2BXsdpSmarts,
                            productTypeColumn,
                            smallTypeColumn,
                            giftCat1Column,
                            giftCat2Column,
                            fromOriginColumn,
                            hhrPhoneColumn,
                            hhrCodeColumn,
                            brandColumn,
                            sailNumberColumn,
                            vendorNameColumn,
                            supplyNameColumn,
                            partsNameColumn,
                            colorsColumn,
                            partsPriceColumn,
                            imeiFlagColumn,
                            retailFlagColumn,
                            retailPriceColumn);
                }

                // Same table configuration as the credit listing: title shown, sequence headers
                // hidden, minimum width the window minus two 10 dp margins.
                xsdpTable.getConfig().setShowTableTitle(true);
                xsdpTable.getConfig().setTableTitleStyle(tableConfig);
                xsdpTable.getConfig().setShowXSequence(false);
                xsdpTable.getConfig().setShowYSequence(false);
                xsdpTable.getConfig().setMinTableWidth(ScreenUtil.getWindowWidth(this) - (CommonUtils.dpToPx(this.activity, 10.0f) * 2));
                xsdpTable.setTableData(xsdpTableData);
                this.editUtil.addView(customLayout);
                // Same preview rule as the credit listing: the index maps into imagePaths, and a
                // missing or empty path shows the PC-only notice.
                getAttachAdapter().setItemClickListener(new ItemClickListener() {
                    @Override
                    public void itemClicked(int position) {
                        String imagePath1 = position < imagePaths.size() ? imagePaths.get(position) : null;
                        if (TextUtils.isEmpty(imagePath1)) {
                            B2BDetailActivity.this.showMessage("该附件无法预览,请在PC端查看");
                            return;
                        }
                        BMImagePreviewActivity.startLocal(B2BDetailActivity.this.activity, null, imagePath1, true);
                    }
                });
                break;
            // Custom-terminal direct distribution: the batch number goes in the title, two
            // read-only rows and three typed rows follow, then Line11Item lines in the paged
            // table.
            case "定制终端直销分货申请流程":
                this.binding.selectableTextOne.setText("单据号：" + result.header.batchNum);
                this.editUtil.addReadOnlyRow("供货平台：", "vendorName", result.header.vendorName);
                this.editUtil.addReadOnlyRow("单据状态：", "statusName", result.header.statusName);
                this.editUtil.addTypedRequiredField(
                        EditUtil.EditType.text_h,
                        false,
                        false,
                        "创建人：",
                        "createByName",
                        result.header.createByName,
                        -1);
                this.editUtil.addTypedRequiredField(
                        EditUtil.EditType.text_h,
                        false,
                        false,
                        "电话：",
                        "createByPhone",
                        result.header.createByPhone,
                        -1);
                this.editUtil.addTypedRequiredField(
                        EditUtil.EditType.text_h,
                        false,
                        false,
                        "创建时间：",
                        "createDate",
                        result.header.createDate,
                        -1);
                List<Line11Item> lines11Items = CommonUtils.parseJsonListWithConverter(
                        result.lines,
                        Line11Item.class,
                        Line11ItemB.class,
                        new Converter2<Line11Item, Line11ItemB>() {
                            @Override
                            public Line11Item convert(Line11ItemB branch) {
                                return branch.line;
                            }
                        });
                setupLinePaging(result, lines11Items);
                break;
            // Social-channel stock order branch confirmation: the purchase number goes in the
            // title, then ten read-only rows and a serial-list row whose button opens the serial
            // sheet, then Line7Item lines.
            case "社会渠道备货单分公司确认":
                this.binding.selectableTextOne
                        .setText("采购单号：" + result.header.poSegment);
                this.editUtil.addReadOnlyRow("订单类型：", "dzPoTypeName", result.header.dzPoTypeName);
                this.editUtil.addReadOnlyRow("备货单号：", "stockSegment", result.header.stockSegment);
                this.editUtil.addReadOnlyRow("备货日期：", "creationDate", result.header.creationDate);
                this.editUtil.addReadOnlyRow("采购员：", "agentName", result.header.agentName);
                this.editUtil.addReadOnlyRow("采购员电话：", "agentPhone", result.header.agentPhone);
                this.editUtil.addReadOnlyRow("收货人：", "rcvContact", result.header.rcvContact);
                this.editUtil.addReadOnlyRow("收货人电话：", "rcvContactPhone", result.header.rcvContactPhone);
                this.editUtil.addReadOnlyRow("收货地址：", "rcvSiteAddress", result.header.rcvSiteAddress);
                this.editUtil.addReadOnlyRow("需要分公司确认：", "needConfirmName", result.header.needConfirmName);
                this.editUtil.addReadOnlyRow("分公司确认人：", "confirmByName", result.header.confirmByName);
                // The row's button loads and shows the serial numbers through scrollToTopDeferred.
                // The updater replaces its text with the view label, removes its compound
                // drawables and gives it a blue outlined background.
                this.editUtil.addSingleInfo(
                        "串号列表",
                        R.color.white,
                        R.color.blue_middle,
                        0,
                        true,
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                B2BDetailActivity.this.scrollToTopDeferred();
                            }
                        },
                        new TextViewUpdater() {

                            @Override
                            public void updateView(TextView v) {
                                v.setText("查看");
                                v.setCompoundDrawables(null, null, null, null);
                                v.setBackgroundResource(R.drawable.shape_corner_blue_stoken);
                            }
                        });
                // Line7Item and Line7ItemB are also the pair that parsePageLines uses for this
                // type.
                List<Line7Item> lines7Items = CommonUtils.parseJsonListWithConverter(
                        result.lines,
                        Line7Item.class,
                        Line7ItemB.class,
                        new Converter2<Line7Item, Line7ItemB>() {
                            @Override
                            public Line7Item convert(Line7ItemB branch) {
                                return branch.line;
                            }
                        });
                setupLinePaging(result, lines7Items);
                break;
            // New 4G coupon campaign: the creator goes in the title, nine read-only rows and a
            // conditional remark follow, then Line4Item lines in the paged table.
            case "定制终端新4G补贴券活动申请":
                this.binding.selectableTextOne.setText("创建人：" + result.header.createByName);
                this.editUtil.addReadOnlyRow("单据单号：", "applyNumber", result.header.applyNumber);
                this.editUtil.addReadOnlyRow("创建日期：", "creationDate", result.header.creationDate);
                this.editUtil.addReadOnlyRow("申请公司：", "applyTypeAName", result.header.applyTypeAName);
                this.editUtil.addReadOnlyRow("有效期：", "effectiveDay", result.header.effectiveDay);
                this.editUtil.addReadOnlyRow("发放日期起：", "disStartDate", result.header.disStartDate);
                this.editUtil.addReadOnlyRow("发放日期至：", "disEndDate", result.header.disEndDate);
                this.editUtil.addReadOnlyRow("发放规则：", "disRuleName", result.header.disRuleName);
                this.editUtil.addReadOnlyRow("销售有效期(天)：", "saleDay", result.header.saleDay);
                this.editUtil.addReadOnlyRow("优惠券类型：", "couponTypeName", result.header.couponTypeName);
                this.editUtil.addConditionalField("备注：", "remark", result.header.remark, openFlag);
                List<Line4Item> lines4Items = CommonUtils.parseJsonListWithConverter(
                        result.lines,
                        Line4Item.class,
                        Line4ItemB.class,
                        new Converter2<Line4Item, Line4ItemB>() {
                            @Override
                            public Line4Item convert(Line4ItemB branch) {
                                return branch.line;
                            }
                        });
                setupLinePaging(result, lines4Items);
                break;
            // User information change: the applicant goes in the title, two read-only rows and a
            // conditional comments row follow, then Line3Item lines.
            case "定制终端用户信息变更申请流程":
                this.binding.selectableTextOne.setText("申请人：" + result.header.createdByName);
                this.editUtil.addReadOnlyRow("申请单号：", "applyNumber", result.header.applyNumber);
                this.editUtil.addReadOnlyRow("申请日期：", "creationDate", result.header.creationDate);
                this.editUtil.addConditionalField("备注：", "comments", result.header.comments, openFlag);
                List<Line3Item> lines3Items = CommonUtils.parseJsonListWithConverter(
                        result.lines,
                        Line3Item.class,
                        Line3ItemB.class,
                        new Converter2<Line3Item, Line3ItemB>() {
                            @Override
                            public Line3Item convert(Line3ItemB branch) {
                                return branch.line;
                            }
                        });
                setupLinePaging(result, lines3Items);
                break;
            // Centralized warehouse return: the return number goes in the title, three read-only
            // rows follow, then Line5Item lines.
            case "定制终端集中仓储平台退货流程":
                this.binding.selectableTextOne
                        .setText("退货单号：" + result.header.receiptNum);
                this.editUtil.addReadOnlyRow("创建日期：", "creationDate", result.header.creationDate);
                this.editUtil.addReadOnlyRow("退货供应商：", "locationCode", result.header.locationCode);
                this.editUtil.addReadOnlyRow("生产厂商：", "vendorName", result.header.vendorName);
                List<Line5Item> lines5Items = CommonUtils.parseJsonListWithConverter(
                        result.lines,
                        Line5Item.class,
                        Line5ItemB.class,
                        new Converter2<Line5Item, Line5ItemB>() {
                            @Override
                            public Line5Item convert(Line5ItemB branch) {
                                return branch.line;
                            }
                        });
                setupLinePaging(result, lines5Items);
                break;
            // Terminal settlement shows header rows only. setupLinePaging is never called, so
            // pageLayout stays null and every response takes the first-page path.
            case "终端结算流程":
                this.binding.selectableTextOne.setText("结算单号：" + result.header.applyNumber);
                this.editUtil.addReadOnlyRow("供货平台：", "vendorName", result.header.vendorName);
                this.editUtil.addReadOnlyRow("结算日：", "paymentDate", result.header.paymentDate);
                this.editUtil.addReadOnlyRow("应付款合计：", "totalPay", result.header.totalPay);
                this.editUtil.addReadOnlyRow("应扣款合计：", "totalRet", result.header.totalRet);
                this.editUtil.addReadOnlyRow("实付合计：", "totalReal", result.header.totalReal);
                this.editUtil.addReadOnlyRow("税率：", "taxRate", result.header.taxRate);
                this.editUtil.addConditionalField("备注：", "comments", result.header.comments, openFlag);
                break;
            // Blacklist unlock: the applicant goes in the title, two read-only rows and a
            // conditional comments row follow, then LineItem lines. LineItem is also the default
            // pair in parsePageLines.
            case "定制终端黑名单用户解锁申请流程":
                this.binding.selectableTextOne.setText("申请人：" + result.header.createdByName);
                this.editUtil.addReadOnlyRow("申请单号：", "applyNumber", result.header.applyNumber);
                this.editUtil.addReadOnlyRow("申请日期：", "creationDate", result.header.creationDate);
                this.editUtil.addConditionalField("备注：", "comments", result.header.comments, openFlag);
                List<LineItem> lineItems = CommonUtils.parseJsonListWithConverter(
                        result.lines,
                        LineItem.class,
                        LineItemB.class,
                        new Converter2<LineItem, LineItemB>() {
                            @Override
                            public LineItem convert(LineItemB branch) {
                                return branch.line;
                            }
                        });
                setupLinePaging(result, lineItems);
                break;
            // Subscription under sales settlement: the subscription number goes in the title, then
            // two read-only rows and thirteen typed rows. These are the same fields as the
            // arrival-settlement case, followed by Line10Item lines.
            case "定制终端申购(销售结算)":
                this.binding.selectableTextOne.setText("申购单号：" + result.header.segment1);
                this.editUtil.addReadOnlyRow("申请公司：", "applyOuName", result.header.applyOuName);
                this.editUtil.addReadOnlyRow("申请部门：", "departmentName", result.header.departmentName);
                this.editUtil.addTypedRequiredField(
                        EditUtil.EditType.text_h,
                        false,
                        false,
                        "物资类型：",
                        "applyMtlTypeName",
                        result.header.applyMtlTypeName,
                        -1);
                this.editUtil.addTypedRequiredField(
                        EditUtil.EditType.text_h,
                        false,
                        false,
                        "费用类型：",
                        "payTypeName",
                        result.header.payTypeName,
                        -1);
                this.editUtil.addTypedRequiredField(
                        EditUtil.EditType.text_h,
                        false,
                        false,
                        "项目：",
                        "projectName",
                        result.header.projectName,
                        -1);
                this.editUtil.addTypedRequiredField(
                        EditUtil.EditType.text_h,
                        false,
                        false,
                        "供应商：",
                        "vendorName",
                        result.header.vendorName,
                        -1);
                this.editUtil.addTypedRequiredField(
                        EditUtil.EditType.text_h,
                        false,
                        false,
                        "供应商联系人：",
                        "vendorContactName",
                        result.header.vendorContactName,
                        -1);
                this.editUtil.addTypedRequiredField(
                        EditUtil.EditType.text_h,
                        false,
                        false,
                        "联系电话：",
                        "vendorContactPhone",
                        result.header.vendorContactPhone,
                        -1);
                this.editUtil.addTypedRequiredField(
                        EditUtil.EditType.text_h,
                        false,
                        false,
                        "建议申请量说明：",
                        "jyquality",
                        result.header.jyquality,
                        -1);
                this.editUtil.addTypedRequiredField(
                        EditUtil.EditType.text_h,
                        false,
                        false,
                        "是否赠机：",
                        "isPresentItemName",
                        result.header.isPresentItemName,
                        -1);
                this.editUtil.addTypedRequiredField(
                        EditUtil.EditType.text_h,
                        false,
                        false,
                        "申购类型：",
                        "buyTypeName",
                        result.header.buyTypeName,
                        -1);
                this.editUtil.addTypedRequiredField(
                        EditUtil.EditType.text_h,
                        false,
                        false,
                        "申购人：",
                        "userName",
                        result.header.userName,
                        -1);
                this.editUtil.addTypedRequiredField(
                        EditUtil.EditType.text_h,
                        false,
                        false,
                        "状态：",
                        "authorizeStatusName",
                        result.header.authorizeStatusName,
                        -1);
                this.editUtil.addTypedRequiredField(
                        EditUtil.EditType.text_h,
                        false,
                        false,
                        "合计(元)：",
                        "合计",
                        result.header.合计,
                        -1);
                this.editUtil.addTypedRequiredField(
                        EditUtil.EditType.text_h,
                        false,
                        false,
                        "说明：",
                        "description",
                        result.header.description,
                        -1);
                List<Line10Item> lines10Items = CommonUtils.parseJsonListWithConverter(
                        result.lines,
                        Line10Item.class,
                        Line10ItemB.class,
                        new Converter2<Line10Item, Line10ItemB>() {
                            @Override
                            public Line10Item convert(Line10ItemB branch) {
                                return branch.line;
                            }
                        });
                setupLinePaging(result, lines10Items);
                break;
            // Material transfer: the creator goes in the title, nine read-only rows and a
            // conditional description follow, then Line2Item lines.
            case "物资调拨审批流程":
                this.binding.selectableTextOne.setText("创建人：" + result.header.createdByName);
                this.editUtil.addReadOnlyRow("单据单号：", "requestNumber", result.header.requestNumber);
                this.editUtil.addReadOnlyRow("调拨类型：", "outInvTypeDesc", result.header.outInvTypeDesc);
                this.editUtil.addReadOnlyRow("来源分公司：", "fromOrgName", result.header.fromOrgName);
                this.editUtil.addReadOnlyRow("来源营业部：", "fromSubinventoryName", result.header.fromSubinventoryName);
                this.editUtil.addReadOnlyRow("来源营业厅：", "fromLoctorName", result.header.fromLoctorName);
                this.editUtil.addReadOnlyRow("目的分公司：", "toOrgName", result.header.toOrgName);
                this.editUtil.addReadOnlyRow("目的营业部：", "toSubinventoryName", result.header.toSubinventoryName);
                this.editUtil.addReadOnlyRow("目的营业厅：", "toLoctorName", result.header.toLoctorName);
                this.editUtil.addReadOnlyRow("创建日期：", "creationDate", result.header.creationDate);
                this.editUtil.addConditionalField("详细说明：", "comments", result.header.comments, openFlag);
                List<Line2Item> lines21Items = CommonUtils.parseJsonListWithConverter(
                        result.lines,
                        Line2Item.class,
                        Line2ItemB.class,
                        new Converter2<Line2Item, Line2ItemB>() {
                            @Override
                            public Line2Item convert(Line2ItemB branch) {
                                return branch.line;
                            }
                        });
                setupLinePaging(result, lines21Items);
                break;
            // Subscription under arrival settlement shares its header layout and Line10Item lines
            // with sales settlement. parsePageLines maps both types to the same classes.
            case "定制终端申购(到货结算)":
                this.binding.selectableTextOne.setText("申购单号：" + result.header.segment1);
                this.editUtil.addReadOnlyRow("申请公司：", "applyOuName", result.header.applyOuName);
                this.editUtil.addReadOnlyRow("申请部门：", "departmentName", result.header.departmentName);
                this.editUtil.addTypedRequiredField(
                        EditUtil.EditType.text_h,
                        false,
                        false,
                        "物资类型：",
                        "applyMtlTypeName",
                        result.header.applyMtlTypeName,
                        -1);
                this.editUtil.addTypedRequiredField(
                        EditUtil.EditType.text_h,
                        false,
                        false,
                        "费用类型：",
                        "payTypeName",
                        result.header.payTypeName,
                        -1);
                this.editUtil.addTypedRequiredField(
                        EditUtil.EditType.text_h,
                        false,
                        false,
                        "项目：",
                        "projectName",
                        result.header.projectName,
                        -1);
                this.editUtil.addTypedRequiredField(
                        EditUtil.EditType.text_h,
                        false,
                        false,
                        "供应商：",
                        "vendorName",
                        result.header.vendorName,
                        -1);
                this.editUtil.addTypedRequiredField(
                        EditUtil.EditType.text_h,
                        false,
                        false,
                        "供应商联系人：",
                        "vendorContactName",
                        result.header.vendorContactName,
                        -1);
                this.editUtil.addTypedRequiredField(
                        EditUtil.EditType.text_h,
                        false,
                        false,
                        "联系电话：",
                        "vendorContactPhone",
                        result.header.vendorContactPhone,
                        -1);
                this.editUtil.addTypedRequiredField(
                        EditUtil.EditType.text_h,
                        false,
                        false,
                        "建议申请量说明：",
                        "jyquality",
                        result.header.jyquality,
                        -1);
                this.editUtil.addTypedRequiredField(
                        EditUtil.EditType.text_h,
                        false,
                        false,
                        "是否赠机：",
                        "isPresentItemName",
                        result.header.isPresentItemName,
                        -1);
                this.editUtil.addTypedRequiredField(
                        EditUtil.EditType.text_h,
                        false,
                        false,
                        "申购类型：",
                        "buyTypeName",
                        result.header.buyTypeName,
                        -1);
                this.editUtil.addTypedRequiredField(
                        EditUtil.EditType.text_h,
                        false,
                        false,
                        "申购人：",
                        "userName",
                        result.header.userName,
                        -1);
                this.editUtil.addTypedRequiredField(
                        EditUtil.EditType.text_h,
                        false,
                        false,
                        "状态：",
                        "authorizeStatusName",
                        result.header.authorizeStatusName,
                        -1);
                this.editUtil.addTypedRequiredField(
                        EditUtil.EditType.text_h,
                        false,
                        false,
                        "合计(元)：",
                        "合计",
                        result.header.合计,
                        -1);
                this.editUtil.addTypedRequiredField(
                        EditUtil.EditType.text_h,
                        false,
                        false,
                        "说明：",
                        "description",
                        result.header.description,
                        -1);
                List<Line10Item> lines101Items = CommonUtils.parseJsonListWithConverter(
                        result.lines,
                        Line10Item.class,
                        Line10ItemB.class,
                        new Converter2<Line10Item, Line10ItemB>() {
                            @Override
                            public Line10Item convert(Line10ItemB branch) {
                                return branch.line;
                            }
                        });
                setupLinePaging(result, lines101Items);
                break;
            default:
                break;
        }
    }

    /**
     * Loads the serial list for the current order once and shows it in a bottom sheet. Once
     * snItems is set, later taps skip the request and reuse the sheet.
     */
    private void scrollToTopDeferred() {
        if (this.snItems != null) {
            setupScrollListener();
            return;
        }
        // Loading appears only when a request is actually made. Both callbacks hide it before
        // doing anything else.
        showDefaultLoading();
        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, String> action = new HashMap<>();
        HashMap<String, HashMap<String, String>> post = new HashMap<>();
        action.put("name", "getDzVsSn");
        action.put("userName", AppState.getUserIdLower());
        action.put("actId", this.actId);
        post.put("action", action);
        params.put("post", post);
        params.put("maip_secretField", "username");
        params.put("username", AppState.getEncryptedUserId());
        // Uses the table endpoint with action getDzVsSn and sends no paging fields, so the whole
        // list is asked for at once.
        this.subscription = ApiClient.getTokenApi().getB2BTable("getDzVsSn", params).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(
                new Action1() {
                    @Override
                    public void call(Object o) {
                        onTabLoaded((B2BTabResult) o);
                    }

                    public void onTabLoaded(B2BTabResult b2BTabResult) {
                        hideLoading();
                        // A null response or a null parsed list leaves snItems null and shows
                        // nothing. The next tap therefore sends the request again.
                        if (b2BTabResult == null) {
                            return;
                        }
                        // Each snList entry is unwrapped to its sn field.
                        snItems = CommonUtils.parseJsonListWithConverter(
                                b2BTabResult.snList,
                                B2BTabItem.class,
                                B2BTabItemB.class,
                                new Converter2<B2BTabItem, B2BTabItemB>() {
                                    @Override
                                    public B2BTabItem convert(B2BTabItemB branch) {
                                        return branch.sn;
                                    }
                                });
                        if (snItems == null) {
                            return;
                        }
                        setupScrollListener();
                    }
                },
                new Action1() {
                    @Override
                    public void call(Object o) {
                        onTabError((Throwable) o);
                    }

                    // Failure hides the loading and hands the error to
                    // APIException.handleException. snItems is untouched, so a later tap retries.
                    public void onTabError(Throwable e) {
                        hideLoading();
                        APIException.handleException(activity, e);
                    }
                });
    }

    /**
     * Always false in this class. bindData passes it on as the flag for every conditional field.
     */
    public boolean openFilePicker() {
        return false;
    }

    /**
     * Keeps only the last path component so that a bare name reaches saveBitmap. For example,
     * "dir/sub/a.png" becomes "a.png", ".." becomes "_", and null passes through as null.
     */
    private static String baseFileName(String name) {
        if (name == null) {
            return null;
        }
        String base = new File(name).getName();
        if (base.equals("..") || base.equals(".")) {
            return "_";
        }
        return base;
    }

    /**
     * Cached serial rows, null until the first successful load. The list itself is padded with
     * blank rows when the sheet is first built.
     */
    List<B2BTabItem> snItems;
    /**
     * Created on the first show and kept, so later taps only call show() again.
     */
    BottomSheetDialog bottomSheetDialog;

    /**
     * Requires snItems to be non-null; both callers check this first. Building the sheet happens
     * once, and later calls just show the existing dialog.
     */
    private void setupScrollListener() {
        if (this.bottomSheetDialog != null) {
            this.bottomSheetDialog.show();
            return;
        }
        this.bottomSheetDialog = new BottomSheetDialog(this.activity);
        this.bottomSheetDialog.setCanceledOnTouchOutside(true);
        View view =
                getLayoutInflater()
                        .inflate(R.layout.layout_only_table, null);
        // Rounded white top corners. They stay visible because the sheet's own container is made
        // transparent below.
        view.setBackgroundResource(R.drawable.corner15_white_top);
        SmartTable<B2BTabItem> table = view.findViewById(R.id.table);
        // pad the list so the table always shows at least 10 rows
        if (snItems.size() < 10) {
            // Rows are appended to the cached list itself. For example, 3 serials get 7 blank rows
            // and 12 serials get none. The sheet is built only once, so the padding is never
            // repeated.
            for (int i = snItems.size(); i < 10; i++) {
                snItems.add(new B2BTabItem());
            }
        }

        // The table spans the full window width, keeps its column titles fixed while scrolling and
        // hides both sequence headers.
        table.getConfig()
                .setMinTableWidth(ScreenUtil.getWindowWidth(this.activity))
                .setFixedTitle(true)
                .setShowXSequence(false)
                .setShowYSequence(false);

        table.setData(snItems);
        this.bottomSheetDialog.setContentView(view);
        // Clears the sheet's design_bottom_sheet container to transparent so the rounded
        // background shows. The behavior is marked not hideable, so dragging cannot hide the
        // sheet; a touch outside still cancels it.
        View internal = bottomSheetDialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        internal.setBackgroundColor(Color.TRANSPARENT);
        BottomSheetBehavior behavior = BottomSheetBehavior.from(internal);
        behavior.setHideable(false);
        // Showing is posted 200 ms later through a Handler on the calling thread's looper. That is
        // the main thread here, since both callers run there.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                B2BDetailActivity.this.bottomSheetDialog.show();
            }
        }, 200);
    }

    /**
     * Registers the first page and wires Next and Previous over loadedLines. result.total must
     * parse as an int, or Integer.parseInt throws NumberFormatException. Next fetches only pages
     * not yet cached; Previous always reads the cache.
     */
    private void setupLinePaging(B2BDetailResult result, List models) {
        final int total = Integer.parseInt(result.total);
        loadedLines.addAll(models);
        pageLayout = this.editUtil.addPageTable(total, true, models);
        pageLayout.setNextLis(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trace with total 25: the first Next gives start 10, page 2, end 20. Only 10
                // lines are cached, so page 2 is requested. The next tap gives start 20, page 3,
                // end 30, and goneNext(true) is called because 30 ≥ 25.
                int start = pageSize * currentPage;
                currentPage++;
                int end = pageSize * currentPage;
                pageLayout.goneLeft(false);
                if (end >= total) {
                    pageLayout.goneNext(true);
                }
                // A page is cached once loadedLines holds min(end, total) lines. With 25 cached
                // and page 3 open, subList(20, 25) shows the last five. Otherwise loading is shown
                // and requestData fetches the page that currentPage now names.
                if (loadedLines.size() >= Math.min(end, total)) {
                    pageLayout.refreshData(loadedLines.subList(start, Math.min(end, loadedLines.size())));
                } else {
                    showCancelableLoading(false);
                    requestData();
                }
            }
        });
        pageLayout.setLastLis(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Previous moves back one page and calls goneNext(false). Reaching page 1 also
                // calls goneLeft(true).
                currentPage--;
                pageLayout.goneNext(false);
                if (currentPage <= 1) {
                    pageLayout.goneLeft(true);
                }
                // Page 2 reads indices 10 to 19. Every earlier page was fetched before the one
                // being left, so these indices are already in loadedLines.
                int start = pageSize * (currentPage - 1);
                int end = pageSize * currentPage;
                //因已第一时间加载部分数据,所以在上一页数据也可以直接进行取值加载
                pageLayout.refreshData(loadedLines.subList(start, end));
            }
        });
    }

    /**
     * Picks the item and wrapper classes for a later page's lines from orderType. The pairs mirror
     * those in bindData, so a type added there must be added here too. Any type not listed,
     * including blacklist unlock, uses LineItem.
     */
    private List parsePageLines(B2BDetailResult result) {
        switch (this.orderType) {
            case "定制终端串号解锁申请流程":
                return parseLineList(result, Line1Item.class, Line1ItemB.class);
            case "标准调价流程":
                return parseLineList(result, Line9Item.class, Line9ItemB.class);
            case "定制终端直销分货申请流程":
                return parseLineList(result, Line11Item.class, Line11ItemB.class);
            case "社会渠道备货单分公司确认":
                return parseLineList(result, Line7Item.class, Line7ItemB.class);
            case "定制终端新4G补贴券活动申请":
                return parseLineList(result, Line4Item.class, Line4ItemB.class);
            case "定制终端用户信息变更申请流程":
                return parseLineList(result, Line3Item.class, Line3ItemB.class);
            case "定制终端集中仓储平台退货流程":
                return parseLineList(result, Line5Item.class, Line5ItemB.class);
            case "定制终端申购(销售结算)":
            case "定制终端申购(到货结算)":
                return parseLineList(result, Line10Item.class, Line10ItemB.class);
            case "物资调拨审批流程":
                return parseLineList(result, Line2Item.class, Line2ItemB.class);
            default:
                return parseLineList(result, LineItem.class, LineItemB.class);
        }
    }

    /**
     * Generic unwrap that reads a field named "line" from each wrapper by reflection and casts it
     * to itemClass.
     */
    private <A, B> List<A> parseLineList(B2BDetailResult result, final Class<A> itemClass, final Class<B> branchClass) {
        return CommonUtils.parseJsonListWithConverter(
                result.lines,
                itemClass,
                branchClass,
                new Converter2<A, B>() {
                    @Override
                    public A convert(B branch) {
                        try {
                            // getField finds only public fields, inherited ones included. A
                            // missing or inaccessible "line", or a failed cast, yields null for
                            // that element rather than failing the page.
                            return itemClass.cast(branchClass.getField("line").get(branch));
                        } catch (Exception e) {
                            return null;
                        }
                    }
                });
    }

    /**
     * Turns each approval step into a suggestion with completion date, content, user and
     * department. It reads approveItems from the first-page parse and returns null when that list
     * is empty or unset.
     */
    @Override
    protected List<BMSuggestModel> getSuggestions(B2BDetailResult data) {
        if (CommonUtils.isListEmpty(this.approveItems)) {
            return null;
        }
        List<BMSuggestModel> bmSuggestModels = new ArrayList();
        for (ApproveItem approveItem : this.approveItems) {
            BMSuggestModel model = new BMSuggestModel();
            model.setApprovingDate(approveItem.completeDate);
            model.setApprovingOpinion(approveItem.content);
            model.setApproverName(approveItem.completeUser);
            model.setCurrentNodeName(approveItem.dept);
            bmSuggestModels.add(model);
        }
        return bmSuggestModels;
    }

    /**
     * Regular attachments win: when attachItems has entries, pictures are not converted at all.
     * Pictures are turned into models only when no regular attachment exists, and null is returned
     * when both lists are empty.
     */
    @Override
    protected List<BMDetailAttatchModel> getAttachments(B2BDetailResult data) {
        if (CommonUtils.isListEmpty(this.attachItems) && CommonUtils.isListEmpty(this.pictureItems)) {
            return null;
        }
        if (!CommonUtils.isListEmpty(this.attachItems)) {
            List<BMDetailAttatchModel> bmDetailAttatchModels = new ArrayList();
            for (AttatchItem attatchItem : this.attachItems) {
                BMDetailAttatchModel bmDetailAttatchModel = new BMDetailAttatchModel();
                bmDetailAttatchModel.setId(attatchItem.id);
                bmDetailAttatchModel.setShowName(attatchItem.name);
                // The download parameter is a JSON string built by concatenation with the order
                // id, the user and the attachment id. It is URL-encoded as UTF-8 and appended as
                // the para query value.
                String param = "{\"post\": {\"action\": {\"name\": \"getB2BAttachment\",\"actId\":\"" + this.actId + "\",\"userName\":\"" + AppState.getUserIdLower() + "\",\"id\": \"" + attatchItem.id + "\"}}}";
                try {
                    bmDetailAttatchModel.setDownPath("http://203.0.113.18:8100/servlet/dz.com.phoneFlow.NewB2BGateway?para=" + URLEncoder.encode(param, "utf-8"));
                } catch (UnsupportedEncodingException e) {
                    // If encoding fails, the model is still added, just without a download path.
                    e.printStackTrace();
                }
                bmDetailAttatchModels.add(bmDetailAttatchModel);
            }
            return bmDetailAttatchModels;
        } else if (CommonUtils.isListEmpty(this.pictureItems)) {
            return null;
        } else {
            List<BMDetailAttatchModel> bmDetailAttatchModels = new ArrayList();
            // Cleared before rebuilding so that indices start at 0 and match the returned picture
            // models one to one.
            imagePaths.clear();
            for (AttatchItemPic attatchItem : this.pictureItems) {
                BMDetailAttatchModel bmDetailAttatchModel = new BMDetailAttatchModel();
                // Decodes the base64 image to a bitmap and saves it under the bare small-file
                // name. The returned path is stored for click previews and also used as the
                // model's download path.
                imagePath = CommonUtils.saveBitmap(baseFileName(attatchItem.fileNameSmall), CommonUtils.base64ToBitmap(attatchItem.imageBytes), getApplicationContext());
                imagePaths.add(imagePath);
                // The id is the full fileName, while the shown name is the small-file name used
                // when saving.
                bmDetailAttatchModel.setId(attatchItem.fileName);
                bmDetailAttatchModel.setShowName(attatchItem.fileNameSmall);
                AppState.getUserIdLower();
                String fileName = attatchItem.fileName;
                try {
                    bmDetailAttatchModel.setDownPath(imagePath);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                bmDetailAttatchModels.add(bmDetailAttatchModel);
            }
            return bmDetailAttatchModels;
        }
    }
}
