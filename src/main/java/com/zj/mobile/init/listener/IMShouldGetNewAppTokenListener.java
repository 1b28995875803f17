/*
 * Single no-argument signal, onShouldGetNewAppToken, with nothing passed to the listener.
 */
package com.zj.mobile.init.listener;

public interface IMShouldGetNewAppTokenListener {
    void onShouldGetNewAppToken();
}
