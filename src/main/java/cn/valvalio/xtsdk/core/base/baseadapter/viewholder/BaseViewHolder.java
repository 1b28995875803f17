package cn.valvalio.xtsdk.core.base.baseadapter.viewholder;

import android.util.SparseArray;
import android.view.View;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.valvalio.xtsdk.core.utils.AvatarLoader;

/**
 * Row holder of the SDK list adapters: finds (and caches) the row's views by id and binds them.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(View view) {
        super(view);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public BaseViewHolder setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public BaseViewHolder setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    public BaseViewHolder setGone(int viewId, boolean gone) {
        getView(viewId).setVisibility(gone ? View.GONE : View.VISIBLE);
        return this;
    }

    public BaseViewHolder setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    public BaseViewHolder setChecked(int viewId, boolean checked) {
        View view = getView(viewId);
        if (view instanceof Checkable) {
            ((Checkable) view).setChecked(checked);
        }
        return this;
    }

    public BaseViewHolder setButtonDrawable(int viewId, int res) {
        CompoundButton view = getView(viewId);
        view.setButtonDrawable(res);
        return this;
    }

    /**
     * Round avatar: the picture at url, or the name's text avatar when there is none.
     */
    public BaseViewHolder setFilletHeader(int viewId, String name, String url) {
        ImageView view = getView(viewId);
        AvatarLoader.load(view, name, url);
        return this;
    }

    /**
     * Round avatar showing a drawable.
     */
    public BaseViewHolder setFilletHeader(int viewId, String name, int res) {
        ImageView view = getView(viewId);
        AvatarLoader.load(view, name, res);
        return this;
    }

    /**
     * Round avatar: the picture at url, the placeholder while it loads or when there is none.
     */
    public BaseViewHolder setFilletHeader(int viewId, String name, String url, int placeholderRes) {
        ImageView view = getView(viewId);
        AvatarLoader.load(view, name, url, placeholderRes);
        return this;
    }
}
