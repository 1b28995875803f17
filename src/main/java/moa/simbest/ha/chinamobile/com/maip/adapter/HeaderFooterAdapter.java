/*
 * Wraps an inner RecyclerView adapter and appends at most one footer view after its items.
 * Positions below the inner count are passed through for view types, holder creation and binding.
 * The one position past them gets the footer's own view type, and its holder just wraps the footer
 * view, which is never bound. The constructor registers an observer that mirrors inner changes
 * onto this adapter. The footer methods refresh the whole list, because both the count and the
 * footer type change.
 */
package moa.simbest.ha.chinamobile.com.maip.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import moa.simbest.ha.chinamobile.com.maip.ui.LoadingFooter;

/**
 * 包装列表适配器，在数据项之后显示一个底部栏(如分页加载状态栏 {@link LoadingFooter})。
 * 内部适配器的数据变化会转发给本适配器，所以调用方通知内部适配器或本适配器均可。
 */
public class HeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Raw type, so any inner adapter fits. Holders of the inner view types are created and bound
     * by the inner adapter alone.
     */
    private final RecyclerView.Adapter innerAdapter;
    /**
     * Null means no footer, and getFooterCount turns this into 0 or 1.
     */
    private View footer;
    /**
     * A new type for every footer view, so a holder made for a replaced footer is never reused.
     */
    private int footerType = Integer.MIN_VALUE;

    public HeaderFooterAdapter(RecyclerView.Adapter innerAdapter) {
        this.innerAdapter = innerAdapter;
        // The footer comes last, so inner positions equal outer positions and each range is
        // forwarded with the same start and count.
        innerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    public RecyclerView.Adapter getInnerAdapter() {
        return innerAdapter;
    }

    /**
     * Shows the view after the last item, replacing a footer already shown.
     */
    public void addFooter(View view) {
        footer = view;
        // Bumping the type before the refresh makes the footer position ask for a new holder. For
        // example, the first footer gets MIN_VALUE+1 and the next one MIN_VALUE+2.
        footerType++;
        notifyDataSetChanged();
    }

    public View getFooter() {
        return footer;
    }

    public int getFooterCount() {
        return footer == null ? 0 : 1;
    }

    /**
     * Removes the footer.
     */
    public void clearFooter() {
        if (footer != null) {
            footer = null;
            notifyDataSetChanged();
        }
    }

    /**
     * Puts a loading footer back to its hidden state, for a list that starts again from page 1.
     */
    public void resetFooter() {
        // A footer that is not a loading footer is left as it is, but the list is refreshed either
        // way, even with no footer.
        if (footer instanceof LoadingFooter) {
            ((LoadingFooter) footer).setState(LoadingFooter.State.Normal);
        }
        notifyDataSetChanged();
    }

    /**
     * Removes the footer and redraws the list.
     */
    public void reset() {
        footer = null;
        notifyDataSetChanged();
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // Attach and detach are forwarded so the inner adapter sees the same RecyclerView it would
        // see unwrapped.
        innerAdapter.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        innerAdapter.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public int getItemCount() {
        return innerAdapter.getItemCount() + getFooterCount();
    }

    @Override
    public int getItemViewType(int position) {
        // With 5 inner items and a footer, position 5 gets footerType and positions 0 to 4 use the
        // inner types.
        if (position >= innerAdapter.getItemCount()) {
            return footerType;
        }
        return innerAdapter.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // This type is reported only at the footer position, which exists only while footer is
        // non-null.
        if (viewType == footerType) {
            // The footer is one view, so it is detached from a recycled holder before reuse.
            if (footer.getParent() instanceof ViewGroup) {
                ((ViewGroup) footer.getParent()).removeView(footer);
            }
            return new RecyclerView.ViewHolder(footer) {
            };
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The footer holder has nothing to bind, so positions past the inner count are skipped.
        if (position < innerAdapter.getItemCount()) {
            innerAdapter.onBindViewHolder(holder, position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull java.util.List<Object> payloads) {
        if (position < innerAdapter.getItemCount()) {
            innerAdapter.onBindViewHolder(holder, position, payloads);
        }
    }
}
