package ixbevio;

import android.content.Context;

/**
 * A message with cancel and confirm, as BaseDialog2 shows it.
 */
public class MessageDialog extends BaseDialog2 {
    public MessageDialog(Context context) {
        super(context);
    }
}
