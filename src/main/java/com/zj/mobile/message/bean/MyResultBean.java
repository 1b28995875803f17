/*
 * Adds one integer result field to the ResponseBean it extends.
 */
package com.zj.mobile.message.bean;

public class MyResultBean extends ResponseBean {

    public int result;
}
