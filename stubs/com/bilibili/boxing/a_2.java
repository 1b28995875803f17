// Stands in for Boxing (com.bilibili.boxing.Boxing, shrunk spelling a_2): starts the media picker and
// reads its result. a(config) = of, a(context, activity class) = withIntent, a(activity, code) =
// start, static a(intent) = getResult (the picked media, or null).
package com.bilibili.boxing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    public static final String EXTRA_CONFIG = "com.bilibili.boxing.Boxing.config";
    public static final String EXTRA_RESULT = "com.bilibili.boxing.Boxing.result";

    final BoxingConfig config;
    Intent intent;

    a_2(BoxingConfig config) {
        this.config = config;
    }

    public static a_2 a(BoxingConfig config) {
        return new a_2(config);
    }

    public a_2 a(Context context, Class<?> activityClass) {
        intent = new Intent(context, activityClass);
        intent.putExtra(EXTRA_CONFIG, config);
        return this;
    }

    public void a(Activity activity, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }

    public static List<BaseMedia> a(Intent data) {
        if (data == null) return null;
        ArrayList<String> paths = data.getStringArrayListExtra(EXTRA_RESULT);
        if (paths == null) return null;
        List<BaseMedia> medias = new ArrayList<>();
        for (String path : paths) medias.add(new BaseMedia(path));
        return medias;
    }
}
