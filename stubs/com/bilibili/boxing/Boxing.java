// Stands in for Boxing (com.bilibili.boxing.Boxing): starts the media picker and reads its result.
package com.bilibili.boxing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;

import java.util.List;

public class Boxing extends a_2 {
    private Boxing(BoxingConfig config) {
        super(config);
    }

    public static Boxing of(BoxingConfig config) {
        return new Boxing(config);
    }

    public Boxing withIntent(Context context, Class<?> activityClass) {
        a(context, activityClass);
        return this;
    }

    public void start(Activity activity, int requestCode) {
        a(activity, requestCode);
    }

    public static List<BaseMedia> getResult(Intent data) {
        return a(data);
    }
}
