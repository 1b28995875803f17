/*
 * Mutable paging state. page starts at 0 and hasNext at false.
 */
package com.evledex.asrsdk.bean;

/**
 * @Description PageControl
 */

public class PageControl {
    public int page;
    public boolean hasNext;
}
