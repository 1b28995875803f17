/*
 * Shows a contract's basic-information record as read-only labelled rows inside the root container
 * of the only-layout binding. getInstance stores the record as a Serializable argument.
 * onCreateView binds the inflated layout and captures the host activity. onViewCreated and a
 * visible setUserVisibleHint each set a flag and call lazyLoad, which runs loadData once both
 * flags are set and then clears them. loadData reads the record back from the arguments and passes
 * each field to an EditUtil, turning Y/N flags into 是/否 through getSF and joining date pairs into
 * one period row.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.trello.rxlifecycle.components.support.RxFragment;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.BaseAct;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityOnlyLayoutBinding;
import moa.simbest.ha.chinamobile.com.maip.model.iht.IHTDetailResult;
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;

public class IHTFragmentBaseInfo extends RxFragment {
    private BaseAct mContext;
    private ActivityOnlyLayoutBinding binding;
    /**
     * isViewCreated is set once the view exists and isUIVisible while the page is visible to the
     * user; both are cleared after a load and when the view is destroyed, so each later load needs
     * both set again.
     */
    private boolean isViewCreated, isUIVisible;
    private IHTDetailResult.BASEINFOBean baseinfo;

    /**
     * Title and record go into the argument Bundle rather than fields, so they are still there if
     * the system recreates the fragment.
     */
    public static IHTFragmentBaseInfo getInstance(String title, IHTDetailResult.BASEINFOBean baseinfo) {
        IHTFragmentBaseInfo fragment = new IHTFragmentBaseInfo();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putSerializable("baseinfo", baseinfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_only_layout, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        binding = DataBindingUtil.bind(view);
        // The cast assumes the host is a BaseAct; mContext is later the context and the
        // layout-inflater source for EditUtil.
        mContext = (BaseAct) getActivity();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        // If the page is already visible when its view appears, this call does the load; otherwise
        // the next visible hint does.
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the view exists, in which case lazyLoad does nothing and the
        // load waits for onViewCreated.
        if (isVisibleToUser) {
            isUIVisible = true;
            lazyLoad();
        } else {
            isUIVisible = false;
        }
    }

    private void lazyLoad() {
        if (isViewCreated && isUIVisible) {
            loadData();
            // 数据加载完毕,恢复标记,防止重复加载
            isViewCreated = false;
            // After the view is destroyed and recreated, a new onViewCreated plus a new visible
            // hint are both needed before rows are built into the new view.
            isUIVisible = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With isViewCreated cleared, a hint that arrives while there is no view cannot reach
        // loadData and the stale binding.
        isViewCreated = false;
        isUIVisible = false;
    }

    public void loadData() {
        // The record is read again from the arguments on each load, so a recreated view shows the
        // same record.
        baseinfo = (IHTDetailResult.BASEINFOBean) getArguments().getSerializable("baseinfo");
        // binding.rootLayout is handed to EditUtil as the container for the title and field rows
        // built below.
        EditUtil editUtil = new EditUtil(mContext, mContext.getLayoutInflater(), binding.rootLayout);
        // The original-contract section, title row included, is added only when the record names
        // an original contract; TextUtils.isEmpty counts both null and "" as empty.
        if (!TextUtils.isEmpty(baseinfo.OLD_CONTRACT_NAME)) {
            editUtil.addSingleTitleRow("原合同信息", 0);
            editUtil.addConditionalField("合同名称：", "OLD_CONTRACT_NAME", baseinfo.OLD_CONTRACT_NAME, false);
            editUtil.addConditionalField("合同编号：", "OLD_CONTRACT_NO", baseinfo.OLD_CONTRACT_NO, false);
            editUtil.addConditionalField("合同ID：", "OLD_CONTRACT_ID", baseinfo.OLD_CONTRACT_ID, false);
            // The period row needs both ends. If either is null or empty the row is left out
            // rather than showing half a range; otherwise each date goes through
            // DateUtils2.toDateOnly and the two are joined with 至.
            if (!TextUtils.isEmpty(baseinfo.PERFORMED_START_DATE) && !TextUtils.isEmpty(baseinfo.PERFORMED_END_DATE)) {
                editUtil.addConditionalField("履行期限：", "PERFORMED_START_DATE", DateUtils2.toDateOnly(baseinfo.PERFORMED_START_DATE) + "至" +
                        DateUtils2.toDateOnly(baseinfo.PERFORMED_END_DATE), false);
            }
        }
        editUtil.addSingleTitleRow("基本信息", 0);
        editUtil.addConditionalField("起草类型：", "DRAFT_TYPE_NAME", baseinfo.DRAFT_TYPE_NAME, false);
        editUtil.addConditionalField("收支类型：", "INC_EXP_TYPE_NAME", baseinfo.INC_EXP_TYPE_NAME, false);
        editUtil.addConditionalField("我方主体：", "CONTRACT_SUBJECT_NAME", baseinfo.CONTRACT_SUBJECT_NAME, false);
        editUtil.addConditionalField("合同名称：", "CONTRACT_NAME", baseinfo.CONTRACT_NAME, false);
        editUtil.addConditionalField("合同流水号：", "CONTRACT_SERIAL_NO", baseinfo.CONTRACT_SERIAL_NO, false);
        editUtil.addConditionalField("承办人：", "CREATED_BY_NAME", baseinfo.CREATED_BY_NAME, false);
        editUtil.addConditionalField("联系方式：", "MOBILE", baseinfo.MOBILE, false);
        editUtil.addConditionalField("合同性质：", "CONTRACT_PROPERTY_NAME", baseinfo.CONTRACT_PROPERTY_NAME, false);
        // Flag fields pass through getSF first, so a stored "Y" is shown as 是 and "N" as 否.
        editUtil.addConditionalField("是否结算合同：", "SETTLEMENT_AUDIT", getSF(baseinfo.SETTLEMENT_AUDIT), false);
        editUtil.addConditionalField("履行期限类型：", "PERFORMANCE_DEADLINE_TYPE_NAME", baseinfo.PERFORMANCE_DEADLINE_TYPE_NAME, false);
        editUtil.addConditionalField("是否已开始履行：", "IS_EFFECTIVE_DATE", getSF(baseinfo.IS_EFFECTIVE_DATE), false);
        // Same two-ended rule as the original contract's period, here using this contract's
        // START_DATE and END_DATE under the key PERFORMED_DATE.
        if (!TextUtils.isEmpty(baseinfo.START_DATE) && !TextUtils.isEmpty(baseinfo.END_DATE)) {
            editUtil.addConditionalField("履行期限：", "PERFORMED_DATE", DateUtils2.toDateOnly(baseinfo.START_DATE) + "至" +
                    DateUtils2.toDateOnly(baseinfo.END_DATE), false);
        }
        editUtil.addConditionalField("合同类型：", "CONTRACT_CATEGORY_NAME", baseinfo.CONTRACT_CATEGORY_NAME, false);
        editUtil.addConditionalField("合同范本属性：", "MODEL_ATTRIBUTE_NAME", baseinfo.MODEL_ATTRIBUTE_NAME, false);
        editUtil.addConditionalField("范本名称：", "MODEL_NAME", baseinfo.MODEL_NAME, false);
        editUtil.addConditionalField("支出类型：", "EXPENSE_TYPE_NAME", baseinfo.EXPENSE_TYPE_NAME, false);
        editUtil.addConditionalField("是否顺延：", "POSTPONE", getSF(baseinfo.POSTPONE), false);
        editUtil.addConditionalField("顺延次数：", "POSTPONE_NUM", baseinfo.POSTPONE_NUM, false);
        editUtil.addConditionalField("顺延时长：", "POSTPONE_DURATION", baseinfo.POSTPONE_DURATION, false);
        editUtil.addConditionalField("顺延后结束时间：", "POSTPONE_END_DATE", baseinfo.POSTPONE_END_DATE, false);
        editUtil.addConditionalField("需求及执行部门：", "EXECUTE_DEPT_NAME", baseinfo.EXECUTE_DEPT_NAME, false);
        editUtil.addConditionalField("执行人：", "EXECUTOR_NAME", baseinfo.EXECUTOR_NAME, false);
        editUtil.addConditionalField("执行单位：", "EXECUTE_COMPANY_NAME", baseinfo.EXECUTE_COMPANY_NAME, false);
        editUtil.addConditionalField("合同签署说明：", "CONTRACT_CONTENT", baseinfo.CONTRACT_CONTENT, false);
        editUtil.addConditionalField("合同小类：", "SMALL_CATEGORY_NAME", baseinfo.SMALL_CATEGORY_NAME, false);
        editUtil.addConditionalField("承办部门：", "DEPT_NAME", baseinfo.DEPT_NAME, false);
        editUtil.addConditionalField("承办单位：", "COMPANY_NAME", baseinfo.COMPANY_NAME, false);
        editUtil.addConditionalField("是否办结：", "FINISHED_FLAG", getSF(baseinfo.FINISHED_FLAG), false);
        editUtil.addConditionalField("办结时间：", "FINISH_DATE", baseinfo.FINISH_DATE, false);
        editUtil.addConditionalField("预计办结时间：", "EXPECT_FINISH_DATE", baseinfo.EXPECT_FINISH_DATE, false);
        editUtil.addConditionalField("是否补签：", "BACK_DATING", getSF(baseinfo.BACK_DATING), false);
        editUtil.addConditionalField("补签原因：", "BACK_DATING_REASON", baseinfo.BACK_DATING_REASON, false);
        editUtil.addConditionalField("补签原因类型：", "BACK_DATING_TYPE_NAME", baseinfo.BACK_DATING_TYPE_NAME, false);
        editUtil.addConditionalField("合同状态：", "STATUS_NAME", baseinfo.STATUS_NAME, false);
        editUtil.addConditionalField("创建日期：", "CREATION_DATE", baseinfo.CREATION_DATE, false);
        editUtil.addConditionalField("紧急程度：", "PRIOITY_NAME", baseinfo.PRIOITY_NAME, false);
        editUtil.addConditionalField("是否采购合同：", "PURCHASE_CONTRACT", getSF(baseinfo.PURCHASE_CONTRACT), false);
        editUtil.addConditionalField("流程类型：", "FLOW_TYPE_NAME", baseinfo.FLOW_TYPE_NAME, false);
        editUtil.addConditionalField("关联框架协议：", "SCM_CONTRACT_NAME", baseinfo.SCM_CONTRACT_NAME, false);
        editUtil.addConditionalField("是否以上级名义签署：", "SUPERIOR_SIGNATURE", getSF(baseinfo.SUPERIOR_SIGNATURE), false);
        editUtil.addConditionalField("是否有效：", "ENABLED_FLAG", getSF(baseinfo.ENABLED_FLAG), false);
        editUtil.addConditionalField("归档状态：", "ARCHIVE_STATUS_NAME", baseinfo.ARCHIVE_STATUS_NAME, false);
        editUtil.addConditionalField("对方来源：", "OTHER_SOURCE_NAME", baseinfo.OTHER_SOURCE_NAME, false);
        editUtil.addConditionalField("对方选择方式：", "OTHER_CHOOSE_MODEL_NAME", baseinfo.OTHER_CHOOSE_MODEL_NAME, false);
        editUtil.addConditionalField("收款账号：", "BANK_ACCOUNT", baseinfo.BANK_ACCOUNT, false);
        editUtil.addConditionalField("收款开户行：", "BANK_NAME", baseinfo.BANK_NAME, false);
        editUtil.addConditionalField("审批完成时间：", "APPROVED_DATE", baseinfo.APPROVED_DATE, false);
        editUtil.addConditionalField("签署用印完成时间：", "SIGNED_DATE", baseinfo.SIGNED_DATE, false);
        editUtil.addConditionalField("是否调整金额：", "AMOUNT_ADJUSTMENT", getSF(baseinfo.AMOUNT_ADJUSTMENT), false);
        editUtil.addConditionalField("调整方向：", "ADJUSTMENT_DIRECTION_NAME", baseinfo.ADJUSTMENT_DIRECTION_NAME, false);
        editUtil.addConditionalField("变动主题：", "CHANGE_TITLE", baseinfo.CHANGE_TITLE, false);
        editUtil.addConditionalField("变动说明：", "CHANGE_INSTRUCTION", baseinfo.CHANGE_INSTRUCTION, false);
    }

    /**
     * Maps a Y/N flag to display text: null or "" comes back unchanged, exactly "Y" becomes 是, and
     * any other value, such as "N" or a lowercase "y", becomes 否.
     */
    private String getSF(String value) {
        if(TextUtils.isEmpty(value)){
            return value;
        }else if("Y".equals(value)){
            return "是";
        }else{
            return "否";
        }
    }
}
