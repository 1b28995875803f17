package cn.valvalio.xtsdk.meeting.meeting.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * Bottom sheet of the meeting room with "leave", "end meeting" and "cancel"; the room supplies its
 * content view and window placement.
 */
public class ExitMeetingDialog extends Dialog {

    public ExitMeetingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
