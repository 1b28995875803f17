/*
 * Reuses the NcrewSubmitActivity submit flow with the nzxgz app code and currencyFrom service. It
 * unpacks the Parcelable "param" from the detail screen into plain extras before the parent reads
 * the intent.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;

import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailParam;

/**
 * 网管中心工作递交：决策项与下一步人员，参数取自详情页的NCDetailParam；与NcrewSubmitActivity同一递交流程，只换应用编码与表单服务
 */
public class WGGZSubmitActivity extends NcrewSubmitActivity {

    @Override
    protected String getAppCode() {
        return "nzxgz";
    }

    @Override
    protected String getFormService() {
        return "currencyFrom";
    }

    @Override
    protected void initFromIntent(Intent intent) {
        // The fields of param are copied onto the same intent as string extras.
        NCDetailParam detailParam = intent.getParcelableExtra("param");
        intent.putExtra("processInstId", detailParam.processInstId);
        intent.putExtra("location", detailParam.location);
        intent.putExtra("processDefName", detailParam.processDefName);
        intent.putExtra("workItemId", detailParam.workItemId);
        intent.putExtra("notificationId", detailParam.notificationId);
        intent.putExtra("formId", detailParam.formId);
        // super runs last, so the parent's initFromIntent sees the extras copied above.
        super.initFromIntent(intent);
    }
}
