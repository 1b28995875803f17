package com.zj.mobile.message.bean;

/**
 * Reply of the group invitation query; callers use only the envelope.
 */
public class GetGroupInvite extends ResponseBean {
}
