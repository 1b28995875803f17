/*
 * Feeds a ListView with comment rows from Ngmmb2CommentResult.ContentBean items, using the shared
 * handler row layout. Each row shows the commenter's name in the theme's primary color followed by
 * the trimmed comment text, puts the creation time in the time view and empties the subtitle.
 */
package moa.simbest.ha.chinamobile.com.maip.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.model.ngmmb2.Ngmmb2CommentResult;

public class CommentAdapter extends BaseAdapter {
	/**
	 * May be null, in which case getCount reports 0 rows.
	 */
	private List<Ngmmb2CommentResult.ContentBean> comments;
	private LayoutInflater inflater;
	private Context context;

	public CommentAdapter(Context context,
			List<Ngmmb2CommentResult.ContentBean> results) {
		super();
		this.context = context;
		this.comments = results;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		if (null == comments)
			return 0;

		return comments.size();
	}

	@Override
	public Object getItem(int position) {
		return getCommentAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Has no bounds or null check; pos must be between 0 and getCount() - 1.
	 */
	public Ngmmb2CommentResult.ContentBean getCommentAt(int pos) {
		return comments.get(pos);
	}

	class CommentViewHolder {
		TextView contentView;
		TextView subtitleView;
		TextView timeView;

		public CommentViewHolder(View view) {
			contentView = (TextView) view
					.findViewById(R.id.bmdetail_item_content);
			subtitleView = (TextView) view
					.findViewById(R.id.bmdetail_item_subtitle);
			timeView = (TextView) view.findViewById(R.id.bmdetail_item_time);
		}
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		CommentViewHolder viewHolder = null;
		// A new row keeps its holder in the view tag, so a recycled row skips the findViewById
		// lookups.
		if (null == convertView) {
			convertView = this.inflater.inflate(R.layout.item_bmdetail_handler,
					null);
			viewHolder = new CommentViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (CommentViewHolder) convertView.getTag();
		}

		if (comments == null)
			return null;

		Ngmmb2CommentResult.ContentBean current = comments.get(pos);

		// A full-width colon separates name and text; a null name is printed as "null：" by string
		// concatenation.
		viewHolder.contentView.setText(buildCommentText(current.COMMENTTRUENAME	+ "：", current.COMMENTCONTENT));
		viewHolder.subtitleView.setText("");
		viewHolder.timeView.setText(current.CREATEDTIME);

		return convertView;
	}

	/**
	 * A null or empty comment becomes "", so the row shows just the colored name. The span covers
	 * exactly user.length() characters, so only the name and colon are colored; e.g. "Admin：" plus
	 * " ok " gives "Admin：ok" with characters 0–5 colored. SPAN_EXCLUSIVE_EXCLUSIVE stops the span
	 * from growing if text is inserted at its edges.
	 */
	private SpannableStringBuilder buildCommentText(String user, String comm) {
		String right = TextUtils.isEmpty(comm) ? "" : comm.trim();
		SpannableStringBuilder builder = new SpannableStringBuilder(user + right);
		ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(R.color.theme_color_primary));
		builder.setSpan(span, 0, user.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return builder;
	}
}
