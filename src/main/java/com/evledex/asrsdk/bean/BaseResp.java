package com.evledex.asrsdk.bean;

/**
 * Base of the speech-engine responses.
 */
public class BaseResp {
}
