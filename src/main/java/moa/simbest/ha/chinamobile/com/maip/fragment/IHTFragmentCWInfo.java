/*
 * Shows a contract's financial details and its stamp-tax lines as labelled rows built with
 * EditUtil inside the only-layout root. getInstance stores both data sets as Serializable
 * arguments, and loadData reads them back. Loading is deferred: onViewCreated and a visible
 * setUserVisibleHint each set a flag and call lazyLoad, which runs loadData once both flags are
 * set and then clears them. loadData adds an amount section when one exists, then one numbered
 * section for each budget, prepaid-budget, project and stamp-tax entry.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.trello.rxlifecycle.components.support.RxFragment;

import java.io.Serializable;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.BaseAct;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityOnlyLayoutBinding;
import moa.simbest.ha.chinamobile.com.maip.model.iht.IHTDetailResult;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.StringUtils;

public class IHTFragmentCWInfo extends RxFragment {
    private BaseAct mContext;
    private ActivityOnlyLayoutBinding binding;
    private IHTDetailResult.FINANCEINFOBean info;
    /**
     * Stamp-tax entries are passed apart from the finance record and get their own sections after
     * the finance ones.
     */
    private List<IHTDetailResult.STAMPTAXCOLLECTIONBean> YHSInfo;
    /**
     * Set by onViewCreated and by a visible hint respectively; both are cleared after a load and
     * in onDestroyView, so a load needs both set again.
     */
    private boolean isViewCreated, isUIVisible;

    /**
     * 财务信息
     */
    public static IHTFragmentCWInfo getInstance(String title, IHTDetailResult.FINANCEINFOBean info, List<IHTDetailResult.STAMPTAXCOLLECTIONBean> YHSInfo) {
        IHTFragmentCWInfo fragment = new IHTFragmentCWInfo();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putSerializable("cwinfo", info);
        // The cast lets any List compile here, but the list passed in must really be Serializable,
        // or a ClassCastException is thrown.
        bundle.putSerializable("yhsinfo", (Serializable) YHSInfo);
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
        // The cast assumes the host is a BaseAct; mContext supplies the context and inflater for
        // EditUtil in loadData.
        mContext = (BaseAct) getActivity();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        // Loads now only if a visible hint has already arrived; otherwise the next visible hint
        // triggers the load.
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isUIVisible = true;
            // When this hint arrives before the view exists, lazyLoad does nothing until
            // onViewCreated sets the other flag.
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
            isUIVisible = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing isViewCreated stops a hint that arrives with no view from reaching loadData and
        // the stale binding.
        isViewCreated = false;
        isUIVisible = false;
    }

    public void loadData() {
        info = (IHTDetailResult.FINANCEINFOBean) getArguments().getSerializable("cwinfo");
        // The list comes back as whatever Serializable list getInstance stored; the cast to a
        // typed List is unchecked.
        YHSInfo = (List<IHTDetailResult.STAMPTAXCOLLECTIONBean>) getArguments().getSerializable("yhsinfo");
        EditUtil editUtil = new EditUtil(mContext, mContext.getLayoutInflater(), binding.rootLayout);
        // The whole amount section is skipped when AMOUNT_INFO is null. Each money value is shown
        // as ￥ followed by the result of StringUtils.roundToTwoDecimals.
        if (info.AMOUNT_INFO != null) {
            editUtil.addSingleTitleRow("金额信息", 0);
            editUtil.addConditionalField("金额类型：", "AMOUNT_TYPE_NAME", info.AMOUNT_INFO.AMOUNT_TYPE_NAME, false);
            editUtil.addConditionalField("币种：", "CURRENCY_NAME", info.AMOUNT_INFO.CURRENCY_NAME, false);
            editUtil.addConditionalField("不含税金额：", "AMOUNT_EXCLUDING_TAX", "￥" + StringUtils.roundToTwoDecimals(info.AMOUNT_INFO.AMOUNT_EXCLUDING_TAX), false);
            editUtil.addConditionalField("税额：", "TAX_AMOUNT", "￥" + StringUtils.roundToTwoDecimals(info.AMOUNT_INFO.TAX_AMOUNT), false);
            editUtil.addConditionalField("含税总金额：", "AMOUNT_INCLUDING_TAX", "￥" + StringUtils.roundToTwoDecimals(info.AMOUNT_INFO.AMOUNT_INCLUDING_TAX), false);
        }
        if (!CommonUtils.isListEmpty(info.BUDGET_COLLECTION)) {
            for (IHTDetailResult.FINANCEINFOBean.BUDGETCOLLECTIONBean bean : info.BUDGET_COLLECTION) {
                // The number in the title is the entry's list position plus one, so a two-item
                // list gives the titles 预算信息(1) and 预算信息(2).
                editUtil.addSingleTitleRow("预算信息(" + (info.BUDGET_COLLECTION.indexOf(bean) + 1) + ")", 0);
                editUtil.addConditionalField("年度：", "BUDGET_YEAR", bean.BUDGET_YEAR, false);
                editUtil.addConditionalField("预算项目编号：", "BUDGET_PROJECT_NUM", bean.BUDGET_PROJECT_NUM, false);
                editUtil.addConditionalField("预算项目名称：", "BUDGET_PROJECT", bean.BUDGET_PROJECT, false);
                editUtil.addConditionalField("预算责任部门：", "BUDGET_DEPT", bean.BUDGET_DEPT, false);
                editUtil.addConditionalField("业务活动：", "ACTIVITY_NAME", bean.ACTIVITY_NAME, false);
                editUtil.addConditionalField("预算科目：", "BUDGET_ACCOUNT", bean.BUDGET_ACCOUNT, false);
                editUtil.addConditionalField("预算金额：", "BUDGET_AMOUNT", "￥" + StringUtils.roundToTwoDecimals(bean.BUDGET_AMOUNT), false);
                editUtil.addConditionalField("税率：", "TAX_NAME", bean.TAX_NAME, false);
                editUtil.addConditionalField("税额：", "TAX_AMOUNT", "￥" + StringUtils.roundToTwoDecimals(bean.TAX_AMOUNT), false);
            }
        }
        // Prepaid-budget entries follow the same numbering, with cost and tax amounts given the ￥
        // prefix and rounding.
        if (!CommonUtils.isListEmpty(info.PREPAY_BUDGET_COLLECTION)) {
            for (IHTDetailResult.FINANCEINFOBean.PREPAYBUDGETCOLLECTIONBean bean : info.PREPAY_BUDGET_COLLECTION) {
                editUtil.addSingleTitleRow("待摊预算信息(" + (info.PREPAY_BUDGET_COLLECTION.indexOf(bean) + 1) + ")", 0);
                editUtil.addConditionalField("合同行ID：", "LINE_ID", bean.LINE_ID, false);
                editUtil.addConditionalField("合同行描述：", "CONTRACT_LINE_DESC", bean.CONTRACT_LINE_DESC, false);
                editUtil.addConditionalField("成本金额：", "AMOUNT", "￥" + StringUtils.roundToTwoDecimals(bean.AMOUNT), false);
                editUtil.addConditionalField("税率：", "TAX_NAME", bean.TAX_NAME, false);
                editUtil.addConditionalField("税额：", "TAX_AMOUNT", "￥" + StringUtils.roundToTwoDecimals(bean.TAX_AMOUNT), false);
            }
        }
        // In project entries SHARE_AMOUNT is shown under the tax-exclusive amount label, and
        // SHARE_TAX_AMOUNT as the tax.
        if (!CommonUtils.isListEmpty(info.PROJECT_COLLECTION)) {
            for (IHTDetailResult.FINANCEINFOBean.PROJECTCOLLECTIONBean bean : info.PROJECT_COLLECTION) {
                editUtil.addSingleTitleRow("项目信息(" + (info.PROJECT_COLLECTION.indexOf(bean) + 1) + ")", 0);
                editUtil.addConditionalField("项目编号：", "PROJECT_NUM", bean.PROJECT_NUM, false);
                editUtil.addConditionalField("项目名称：", "PROJECT_NAME", bean.PROJECT_NAME, false);
                editUtil.addConditionalField("不含税金额：", "SHARE_AMOUNT", "￥" + StringUtils.roundToTwoDecimals(bean.SHARE_AMOUNT), false);
                editUtil.addConditionalField("税率：", "TAX_NAME", bean.TAX_NAME, false);
                editUtil.addConditionalField("税额：", "SHARE_TAX_AMOUNT", "￥" + StringUtils.roundToTwoDecimals(bean.SHARE_TAX_AMOUNT), false);
            }
        }
        if (!CommonUtils.isListEmpty(YHSInfo)) {
            for (IHTDetailResult.STAMPTAXCOLLECTIONBean bean : YHSInfo) {
                // Unlike the other sections, this title has no parentheses, giving 印花税信息1, 印花税信息2
                // and so on.
                editUtil.addSingleTitleRow("印花税信息" + (YHSInfo.indexOf(bean) + 1), 0);
                editUtil.addConditionalField("税目：", "STAMP_TAX_TYPE", bean.STAMP_TAX_TYPE, false);
                // The upper-limit amount is passed as stored, without the ￥ prefix or the rounding
                // used for the finance amounts.
                editUtil.addConditionalField("上限金额(元)：", "AMOUNT_INC_TAX", bean.AMOUNT_INC_TAX, false);

            }
        }
    }
}
