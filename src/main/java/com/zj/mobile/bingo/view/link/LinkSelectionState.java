/*
 * Holds, in one lazily created instance guarded by double-checked locking, a flag that
 * LinkTouchHandler reads before dispatching link clicks, long clicks or press highlights.
 */
package com.zj.mobile.bingo.view.link;

import androidx.lifecycle.MutableLiveData;

public class LinkSelectionState {

    private static volatile LinkSelectionState instance;

    private LinkSelectionState() {
    }

    public static LinkSelectionState getInstance() {
        if (instance == null) {
            synchronized (LinkSelectionState.class) {
                if (instance == null) {
                    instance = new LinkSelectionState();
                    instance.selected.setValue(false);
                }
            }
        }
        return instance;
    }

    /**
     * Starts false; while true, LinkTouchHandler returns false from both dispatch methods and
     * skips highlighting, so the view's normal click handling runs.
     */
    public MutableLiveData<Boolean> selected = new MutableLiveData<>(false);
    public boolean flagged = false;
}
