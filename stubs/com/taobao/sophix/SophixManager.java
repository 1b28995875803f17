// Stand-in for the Sophix hot-fix SDK's manager (vendor-distributed, not served by any registry).
// There is no patch service here and no patch is ever loaded; killProcessSafely ends this
// process, as the app asks when it exits.
package com.taobao.sophix;

import android.os.Process;

public class SophixManager {
    private static final SophixManager INSTANCE = new SophixManager();

    public static SophixManager getInstance() {
        return INSTANCE;
    }

    public void killProcessSafely() {
        Process.killProcess(Process.myPid());
    }
}
