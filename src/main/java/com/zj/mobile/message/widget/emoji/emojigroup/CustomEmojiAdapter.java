/*
 * Shows one custom expression per grid cell with its name underneath. If the expression's local
 * file exists, the image is loaded from disk. Otherwise the remote URL is shown and
 * EmoticonManager is asked to download the file. Taps and long presses on the image go to the
 * listeners held by BaseListAdapter. The header and bottom flags, set beforehand by
 * CustomEmojiRecyclerLayout.setList, show or hide the spacer views above and below the cell.
 */
package com.zj.mobile.message.widget.emoji.emojigroup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zj.mobile.bingo.base.BaseListAdapter;
import com.zj.mobile.message.R;
import com.zj.mobile.message.emoticon.EmoticonManager;
import com.zj.mobile.message.emoticon.ExpressionData;
import com.zj.mobile.message.utils.GlideUtils;

import java.io.File;
import java.util.List;

public class CustomEmojiAdapter extends BaseListAdapter<ExpressionData> {
    /**
     * CustomEmojiRecyclerLayout uses this as the grid span count and in its last-row arithmetic.
     * It is static and mutable, so changing it affects every grid.
     */
    public static int column = 4;

    public CustomEmojiAdapter(Context context, List<ExpressionData> datas) {
        super(context, datas);
    }

    @Override
    public int getItemViewId(int viewType) {
        return R.layout.moa_item_emoji_custom;
    }

    @Override
    public void bindData(BaseViewHolder2 holder, int position, ExpressionData data) {
        holder.setTextById(R.id.tv_custom_emoji, data.getExpressionName());
        ImageView ivCustomEmiji = (ImageView) holder.getViewById(R.id.iv_custom_emiji);
        // The else branch starts a download on every bind for as long as the local file is
        // missing, so scrolling back to the cell repeats the request.
        if (new File(data.getExpressionPath()).exists()) {
            Glide.with(mContext)
                    .asBitmap()
                    .load(new File(data.getExpressionPath()))
                    .into(ivCustomEmiji);
        } else {
            GlideUtils.setImageViewBitMapByUrl(data.getExpressionOssUrl(), ivCustomEmiji);
            //下载图像
            EmoticonManager.Companion.getInstance(mContext).downloadExpression(data.emoticonPackageId,data.expressionId,data.expressionName,data.expressionOssId,data.expressionOssUrl);
        }
        ivCustomEmiji.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, position, data, getItemViewType(position));
            }
        });
        ivCustomEmiji.setOnLongClickListener(v -> {
            if (mOnItemLongClickListener != null) {
                mOnItemLongClickListener.onItemLongClick(v, position, data);
            }
            // Returning true consumes the long press, so the tap listener does not also fire when
            // the finger lifts.
            return true;
        });
        View viewTop = holder.getViewById(R.id.view_top);
        View viewBottom = holder.getViewById(R.id.view_bottom);

        // With the flags, the first row gets extra space above it and the last row extra space
        // below it.
        viewTop.setVisibility(data.getHeader() ? View.VISIBLE : View.GONE);
        viewBottom.setVisibility(data.getBottom() ? View.VISIBLE : View.GONE);
    }
}
