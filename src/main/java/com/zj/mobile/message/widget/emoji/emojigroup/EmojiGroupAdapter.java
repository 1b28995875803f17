/*
 * Renders the horizontal strip of package tabs. At position 0, the bean's normal field holds a
 * drawable resource id as text. At other positions it holds either a local icon path or a URL.
 * setPosition checks exactly one tab, and a checked tab gets the selected background.
 */
package com.zj.mobile.message.widget.emoji.emojigroup;

import android.content.Context;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.zj.mobile.bingo.base.BaseListAdapter;
import com.zj.mobile.message.R;
import com.zj.mobile.message.utils.GlideUtils;

import java.io.File;
import java.util.List;

public class EmojiGroupAdapter extends BaseListAdapter<EmojiGroupBean> {

    public EmojiGroupAdapter(Context context, List<EmojiGroupBean> datas) {
        super(context, datas);
    }

    @Override
    public int getItemViewId(int viewType) {
        return R.layout.moa_item_emoji_group;
    }

    @Override
    public void bindData(BaseViewHolder2 holder, int position, EmojiGroupBean bean) {
        ImageView ivGroup = (ImageView) holder.getViewById(R.id.iv_emoji_group);

        // the first group holds a drawable resource id
        if (position == 0) {
            // This relies on EmojiGroupLayout storing String.valueOf of a drawable id in the first
            // bean.
            ivGroup.setImageResource(Integer.parseInt(bean.getNormal()));
        } else {
            if (new File(bean.getNormal()).exists()) {
                Glide.with(mContext)
                        .asBitmap()
                        .load(new File(bean.getNormal()))
                        .into(ivGroup);
            } else {
                // A value that is not an existing file is treated as a URL.
                GlideUtils.setImageViewBitMapByUrl(bean.getNormal(), ivGroup);
            }
        }
        if (bean.isCheck()) {
            ivGroup.setBackground(ContextCompat.getDrawable(mContext,R.drawable.bg_emoji_group_selected));
        } else {
            // The background must be cleared here, because recycled views could still show a
            // previous selection.
            ivGroup.setBackground(null);
        }

        ivGroup.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, position, bean, getItemViewType(position));
            }
        });


    }

    /**
     * An index outside the list leaves every tab unchecked. notifyDataSetChanged redraws all tabs.
     */
    public void setPosition(int position) {
        for (int i = 0; i < getDatas().size(); i++) {
            getDatas().get(i).setCheck(position == i);
        }
        notifyDataSetChanged();
    }

}
