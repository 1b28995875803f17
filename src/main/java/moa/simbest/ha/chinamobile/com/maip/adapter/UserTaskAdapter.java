/*
 * ListView adapter for Ngmmb2UserTask items in the shared handler row layout. Each row shows the
 * task person's name as content, the company and department joined by a slash as subtitle, and an
 * empty time.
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
import moa.simbest.ha.chinamobile.com.maip.model.ngmmb2.Ngmmb2UserTask;

public class UserTaskAdapter extends BaseAdapter {
	/**
	 * May be null, in which case getCount reports 0 rows.
	 */
	private List<Ngmmb2UserTask> tasks;
	private LayoutInflater inflater;
	private Context context;

	public UserTaskAdapter(Context context, List<Ngmmb2UserTask> results) {
		super();
		this.context = context;
		this.tasks = results;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		if (null == tasks)
			return 0;

		return tasks.size();
	}

	@Override
	public Object getItem(int position) {
		return getTaskAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Has no bounds or null check; pos must be within the list.
	 */
	public Ngmmb2UserTask getTaskAt(int pos) {
		return tasks.get(pos);
	}

	class UserTaskViewHolder {
		TextView contentView;
		TextView subtitleView;
		TextView timeView;

		public UserTaskViewHolder(View view) {
			contentView = (TextView) view
					.findViewById(R.id.bmdetail_item_content);
			subtitleView = (TextView) view
					.findViewById(R.id.bmdetail_item_subtitle);
			timeView = (TextView) view.findViewById(R.id.bmdetail_item_time);
		}
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		UserTaskViewHolder viewHolder = null;
		// A new row keeps its holder in the view tag, so a recycled row reuses the looked-up
		// views.
		if (null == convertView) {
			convertView = this.inflater.inflate(R.layout.item_bmdetail_handler,
					null);
			viewHolder = new UserTaskViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (UserTaskViewHolder) convertView.getTag();
		}

		if (tasks == null)
			return null;

		Ngmmb2UserTask current = tasks.get(pos);

		viewHolder.contentView.setText(current.taskTruename);
		// The two names are joined as "company/department"; a null part prints as "null" by string
		// concatenation, e.g. "null/Sales".
		viewHolder.subtitleView.setText(current.belongCompanyName + "/"
				+ current.belongDepartmentName);
		viewHolder.timeView.setText("");

		return convertView;
	}
}
