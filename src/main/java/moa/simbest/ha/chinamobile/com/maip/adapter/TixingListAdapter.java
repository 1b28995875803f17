/*
 * Shows reminder entries from MptmsTixingListData, one row each with the time, the content and the
 * remind manager. getView reuses rows through TixingViewHolder and compares the current time with
 * each reminder's date and time to choose between two text colours. Clicks on a row go to the
 * ItemClickCallback set through setItemClickListener, which receives the row view and its
 * position.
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
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;

/**
 * 提醒信息列表
 */

public class TixingListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<MptmsTixingListData.ContentBean> items;
    /**
     * The row click handler calls this without a null check, so it must be set before the first
     * row is clicked.
     */
    private ItemClickCallback itemClickListener = null;

    /**
     * Keeps the caller's list as it is, so getCount and getView see whatever the caller puts in
     * it.
     */
    public TixingListAdapter(Context context,
                             List<MptmsTixingListData.ContentBean> items) {
        super();
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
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
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    public MptmsTixingListData.ContentBean getItemAt(int position) {
        return items.get(position);
    }

    public void setItemClickListener(ItemClickCallback listener) {
        this.itemClickListener = listener;
    }

    /**
     * The row is inflated or recycled before the list is checked, so a null list returns null
     * after that work has been done.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TixingViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_tixing_undermain_layout, null);
            holder = new TixingViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (TixingViewHolder) convertView.getTag();
        }
        if (items == null) {
            return null;
        }
        MptmsTixingListData.ContentBean contentBean = items.get(position);
        // The reminder moment is built by joining date and time with a space and adding ":00", so
        // a reminderTime of "09:30" becomes "09:30:00" after the date. It is then compared with
        // the current date-time string.
        String startTime = CommonUtils.getNowDateTime();
        double hours = DateUtils2.millisBetween(startTime, contentBean.reminderDate + " " +
                contentBean.reminderTime + ":00");  //计算当前时间和提醒时间的差值
        holder.timeView.setText(contentBean.reminderTime);
        holder.infoView.setText(contentBean.reminderContent);

        // Only a strictly positive difference uses the black_title colour. Zero or a negative
        // value uses black_subtitle, and both text views are set each time, which resets recycled
        // rows.
        if (hours > 0) {
            holder.timeView.setTextColor(context.getResources().getColor(R.color.black_title));
            holder.infoView.setTextColor(context.getResources().getColor(R.color.black_title));
        } else {
            holder.timeView.setTextColor(context.getResources().getColor(R.color.black_subtitle));
            holder.infoView.setTextColor(context.getResources().getColor(R.color.black_subtitle));
        }

        holder.nameView.setText(contentBean.remindManager);
        // A new listener is attached on each bind and captures this row's position, replacing any
        // listener left from the row's previous use.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClicked(v, position);
            }
        });
        return convertView;
    }


    /**
     * Caches the three text views found when the row is inflated, so recycled rows skip
     * findViewById.
     */
    class TixingViewHolder {
        TextView timeView;
        TextView infoView;
        TextView nameView;

        public TixingViewHolder(View view) {
            timeView = (TextView) view.findViewById(R.id.item_tixing_undermain_time);
            infoView = (TextView) view.findViewById(R.id.item_tixing_undermain_info);
            nameView = (TextView) view.findViewById(R.id.item_tixing_undermain_name);
        }
    }

    /**
     * Implemented by the screen using this adapter to react to a tapped reminder row, identified
     * by its view and list position.
     */
    public interface ItemClickCallback {
        void onItemClicked(View v, int position);
    }
}
