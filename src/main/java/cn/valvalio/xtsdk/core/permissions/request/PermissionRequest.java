package cn.valvalio.xtsdk.core.permissions.request;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

/**
 * One step of a permission request chain: checkPermission decides whether this step has to ask
 * anything, onRequestResult goes on after the user agreed to be asked, and complete hands over to
 * the next step (or ends the chain).
 */
public abstract class PermissionRequest {
    protected final PermissionBuilder builder;
    PermissionRequest next;

    protected PermissionRequest(PermissionBuilder builder) {
        this.builder = builder;
    }

    protected FragmentActivity activity() {
        return builder.activity();
    }

    public abstract void checkPermission();

    /**
     * Called with the permissions the user agreed to be asked for after a rationale.
     */
    public abstract void onRequestResult(List<String> permissions);

    protected void complete() {
        if (next != null) {
            builder.current = next;
            next.checkPermission();
        } else {
            builder.finish();
        }
    }
}
