/*
 * Supplies functions that always return true: a is a no-argument form, and b takes one argument
 * and returns true for it.
 */
package com.jakewharton.rxbinding.a;

import rx.functions.Func0;
import rx.functions.Func1;

/** Shared functions that always return {@code true}. */
final public class a_2 {

    private static final a_3<Boolean> c = new a_3<Boolean>(true);

    public final static Func0<Boolean> a = c;

    public final static Func1<Object, Boolean> b = c;

    /**
     * Both call forms return the value given at construction, and the one-argument form ignores
     * its argument, including null.
     */
    private final static class a_3<T> implements Func0<T>, Func1<Object, T> {
        private final T a;

        a_3(T value) {
            this.a = value;
        }

        @Override public T call() {
            return a;
        }

        @Override public T call(Object ignored) {
            return a;
        }
    }
}
