/*
 * Adapter for feedback lists that uses the item_feedback_list layout and ItemFeedbackListBinding
 * through BindingListAdapter. It is abstract, so a concrete subclass completes it.
 */
package moa.simbest.ha.chinamobile.com.maip.adapter;

import android.content.Context;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.BindingListAdapter;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemFeedbackListBinding;

public abstract class FeedbackListAdapter<T> extends BindingListAdapter<T, ItemFeedbackListBinding> {
    public FeedbackListAdapter(Context context, List<T> list) {
        super(context, list);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_feedback_list;
    }

    public void insertItem(int position, T item) {
        // Inserts into the inherited items list and refreshes the whole list instead of notifying
        // a single insertion. position must lie between 0 and the current size.
        items.add(position, item);
        notifyDataSetChanged();
    }

}
