/*
 * Fills one row per path string with its name and its size text from CompressUtil. A directory
 * gets the folder icon. Any other entry gets an icon chosen by ToolsUtils from the extension of
 * its name. updateContents stores the context and replaces the whole list.
 */
package com.zj.mobile.message.activity.readzip.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zj.mobile.message.R;
import com.zj.mobile.message.utils.CompressUtil;
import com.zj.mobile.message.utils.ToolsUtils;

import java.util.List;

public class ZipReadListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context context;

    public ZipReadListAdapter() {
        super(R.layout.moa_item_zip_read_list);
    }

    public void updateContents(List<String> list, Context context) {
        this.context = context;
        super.setNewData(list);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindItem(helper, item);
    }

    protected void bindItem(final BaseViewHolder holder, final String content) {
        ImageView iv = (ImageView) holder.getView(R.id.civ_avatar);
        TextView tvLeft = (TextView) holder.getView(R.id.tv_file_name);
        TextView tvCount = (TextView) holder.getView(R.id.tv_count);
        tvLeft.setText(CompressUtil.getContentByFileRoute(content));
        tvCount.setText(CompressUtil.getFileSize(content));
        if (CompressUtil.isDirectory(content)) {
            iv.setImageResource(R.mipmap.icon_file_file);
        } else {
            // Example: "report.pdf" has its last dot at index 6, so the substring from 7 gives
            // "pdf". A name without a dot gives -1 + 1 = 0, so the whole name is passed as the
            // suffix.
            String suffix = CompressUtil.getContentByFileRoute(content).substring(CompressUtil.getContentByFileRoute(content).lastIndexOf(".") + 1);
            int imgRes = ToolsUtils.fileTypeToImg(suffix);
            iv.setImageResource(imgRes);
        }
    }

}
