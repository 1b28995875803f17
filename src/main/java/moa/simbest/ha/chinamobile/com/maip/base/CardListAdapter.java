/*
 * A recycler adapter for item_card_list rows that hands binding to a CardItemListener and sends
 * the base class's row clicks to that listener's onItemClick2. With a null listener, rows are left
 * unbound and no click listener is set.
 */
package moa.simbest.ha.chinamobile.com.maip.base;

import android.content.Context;
import android.view.View;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemCardListBinding;

public class CardListAdapter<B> extends SelectableRecyclerAdapter<B, ItemCardListBinding> {

    CardItemListener<B> itemListener;

    public CardListAdapter(Context context, List<B> items, CardItemListener<B> itemListener) {
        super(context, items);
        this.itemListener = itemListener;
    }

    @Override
    protected void bindItem(B item, ItemCardListBinding binding, int position) {

        if (itemListener != null) {
            // This is re-registered on every bind and replaces the adapter-wide click listener
            // each time. The position passed on is the one the base class reads from the row tag
            // at click time, not this bind's position.
            setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    itemListener.onItemClick2(view, position);
                }
            });
            itemListener.bindItem(item, binding, position);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_card_list;
    }

    public static abstract class CardItemListener<T> {
        public abstract void onItemClick2(View v, int position);

        public abstract void bindItem(T item, ItemCardListBinding binding, int position);
    }
}
