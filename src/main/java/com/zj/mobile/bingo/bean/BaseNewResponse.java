package com.zj.mobile.bingo.bean;

/**
 * Base of the service-account and meeting-room responses (banners, my apps, meeting rooms); the
 * subclasses carry their content.
 */
public class BaseNewResponse {
}
