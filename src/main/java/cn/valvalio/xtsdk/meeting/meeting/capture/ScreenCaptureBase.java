package cn.valvalio.xtsdk.meeting.meeting.capture;

import im.zego.zegoexpress.callback.IZegoCustomVideoCaptureHandler;

/**
 * Video source of the screen-share channel: the engine tells it when to start and stop capturing.
 */
public abstract class ScreenCaptureBase extends IZegoCustomVideoCaptureHandler {
}
