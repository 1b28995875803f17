/*
 * Binding contract: one method binds an item of type T, the other binds a view into a parent.
 */
package com.zj.mobile.message.viewholder;

import android.view.ViewGroup;

public interface ViewHolderCallback<T> {

    void bindItem(T detail);

    void bindView(ViewGroup parent, boolean isFile);
}
