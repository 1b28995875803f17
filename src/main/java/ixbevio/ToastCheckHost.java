package ixbevio;

/**
 * A host screen that can tell whether it is the one the user sees.
 */
public interface ToastCheckHost {
    boolean isOnTop();
}
