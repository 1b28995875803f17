package com.zj.mobile.message.other;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

/**
 * Back stack of navigation levels whose value is the level on top (null when empty), so observers
 * follow every push and pop. Call from the main thread.
 */
public class ContactStateLiveData<T> extends MutableLiveData<T> {
    private final List<T> stack = new ArrayList<>();

    public void push(T state) {
        stack.add(state);
        setValue(state);
    }

    /**
     * Drops the top level; nothing when empty.
     */
    public T pop() {
        if (stack.isEmpty()) {
            return null;
        }
        T top = stack.remove(stack.size() - 1);
        setValue(peek());
        return top;
    }

    /**
     * Keeps levels 0..position and drops those above; nothing when position is already the top.
     */
    public void popTo(int position) {
        boolean changed = false;
        while (stack.size() > position + 1) {
            stack.remove(stack.size() - 1);
            changed = true;
        }
        if (changed) {
            setValue(peek());
        }
    }

    public T peek() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    public boolean isEmpty() {
        return stack.isEmpty();
    }

    public int size() {
        return stack.size();
    }
}
