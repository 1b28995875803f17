/*
 * Abstract fragment base that adds nothing to BaseFragment.
 */
package com.zj.mobile.base;

public abstract  class BaseMiddleFragment extends BaseFragment {

}
