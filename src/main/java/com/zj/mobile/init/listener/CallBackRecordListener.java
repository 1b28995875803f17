/*
 * Click handler given a Context and a ShareManager.ShareResultCallback for reporting its outcome.
 */
package com.zj.mobile.init.listener;

import android.content.Context;

import com.evledex.share.ShareManager;

public interface CallBackRecordListener {
    void onClick(Context context, ShareManager.ShareResultCallback shareResultCallback);
}
