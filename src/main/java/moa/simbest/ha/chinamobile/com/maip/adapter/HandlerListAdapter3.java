/*
 * Lists handler entries in a ListView, each a HashMap read through the keys "partiName",
 * "companyName" and "departmentName". Each row shows the name as the title and
 * "company/department" as the subtitle, so company "A" with department "B" shows "A/B". The time
 * field is always blank.
 */
package moa.simbest.ha.chinamobile.com.maip.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;

public class HandlerListAdapter3 extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<HashMap<String, Object>> maps;

    public HandlerListAdapter3(Context context, List<HashMap<String, Object>> audit) {
        this.context = context;
        this.maps = audit;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView asks for no rows.
        return maps == null ? 0 : maps.size();
    }

    @Override
    public Object getItem(int position) {
        return getMap(position);
    }

    public HashMap<String, Object> getMap(int position) {
        return maps.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids follow the list order rather than the entries.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HandlerViewHolder viewHolder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_bmdetail_handler, null);
            viewHolder = new HandlerViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder =(HandlerViewHolder) convertView.getTag();
        }
        if(maps == null){
            return null;
        }
        HashMap<String, Object> map = maps.get(position);
        // All three keys must map to non-null values, because toString is called on whatever get
        // returns.
        viewHolder.titleView.setText(map.get("partiName").toString());
        viewHolder.subtitleView.setText(map.get("companyName").toString() + "/" + map.get("departmentName").toString());
        // The time text is cleared on every bind, so a recycled view shows nothing there.
        viewHolder.timeView.setText("");
        return convertView;
    }

    class HandlerViewHolder {
        TextView titleView;
        TextView subtitleView;
        TextView timeView;

        public HandlerViewHolder(View view) {
            titleView = view.findViewById(R.id.bmdetail_item_content);
            subtitleView = view.findViewById(R.id.bmdetail_item_subtitle);
            timeView = view.findViewById(R.id.bmdetail_item_time);
        }
    }
}
