/*
 * Feeds a ListView with handler entries, one row per entry showing the handler's name and
 * activity, the organisation and the start time. Rows are recycled with the view-holder pattern:
 * the holder with the three text views is stored as the row's tag on first inflation and read back
 * on reuse.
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
import moa.simbest.ha.chinamobile.com.maip.model.anddoc.AndDocHandlerResult;

public class HandlerListAdapter2 extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<AndDocHandlerResult> handlerResults;

    public HandlerListAdapter2(Context context, List<AndDocHandlerResult> handlerResults) {
        this.context = context;
        this.handlerResults = handlerResults;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows.
        return handlerResults == null ? 0 : handlerResults.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    /**
     * Typed access to an entry; getItem returns the same object as Object.
     */
    public AndDocHandlerResult getItemAt(int position) {
        return handlerResults.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HandlerViewHolder viewHolder;
        // A new row is inflated and its holder attached only when no recycled view is offered;
        // otherwise the tag already holds the holder built earlier.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_bmdetail_handler, null);
            viewHolder = new HandlerViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (HandlerViewHolder) convertView.getTag();
        }
        if (handlerResults == null) return null;
        AndDocHandlerResult handler = handlerResults.get(position);
        // Joins name and activity with a full-width colon, so trueName and activityName show as
        // trueName：activityName.
        viewHolder.contentView.setText(handler.trueName + "：" + handler.activityName);
        viewHolder.subtitleView.setText(handler.orgName);
        viewHolder.timeView.setText(handler.startTime);
        return convertView;
    }

    static class HandlerViewHolder {
        TextView contentView;
        TextView subtitleView;
        TextView timeView;

        public HandlerViewHolder(View view) {
            contentView = view.findViewById(R.id.bmdetail_item_content);
            subtitleView = view.findViewById(R.id.bmdetail_item_subtitle);
            timeView = view.findViewById(R.id.bmdetail_item_time);
        }
    }
}
