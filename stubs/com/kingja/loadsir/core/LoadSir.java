// Stands in for LoadSir (com.kingja.loadsir.core.LoadSir): holds the state pages (callbacks) built with
// LoadSir.Builder and wraps a view in a LoadService that switches between it and those pages.
package com.kingja.loadsir.core;

import android.view.View;

import com.kingja.loadsir.callback.Callback;

import java.util.ArrayList;
import java.util.List;

public class LoadSir {
    private final List<Callback> callbacks;

    private LoadSir(Builder builder) {
        this.callbacks = new ArrayList<>(builder.callbacks);
    }

    public LoadService register(Object target) {
        return register(target, null);
    }

    public LoadService register(Object target, Callback.OnReloadListener onReloadListener) {
        if (!(target instanceof View)) throw new IllegalArgumentException("The target must be a View.");
        return new LoadService((View) target, callbacks, onReloadListener);
    }

    public static class Builder {
        private final List<Callback> callbacks = new ArrayList<>();

        public Builder addCallback(Callback callback) {
            callbacks.add(callback);
            return this;
        }

        public LoadSir build() {
            return new LoadSir(this);
        }
    }
}
