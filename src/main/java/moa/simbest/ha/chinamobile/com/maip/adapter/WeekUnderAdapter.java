/*
 * Fills a list widget with reminder entries from MptmsTixingListData, reusing row views through a
 * tag-stored holder that caches four text views. A null list counts as empty, and every text view
 * is filled from the entry's remindManager field.
 */
package moa.simbest.ha.chinamobile.com.maip.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.model.mptms.MptmsTixingListData;

public class WeekUnderAdapter extends BaseAdapter {

    private Context context;
    private List<MptmsTixingListData.ContentBean> items;
    private LayoutInflater inflater;

    public WeekUnderAdapter(Context context, List<MptmsTixingListData.ContentBean> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    public MptmsTixingListData.ContentBean getItemAt(int position) {
        // Reads the list directly: positions outside 0 to getCount() - 1 throw
        // IndexOutOfBoundsException.
        return items.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WeekUnderHolder holder;
        // Only new rows are inflated, with a null parent. Recycled rows fetch their holder from
        // the tag set here, so convertView must come from this adapter.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_rc_week_undermain_layout, null);
            holder = new WeekUnderHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (WeekUnderHolder) convertView.getTag();
        }

        if(items == null) {
            return null;
        }
        MptmsTixingListData.ContentBean bean = items.get(position);
        holder.typeView.setText(bean.remindManager);
        holder.titleView.setText(bean.remindManager);
        holder.timeView.setText(bean.remindManager);
        holder.nameView.setText(bean.remindManager);
        return convertView;
    }


    /**
     * Holder keyed to the ids in item_rc_week_undermain_layout; renaming those ids in the layout
     * requires changing them here.
     */
    class WeekUnderHolder {
        TextView typeView;
        TextView titleView;
        TextView timeView;
        TextView nameView;

        public WeekUnderHolder(View view) {
            typeView = view.findViewById(R.id.item_rc_week_undermain_type);
            titleView = view.findViewById(R.id.item_rc_week_undermain_title);
            timeView = view.findViewById(R.id.item_rc_week_undermain_time);
            nameView = view.findViewById(R.id.item_rc_week_undermain_name);
        }
    }
}
