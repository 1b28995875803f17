package ixbevio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Item source of a WheelView: each item is the given layout with getItemText shown in the text view
 * set by setTextViewResId (or the layout itself when it is a TextView).
 */
public abstract class WheelTextAdapter {
    protected final Context context;
    private final int itemResourceId;
    private int textViewResId;

    protected WheelTextAdapter(Context context, int itemResourceId) {
        this.context = context;
        this.itemResourceId = itemResourceId;
    }

    public void setTextViewResId(int textViewResId) {
        this.textViewResId = textViewResId;
    }

    public abstract int getCount();

    protected abstract CharSequence getItemText(int index);

    /** Reuses convertView when given; indexes outside the items give null. */
    public View getItemView(int index, View convertView, ViewGroup parent) {
        if (index < 0 || index >= getCount()) {
            return null;
        }
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(itemResourceId, parent, false);
        TextView textView = textViewResId != 0 ? (TextView) view.findViewById(textViewResId) : (TextView) view;
        textView.setText(getItemText(index));
        return view;
    }
}
