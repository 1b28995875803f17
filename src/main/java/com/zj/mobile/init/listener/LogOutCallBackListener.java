/*
 * Two hooks: onLogOut takes no arguments, and onGoLogin is given an Activity.
 */
package com.zj.mobile.init.listener;

import android.app.Activity;

public interface LogOutCallBackListener {

   void onLogOut();

   void onGoLogin(Activity activity);
}
