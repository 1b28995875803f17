package ixbevio;

import android.content.Context;
import android.view.View;

/**
 * A notice that only needs acknowledging: the cancel button is hidden and the dialog cannot be
 * dismissed by touching outside it.
 */
public class InformDialog extends BaseDialog2 {
    public InformDialog(Context context) {
        super(context);
        setCancelVisibility(View.GONE);
        setCanceledOnTouchOutside(false);
    }
}
