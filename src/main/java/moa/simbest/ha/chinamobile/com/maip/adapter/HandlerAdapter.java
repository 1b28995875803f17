/*
 * Lists the current handlers of a document in a BaseAdapter, showing each
 * HfwcfhCurrentHandlerResult's approver and activity instance name in an item_bmdetail_handler
 * row. Rows reuse their inflated view through a holder stored in the view tag. A null list counts
 * as zero rows in getCount.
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
import moa.simbest.ha.chinamobile.com.maip.model.hfwcfh.HfwcfhCurrentHandlerResult;

public class HandlerAdapter extends BaseAdapter {
    private Context context;
    private List<HfwcfhCurrentHandlerResult> handlers;
    private LayoutInflater inflater;

    public HandlerAdapter(Context context, List<HfwcfhCurrentHandlerResult> handlers){
        this.context = context;
        this.handlers = handlers;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so the list widget requests no views for it.
        return handlers==null?0:handlers.size();
    }

    @Override
    public Object getItem(int position) {
        return getHandler(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HandlerViewHolder holder;
        // The first time a row is built, the view is inflated and its lookups are cached in the
        // tag. Later, a recycled view hands back that holder without calling findViewById again.
        if(convertView==null){
            convertView = inflater.inflate(R.layout.item_bmdetail_handler,null);
            holder = new HandlerViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (HandlerViewHolder) convertView.getTag();
        }
        if(handlers==null){
            return null;
        }
        HfwcfhCurrentHandlerResult handler = handlers.get(position);
        holder.contentText.setText(handler.workItemApproverUser);
        holder.subtitleText.setText(handler.activityInstName);
        // The time column is always set to blank in this list, so a reused row never carries text
        // into it.
        holder.timeText.setText("");
        return convertView;
    }

    /**
     * There is no bounds or null check, so callers must pass a position below getCount() while the
     * list is non-null.
     */
    public HfwcfhCurrentHandlerResult getHandler(int position){
        return handlers.get(position);
    }

    class HandlerViewHolder{
        TextView contentText,subtitleText,timeText;

        public HandlerViewHolder(View view){
            contentText = (TextView)view.findViewById(R.id.bmdetail_item_content);
            subtitleText = (TextView)view.findViewById(R.id.bmdetail_item_subtitle);
            timeText = (TextView)view.findViewById(R.id.bmdetail_item_time);
        }
    }
}
