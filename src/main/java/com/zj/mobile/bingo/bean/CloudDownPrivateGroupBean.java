package com.zj.mobile.bingo.bean;

/**
 * Reply of the private cloud document group query; callers use only the type.
 */
public class CloudDownPrivateGroupBean {
}
