// Stand-in for the Sophix hot-fix SDK (vendor-distributed, not served by any registry): told how
// loading a patch went. No patch is ever loaded here, so it is never called.
package com.taobao.sophix.listener;

public interface PatchLoadStatusListener {
    void onLoad(int mode, int code, String info, int handlePatchVersion);
}
