/*
 * ListView adapter listing current handlers from NccpnCurrentHandlerResult items in the shared
 * handler row layout. The content view shows the assignee name, the subtitle shows the result's
 * name and the time view is blanked.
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
import moa.simbest.ha.chinamobile.com.maip.model.nccpn.NccpnCurrentHandlerResult;

public class NccpnHandlerAdapter extends BaseAdapter {

	private Context context;
    private LayoutInflater inflater;
    /**
     * May be null, in which case getCount reports 0 rows.
     */
    private List<NccpnCurrentHandlerResult> results;

	public NccpnHandlerAdapter(Context con, List<NccpnCurrentHandlerResult> list){
		this.context = con;
		this.results = list;
		this.inflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		if (null == results)
			return 0;

		return results.size();
	}

	@Override
	public Object getItem(int position) {
		return getResultAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Has no bounds or null check; pos must be within the list.
	 */
	public NccpnCurrentHandlerResult getResultAt(int pos) {
		return results.get(pos);
	}

	class NccpnHandlerViewHolder {
		TextView titleView;		
		TextView assigneeView;
		TextView timeView;

		/**
		 * The content id holds the assignee and the subtitle id holds the name, which is the
		 * opposite of the field declaration order.
		 */
		public NccpnHandlerViewHolder(View view) {
			assigneeView = (TextView)view.findViewById(R.id.bmdetail_item_content);
			titleView = (TextView)view.findViewById(R.id.bmdetail_item_subtitle);
			timeView = (TextView)view.findViewById(R.id.bmdetail_item_time);
		}
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NccpnHandlerViewHolder handlerViewHolder = null;
		// A new row stores its holder in the tag, so a recycled row reuses the looked-up views.
		if (null == convertView) {
			convertView = inflater.inflate(R.layout.item_bmdetail_handler, null);
			handlerViewHolder = new NccpnHandlerViewHolder(convertView);
			convertView.setTag(handlerViewHolder);
		} else {
			handlerViewHolder = (NccpnHandlerViewHolder) convertView.getTag();
		}
		
		if (results == null) return null;
		NccpnCurrentHandlerResult current = results.get(position);
		handlerViewHolder.assigneeView.setText(current.assigneeName);
		handlerViewHolder.titleView.setText(current.name);
		// The time column is set to empty on every bind, so these rows never show a time.
		handlerViewHolder.timeView.setText("");
		
		return convertView;
	}
	
}
