/*
 * Supplies the pages of the emoji keyboard, each a centered seven-column GridView backed by an
 * EmojiAdapter for its slice of the table. One shared click listener turns a tapped cell into
 * either a delete key press or an emoji inserted into the attached EditText. Pages are built on
 * demand and removed on destroy, and the page view itself serves as the pager's key object.
 */
package com.zj.mobile.message.widget.emoji;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

public class EmojiPagerAdapter extends PagerAdapter {

    /**
     * Null until attachEditText is called, and selections are ignored while it is null.
     */
    EditText mMessageEditText;

    private AdapterView.OnItemClickListener emojiListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // The tag holds the page position set in instantiateItem.
            int pageIndex = (Integer) parent.getTag();
            int index = pageIndex * EmojiLayout.EMOJI_PER_PAGE + position;
            int count = EmojiManager.getDisplayCount();

            // Cell 20 on every page and any cell past the table end act as delete.
            if (position == EmojiLayout.EMOJI_PER_PAGE || index >= count) {

                onEmojiSelected("/DEL");
            } else {

                // id comes from EmojiAdapter.getItemId and equals index. Padding slots give empty
                // text and are skipped.
                String emoji = EmojiManager.getDisplayText((int) id);
                if (!TextUtils.isEmpty(emoji)) {
                    onEmojiSelected(emoji);
                }
            }
        }
    };

    /**
     * Computed once in the constructor, so later changes to the emoji table leave the page count
     * unchanged.
     */
    int mPageCount;

    public EmojiPagerAdapter() {

        mPageCount = (int) Math.ceil(
                EmojiManager.getDisplayCount() / (EmojiLayout.EMOJI_PER_PAGE + 0.0f));

    }

    public void attachEditText(EditText mMessageEditText) {

        this.mMessageEditText = mMessageEditText;
    }

    @Override
    public int getCount() {

        // Reports at least one page, so the pager is never empty.
        return mPageCount == 0 ? 1 : mPageCount;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        Context context = container.getContext();

        RelativeLayout layout = new RelativeLayout(context);
        layout.setGravity(Gravity.CENTER);

        GridView gridView = new GridView(context);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        gridView.setGravity(Gravity.CENTER);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridView.setTag(position);
        gridView.setOnItemClickListener(emojiListener);
        // Each page starts at position × 20, so page 2 starts at 40.
        gridView.setAdapter(new EmojiAdapter(context, position * EmojiLayout.EMOJI_PER_PAGE));
        gridView.setNumColumns(EmojiLayout.EMOJI_COLUMNS);

        layout.addView(gridView, lp);

        container.addView(layout);
        return layout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {

        // instantiateItem returns the page layout itself, so identity comparison is enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        container.removeView((View) object);
    }

    private void onEmojiSelected(String text) {

        if (mMessageEditText == null) {
            return;
        }

        // /DEL is an internal marker from the click listener, not text to insert.
        if (text.equals("/DEL")) {
            mMessageEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        } else {
            // Inserts at the cursor and then places the cursor just after the emoji. text.length()
            // counts UTF-16 units, so a surrogate-pair emoji moves the cursor by two.
            int index = mMessageEditText.getSelectionStart();
            StringBuilder sb = new StringBuilder(mMessageEditText.getText().toString());
            sb.insert(index, text);
            mMessageEditText.setText(sb.toString());
            mMessageEditText.setSelection(index + text.length());
        }
    }
}
