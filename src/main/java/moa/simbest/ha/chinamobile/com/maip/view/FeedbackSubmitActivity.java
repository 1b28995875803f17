/*
 * Collects a problem description and a contact phone number, adds the user id, device info and app
 * version, and posts them as a feedback record. submit validates the text, shows the loading view
 * and then calls send. Subclasses can override send to attach extra fields, as long as they finish
 * by calling this class's send. They can also override pageTitle to relabel the screen.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.bilibili.magicasakura.widgets.TintToolbar;

import java.util.HashMap;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.BaseAct;
import moa.simbest.ha.chinamobile.com.maip.model.AppResponse;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.DeviceInfo;
import rx.functions.Action1;

/**
 * 意见反馈：填写问题描述与联系电话后提交（feedback/info/uploadFeedback），附带版本与设备信息。
 */
public class FeedbackSubmitActivity extends BaseAct {

    private EditText contentEdit;
    private EditText contactEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_submit);
        initViews();
    }

    /**
     * Hook read once by initViews. The screenshot variant returns its own title here.
     */
    protected String pageTitle() {
        return "意见反馈";
    }

    @Override
    protected void initViews() {
        setSupportActionBar((TintToolbar) findViewById(R.id.toolbar));
        setTitle(pageTitle());
        resetActionBar();
        contentEdit = findViewById(R.id.feedback_content);
        contactEdit = findViewById(R.id.feedback_contact);
        // The contact field is pre-filled with the stored phone number but stays editable.
        // Whatever is in it at submit time is sent.
        contactEdit.setText(AppState.getPhone());
        findViewById(R.id.feedback_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        String content = contentEdit.getText().toString().trim();
        // Content is trimmed first, so input made only of spaces counts as empty and nothing is
        // sent. The contact field is not checked, so an empty phone string can be sent.
        if (TextUtils.isEmpty(content)) {
            showMessage("请填写反馈内容");
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("username", AppState.getEncryptedUserId());
        params.put("content", content);
        params.put("phone", contactEdit.getText().toString().trim());
        params.put("deviceInfo", DeviceInfo.getDeviceInfo(activity));
        // If the package lookup fails, versionName is simply missing from the params and the
        // submission still goes ahead.
        try {
            params.put("versionName", getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        showDefaultLoading();
        send(params);
    }

    /** Sends the filled-in feedback; the loading view is showing. */
    protected void send(HashMap<String, Object> params) {
        // Callers show the loading view before this. Both the success and error callbacks clear it
        // on the main thread. Success also closes the screen.
        subscription = ApiClient.getLoginApi().submitFeedback(params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<AppResponse>() {
                    @Override
                    public void call(AppResponse response) {
                        hideLoading();
                        showToast("提交成功，感谢您的反馈");
                        finish();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        hideLoading();
                        APIException.handleException(activity, e);
                    }
                });
    }
}
