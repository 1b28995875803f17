/*
 * Renders reply records as list rows. Each row shows a company-department line, the reply text
 * prefixed by the replier's name in the theme colour, and the modified time. The two constructor
 * flags control an optional middle line: showReplyType shows a label mapped from the reply type,
 * otherwise showFooter shows the satisfied value, and with neither flag the middle layout is
 * hidden.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.model.ngmmb2.Ngmmb2ReplyData;

public class BmDetailReplyAdapter extends BaseAdapter {
	private Context context;
	private List<Ngmmb2ReplyData> replies;
	private LayoutInflater inflater;
	/**
	 * When true, the middle line shows the reply-type label; it takes precedence over showFooter.
	 */
	private boolean showReplyType = false;
	/**
	 * When true and showReplyType is false, the middle line shows the reply's satisfied value.
	 */
	private boolean showFooter = false;

	public BmDetailReplyAdapter(Context ctx, List<Ngmmb2ReplyData> replies,
			boolean showReplyType, boolean showFooter) {
		this.context = ctx;
		this.replies = replies;
		this.showReplyType = showReplyType;
		this.showFooter = showFooter;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return replies == null ? 0 : replies.size();
	}

	@Override
	public Object getItem(int position) {
		return getReply(position);
	}

	public Ngmmb2ReplyData getReply(int position) {
		return replies.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ReplyViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_bmdetail_reply, null);
			holder = new ReplyViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ReplyViewHolder) convertView.getTag();
		}
		if (replies == null) {
			return null;
		}
		Ngmmb2ReplyData reply = replies.get(position);
		// Java string concatenation turns a null company or department into the text "null" rather
		// than failing.
		holder.subtitleText.setText(reply.belongCompanyName + "-"
				+ reply.belongDepartmentName);
		// 回复内容
		holder.contentText.setText(buildColoredName(reply.replyTruename + "",
				reply.replyContent));
		// The empty case is set explicitly so a recycled row does not keep the previous reply's
		// time.
		if (TextUtils.isEmpty(reply.modifiedTime)) {
			holder.timeText.setText("");
		} else {
			holder.timeText.setText(reply.modifiedTime);
		}

		if (showReplyType || showFooter) {
			// 设置回复类型与是否满意
			holder.middleLayout.setVisibility(View.VISIBLE);
			if (showReplyType) {
				holder.middleSubtitleText.setText("" + toReplyTypeLabel(reply.replyType));
			} else {
				holder.middleSubtitleText.setText("" + reply.satisfied);
			}
		} else {
			holder.middleLayout.setVisibility(View.GONE);
		}

		return convertView;
	}

	/**
	 * Returns one label for "publicReply" and the other for every other value, including null.
	 */
	private String toReplyTypeLabel(String replyType) {
		if ("publicReply".equals(replyType)) {
			return "";
		} else {
			return "";
		}
	}

	class ReplyViewHolder {
		TextView subtitleText;
		TextView timeText;
		TextView contentText;
		LinearLayout middleLayout;
		TextView middleSubtitleText;

		public ReplyViewHolder(View layout) {
			contentText = (TextView) layout
					.findViewById(R.id.bmdetail_item_content);
			subtitleText = (TextView) layout
					.findViewById(R.id.bmdetail_item_subtitle);
			timeText = (TextView) layout.findViewById(R.id.bmdetail_item_time);
			middleLayout = (LinearLayout) layout.findViewById(R.id.middle);
			middleSubtitleText = (TextView) layout
					.findViewById(R.id.middle_item_subtitle);
		}
	}

	// ///////////////////////////////////////////////////////////////////////////
	// // 构建变色姓名
	// ///////////////////////////////////////////////////////////////////////////

	private SpannableStringBuilder buildColoredName(String name, String content) {
		if (TextUtils.isEmpty(content)) {
			content = "";
		}
		content = content.trim();

		SpannableStringBuilder ssb = new SpannableStringBuilder(name + content);
		ForegroundColorSpan fc_span = new ForegroundColorSpan(context
				.getResources().getColor(R.color.theme_color_primary));
		ssb.setSpan(fc_span, 0, name.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return ssb;
	}
}
