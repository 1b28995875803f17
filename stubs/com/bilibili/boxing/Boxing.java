// Stands in for Boxing (com.bilibili.boxing.Boxing): starts the media picker and reads its result
// (getResult: the picked media, or null).
package com.bilibili.boxing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * withIntent must come before start, which launches its intent; getResult wraps each path under
 * EXTRA_RESULT in a BaseMedia, or gives null without intent or list.
 */
public class Boxing {
    public static final String EXTRA_CONFIG = "com.bilibili.boxing.Boxing.config";
    public static final String EXTRA_RESULT = "com.bilibili.boxing.Boxing.result";

    final BoxingConfig config;
    Intent intent;

    private Boxing(BoxingConfig config) {
        this.config = config;
    }

    public static Boxing of(BoxingConfig config) {
        return new Boxing(config);
    }

    public Boxing withIntent(Context context, Class<?> activityClass) {
        intent = new Intent(context, activityClass);
        intent.putExtra(EXTRA_CONFIG, config);
        return this;
    }

    public void start(Activity activity, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }

    public static List<BaseMedia> getResult(Intent data) {
        if (data == null) return null;
        ArrayList<String> paths = data.getStringArrayListExtra(EXTRA_RESULT);
        if (paths == null) return null;
        List<BaseMedia> medias = new ArrayList<>();
        for (String path : paths) medias.add(new BaseMedia(path));
        return medias;
    }
}
