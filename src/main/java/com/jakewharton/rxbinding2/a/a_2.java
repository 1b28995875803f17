package com.jakewharton.rxbinding2.a;

import android.widget.TextView;

import com.jakewharton.rxbinding2.internal.Preconditions;

/** Static factory methods for creating {@linkplain com.jakewharton.rxbinding2.a_2 observables} for {@link TextView}. */
public final class a_2 {
    /**
     * Create an observable of character sequences for text changes on {@code view}.
     *
     * <p>The created observable uses {@link TextView#addTextChangedListener} to
     * observe text changes.
     */
    public static com.jakewharton.rxbinding2.a_2<CharSequence> a(TextView view) {
        // A null view fails here, at creation, not later when an observer subscribes.
        Preconditions.checkNotNull(view, "view == null");
        return new b_2(view);
    }
}
