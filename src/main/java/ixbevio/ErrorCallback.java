package ixbevio;

import com.evledex.asrsdk.R;
import com.kingja.loadsir.callback.Callback;

/**
 * Page shown when loading failed; a tap reloads.
 */
public class ErrorCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.layout_loadsir_error;
    }
}
