package com.zj.mobile.message.bean;

/**
 * Reply of the folded-group and burn-message status query; callers use only the envelope.
 */
public class FoldedGroupAndBurnMessage extends ResponseBean {
}
