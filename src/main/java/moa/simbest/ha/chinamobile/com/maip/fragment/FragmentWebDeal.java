/*
 * Shows a web page in an embedded web view that exposes a JavaScript bridge. The page is either
 * loaded from the given url directly or, when handleType is "sessionData", loaded only after a
 * session string has been fetched and URL-encoded onto the end of that url. The title view doubles
 * as the error and retry view: a failed fetch swaps it in, and tapping it runs the load again.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.tencent.smtt.sdk.WebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.BaseFragment;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityBmPreviewBinding;
import moa.simbest.ha.chinamobile.com.maip.helper.WebJsBridge;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class FragmentWebDeal extends BaseFragment<ActivityBmPreviewBinding> {

    /**
     * handleType picks how the page is loaded; handleParams is only used by the "sessionData"
     * route, as the app id of the session request.
     */
    private String url, title, handleType, handleParams;

    public static FragmentWebDeal newInstance(String url, String title, String handleType, String handleParams){
        FragmentWebDeal fragment = new FragmentWebDeal();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        bundle.putString("handleType", handleType);
        bundle.putString("handleParams", handleParams);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void handleSaveState(Bundle bundle) {
        super.handleSaveState(bundle);
        // Fields are refilled from the arguments each time state is handled, so they survive the
        // fragment being recreated.
        url = getArguments().getString("url");
        title = getArguments().getString("title");
        handleType = getArguments().getString("handleType");
        handleParams = getArguments().getString("handleParams");
    }

    @Override
    protected void lazyLoad() {
        // mHasLoadedOnce is set only after a load is started successfully, so a failed session
        // fetch leaves setup to run again on the next visible lazyLoad.
        if (isPrepared && isVisible && !mHasLoadedOnce) {
            binding.previewTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    start2LoadUrl();
                }
            });
            // Pages can call into the app through the object named "jsBridge".
            binding.previewWebView.addJavascriptInterface(new WebJsBridge(mContext), "jsBridge");
            binding.previewWebView.setWebViewClient(new WebViewClient());
            start2LoadUrl();
        }
    }

    private void start2LoadUrl() {
        // A non-empty handleType other than "sessionData" matches no case, so nothing is loaded.
        if (!TextUtils.isEmpty(handleType)){
            switch (handleType){
                case "sessionData":
                    toJTH5App(handleParams);
                    break;
            }
        }else{
            binding.previewWebView.loadUrl(url);
            mHasLoadedOnce = true;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bm_preview;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (binding.previewWebView != null) binding.previewWebView.destroy();
    }

    //跳转到集团H5页面
    private void toJTH5App(String appId) {
        // The parameter receives handleParams and is sent as the appId of the session request,
        // together with the encrypted user id.
        mContext.showDefaultLoading();
        Map<String, String> params = new HashMap<>();
        params.put("username", AppState.getEncryptedUserId());
        params.put("appId", appId);
        ApiClient.getTokenApi().getMailH5Session("erpCentralization", params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String session) {
                        showWeb();
                        // The session is appended to the base url as it is. If encoding fails, the
                        // page loads without it.
                        String url_param = url;
                        try {
                            String encoded = URLEncoder.encode(session, "utf-8");
                            url_param += encoded;
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        mHasLoadedOnce = true;
                        mContext.logMessage("网页地址：" + url);
                        binding.previewWebView.loadUrl(url_param);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showErrorPic(throwable);
                    }
                });
    }

    /**
     * The title is only swapped in while it is hidden, so repeated failures do not reset an error
     * view that is already showing.
     */
    private void showErrorPic(Throwable throwable) {
        mContext.hideLoading();
        APIException.handleException(mContext, throwable);
        if (binding.previewTitle.getVisibility() == View.GONE) {
            binding.previewWebView.setVisibility(View.GONE);
            binding.previewTitle.setVisibility(View.VISIBLE);
            mContext.showErrorMessage(throwable, binding.previewTitle);
        }
    }

    /**
     * Guarded because the host may call this before the view is bound or after it is gone.
     */
    public void refreshMethod(){
        if (binding != null && binding.previewWebView != null){
            start2LoadUrl();
        }
    }

    /**
     * Reverses showErrorPic by putting the web view back in front of the title.
     */
    private void showWeb() {
        mContext.hideLoading();
        if (binding.previewWebView.getVisibility() == View.GONE){
            binding.previewWebView.setVisibility(View.VISIBLE);
            binding.previewTitle.setVisibility(View.GONE);
        }
    }
}
