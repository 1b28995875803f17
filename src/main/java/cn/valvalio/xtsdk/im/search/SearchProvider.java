package cn.valvalio.xtsdk.im.search;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * One kind of search result: finds the matches for a keyword, makes and fills their rows, and
 * hands taps to the item click listener.
 */
public abstract class SearchProvider<T, VH extends RecyclerView.ViewHolder> {
    private SearchItemClickListener<T> itemClickListener;

    public void setItemClickListener(SearchItemClickListener<T> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * The title shown above this provider's results.
     */
    public abstract String category();

    public abstract List<T> search(String keyword);

    public abstract VH onCreateViewHolder(Fragment fragment, ViewGroup parent);

    public abstract void onBind(Fragment fragment, VH holder, T item);

    void onItemClick(Fragment fragment, VH holder, T item) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(fragment, holder.itemView, holder.itemView, item);
        }
    }
}
