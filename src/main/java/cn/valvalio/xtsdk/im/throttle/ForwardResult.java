package cn.valvalio.xtsdk.im.throttle;

/**
 * Outcome of a group change or a forward: success and the result code ("0" on success, otherwise
 * the error code).
 */
public class ForwardResult {

    private final boolean success;
    private final String label;

    public ForwardResult(boolean success, String label) {
        this.success = success;
        this.label = label;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getLabel() {
        return label;
    }
}
