/*
 * Single-method callback that receives the decoded barcode as one String.
 */
package com.zj.mobile.init.listener;

public interface CallBackDecodeListener {

    void onDecode(String barcode);
}
