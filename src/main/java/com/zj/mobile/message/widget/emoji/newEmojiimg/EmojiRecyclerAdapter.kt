/*
 * Shows one emoji code string per list cell by looking up its drawable resource in the shared
 * SmileParser map; null items, a null holder and unknown codes return before any image is set.
 */
package com.zj.mobile.message.widget.emoji.newEmojiimg

import android.content.Context
import android.widget.ImageView

import com.zj.mobile.bingo.base.BaseListAdapter
import com.zj.mobile.message.R

class EmojiRecyclerAdapter(context: Context, list: MutableList<String>) :
    BaseListAdapter<String>(context, list) {

    override fun getItemViewId(position: Int) = R.layout.item_emoji_img

    override fun bindData(holder: BaseViewHolder2?, position: Int, item: String?) {
        if (item == null || holder == null) {
            return
        }
        val ivContent = holder.itemView.findViewById<ImageView>(R.id.iv_emoji)
        // The first lookup creates the SmileParser singleton, which builds the map.
        val id = SmileParser.get().mSmileyToRes[item] ?: return

        ivContent.setImageResource(id)
    }
}
