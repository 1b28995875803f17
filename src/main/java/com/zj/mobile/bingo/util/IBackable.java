/*
 * Single-method contract for components that handle a back action and return a boolean.
 */
package com.zj.mobile.bingo.util;

public interface IBackable {
    public boolean doBack();
}
