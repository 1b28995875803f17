/*
 * Adds nothing to the shared response envelope it extends.
 */
package com.zj.mobile.message.bean;

public class SSOTokenBean extends ResponseBean {
}
