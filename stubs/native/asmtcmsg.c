/*
 * Stand-in for libasmtcmsg.so, one of the four native libraries of the device-side IM protocol stack
 * that com.privatia.imsdk.IMSDKManage loads (asavatar, asmtccommon, asmtcxdmcommon, asmtcmsg).
 * The real stack is not available here. Every JNI entry point of the stack's Java classes is in
 * the asmtccommon stand-in (asmtccommon.c); this library only has to exist so that the load
 * succeeds, and exports nothing.
 */
