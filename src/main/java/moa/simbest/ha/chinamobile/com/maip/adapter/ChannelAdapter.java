/*
 * Backs a grid of channel tiles that can be reordered by dragging. moveItem reorders the shared
 * list and flags the destination; the next getView at that position, outside a drag, shows that
 * tile blank and selected, once. In view mode the last tile, and always the tile at
 * selectedPosition, are also shown without text.
 */
package moa.simbest.ha.chinamobile.com.maip.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import me.grantland.widget.AutofitTextView;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.model.appmanager.ChannelItem;

public class ChannelAdapter extends BaseAdapter {

    public List<ChannelItem> items;// 列表项
    public int selectedPosition;
    /** 是否为编辑状态 */
    boolean editable;
    private Context context;
    private AutofitTextView textView;
    private boolean dragging;
    private boolean pendingSelect;
    private int fromPosition;

    public void setDragging(boolean dragging) {
        this.dragging = dragging;
    }

    @Override
    public Object getItem(int position) {
        return getChannel(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    public ChannelItem getChannel(int position) {
        return items == null || items.size() == 0 ? null : items.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (context == null) {
            context = parent.getContext();
        }
        // A fresh view is inflated on every call and convertView is not reused, so no earlier
        // state carries over.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.subscribe_category_item, null);
        textView = (AutofitTextView) view.findViewById(R.id.text_item);
        ChannelItem channel = getChannel(position);
        textView.setText(channel.brief);
        if (pendingSelect && position == fromPosition && !dragging) {
            textView.setText("");
            textView.setSelected(true);
            textView.setEnabled(true);
            pendingSelect = false;
        }
        if (!editable && position == items.size()-1) {
            textView.setText("");
            textView.setSelected(true);
            textView.setEnabled(true);
        }
        if (selectedPosition == position) {
            textView.setText("");
        }

        return view;
    }

    /**
     * 拖动变更频道排序
     */
    public void moveItem(int fromPosition, int toPosition) {
        // The field records the destination index (the parameter shadows it) so getView can mark
        // the moved tile.
        this.fromPosition = toPosition;
        ChannelItem fromChannel = getChannel(fromPosition);
        // Insert before removing: moving 1→3 in [A,B,C,D] adds B at 4 then removes index 1, giving
        // [A,C,D,B]; moving 3→1 adds D at 1 then removes index 4, giving [A,D,B,C].
        if (fromPosition < toPosition) {
            items.add(toPosition + 1, fromChannel);
            items.remove(fromPosition);
        } else {
            items.add(toPosition, fromChannel);
            items.remove(fromPosition + 1);
        }
        pendingSelect = true;
        notifyDataSetChanged();
    }
}
