/*
 * Callback that receives each call event as an XTAVCallInfo.
 */
package cn.valvalio.xtsdk.meeting.observer;

import cn.valvalio.xtsdk.meeting.receiver.call.XTAVCallInfo;

/**
 * 通话事件监听
 */
public interface CallEventListener {
    void onCallEvent(XTAVCallInfo infoBean);
}
