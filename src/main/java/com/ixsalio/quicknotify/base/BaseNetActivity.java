/*
 * Activity base that wraps every content layout in a shared frame holding a title bar, an error
 * panel and a content container. It switches between error, content and loading states by toggling
 * those views and the progress dialog. The wrapper views are assigned only inside setContentView,
 * so the state methods must not run before it. On every resume it registers itself with ApiManager
 * as the response callback, and it saves the session id parsed from a sign-login response into
 * preferences; the other callbacks are empty defaults.
 */
package com.ixsalio.quicknotify.base;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixsalio.quicknotify.R;
import com.ixsalio.quicknotify.api.ApiManager;
import com.ixsalio.quicknotify.api.ResponseCallback;
import com.ixsalio.quicknotify.bean.FileContainerBean;
import com.ixsalio.quicknotify.bean.NotifyExtraBean;
import com.ixsalio.quicknotify.bean.PagingParamsBean;
import com.ixsalio.quicknotify.bean.SessionIdentityBean;
import com.ixsalio.quicknotify.bean.StatusBean;
import com.ixsalio.quicknotify.util.AppConfig;
import com.ixsalio.quicknotify.util.QuickNotifyPrefs;

/**
 * 具有状态的Activity
 * 可指定多个状态，包括：错误、内容、加载
 */
public abstract class BaseNetActivity extends BaseActivity implements ResponseCallback<ResponseBean>{
    /**
     * Built from AppConfig's base URL when each activity instance is created.
     */
    public String signLoginUrl = AppConfig.Companion.getBaseUrl()+"/v1/origin/fast/notification/api/miniProgram/signLogin";


    public TextView titleView;
    public TextView actionView;
    public View titleLayout;

    public View errorLayout;
    public FrameLayout contentContainer;

    @Override
    protected void onResume() {
        super.onResume();
        // Registered again on each resume, so the activity currently in front is the one handed to
        // ApiManager.
        ApiManager.getInstance().setResponseCallback(this);
    }

    public void signIn() {
        // When ApiManager has no notify service yet, no request is made.
        if (ApiManager.getInstance().getNotifyService() != null) {
            ApiManager.getInstance().getNotifyService().getSessionId(signLoginUrl, new SessionIdentityBean());
        }
    }

    /**
     * 设置 ContentView 有状态Activity会使用一个包装View控制状态
     */
    @Override
    public void setContentView(int layoutResId) {
        // Inflated without a parent, so layout_ attributes on the layout's root are not applied;
        // the container gives it default parameters instead.
        View contentView = LayoutInflater.from(this).inflate(layoutResId, null);
        super.setContentView(wrapContent(contentView));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(wrapContent(view));
    }

    private View wrapContent(View contentView) {
        // Each call inflates a new wrapper and reassigns all the view fields, so they always point
        // at the views from the last setContentView call.
        View wrappedView = LayoutInflater.from(this).inflate(R.layout.qn_layout_net_base, null);
        contentContainer = (FrameLayout) wrappedView.findViewById(R.id.fl_view_parent);
        contentContainer.addView(contentView);
        titleLayout = wrappedView.findViewById(R.id.layout_title_net);
        titleView = wrappedView.findViewById(R.id.tv_title_net);
        actionView = wrappedView.findViewById(R.id.tv_action_net);
        errorLayout = wrappedView.findViewById(R.id.ll_net_error);

        // 在公共状态View中注册事件处理方法
        wrappedView.findViewById(R.id.iv_back_net).setOnClickListener(this::onBackClick);
        wrappedView.findViewById(R.id.btn_reload).setOnClickListener(this::onReloadClick);
        return wrappedView;
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onReloadClick(View view) {
        reload();
    }



    protected void showErrorView() {
        errorLayout.setVisibility(View.VISIBLE);
        // Title layout visibility is left unchanged here, while showContentView hides it.
        contentContainer.setVisibility(View.GONE);
        dismissProgressDialog();
    }

    protected void showContentView() {
        errorLayout.setVisibility(View.GONE);
        titleLayout.setVisibility(View.GONE);
        contentContainer.setVisibility(View.VISIBLE);
        dismissProgressDialog();
    }

    protected void showLoading() {
        errorLayout.setVisibility(View.GONE);
        contentContainer.setVisibility(View.GONE);
        // Uses the cancelable variant of the progress dialog.
        showProgressDialog();
    }

    protected NotifyExtraBean queryContact(String telNo) {
        if (ApiManager.getInstance().getNotifyService() != null) {
            // Returns an empty bean rather than null when the service is not available.
            return ApiManager.getInstance().getNotifyService().getContactBean(telNo);
        } else {
            return new NotifyExtraBean();
        }
    }


    /**
     * 重新加载
     */
    protected void reload() {
        // The base version only switches to the loading state and sends no request itself.
        showLoading();
    }

    @Override
    public void onSignLoginResponse (String response) {
        // Any parse failure is swallowed, leaving the saved session id unchanged.
        try {
            Gson gson = new Gson();
            // Expects JSON whose item content holds the session id; the value is saved only when
            // it is non-empty.
            FileContainerBean fileContainerBean = gson.fromJson(response, new TypeToken<FileContainerBean>() { }.getType());
            if (fileContainerBean != null && fileContainerBean.getItem() != null && !TextUtils.isEmpty(fileContainerBean.getItem().getContent())) {
                QuickNotifyPrefs.setSessionId(fileContainerBean.getItem().getContent());
            }
        } catch (Exception exception) { }
    }

    @Override
    public void onError (String requestTag, String response, String requestBody) {
        // Only logs and hides the dialog; the error view is not shown here.
        LogUtils.a("----> onError: " + response);
        dismissProgressDialog();
    }

    /**
     * These handlers do nothing by default.
     */
    @Override
    public void onDataResult (String response) {

    }

    @Override
    public void onResult (String response) {

    }

    @Override
    public void onSessionId (String session_id) {

    }

    @Override
    public void onPagingResult (PagingParamsBean pagingParams, String data) {

    }

    @Override
    public void onStatusResult (StatusBean customer, String data) {

    }

}
