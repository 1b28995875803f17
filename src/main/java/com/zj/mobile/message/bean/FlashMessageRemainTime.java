package com.zj.mobile.message.bean;

/**
 * Reply of the flash (burn-after-reading) message remaining-time query; callers use only the
 * envelope.
 */
public class FlashMessageRemainTime extends ResponseBean {
}
