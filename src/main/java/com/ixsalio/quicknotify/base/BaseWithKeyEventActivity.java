package com.ixsalio.quicknotify.base;

import android.os.Bundle;
import android.view.KeyEvent;

/**
 * Base of the editing screens (contact pickers, feedback editor, receiver list): the back key
 * first closes the soft keyboard, then goes back as usual.
 */
public abstract class BaseWithKeyEventActivity extends BaseActivity {
    /**
     * True once initView has built the screen; before that there is no view to take the keyboard
     * from.
     */
    protected boolean initViewComplete = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewComplete = true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && initViewComplete && getCurrentFocus() != null) {
            hideKeyboard(getCurrentFocus());
        }
        return super.onKeyDown(keyCode, event);
    }
}
