/*
 * Web view that shows a thin horizontal progress bar over its content while a page loads. The
 * constructor adds the bar as a child and installs a chrome client that updates the bar from load
 * progress or hides it. Scroll changes move the bar so it stays at the visible top edge.
 */
package cn.valvalio.xtsdk.im.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import cn.valvalio.xtsdk.im.R;

public class ProgressWebView extends WebView {

    private ProgressBar progressBar;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // 8 px high, full width, at the content origin; WebView positions its children with
        // absolute coordinates.
        AbsoluteLayout.LayoutParams lp = new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT, 8, 0, 0);
        progressBar.setLayoutParams(lp);

        Drawable drawable = context.getResources().getDrawable(R.drawable.progressbar_webview);
        progressBar.setProgressDrawable(drawable);

        addView(progressBar);

        setWebChromeClient(new ProgressChromeClient());
        WebSettings webSettings = getSettings();
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(false);
    }

    public class ProgressChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the load is done and the bar is hidden; any lower value shows the bar again
            // and updates it.
            if(newProgress == 100)
                progressBar.setVisibility(GONE);
            else {
                if(progressBar.getVisibility() == GONE)
                    progressBar.setVisibility(VISIBLE);
                progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) progressBar.getLayoutParams();
        // Placing the bar at the scroll offset keeps it pinned to the visible top instead of
        // scrolling away with the page.
        lp.x = l;
        lp.y = t;
        progressBar.setLayoutParams(lp);
        super.onScrollChanged(l, t, oldl, oldt);
    }
}
