package cn.valvalio.xtsdk.meeting.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Chat panel of the meeting room; its message list, input and buttons are its children in the
 * room layout. It swallows touches so the video grid under it does not react.
 */
public class MeetingMsgView extends LinearLayout {

    public MeetingMsgView(Context context) {
        super(context);
    }

    public MeetingMsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }
}
