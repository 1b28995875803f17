package com.zj.mobile.message.bean;

/**
 * Reply of the group avatar upload; callers use only the envelope.
 */
public class UploadFileBean extends ResponseBean {
}
