/*
 * Single-method callback that hands a decode result over as one String.
 */
package com.zj.mobile.init.listener;

public interface DecodeCallBackListener {

    void onDecode(String decodeCallBack);
}
