// Stands in for LoadSir (com.kingja.loadsir.callback.Callback): one state page (loading, empty,
// error...) shown in place of registered content. Subclasses give its layout in onCreateView; a tap
// on the page asks the OnReloadListener to reload unless onReloadEvent handles it.
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.Serializable;

public abstract class Callback implements Serializable {
    private transient View rootView;

    protected abstract int onCreateView();

    /** Returns true when the tap is handled here and no reload should follow. */
    protected boolean onReloadEvent(Context context, View view) {
        return false;
    }

    public View getRootView(ViewGroup parent, final OnReloadListener listener) {
        if (rootView == null) {
            rootView = LayoutInflater.from(parent.getContext()).inflate(onCreateView(), parent, false);
            rootView.setOnClickListener(v -> {
                if (!onReloadEvent(v.getContext(), v) && listener != null) listener.onReload(v);
            });
        }
        return rootView;
    }

    public interface OnReloadListener extends Serializable {
        void onReload(View v);
    }
}
