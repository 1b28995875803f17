/*
 * Feeds a ListView-style widget with current-handler rows. Each position inflates or reuses the
 * handler item layout and caches its three text views in a holder stored as the view tag. The row
 * then shows the approver and activity name from the matching result. A null list counts as empty.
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
import moa.simbest.ha.chinamobile.com.maip.model.scbywgl.ScbywglCurrentHandlerResult;

public class CurrentHandlerAdapter extends BaseAdapter {

    private Context context;
    private List<ScbywglCurrentHandlerResult> items;
    private LayoutInflater inflater;

    public CurrentHandlerAdapter(Context context, List<ScbywglCurrentHandlerResult> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    public ScbywglCurrentHandlerResult getResultAt(int position) {
        return items.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getResultAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder is found through the view tag so recycled rows skip findViewById. The tag is
        // only set on views this adapter inflated, so convertView must come from this adapter.
        CurrentHandlerHolder holder;
        if (convertView == null) {
            // Inflating with a null parent means layout params declared on the root of
            // item_bmdetail_handler are not applied.
            convertView = inflater.inflate(R.layout.item_bmdetail_handler, null);
            holder = new CurrentHandlerHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CurrentHandlerHolder) convertView.getTag();
        }

        if(items == null) {
            return null;
        }
        ScbywglCurrentHandlerResult result = items.get(position);
        holder.approverView.setText(result.workItemApproverUser);
        holder.subtitleView.setText(result.activityInstName);
        // The time field is blanked on every bind, so a recycled row never keeps text from an
        // earlier position.
        holder.timeView.setText("");
        return convertView;
    }

    /**
     * Inner holder that caches the row's views by their ids in item_bmdetail_handler; renaming
     * those ids in the layout requires changing them here.
     */
    class CurrentHandlerHolder {
        TextView approverView;
        TextView subtitleView;
        TextView timeView;

        public CurrentHandlerHolder(View view) {
            approverView = (TextView) view.findViewById(R.id.bmdetail_item_content);
            subtitleView = (TextView) view.findViewById(R.id.bmdetail_item_subtitle);
            timeView = (TextView) view.findViewById(R.id.bmdetail_item_time);
        }
    }
}
