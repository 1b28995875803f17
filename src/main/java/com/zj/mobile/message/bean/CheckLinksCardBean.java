package com.zj.mobile.message.bean;

/**
 * Reply of the link card check; callers use only the envelope.
 */
public class CheckLinksCardBean extends ResponseBean {
}
