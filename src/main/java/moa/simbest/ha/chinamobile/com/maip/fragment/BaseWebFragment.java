/*
 * Hosts a web page in a WebView and opens it only after fetching an access token. lazyLoad adds a
 * JavaScript bridge, applies page settings to https URIs, and then requests a token with appCode
 * "dict". When a token arrives, it is appended to the URI together with the app code, the
 * encrypted user id and the encrypted phone number, and the page is loaded; a null token or an
 * error is reported to the user. Unlike BaseLandWebFragment, this class overrides onVisible with
 * an empty body.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.os.Build;
import android.os.Bundle;

import com.tencent.smtt.sdk.WebSettings;

import java.util.HashMap;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.BaseFragment;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityBmPreviewBinding;
import moa.simbest.ha.chinamobile.com.maip.helper.WebJsBridge;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.EncryptUtils;
import rx.functions.Action1;

public class BaseWebFragment extends BaseFragment<ActivityBmPreviewBinding> {

    /**
     * Target address, read from the "Uri" argument in handleSaveState.
     */
    private String uri;
    private String title;

    public static BaseWebFragment newInstance(String Uri, String title){
        Bundle args = new Bundle();
        args.putString("Uri",Uri);
        args.putString("title",title);
        BaseWebFragment fragment = new BaseWebFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setHasOptionsMenu(boolean hasMenu) {
        // Always passes false, whatever hasMenu is, so no options menu is ever contributed.
        super.setHasOptionsMenu(false);
    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected void handleSaveState(Bundle savedInstanceState) {
        super.handleSaveState(savedInstanceState);
        uri = getArguments().getString("Uri");
        title = getArguments().getString("title");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bm_preview;
    }

    @Override
    protected void lazyLoad() {

        // Registered before loading, so scripts on the page can call the "jsBridge" object as soon
        // as it runs.
        binding.previewWebView.addJavascriptInterface(new WebJsBridge(mContext,binding.previewWebView),"jsBridge");
        // Settings apply only when the URI starts with "https"; other URIs use the WebView
        // defaults.
        if(uri!=null && uri.startsWith("https")){
            WebSettings settings = binding.previewWebView.getSettings();
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
                WebSettings webSettings = binding.previewWebView.getSettings();
                webSettings.setJavaScriptEnabled(true);
            }
            settings.setLoadWithOverviewMode(true);
            settings.setDomStorageEnabled(true);
            settings.setBlockNetworkImage(false);
            settings.setUseWideViewPort(true);
        }
        // Requested after the setup steps, so the URL is loaded into a fully configured WebView.
        getToken();

    }

    private void getToken() {
        HashMap<String,Object> map = new HashMap();
        // The same appCode value, "dict", is repeated in the loaded URL's query string.
        map.put("appCode","dict");
        subscription = ApiClient.getTokenApi().getDictToken(map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        loadDictToken(s);
                    }

                    public void loadDictToken(String token) {
                        // When the token is null, a message is shown and the WebView stays empty.
                        // The user id and phone number go into the URL only in encrypted form.
                        if(token!=null){
                            // Parameters are added with "?", or with "&" when the uri already
                            // has a query string.
                            String loadUrl = uri
                                    +(uri!=null && uri.contains("?")?"&":"?")+"access_token="+token
                                    +"&appCode=dict"
                                    +"&currentUserCode="+AppState.getEncryptedUserId()
                                    +"&phoneNumber="+EncryptUtils.encrypt(AppState.getPhone())
                                    ;
                            binding.previewWebView.loadUrl(loadUrl);
                        }else {
                            mContext.showMessage("获取系统密钥失败");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleTokenError(throwable);
                    }

                    public void handleTokenError(Throwable throwable) {
                        // Failures go to APIException.handleException with the hosting context,
                        // which decides how to report them.
                        APIException.handleException(mContext,throwable);
                    }
                });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroying the WebView on fragment destruction frees the page and its resources.
        if (binding.previewWebView!=null){
            binding.previewWebView.destroy();
        }
    }
}
