/*
 * Binds a list of items to recycled rows. The list is followed by any footer views, each given its
 * own view type. getItemViewType tells footers and rows apart. onCreateViewHolder either reuses
 * the footer view or inflates getLayoutId(type) and attaches a row tap listener. onBindViewHolder
 * passes row items to convert() and then re-attaches listeners for the registered child ids. The
 * data list is shared with whoever supplied it, and each mutator sends the matching notify call.
 */
package cn.valvalio.xtsdk.core.base.baseadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.valvalio.xtsdk.core.base.baseadapter.listener.OnItemChildClickListener;
import cn.valvalio.xtsdk.core.base.baseadapter.listener.OnItemClickListener;
import cn.valvalio.xtsdk.core.base.baseadapter.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * List adapter that inflates one row layout per item and leaves the binding to convert(). Row and
 * registered child views report taps to the item / child click listeners. Footer views follow the
 * rows.
 */
public abstract class BaseAdapter2<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * A footer's type is this base plus its index among the footers. For example, with 5 rows and
     * 2 footers, position 6 gives type 0x10000001, which maps to footerViews.get(1).
     */
    private static final int FOOTER_VIEW_TYPE = 0x10000000;

    private final int layoutResId;
    private List<T> data;
    private final List<View> footerViews = new ArrayList<>();
    private final Set<Integer> childClickViewIds = new LinkedHashSet<>();
    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;
    private Context context;

    public BaseAdapter2(int layoutResId) {
        this(layoutResId, null);
    }

    public BaseAdapter2(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        // A supplied list is kept, not copied, so later changes the caller makes to it change the
        // rows without any notify call.
        this.data = data == null ? new ArrayList<>() : data;
    }

    protected abstract void convert(VH holder, T item);

    /**
     * Partial rebind with the payloads of notifyItemChanged; a full bind unless overridden.
     */
    protected void convert(VH holder, T item, List<Object> payloads) {
        convert(holder, item);
    }

    protected int getLayoutId(int viewType) {
        return layoutResId;
    }

    public List<T> getData() {
        return data;
    }

    public T getItem(int position) {
        // Returns null for footer positions and for any index outside the data.
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    public int getItemPosition(T item) {
        return item == null ? -1 : data.indexOf(item);
    }

    /**
     * Replaces the rows; null empties the list.
     */
    @SuppressWarnings("unchecked")
    public void setNewData(Collection<? extends T> newData) {
        // A new List is adopted as-is, while any other collection is copied. Passing the current
        // list only triggers a refresh.
        if (newData instanceof List && newData != data) {
            data = (List<T>) newData;
        } else if (newData != data) {
            data = newData == null ? new ArrayList<>() : new ArrayList<>(newData);
        }
        notifyDataSetChanged();
    }

    public void setList(Collection<? extends T> list) {
        // Unlike setNewData, this always copies, so the caller's collection stays separate from
        // the adapter.
        List<T> copy = new ArrayList<>();
        if (list != null) {
            copy.addAll(list);
        }
        data = copy;
        notifyDataSetChanged();
    }

    public void addData(T item) {
        data.add(item);
        notifyItemInserted(data.size() - 1);
    }

    public void addData(Collection<? extends T> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        // The start index is read before addAll so that the inserted range is reported at the old
        // end.
        int start = data.size();
        data.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    public void removeAt(int position) {
        if (position < 0 || position >= data.size()) {
            return;
        }
        data.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Adds a view shown after the rows; a view already added is not added twice.
     */
    public void addFooterView(View footer) {
        if (!footerViews.contains(footer)) {
            footerViews.add(footer);
            // Reports the position of the new last item, which is the data size plus the footer
            // count minus 1.
            notifyItemInserted(data.size() + footerViews.size() - 1);
        }
    }

    public void addChildClickViewIds(int... viewIds) {
        for (int id : viewIds) {
            childClickViewIds.add(id);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.onItemChildClickListener = listener;
    }

    /**
     * Context of the list this adapter is attached to; null before it is attached.
     */
    public Context getContext() {
        return context;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Set only here, so getContext() stays null until the adapter is attached to a
        // RecyclerView.
        context = recyclerView.getContext();
    }

    @Override
    public int getItemCount() {
        return data.size() + footerViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position >= data.size()) {
            // Positions at or past the data size are footers; for example, position data.size()
            // gets the base type itself.
            return FOOTER_VIEW_TYPE + position - data.size();
        }
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The range check keeps a large row type returned by a subclass from being read as a
        // footer index outside the list.
        if (viewType >= FOOTER_VIEW_TYPE && viewType - FOOTER_VIEW_TYPE < footerViews.size()) {
            View footer = footerViews.get(viewType - FOOTER_VIEW_TYPE);
            // A view can have only one parent, and Android throws if a view that already has one
            // is added again. The footer is therefore detached before it is reused.
            if (footer.getParent() instanceof ViewGroup) {
                ((ViewGroup) footer.getParent()).removeView(footer);
            }
            return (VH) new BaseViewHolder(footer);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        VH holder = (VH) new BaseViewHolder(view);
        // The listener is set once per holder and reads the holder's position when tapped, so rows
        // that have moved report their current index. NO_POSITION, for a row being removed, is
        // ignored.
        view.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(this, v, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // Footer rows bind nothing.
        if (position >= data.size()) {
            return;
        }
        convert(holder, getItem(position));
        bindChildClicks(holder);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position, @NonNull List<Object> payloads) {
        // With no payloads, or for a footer, this falls back to the full bind.
        if (payloads.isEmpty() || position >= data.size()) {
            onBindViewHolder(holder, position);
            return;
        }
        convert(holder, getItem(position), payloads);
        bindChildClicks(holder);
    }

    private void bindChildClicks(VH holder) {
        // The child listeners are set again on every bind. Ids missing from a layout are skipped,
        // so one id set can serve several layouts.
        for (int id : childClickViewIds) {
            View child = holder.itemView.findViewById(id);
            if (child == null) {
                continue;
            }
            child.setOnClickListener(v -> {
                int position = holder.getAdapterPosition();
                if (onItemChildClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemChildClickListener.onItemChildClick(this, v, position);
                }
            });
        }
    }
}
