/*
 * Wraps one RecyclerView row, finding child views by id on first use and keeping them in a cache,
 * and offers chainable setters that quietly skip ids the row lacks. The constructor also tries to
 * attach a data binding so callers can reach it through getBinding when the row layout has one.
 */
package moa.simbest.ha.chinamobile.com.maip.base.groupedRcv;

import android.util.SparseArray;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 通用ViewHolder：按id缓存子View，提供常用的设置方法；行布局是数据绑定布局时可取得其binding
 */
public class GroupedViewHolder extends RecyclerView.ViewHolder {

    /**
     * A miss is stored as null, and get cannot tell that from an absent key, so ids the row lacks
     * are searched again on every call.
     */
    private final SparseArray<View> views = new SparseArray<>();
    private ViewDataBinding binding;

    public GroupedViewHolder(View itemView) {
        super(itemView);
        try {
            binding = DataBindingUtil.bind(itemView);
        } catch (RuntimeException e) {
            // A plain (non data-binding) row layout has no binding.
            binding = null;
        }
    }

    /**
     * The data binding of the row, null for a plain layout.
     */
    public ViewDataBinding getBinding() {
        return binding;
    }

    /**
     * The cast is unchecked: asking for the wrong type fails at the caller's assignment. For
     * example, setText on an ImageView id throws ClassCastException instead of being skipped.
     */
    public <T extends View> T findView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public <T extends View> T getView(int viewId) {
        return findView(viewId);
    }

    public boolean hasChildView(int viewId) {
        return findView(viewId) != null;
    }

    public GroupedViewHolder setText(int viewId, CharSequence text) {
        TextView view = findView(viewId);
        if (view != null) {
            view.setText(text);
        }
        return this;
    }

    public GroupedViewHolder setTextColor(int viewId, int color) {
        TextView view = findView(viewId);
        if (view != null) {
            view.setTextColor(color);
        }
        return this;
    }

    public GroupedViewHolder setImageResource(int viewId, int resId) {
        ImageView view = findView(viewId);
        if (view != null) {
            view.setImageResource(resId);
        }
        return this;
    }

    /**
     * Hiding uses GONE rather than INVISIBLE, so a hidden view also gives up its space in the row.
     */
    public GroupedViewHolder setVisible(int viewId, boolean visible) {
        View view = findView(viewId);
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    /**
     * The instanceof test makes a non-Checkable view a no-op, unlike setText, whose cast would
     * throw.
     */
    public GroupedViewHolder setChecked(int viewId, boolean checked) {
        View view = findView(viewId);
        if (view instanceof Checkable) {
            ((Checkable) view).setChecked(checked);
        }
        return this;
    }
}
