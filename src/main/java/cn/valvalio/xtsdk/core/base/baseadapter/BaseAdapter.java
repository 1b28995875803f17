/*
 * Adapts BaseAdapter2 to untyped Object rows and adds two features. When an empty layout is set
 * and there are no rows, the list shows a single empty row instead of the rows and footers. Once a
 * LoadMoreHelper has been requested, each bound row reports its position to it so the next page
 * can be requested.
 */
package cn.valvalio.xtsdk.core.base.baseadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.valvalio.xtsdk.core.base.baseadapter.listener.AdapterItemClickListener;
import cn.valvalio.xtsdk.core.base.baseadapter.loadmore.LoadMoreHelper;
import cn.valvalio.xtsdk.core.base.baseadapter.viewholder.BaseViewHolder;

import java.util.Collection;
import java.util.List;

/**
 * Untyped list adapter of the meeting lists, with an optional empty view (shown while there are no
 * rows) and paging through getLoadMoreModule().
 */
public abstract class BaseAdapter extends BaseAdapter2<Object, BaseViewHolder> {

    /**
     * This negative type cannot clash with the default row type 0 or with the footer types, which
     * start at 0x10000000.
     */
    private static final int EMPTY_VIEW = -0x100;

    private int emptyLayoutResId;
    private LoadMoreHelper loadMoreHelper;
    private AdapterItemClickListener adapterItemClickListener;

    public BaseAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected abstract void convert(BaseViewHolder helper, Object item);

    @SuppressWarnings("unchecked")
    public void setData(Collection<?> data) {
        // setNewData keeps a List argument itself rather than copying it, so the caller's list
        // becomes the adapter's row list.
        setNewData((Collection<Object>) data);
    }

    @SuppressWarnings("unchecked")
    public void addData(List<?> items) {
        super.addData((Collection<Object>) items);
    }

    public void setEmptyView(int layoutResId) {
        this.emptyLayoutResId = layoutResId;
        // Rebinds the whole list because the row count may switch between 1 and the data size.
        notifyDataSetChanged();
    }

    public LoadMoreHelper getLoadMoreModule() {
        if (loadMoreHelper == null) {
            loadMoreHelper = new LoadMoreHelper();
        }
        return loadMoreHelper;
    }

    public void setOnItemClickListener(AdapterItemClickListener listener) {
        this.adapterItemClickListener = listener;
        // The cast selects BaseAdapter2's overload instead of recursing into this method. The
        // lambda then forwards each tap with this adapter typed as BaseAdapter.
        setOnItemClickListener((cn.valvalio.xtsdk.core.base.baseadapter.listener.OnItemClickListener) (adapter, view, position) -> {
            if (adapterItemClickListener != null) {
                adapterItemClickListener.onItemClick(this, view, position);
            }
        });
    }

    private boolean showsEmptyView() {
        return emptyLayoutResId != 0 && getData().isEmpty();
    }

    @Override
    public int getItemCount() {
        // While the empty row shows, the count is exactly 1, so footer views are hidden too.
        return showsEmptyView() ? 1 : super.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return showsEmptyView() ? EMPTY_VIEW : super.getItemViewType(position);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == EMPTY_VIEW) {
            // The holder gets no click handling; only the base path installs the row tap listener.
            View view = LayoutInflater.from(parent.getContext()).inflate(emptyLayoutResId, parent, false);
            return new BaseViewHolder(view);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (holder.getItemViewType() == EMPTY_VIEW) {
            // The empty row has no item to bind.
            return;
        }
        super.onBindViewHolder(holder, position);
        if (loadMoreHelper != null) {
            // A page is requested when the last data row is bound. For example, with 20 rows,
            // binding position 19 triggers it.
            loadMoreHelper.onRowBound(position, getData().size());
        }
    }
}
