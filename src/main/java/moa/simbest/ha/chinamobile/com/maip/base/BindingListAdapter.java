/*
 * A ListView adapter that inflates a subclass-supplied layout once for each row and hands each
 * position's item to the subclass together with that row's data binding. The binding is kept in a
 * holder that is stored as the row's tag, so recycled rows reuse it. getCount follows the item
 * list, and removeItem changes the list and redraws.
 */
package moa.simbest.ha.chinamobile.com.maip.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public abstract class BindingListAdapter<T, B extends ViewDataBinding> extends BaseAdapter {

    protected List<T> items;
    private LayoutInflater inflater;
    private Context context;

    public List<T> getItems() {
        return items;
    }

    public BindingListAdapter(Context context, List<T> items) {
        this.context = context;
        // A null list becomes an empty ArrayList, so getCount and getItem never dereference null.
        // A non-null list is kept by reference, so outside changes appear after
        // notifyDataSetChanged.
        this.items = items == null ? new ArrayList<T>() : items;
        this.inflater = LayoutInflater.from(context);
    }

    public void removeItem(int position) {
        items.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when an earlier item is removed.
        return position;
    }

    protected abstract int getLayoutId();

    protected abstract void bindItem(T item, B binding);

    static class BindingViewHolder {
        private ViewDataBinding binding;

        public ViewDataBinding getBinding() {
            return binding;
        }

        BindingViewHolder(View v) {
            this.binding = DataBindingUtil.bind(v);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Only a fresh row is inflated and given a holder. A recycled convertView already carries
        // its holder in the tag, and the cast below relies on that.
        if (convertView == null) {
            convertView = inflater.inflate(getLayoutId(), null);
            BindingViewHolder bindingViewHolder = new BindingViewHolder(convertView);
            convertView.setTag(bindingViewHolder);
        }
        BindingViewHolder vh = (BindingViewHolder) convertView.getTag();
        bindItem(getItem(position), (B) vh.getBinding());
        return convertView;
    }
}
