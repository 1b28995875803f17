/*
 * Shows a web page: initView takes the address from the launching intent's "url" extra and loads
 * it into the layout's frameContent WebView with JavaScript turned on.
 */
package cn.valvalio.xtsdk.im.user

import android.webkit.WebView
import cn.valvalio.xtsdk.im.R
import cn.valvalio.xtsdk.im.base.WfcBaseActivity

class ComAuthWebViewActivity : WfcBaseActivity() {
    companion object {}

    override fun getLayoutId(): Int {
        return R.layout.activity_com_auth_web_view
    }

    override fun initView() {
        super.initView()

        val id = intent.getBooleanExtra("showTitle", true);
        val title = intent.getStringExtra("title");
        val url = intent.getStringExtra("url");  // 接收跳转的链接

        var frameContent = findViewById<WebView>(R.id.frameContent)
        frameContent.settings.javaScriptEnabled = true
        frameContent.loadUrl("${url}")
    }
}
