package com.zj.mobile.message.bean;

/**
 * The to-do item a home screen detail was opened from, kept to hand back to the home screen.
 */
public class TodoInfoBean {
}
