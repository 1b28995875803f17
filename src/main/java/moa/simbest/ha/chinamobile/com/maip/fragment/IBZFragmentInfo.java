/*
 * Renders one tab of a claim's detail view. getInstance stores a tab title and a serialized header
 * bean, and loadData turns that bean's fields into labelled sections added through EditUtil into
 * the layout's rootLayout. The title picks the group: basic information, claim information, or,
 * for any other title, type-specific details. In the last two groups claimTypeCode is matched
 * against fixed code arrays, and each match adds its own section, so one code can give several
 * sections or none. Loading is lazy: onViewCreated and setUserVisibleHint each set a flag, and
 * lazyLoad runs loadData once both are true and then clears them.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.trello.rxlifecycle.components.support.RxFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.BaseAct;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityOnlyLayoutBinding;
import moa.simbest.ha.chinamobile.com.maip.model.ibz.IBZDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.ibz.ItemEithHead;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;

public class IBZFragmentInfo extends RxFragment {

    private ActivityOnlyLayoutBinding binding;
    /**
     * The host activity must be a BaseAct, since initView casts getActivity() to it.
     */
    private BaseAct mContext;
    /**
     * These two flags gate lazyLoad; both must be true at the same moment for data to load.
     */
    private boolean isViewCreated, isUIVisible;
    /**
     * info is read again from the arguments on every loadData call.
     */
    private IBZDetailResult.AppClaimHeaderBean info;

    /**
     * Each array gates one section, and membership overlaps. For example, "NPDT23" is in payArr,
     * supplierArr and payInfoArr, so on the "报账信息" tab it gets three sections.
     */
    private String[] payArr = {"APDT06", "APDT07", "TEDT01", "PPDT01", "PPDT04", "NPDT23", "NPDT26", "NPDT14", "NPDT22", "NPDT24", "NPDT18", "NPDT17", "NPDT16", "NPDT11", "NPDT25", "NPDT12", "NPDT09", "NPDT07", "NPDT05", "NPDT15", "ELDT01"};
    private String[] receiptArr = {"RPTT01", "PRDT05"};
    private String[] supplierArr = {"PRDT14", "PPDT01", "PPDT04", "NPDT23", "NPDT26", "NPDT14", "NPDT22", "NPDT24", "NPDT18", "NPDT17", "NPDT16", "NPDT11", "NPDT25", "NPDT12", "NPDT09", "NPDT07", "NPDT05", "NPDT15"};
    private String[] customerInfoArr = {"PRDT14", "PRDT05", "RPTT01", "AIDT03", "AIDT02"};
    private String[] payInfoArr = {"APDT07", "APDT06", "NPDT23", "NPDT26", "NPDT14", "NPDT22", "NPDT24", "NPDT18", "NPDT17", "NPDT16", "NPDT11", "NPDT25", "NPDT12", "NPDT09", "NPDT07", "NPDT05", "NPDT15", "TEDT01"};
    /**
     * travelArr, retireArr and emplyeeArr are checked only in the default branch. "TEDT01" is also
     * in payArr and payInfoArr, so it shows payment sections on the "报账信息" tab and travel sections
     * on other tabs.
     */
    private String[] travelArr = {"TEDT01"};
    private String[] retireArr = {"PADT01"};
    private String[] emplyeeArr = {"ELDT01"};

    /**
     * The title must be non-null, because loadData switches on it. Titles other than "基本信息" and
     * "报账信息" fall into the default branch.
     */
    public static IBZFragmentInfo getInstance(String title, IBZDetailResult.AppClaimHeaderBean info) {
        IBZFragmentInfo fragment = new IBZFragmentInfo();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putSerializable("bzinfo", info);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated unattached, and the container attaches the returned view.
        View view = inflater.inflate(R.layout.activity_only_layout, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        // The binding is required by loadData, which hands binding.rootLayout to EditUtil as the
        // parent for the sections.
        binding = DataBindingUtil.bind(view);
        mContext = (BaseAct) getActivity();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        lazyLoad();
    }

    /**
     * The visibility hint can arrive before or after onViewCreated; whichever of the two comes
     * second is the one that triggers loading.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isUIVisible = true;
            lazyLoad();
        } else {
            isUIVisible = false;
        }
    }

    private void lazyLoad() {
        // Requiring both flags means the binding already exists and sections are built only for
        // the tab actually shown.
        if (isViewCreated && isUIVisible) {
            loadData();
            // Clearing both flags makes loading run once per view. If the tab becomes visible
            // again later, isViewCreated is still false, so the sections are not built a second
            // time.
            isViewCreated = false;
            isUIVisible = false;
        }
    }

    @Override
    public void onDestroyView() {
        // Resetting here means a new view must be created and made visible again before loadData
        // runs.
        super.onDestroyView();
        isViewCreated = false;
        isUIVisible = false;
    }

    public void loadData() {
        String title = getArguments().getString("title");
        info = (IBZDetailResult.AppClaimHeaderBean) getArguments().getSerializable("bzinfo");
        // One EditUtil is built per load against the host's inflater; each addMoreInfoList call
        // adds one titled section.
        EditUtil util = new EditUtil(mContext, mContext.getLayoutInflater(), binding.rootLayout);
        switch (title) {
            // The basic tab always gets the summary and contract sections, whatever the claim type
            // code.
            case "基本信息":
                List<ItemEithHead> t01 = new ArrayList<>();
                t01.add(new ItemEithHead("报账单编号：", "claimNum", info.claimNum, false));
                t01.add(new ItemEithHead("部门：", "departmentName", info.departmentName, false));
                t01.add(new ItemEithHead("提交时间：", "commitDate", info.commitDate, false));
                t01.add(new ItemEithHead("业务大类：", "bzClassName", info.bzClassName, false));
                t01.add(new ItemEithHead("业务场景：", "businessTypeName", info.businessTypeName, false));
                t01.add(new ItemEithHead("报账人：", "oprEmployeeName", info.oprEmployeeName, false));
                t01.add(new ItemEithHead("币种：", "currencyName", info.currencyName, false));
                t01.add(new ItemEithHead("报账总金额：", "amount", info.amount, false));
                t01.add(new ItemEithHead("摘要：", "summaryDesc", info.summaryDesc, false));
                util.addMoreInfoList("报账单概要", 0, t01);
                List<ItemEithHead> t02 = new ArrayList<>();
                t02.add(new ItemEithHead("合同编号：", "contractNumber", info.contractNumber, false));
                t02.add(new ItemEithHead("合同名称：", "contractName", info.contractName, false));
                t02.add(new ItemEithHead("合同供应商名称：", "supplierName", info.supplierName, false));
                t02.add(new ItemEithHead("合同总金额：", "adjAddedTaxAmount", info.adjAddedTaxAmount, false));
                util.addMoreInfoList("合同信息", 0, t02);
                break;
            case "报账信息":
                // Each check below is a separate if rather than else-if, so every array that
                // contains the code adds its section in this order.
                if (Arrays.asList(payArr).contains(info.claimTypeCode)) {
                    List<ItemEithHead> fni1 = new ArrayList<>();
                    fni1.add(new ItemEithHead("金额合计：", "paymentAmount", info.paymentAmount, false));
                    fni1.add(new ItemEithHead("期望付款日期：", "expectPayDate", info.expectPayDate, false));
                    fni1.add(new ItemEithHead("是否紧急支付：", "emergencyPayFlag", Flag2Str(info.emergencyPayFlag), false));
                    fni1.add(new ItemEithHead("支付银行：", "paidBankAccountName", info.paidBankAccountName, false));
                    fni1.add(new ItemEithHead("付款方式：", "paymentMethodName", info.paymentMethodName, false));
                    util.addMoreInfoList("付款信息", 0, fni1);
                }
                if (Arrays.asList(receiptArr).contains(info.claimTypeCode)) {
                    List<ItemEithHead> fni2 = new ArrayList<>();
                    fni2.add(new ItemEithHead("收款金额：", "receiptAmount", info.receiptAmount, false));
                    fni2.add(new ItemEithHead("收款日期：", "receiptDate", info.receiptDate, false));
                    fni2.add(new ItemEithHead("收款方法：", "receiptMethod", info.receiptMethod, false));
                    fni2.add(new ItemEithHead("收款银行：", "bankName", info.bankName, false));
                    fni2.add(new ItemEithHead("收款账号：", "bankAccountNum", info.bankAccountNum, false));
                    util.addMoreInfoList("收款信息", 0, fni2);
                }
                if (Arrays.asList(supplierArr).contains(info.claimTypeCode)) {
                    List<ItemEithHead> fni3 = new ArrayList<>();
                    fni3.add(new ItemEithHead("供应商编号：", "supplierNum", info.supplierNum, false));
                    fni3.add(new ItemEithHead("供应商名称：", "supplierName", info.supplierName, false));
                    util.addMoreInfoList("供应商信息", 0, fni3);
                }
                if (Arrays.asList(customerInfoArr).contains(info.claimTypeCode)) {
                    List<ItemEithHead> fni4 = new ArrayList<>();
                    fni4.add(new ItemEithHead("客户编号：", "customerNumber", info.customerNumber, false));
                    fni4.add(new ItemEithHead("客户名称：", "customerName", info.customerName, false));
                    util.addMoreInfoList("客户信息", 0, fni4);
                }
                if (Arrays.asList(payInfoArr).contains(info.claimTypeCode)) {
                    List<ItemEithHead> fni5 = new ArrayList<>();
                    fni5.add(new ItemEithHead("报账金额：", "amount", info.amount, false));
                    fni5.add(new ItemEithHead("支付金额：", "paymentAmount", info.paymentAmount, false));
                    fni5.add(new ItemEithHead("收款账号：", "bankAccountNum", info.bankAccountNum, false));
                    fni5.add(new ItemEithHead("开户行全名：", "bankName", info.bankName, false));
                    util.addMoreInfoList("支付明细信息", 0, fni5);
                }
                break;
            // This covers any title other than the two above, and the sections depend only on
            // claimTypeCode.
            default:
                if (Arrays.asList(travelArr).contains(info.claimTypeCode)) {
                    List<ItemEithHead> trvalInfo = new ArrayList<>();
                    trvalInfo.add(new ItemEithHead("出差开始日期：", "travelStartDate", info.travelStartDate, false));
                    trvalInfo.add(new ItemEithHead("出差返回日期：", "travelEndDate", info.travelEndDate, false));
                    trvalInfo.add(new ItemEithHead("出差类型：", "travelTypeName", info.travelTypeName, false));
                    trvalInfo.add(new ItemEithHead("出差人：", "travelEmployeeName", info.travelEmployeeName, false));
                    util.addMoreInfoList("差旅申请单信息", 0, trvalInfo);
                    List<ItemEithHead> travalMore = new ArrayList<>();
                    travalMore.add(new ItemEithHead("城市间交通费小计：", "cityTrafficAmount", info.cityTrafficAmount, false));
                    travalMore.add(new ItemEithHead("退票费小计：", "ticketRefundAmount", info.ticketRefundAmount, false));
                    travalMore.add(new ItemEithHead("住宿费小计：", "hotelExpenseTotalAmount", info.hotelExpenseTotalAmount, false));
                    travalMore.add(new ItemEithHead("市内交通费小计：", "urbanTrafficAmount", info.urbanTrafficAmount, false));
                    travalMore.add(new ItemEithHead("其他费用小计：", "otherAmount", info.otherAmount, false));
                    travalMore.add(new ItemEithHead("伙食补助小计：", "foodSubsibyAmount", info.foodSubsibyAmount, false));
                    util.addMoreInfoList("小计", 0, travalMore);
                }
                if (Arrays.asList(retireArr).contains(info.claimTypeCode)) {
                    List<ItemEithHead> retireInfo = new ArrayList<>();
                    retireInfo.add(new ItemEithHead("报废类型：", "retireTypeCode", info.retireTypeCode, false));
                    // The flag is shown as text through Flag2Str rather than as the raw code.
                    retireInfo.add(new ItemEithHead("是否整体报废：", "retireWholeFlag", Flag2Str(info.retireWholeFlag), false));
                    util.addMoreInfoList("报废信息", 0, retireInfo);
                }
                if (Arrays.asList(emplyeeArr).contains(info.claimTypeCode)) {
                    List<ItemEithHead> empInfo = new ArrayList<>();
                    empInfo.add(new ItemEithHead("员工姓名：", "oprEmployeeName", info.oprEmployeeName, false));
                    empInfo.add(new ItemEithHead("员工编号：", "oprEmployeeCode", info.oprEmployeeCode, false));
                    util.addMoreInfoList("员工信息", 0, empInfo);
                }
                break;
        }
    }

    /**
     * Turns a flag into display text: null or empty gives "否", "y" or "Y" gives "是", and anything
     * else, such as "N", gives "否".
     */
    private String Flag2Str(String flag) {
        if (TextUtils.isEmpty(flag)) {
            return "否";
        }
        return "Y".equals(flag.toUpperCase()) ? "是" : "否";
    }
}
