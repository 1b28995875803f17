package ixbevio;

import com.evledex.asrsdk.R;
import com.kingja.loadsir.callback.Callback;

/**
 * Empty page of a search that found nothing.
 */
public class EmptyCallback2 extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.layout_loadsir_search_empty;
    }
}
