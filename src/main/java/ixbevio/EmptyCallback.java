package ixbevio;

import com.evledex.asrsdk.R;
import com.kingja.loadsir.callback.Callback;

/**
 * Empty page of a list or search with nothing to show.
 */
public class EmptyCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.layout_loadsir_empty;
    }
}
