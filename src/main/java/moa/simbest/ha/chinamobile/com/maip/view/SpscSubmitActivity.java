/*
 * Overrides two hooks of HsjqSubmitActivity, returning the spsc app code and the currencyForm
 * service name.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

/**
 * 随手拍工单递交：currencyForm流程的决策项、下一步人员与抄送人员；与HsjqSubmitActivity同一递交流程，只换应用编码与表单服务
 */
public class SpscSubmitActivity extends HsjqSubmitActivity {

    @Override
    protected String getAppCode() {
        return "spsc";
    }

    @Override
    protected String getFormService() {
        return "currencyForm";
    }
}
