package ixbevio;

import android.app.Application;
import android.content.Context;

import java.io.File;

/**
 * The host application, set by AsrInit.init (and by each activity of the module as it starts).
 */
public final class AppContext {
    public static Application app;

    public static Context getContext() {
        return app;
    }

    public static Context get() {
        return app;
    }

    /**
     * Creates the module's folders under the record root.
     */
    public static void init() {
        new File(PathUtils.getRootDir()).mkdirs();
    }
}
