// Stands in for LoadSir (com.kingja.loadsir.core.LoadService): the registered view, moved into a
// frame (getLoadLayout) at its old place in its parent; showCallback shows one state page instead of
// it, showSuccess shows it again.
package com.kingja.loadsir.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Puts the target in a frame at its old index with its old layout params, and switches pages only
 * by visibility, so every page once shown stays in the frame.
 */
public class LoadService<T> {
    private final FrameLayout loadLayout;
    private final View successView;
    private final Map<Class<? extends Callback>, Callback> callbacks = new HashMap<>();
    private final Callback.OnReloadListener onReloadListener;

    LoadService(View target, List<Callback> prototypes, Callback.OnReloadListener onReloadListener) {
        this.successView = target;
        this.onReloadListener = onReloadListener;
        loadLayout = new FrameLayout(target.getContext());
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams lp = target.getLayoutParams();
            parent.removeView(target);
            parent.addView(loadLayout, index, lp);
        }
        loadLayout.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        for (Callback prototype : prototypes) {
            callbacks.put(prototype.getClass(), copyOf(prototype));
        }
    }

    /** Each service gets its own page objects, so two services never share a page view. */
    private static Callback copyOf(Callback prototype) {
        // Builds each copy with the no-argument constructor, so state set on the prototype is not
        // carried over, unlike the library, which copies a callback by serializing it.
        try {
            java.lang.reflect.Constructor<? extends Callback> c = prototype.getClass().getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance();
        } catch (ReflectiveOperationException | RuntimeException e) {
            return prototype;
        }
    }

    public void showSuccess() {
        for (int i = 0; i < loadLayout.getChildCount(); i++) {
            View child = loadLayout.getChildAt(i);
            child.setVisibility(child == successView ? View.VISIBLE : View.GONE);
        }
    }

    public void showCallback(Class<? extends Callback> callbackClass) {
        Callback callback = callbacks.get(callbackClass);
        if (callback == null) {
            throw new IllegalArgumentException(String.format("The Callback (%s) is nonexistent.", callbackClass.getName()));
        }
        View page = callback.getRootView(loadLayout, onReloadListener);
        if (page.getParent() == null) loadLayout.addView(page);
        for (int i = 0; i < loadLayout.getChildCount(); i++) {
            View child = loadLayout.getChildAt(i);
            child.setVisibility(child == page ? View.VISIBLE : View.GONE);
        }
    }

    public FrameLayout getLoadLayout() {
        return loadLayout;
    }
}
