/*
 * Click handler receiving a Context and a ShareManager.ShareResultCallback for returning its
 * result.
 */
package com.zj.mobile.init.listener;

import android.content.Context;

import com.evledex.share.ShareManager;

public interface CallBackScanListener {
    void onClick(Context context, ShareManager.ShareResultCallback shareResultCallback);
}
