/*
 * Emits a TextView's text to an observer. On subscription a watcher is passed to onSubscribe and
 * then attached to the view, and the base class immediately emits the current text. Each
 * onTextChanged after that emits the new text until disposal removes the watcher.
 */
package com.jakewharton.rxbinding2.a;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

final class b_2 extends com.jakewharton.rxbinding2.a_2<CharSequence> {
    private final TextView a;

    b_2(TextView view) {
        this.a = view;
    }

    @Override protected void a(Observer<? super CharSequence> observer) {
        a_2 watcherDisposable = new a_2(a, observer);
        // The observer receives the disposable before the watcher is attached, so it can cancel
        // before any text event is delivered.
        observer.onSubscribe(watcherDisposable);
        a.addTextChangedListener(watcherDisposable);
    }

    @Override protected CharSequence a() {
        return a.getText();
    }

    /** Text watcher that forwards text changes to the observer until disposed. */
    static final class a_2 extends MainThreadDisposable implements TextWatcher {
        private final TextView a;
        private final Observer<? super CharSequence> b;

        a_2(final TextView textView, Observer<? super CharSequence> subscriber) {
            this.a = textView;
            this.b = subscriber;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Disposal from another thread posts onDispose to the main thread, so changes can
            // arrive before the watcher is removed; this check drops them.
            if (!isDisposed()) {
                b.onNext(s);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override protected void onDispose() {
            a.removeTextChangedListener(this);
        }
    }
}
