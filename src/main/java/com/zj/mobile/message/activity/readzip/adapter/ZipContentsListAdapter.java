/*
 * Shows each path string as one row of a vertical trail, with the name part taken from
 * CompressUtil. The first row hides its avatar and top image but keeps their space. Later rows
 * show the avatar and collapse the top image. Only a row matching the last item shows the end
 * image.
 */
package com.zj.mobile.message.activity.readzip.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zj.mobile.message.R;
import com.zj.mobile.message.utils.CompressUtil;

import java.util.List;

public class ZipContentsListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context context;

    public ZipContentsListAdapter() {
        super(R.layout.moa_item_zip_contents_list);
    }

    /**
     * Replaces the context and the rows together; setNewData triggers the rebind through convert.
     */
    public void updateContents(List<String> list, Context context) {
        this.context = context;
        super.setNewData(list);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindItem(helper, item);
    }

    protected void bindItem(final BaseViewHolder holder, final String content) {
        final int position = holder.getBindingAdapterPosition();
        ImageView top = (ImageView) holder.getView(R.id.civ_top);
        ImageView end = (ImageView) holder.getView(R.id.civ_end);
        ImageView iv = (ImageView) holder.getView(R.id.civ_avatar);
        TextView tvLeft = (TextView) holder.getView(R.id.tv_file_name);

        //第一项隐藏头像和顶部视图
        if (getData().get(0).equals(content)) {
            // Rows are matched by value, so any item equal to the first path is styled as the
            // first row too.
            iv.setVisibility(View.INVISIBLE);
            top.setVisibility(View.INVISIBLE);
        } else {
            iv.setVisibility(View.VISIBLE);
            // GONE, unlike INVISIBLE above, removes the top image's space from later rows.
            top.setVisibility(View.GONE);
        }

        if (getData().size() > 0) {
            // Also matched by equality, so every item equal to the last path shows the end image.
            if (getData().get(getData().size() - 1).equals(content)) {
                end.setVisibility(View.VISIBLE);
            } else {
                end.setVisibility(View.GONE);
            }
        }
        tvLeft.setText(CompressUtil.getContentByFileRoute(content));
    }

}
