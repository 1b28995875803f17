package moa.simbest.ha.chinamobile.com.maip.helper;

import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;

/**
 * 页面布局绑定的点击事件持有者：BaseActivity把它设为布局的event变量，页面通过setClickListener处理点击
 */
public class ViewHelper extends ClickHandler {
}
