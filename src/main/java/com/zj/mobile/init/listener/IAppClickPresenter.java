/*
 * Handles a click on an IThirdApp, with a BaseFragment passed in alongside it.
 */
package com.zj.mobile.init.listener;

import com.zj.mobile.base.BaseFragment;
import com.zj.mobile.message.bean.IThirdApp;

public interface IAppClickPresenter {
   void onAppClicked(IThirdApp app, BaseFragment fragment);
}
