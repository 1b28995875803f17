package com.zj.mobile.bingo.bean;

/**
 * One menu entry of a service account; callers use only the type.
 */
public class Menus {
}
