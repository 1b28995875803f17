// Stand-in for the iFlytek speech SDK (vendor-distributed, not served by any registry): told the
// result code of setting up a speech engine.
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
