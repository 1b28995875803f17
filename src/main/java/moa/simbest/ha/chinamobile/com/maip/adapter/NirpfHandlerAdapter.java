/*
 * ListView adapter for NirpfCurrentHandlerResult items in the shared handler row layout. Each row
 * shows the participant name in the content view and the work item name in the subtitle, and
 * leaves the time view empty.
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
import moa.simbest.ha.chinamobile.com.maip.model.nirpf.NirpfCurrentHandlerResult;

public class NirpfHandlerAdapter extends BaseAdapter {
	/**
	 * May be null, in which case getCount reports 0 rows.
	 */
	private List<NirpfCurrentHandlerResult> handlers;
	private LayoutInflater inflater;
	private Context context;

	public NirpfHandlerAdapter(Context context,	List<NirpfCurrentHandlerResult> results) {
		super();
		this.context = context;
		this.handlers = results;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		if (null == handlers)
			return 0;

		return handlers.size();
	}

	@Override
	public Object getItem(int position) {
		return getHandlerAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Has no bounds or null check; pos must be between 0 and getCount() - 1.
	 */
	public NirpfCurrentHandlerResult getHandlerAt(int pos) {
		return handlers.get(pos);
	}

	class NirpfHandlerViewHolder {
		TextView partiView;
		TextView workItemView;
		TextView timeView;

		/**
		 * The three ids are the same as in the other handler row adapters, so the layout
		 * item_bmdetail_handler must keep all three views.
		 */
		public NirpfHandlerViewHolder(View view) {
			//办理人：
			partiView = (TextView) view
					.findViewById(R.id.bmdetail_item_content);
			workItemView = (TextView) view
					.findViewById(R.id.bmdetail_item_subtitle);
			timeView = (TextView) view.findViewById(R.id.bmdetail_item_time);
		}
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		NirpfHandlerViewHolder handlerViewHolder = null;
		// A new row keeps its holder in the view tag, so a recycled row skips the findViewById
		// lookups.
		if (null == convertView) {
			convertView = this.inflater.inflate(R.layout.item_bmdetail_handler,
					null);
			handlerViewHolder = new NirpfHandlerViewHolder(convertView);
			convertView.setTag(handlerViewHolder);
		} else {
			handlerViewHolder = (NirpfHandlerViewHolder) convertView.getTag();
		}

		if (handlers == null)
			return null;

		NirpfCurrentHandlerResult current = handlers.get(pos);
		handlerViewHolder.partiView.setText(current.partiName);
		handlerViewHolder.workItemView.setText(current.workItemName);
		
		// The time column is set to empty on every bind, so these rows never show a time.
		handlerViewHolder.timeView.setText("");

		return convertView;
	}
}
