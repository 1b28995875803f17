// Stands in for AgentWeb (com.just.agentweb.AgentWeb): a WebView put into a given parent, with a thin
// progress line on top, and its lifecycle.
package com.just.agentweb;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

/**
 * Builds the whole view as soon as createAgentWeb is called: a WebView with JavaScript and DOM
 * storage on and a plain WebViewClient, plus a top bar whose width follows the page's load
 * progress. Both go into the given parent at once, so ready() only returns itself, whereas the
 * library does its setup when ready() is called.
 */
public class AgentWeb {
    private final WebView webView;
    private final FrameLayout frame;
    private final WebLifeCycle lifeCycle = new WebLifeCycle();
    private final WebCreator creator = new WebCreator();

    private AgentWeb(Activity activity, ViewGroup parent, int index, ViewGroup.LayoutParams params, int color, int heightDp) {
        frame = new FrameLayout(activity);
        webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        frame.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        final View progress = new View(activity);
        progress.setBackgroundColor(color == -1 ? Color.parseColor("#1aad19") : color);
        int height = (int) ((heightDp <= 0 ? 2 : heightDp) * activity.getResources().getDisplayMetrics().density);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(0, height, Gravity.TOP | Gravity.START);
        frame.addView(progress, lp);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                ViewGroup.LayoutParams p = progress.getLayoutParams();
                p.width = frame.getWidth() * newProgress / 100;
                progress.setLayoutParams(p);
                progress.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
        if (index < 0) parent.addView(frame, params);
        else parent.addView(frame, index, params);
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public WebLifeCycle getWebLifeCycle() {
        return lifeCycle;
    }

    public WebCreator getWebCreator() {
        return creator;
    }

    public static class AgentBuilder {
        private final Activity activity;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public IndicatorBuilder setAgentWebParent(ViewGroup parent, int index, ViewGroup.LayoutParams params) {
            return new IndicatorBuilder(activity, parent, index, params);
        }
    }

    public static class IndicatorBuilder {
        private final Activity activity;
        private final ViewGroup parent;
        private final int index;
        private final ViewGroup.LayoutParams params;

        IndicatorBuilder(Activity activity, ViewGroup parent, int index, ViewGroup.LayoutParams params) {
            this.activity = activity;
            this.parent = parent;
            this.index = index;
            this.params = params;
        }

        public CommonBuilder useDefaultIndicator(int color, int heightDp) {
            return new CommonBuilder(this, color, heightDp);
        }
    }

    public static class CommonBuilder {
        private final IndicatorBuilder b;
        private final int color;
        private final int heightDp;

        CommonBuilder(IndicatorBuilder b, int color, int heightDp) {
            this.b = b;
            this.color = color;
            this.heightDp = heightDp;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(b.activity, b.parent, b.index, b.params, color, heightDp));
        }
    }

    public static class PreAgentWeb {
        private final AgentWeb agentWeb;

        PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        public PreAgentWeb ready() {
            return this;
        }

        public AgentWeb go(String url) {
            if (url != null && !url.isEmpty()) agentWeb.webView.loadUrl(url);
            return agentWeb;
        }
    }

    public class WebLifeCycle {
        public void onResume() {
            webView.onResume();
            webView.resumeTimers();
        }

        public void onPause() {
            webView.onPause();
        }

        public void onDestroy() {
            if (frame.getParent() instanceof ViewGroup) ((ViewGroup) frame.getParent()).removeView(frame);
            webView.stopLoading();
            webView.destroy();
        }
    }

    public class WebCreator {
        public WebView getWebView() {
            return webView;
        }
    }
}
