// Stand-in for the iFlytek speech SDK (vendor-distributed, not served by any registry): names a
// speech resource for the engine's parameters: an asset as "assets/<path>", a file by its path.
package com.iflytek.cloud.util;

import android.content.Context;

public class ResourceUtil {
    public enum RESOURCE_TYPE {
        assets,
        path
    }

    public static String generateResourcePath(Context context, RESOURCE_TYPE type, String path) {
        return type == RESOURCE_TYPE.assets ? "assets/" + path : path;
    }
}
