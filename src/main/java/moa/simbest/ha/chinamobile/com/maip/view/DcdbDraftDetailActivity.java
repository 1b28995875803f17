/*
 * Turns the supervision detail into an editable draft. isEditable opens the title and content for
 * editing, isUploadPending collects the edited values into formData, and finishBack adds them as
 * "mapP" to the submit intent.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;

import java.util.HashMap;

/**
 * 政企业务督办草稿：在详情基础上标题与申请内容可改，递交时把修改后的表单值（"mapP"）一并交给DCDBSubmitActivity。
 */
public class DcdbDraftDetailActivity extends DCDBDetailActivity {
    private HashMap<String, String> formData;

    @Override
    protected boolean isEditable() {
        return true;
    }

    @Override
    public boolean isUploadPending() {
        HashMap<String, String> values = editUtil.collectAllValues();
        // A null result from collectAllValues reports the upload as pending, and formData keeps
        // its earlier value.
        if (values == null) {
            return true;
        }
        formData = values;
        return super.isUploadPending();
    }

    @Override
    protected Intent finishBack() {
        return super.finishBack().putExtra("mapP", formData);
    }
}
