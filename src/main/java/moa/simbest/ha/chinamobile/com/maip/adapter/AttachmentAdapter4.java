/*
 * Binds a list of attachment models into ListView rows, one row per attachment, showing its name,
 * a formatted size and an icon chosen from the file extension. When a row is tapped, the position
 * goes to previewListener if one is set. Otherwise the row opens an image preview directly, or
 * fetches a token and then opens the office preview with the download path and token. A long-press
 * listener, when present, also receives the row position. Both listeners are read in getView as
 * each row is bound, so rows drawn before a listener changes keep their old click handling until
 * rebound.
 */
package moa.simbest.ha.chinamobile.com.maip.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.BaseAct;
import moa.simbest.ha.chinamobile.com.maip.interf.ItemClickListener;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;
import moa.simbest.ha.chinamobile.com.maip.utils.TransitionUtils;
import moa.simbest.ha.chinamobile.com.maip.view.BMImagePreviewActivity;
import moa.simbest.ha.chinamobile.com.maip.view.BMOfficePreviewActivity;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class AttachmentAdapter4 extends BaseAdapter {

	/**
	 * Sent with every office preview intent under the "islocal" extra. No code here sets it to
	 * anything but false.
	 */
	private boolean            isLocal = false;
	private String             sourceTag;
	private BaseAct activity;
	private List<BMDetailAttatchModel> attachments;
	private LayoutInflater inflater;

	/**
	 * When non-null, replaces the built-in image and office preview handlers on every row and is
	 * given the row position instead of the model.
	 */
	private ItemClickListener previewListener;
	/**
	 * Installed on a row only when non-null; it receives the position and consumes the long press
	 * by returning true.
	 */
	private ItemClickListener longClickListener;

	@Override
	public Object getItem(int position) {
		return getAttachment(position);
	}

	/**
	 * A null list is replaced by an empty one, so getCount and getAttachment start from an empty
	 * adapter instead of a null reference.
	 */
	public AttachmentAdapter4(BaseAct activity, List<BMDetailAttatchModel> attachments) {
		this.activity    = activity;
		this.attachments = attachments == null ? new ArrayList<BMDetailAttatchModel>() : attachments;
		this.inflater    = LayoutInflater.from(activity);
	}

	public AttachmentAdapter4(BaseAct activity, List<BMDetailAttatchModel> attachments, String sourceTag) {
		this(activity, attachments);
		this.sourceTag = sourceTag;
	}

	/**
	 * Unlike the constructor, this stores a null list as is; getCount then reports 0 rows.
	 */
	public void setAttachments(List<BMDetailAttatchModel> attachments) {
		this.attachments = attachments;
		notifyDataSetChanged();
	}

	@Override public int getCount() {
		return attachments == null ? 0 : attachments.size();
	}

	public BMDetailAttatchModel getAttachment(int position) {
		return attachments.get(position);
	}

	@Override public long getItemId(int position) {
		return position;
	}

	/**
	 * Reuses convertView through the holder stored in its tag. Listeners are rebuilt on every bind
	 * so that each one captures the current position and model.
	 */
	@Override public View getView(final int position, View convertView, ViewGroup parent) {
		if (attachments == null || attachments.size() == 0) {
			return null;
		}

		AttachmentViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_bmdetail_attatch, null);
			holder = new AttachmentViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (AttachmentViewHolder) convertView.getTag();
		}

		final BMDetailAttatchModel attach = getAttachment(position);

		holder.titleText.setText(attach.getShowName());
		if (!TextUtils.isEmpty(attach.getFileSize())) {
			holder.subtitleText.setText(formatFileSize(attach.getFileSize()));
		} else {
			holder.subtitleText.setVisibility(View.GONE);
		}

		// 文件类型
		String ext = "";
		// The stored file type wins; otherwise the extension is the text after the last dot of the
		// show name, lowercased. For example, a show name of "Plan.v2.PDF" gives "pdf", and a name
		// without a dot leaves ext empty, so it gets the generic icon.
		if (TextUtils.isEmpty(attach.getFileType())) {
			if (attach.getShowName().contains(".")) {
				String name = attach.getShowName();
				ext = name.substring(name.lastIndexOf(".") + 1).toLowerCase();
			}
		} else {
			ext = attach.getFileType().toLowerCase();
		}

		if (longClickListener != null) {
			holder.container.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					longClickListener.itemClicked(position);
					return true;
				}
			});
		}

		// 图片预览
		if (FileUtils2.isImageFile(ext)) {
			holder.imageView.setImageResource(R.drawable.bm_attatch_pic);
			if (previewListener == null) {
				holder.container.setOnClickListener(new ImagePreviewClickListener(attach));
			} else {
				holder.container.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						previewListener.itemClicked(position);
					}
				});
			}
		}
		// office文件预览
		else {
			// office图标汇总
			if (ext.equals("doc") || ext.equals("")) {
				holder.imageView.setImageResource(R.drawable.bm_attatch_word);
			} else if (ext.equals("") || ext.equals("")) {
				holder.imageView.setImageResource(R.drawable.bm_attatch_ppt);
			} else if (ext.equals("") || ext.equals("")) {
				holder.imageView.setImageResource(R.drawable.bm_attatch_excel);
			} else if (ext.equals("txt")) {
				holder.imageView.setImageResource(R.drawable.bm_attatch_txt);
			} else if (ext.equals("zip")) {
				holder.imageView.setImageResource(R.drawable.bm_attatch_zip);
			} else if (ext.equals("")) {
				holder.imageView.setImageResource(R.drawable.bm_attatch_rar);
			} else if (ext.equals("pdf")) {
				holder.imageView.setImageResource(R.drawable.bm_attatch_pdf);
			} else {
				holder.imageView.setImageResource(R.drawable.bm_attatch_other);
			}

			if (previewListener == null) {
				holder.container.setOnClickListener(new OfficePreviewClickListener(attach));
			} else {
				holder.container.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						previewListener.itemClicked(position);
					}
				});
			}
		}
		return convertView;
	}

	/**
	 * 格式化文件大小
	 *
	 * @param size
	 */
	private String formatFileSize(String size) {
		try {
			return FileUtils2.formatFileSize(Long.parseLong(size));
		} catch (Exception ex) {
		}
		return size;
	}

	/**
	 * Caches the row's child views once per inflated layout, so recycled rows skip findViewById.
	 */
	class AttachmentViewHolder {
		TextView      titleText;
		ImageView     imageView;
		TextView      subtitleText;
		TextView      previewButton;
		TextView      downloadButton;
		ProgressBar   progressBar;
		RelativeLayout container;

		public AttachmentViewHolder(View layout) {
			titleText = (TextView) layout.findViewById(R.id.bmdetail_item_title);
			imageView = (ImageView) layout.findViewById(R.id.bmdetail_item_img);
			subtitleText = (TextView) layout.findViewById(R.id.bmdetail_item_subtitle);
			previewButton = (TextView) layout.findViewById(R.id.bmdetail_item_preview);
			downloadButton = (TextView) layout.findViewById(R.id.bmdetail_item_download);
			progressBar = (ProgressBar) layout.findViewById(R.id.bmdetail_item_pb);
			container = (RelativeLayout) layout.findViewById(R.id.rl);
		}
	}


	/**
	 * Office文件预览
	 */
	class OfficePreviewClickListener implements View.OnClickListener {
		BMDetailAttatchModel model;

		public OfficePreviewClickListener(BMDetailAttatchModel model) {
			this.model = model;
		}

		/**
		 * An empty download path only shows a message. Otherwise a loading indicator is shown and
		 * the token request runs on the io scheduler, with results delivered on the main thread.
		 * On success the preview opens with fileUri set to the path plus "&access_token=" and the
		 * token: a path "a?id=7" and token "t1" give "a?id=7&access_token=t1". The error path
		 * shows a message.
		 */
		@Override
		public void onClick(final View v) {

			final String downPath = model.getDownPath();
			if (TextUtils.isEmpty(downPath)) {
				activity.showMessage("该附件无法预览,请在PC端查看");
				return;
			}

			activity.showDefaultLoading();

			ApiClient.createPlainTokenApi(30).getToken("")
							 .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
							 .subscribe(new Action1<String>() {
								 @Override
								 public void call(String token) {
									 activity.hideLoading();
									 Intent toDetail = new Intent(activity, BMOfficePreviewActivity.class);
									 toDetail.putExtra("fileUri", downPath + "&access_token=" + token);
									 toDetail.putExtra("islocal", isLocal);
									 TransitionUtils.startActivity(activity, v, toDetail);
								 }
							 }, new Action1<Throwable>() {
								 @Override
								 public void call(Throwable throwable) {
									 activity.showMessage("");
								 }
							 });
		}
	}

	/**
	 * Image文件预览
	 */
	class ImagePreviewClickListener implements View.OnClickListener {
		BMDetailAttatchModel model;

		public ImagePreviewClickListener(BMDetailAttatchModel model) {
			this.model = model;
		}

		@Override
		public void onClick(final View v) {

			String downPath = model.getDownPath();
			if (TextUtils.isEmpty(downPath)) {
				activity.showMessage("该附件无法预览,请在PC端查看");
			} else {
				if (!downPath.startsWith("http")) {
					downPath = "http://" + downPath;
				}
				BMImagePreviewActivity.startLocal(activity, v, downPath, true);
			}
		}
	}
}
