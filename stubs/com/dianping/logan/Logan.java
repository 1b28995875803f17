// Stands in for Logan (com.dianping.logan.Logan, not served): takes the configuration and makes the log folders ready.
package com.dianping.logan;

import java.io.File;

public class Logan {

    private static LoganConfig config;

    public static void init(LoganConfig loganConfig) {
        new File(loganConfig.cachePath).mkdirs();
        new File(loganConfig.path).mkdirs();
        config = loganConfig;
    }
}
