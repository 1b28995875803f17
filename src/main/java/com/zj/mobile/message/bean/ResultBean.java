package com.zj.mobile.message.bean;

/**
 * Reply of the PC / pad login check and of the all-purpose QR scan; callers use only the
 * envelope.
 */
public class ResultBean extends ResponseBean {
}
