/*
 * A WebViewClient that shows the host activity's loading indicator when a page starts and hides it
 * when the page finishes, but only if the activity is a BaseActivity. Each callback first runs the
 * default WebViewClient handling; errors are then only logged. Navigation stays inside the WebView
 * only for http and https targets, and every other scheme is reported as handled and not loaded.
 */
package com.cmcc.miguhelpersdk;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cmcc.miguhelpersdk.activity.BaseActivity;

public class TrainWebViewClient extends WebViewClient
{
    public static String TAG = "DefaultWebClient";
    public Activity activity;

    /**
     * With no activity set, the loading show and hide calls are skipped.
     */
    public TrainWebViewClient()
    {
    }

    public TrainWebViewClient(Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url)
    {
        super.onPageFinished(view, url);
        if (activity != null && activity instanceof BaseActivity)
        {
            ((BaseActivity) activity).dismissLoading();
        }
    }


    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon)
    {
        super.onPageStarted(view, url, favicon);
        if (activity != null && activity instanceof BaseActivity)
        {
            ((BaseActivity) activity).showLoading();
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error)
    {
        super.onReceivedError(view, request, error);
        // WebResourceError.getDescription exists only from API 23, so on older versions nothing is
        // logged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            Logger2.d(TAG, "onReceivedError:" + error.getDescription());
        }
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse)
    {
        super.onReceivedHttpError(view, request, errorResponse);
        Logger2.d(TAG, "onReceivedHttpError:" + errorResponse.toString());
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
    {
        // The default implementation cancels the SSL handshake, so the page does not load; the
        // error is only logged here.
        super.onReceivedSslError(view, handler, error);
        Logger2.d(TAG, "onReceivedSslError:" + error.toString());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request)
    {
        // view.getUrl is the page currently shown, not the navigation target. It is what gets
        // logged and what the else branch tests.
        String url = view.getUrl();
        Logger2.d(TAG, "OverrideUrlLoading -->" + url);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            // For example, a tel: or intent: target returns true and is not loaded, while an https
            // target returns false and loads in place.
            String scheme = request.getUrl().getScheme();
            // http或者https的地址返回false交给WebView加载，其他scheme返回true不加载；
            return !("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme));

        } else
        {
            return !(url.startsWith("http") || url.startsWith("https"));
        }
    }
}
