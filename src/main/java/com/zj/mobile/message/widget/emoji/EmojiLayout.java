/*
 * Hosts the emoji keyboard by inflating a layout that holds a ViewPager of emoji grids and a row
 * of page indicator dots, then keeps the dots in step with the pager. The page count is recomputed
 * from EmojiManager on every scroll callback, and the dot row is grown, reused or hidden to match.
 * attachEditText must be called for taps to reach an input field, because the pager adapter drops
 * selections until then.
 */
package com.zj.mobile.message.widget.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.zj.mobile.message.R;

public class EmojiLayout extends LinearLayout {

    /**
     * 表情每页放的行数和列数
     */
    public static final int EMOJI_COLUMNS = 7;
    public static final int EMOJI_ROWS = 3;
    /**
     * Emoji slots per page: 7 × 3 gives 21 cells, and one is kept for the delete key, which leaves
     * 20.
     */
    public static final int EMOJI_PER_PAGE = EMOJI_COLUMNS * EMOJI_ROWS - 1;
    private Context mContext;
    private LinearLayout llPageNumber;

    private EmojiPagerAdapter adapter;

    public EmojiLayout(Context context) {

        this(context, null);
    }

    public EmojiLayout(Context context, AttributeSet attrs) {

        this(context, attrs, 0);
    }

    public EmojiLayout(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);
        mContext = context;
        init();
    }

    private void init() {

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.moa_view_emoji_layout, this);

        ViewPager emojiViewPager = findViewById(R.id.vpEmotioin);
        llPageNumber = findViewById(R.id.llPageNumber);

        adapter = new EmojiPagerAdapter();
        emojiViewPager.setAdapter(adapter);

        emojiViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                // Runs on every scroll frame with the current position, so the selected dot
                // follows the drag rather than waiting for the page to settle.
                setCurPageCommon(position);
            }
        });

        // Draws the dots for the first page before any scroll has happened.
        setCurPageCommon(0);
    }

    private void setCurPageCommon(int curPage) {

        // Float division lets ceil round up, so 60 slots / 20 gives 3 pages and 61 gives 4.
        int displayPageCount = (int) Math.ceil(EmojiManager.getDisplayCount() / (EMOJI_PER_PAGE + 0.0f));
        setCurPage(curPage, displayPageCount);
    }

    /**
     * Dots are reused across calls: ones beyond displayPageCount are hidden, and missing ones are
     * created with the indicator selector and 3dp side margins.
     */
    private void setCurPage(int curPage, int displayPageCount) {

        int count = llPageNumber.getChildCount();
        int maxCount = Math.max(count, displayPageCount);

        for (int i = 0; i < maxCount; i++) {

            ImageView curPageView;
            if (displayPageCount <= count) {

                if (i >= displayPageCount) {
                    llPageNumber.getChildAt(i).setVisibility(GONE);
                    continue;
                } else {
                    curPageView = (ImageView) llPageNumber.getChildAt(i);
                }
            }
            else {
                if (i < count) {
                    curPageView = (ImageView) llPageNumber.getChildAt(i);
                }
                else {
                    curPageView = new ImageView(mContext);
                    curPageView.setBackgroundResource(R.drawable.sl_emotion_indicator);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                            EmojiManager.dip2px(mContext, 8),
                            EmojiManager.dip2px(mContext, 8));
                    curPageView.setLayoutParams(lp);
                    // The margins still take effect after setLayoutParams because lp is the same
                    // object the view holds, and addView comes after.
                    lp.leftMargin = EmojiManager.dip2px(mContext, 3);
                    lp.rightMargin = EmojiManager.dip2px(mContext, 3);
                    llPageNumber.addView(curPageView);
                }
            }
            // Each dot's id equals its position, and only the dot for curPage is selected, which
            // drives its selector background.
            curPageView.setId(i);
            curPageView.setSelected(i == curPage);
            curPageView.setVisibility(VISIBLE);
        }
    }

    /**
     * 将编辑框设置到EmojiPagerAdapter
     */
    public void attachEditText(EditText edittext) {

        adapter.attachEditText(edittext);
    }
}
