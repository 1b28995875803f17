package com.zj.mobile.message.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.evledex.logging.ToastUtil;

/**
 * Shares to WeChat through the system share intent of the WeChat app: scene 0 sends to a chat,
 * scene 1 posts to Moments (which takes a picture, so text goes to a chat).
 */
public class WeChatShareUtil {
    public static final int SCENE_SESSION = 0;
    public static final int SCENE_TIMELINE = 1;
    private static final String WECHAT_PACKAGE = "com.tencent.mm";
    private static final String UI_SESSION = "com.tencent.mm.ui.tools.ShareImgUI";
    private static final String UI_TIMELINE = "com.tencent.mm.ui.tools.ShareToTimeLineUI";
    private static WeChatShareUtil instance;
    private final Context context;

    private WeChatShareUtil(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized WeChatShareUtil getInstance(Context context) {
        if (instance == null) {
            instance = new WeChatShareUtil(context);
        }
        return instance;
    }

    public boolean shareText(String text, int scene) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        return start(intent, UI_SESSION);
    }

    /**
     * Shares a link: the title, description and url as text; the thumbnail is not sent through the
     * share intent.
     */
    public boolean shareUrl(String url, String title, Bitmap thumb, String description, int scene) {
        StringBuilder text = new StringBuilder();
        if (title != null && !title.isEmpty()) {
            text.append(title).append("\n");
        }
        if (description != null && !description.isEmpty()) {
            text.append(description).append("\n");
        }
        text.append(url);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        intent.putExtra("Kdescription", text.toString());
        return start(intent, scene == SCENE_TIMELINE ? UI_TIMELINE : UI_SESSION);
    }

    private boolean start(Intent intent, String ui) {
        intent.setComponent(new ComponentName(WECHAT_PACKAGE, ui));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            ToastUtil.show("您还没有安装微信");
            return false;
        }
        context.startActivity(intent);
        return true;
    }
}
