package com.zj.mobile.message.activity;

import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.TextView;

import com.zj.mobile.base.BaseActivity;
import com.zj.mobile.message.R;

import java.io.File;

/**
 * Reads a received document (extra "filePath", title "fileName") inside the app. isOpen tells
 * the file screens that a document is already open, so a finished download does not open a
 * second one.
 */
public class DocReadActivity extends BaseActivity {

    public static boolean isOpen;

    @Override
    public void initViews() {
        isOpen = true;
        setContentView(R.layout.moa_activity_doc_read);
        String path = getIntent().getStringExtra("filePath");
        String name = getIntent().getStringExtra("fileName");
        ((TextView) findViewById(R.id.new_head_title)).setText(TextUtils.isEmpty(name) && path != null ? new File(path).getName() : name);
        findViewById(R.id.new_head_back_ll).setOnClickListener(v -> finish());
        WebView webView = findViewById(R.id.web_doc);
        webView.getSettings().setAllowFileAccess(true);
        if (!TextUtils.isEmpty(path)) {
            webView.loadUrl(Uri.fromFile(new File(path)).toString());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isOpen = false;
    }

    @Override
    public void initLogic() {
    }

    @Override
    public void processResult(Message msg) {
    }

    @Override
    public void reloadActivity() {
    }
}
