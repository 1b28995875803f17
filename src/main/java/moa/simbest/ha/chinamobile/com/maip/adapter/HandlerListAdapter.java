/*
 * Fills a ListView-style widget with rows for a list of SjzxcrCurrentHandlerResult entries. Each
 * row shows workItemApproverUser as the title and activityInstName as the subtitle, and leaves the
 * time field empty. getView inflates item_bmdetail_handler only when it gets no view to reuse, and
 * keeps the three TextViews in a ViewHolder stored as the view's tag so reused views skip the id
 * lookups.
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
import moa.simbest.ha.chinamobile.com.maip.model.sjzxcr.SjzxcrCurrentHandlerResult;

public class HandlerListAdapter extends BaseAdapter {
        private Context context;
        private LayoutInflater inflater;
        private List<SjzxcrCurrentHandlerResult> items;

        public HandlerListAdapter(Context context, List<SjzxcrCurrentHandlerResult> items) {
                this.context = context;
                this.items = items;
                inflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
                ViewHolder holder = null;
                // A new view is inflated without a parent and tagged with a fresh holder. A
                // recycled convertView already carries its holder, so the tag is cast back instead
                // of being looked up again.
                if (convertView == null) {
                        convertView = inflater.inflate(R.layout.item_bmdetail_handler, null);
                        holder = new ViewHolder(convertView);
                        convertView.setTag(holder);
                } else {
                        holder = (ViewHolder) convertView.getTag();
                }
                if (items == null) {
                        return null;
                }
                SjzxcrCurrentHandlerResult item = items.get(position);
                holder.titleView.setText(item.workItemApproverUser);
                holder.subtitleView.setText(item.activityInstName);
                // The time line is always set to empty text, so a recycled row never keeps a time.
                holder.timeView.setText("");
                return convertView;
        }

        /**
         * Holds the row's three TextViews, each resolved once by id from the inflated layout.
         */
        class ViewHolder {
                TextView titleView;
                TextView subtitleView;
                TextView timeView;

                public ViewHolder(View rootView) {
                        this.titleView = (TextView) rootView.findViewById(R.id.bmdetail_item_content);
                        this.subtitleView = (TextView) rootView.findViewById(R.id.bmdetail_item_subtitle);
                        this.timeView = (TextView) rootView.findViewById(R.id.bmdetail_item_time);
                }
        }

        @Override
        public int getCount() {
                // A null list counts as zero rows; otherwise there is one row per entry.
                return items == null ? 0 : items.size();
        }

        /**
         * Reads the list directly, so it needs a non-null list and a position from 0 to size minus
         * one, or List.get throws.
         */
        public SjzxcrCurrentHandlerResult getEntry(int position) {
                return items.get(position);
        }

        @Override
        public Object getItem(int position) {
                return getEntry(position);
        }

        @Override
        public long getItemId(int position) {
                // The position doubles as the row id, so ids follow positions and not entries.
                return position;
        }
}
