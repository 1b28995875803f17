package cn.valvalio.xtsdk.core.callback;

/**
 * All methods are empty by default; callers override only the ones they need.
 */
public abstract class SimpleCallback {
    public void onComplete() {
        // complete result callback
    }

    public void onResult(String mediaFile, String curPath) {
        // file result callback
    }
}
