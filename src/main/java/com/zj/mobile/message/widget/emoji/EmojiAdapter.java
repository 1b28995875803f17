/*
 * Builds the cells of one emoji grid page, each a square container holding a centered 35dp
 * TextView that shows an emoji, blank padding or the delete icon. The adapter covers a window of
 * the global emoji table starting at mStartIndex. getItemId hands the global index back to the
 * pager's click listener.
 */
package com.zj.mobile.message.widget.emoji;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zj.mobile.message.R;

public class EmojiAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Global index of this page's first cell, always a multiple of EMOJI_PER_PAGE as set by the
     * pager adapter.
     */
    private int mStartIndex;

    EmojiAdapter(Context context, int startIndex) {

        mContext = context;
        mStartIndex = startIndex;
    }

    @Override
    public int getCount() {

        // The table is padded to whole pages, so this gives 21 cells: 20 emoji slots plus delete.
        // For example, start 40 of 60 gives min(21, 21).
        int count = EmojiManager.getDisplayCount() - mStartIndex;
        return Math.min(count + 1, EmojiLayout.EMOJI_PER_PAGE + 1);
    }

    @Override
    public Object getItem(int position) {

        return null;
    }

    @Override
    public long getItemId(int position) {

        // The global table index, which EmojiPagerAdapter's listener uses to look up the emoji
        // text.
        return mStartIndex + position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        SquareLayout layout = new SquareLayout(mContext);
        TextView textView = new TextView(mContext);
        textView.setTextColor(Color.parseColor("#222222"));
        textView.setTextSize(25);
        textView.setGravity(Gravity.CENTER);

        int count = EmojiManager.getDisplayCount();
        int index = mStartIndex + position;

        // Position 20 is always the delete key, and index == count places it after a short final
        // page. Padding nulls fall to the next branch and get empty text.
        if (position == EmojiLayout.EMOJI_PER_PAGE || index == count) {

            textView.setBackgroundResource(R.drawable.ic_emoji_del);

        } else if (index < count) {

            String emoticon = EmojiManager.getDisplayText(index);
            textView.setText(emoticon);
        }

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                EmojiManager.dip2px(mContext, 35),
                EmojiManager.dip2px(mContext, 35));
        lp.gravity = Gravity.CENTER;
        textView.setLayoutParams(lp);

        layout.addView(textView);

        return layout;
    }
}
