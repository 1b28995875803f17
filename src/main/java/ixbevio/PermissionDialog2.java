package ixbevio;

import android.content.Context;

/**
 * Explains why a permission is needed before it is requested; confirm goes on to the request.
 */
public class PermissionDialog2 extends BaseDialog2 {
    public PermissionDialog2(Context context) {
        super(context);
        setCanceledOnTouchOutside(false);
    }
}
