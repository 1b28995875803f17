/*
 * Builds ViewPager pages on demand. Position 0 becomes an EmojiRecyclerLayout tied to the message
 * edit text. Every later position becomes a CustomEmojiRecyclerLayout filled from the matching
 * EmojiPagerBean and titled with the pack name of the tab at the same index. The adapter keeps a
 * reference only to the most recently built page of each kind, and removePop goes through those
 * references. All pages share one root RelativeLayout, in which they place their detail popups.
 */
package com.zj.mobile.message.widget.emoji.emojigroup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.zj.mobile.message.widget.ParseEmojiEditText;
import com.zj.mobile.message.widget.emoji.newEmoji.EmojiRecyclerLayout;

import java.util.List;

public class EmojiPagerAdapter extends PagerAdapter {
    private RelativeLayout mRootLayout;
    private NoScrollViewPager viewPager;
    private List<EmojiPagerBean> list;
    private Context mContext;
    private ParseEmojiEditText mMessageEditText;
    private EmojiGroupLayout.EmojiCallback emojiCallback;
    private CustomEmojiRecyclerLayout customEmojiRecyclerLayout;
    private EmojiRecyclerLayout emojiRecyclerLayout;
    private List<EmojiGroupBean> emojiGroupBean;



    public EmojiPagerAdapter(Context context, List<EmojiPagerBean> list, ParseEmojiEditText messageEditText, NoScrollViewPager viewPager,
                             RelativeLayout rl_custom_emoji_detail, EmojiGroupLayout.EmojiCallback emojiCallback, List<EmojiGroupBean> emojiGroupBean) {
        mContext = context;
        this.list = list;
        mMessageEditText = messageEditText;
        mRootLayout = rl_custom_emoji_detail;
        this.viewPager = viewPager;
        this.emojiCallback = emojiCallback;
        this.emojiGroupBean=emojiGroupBean;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page is its own view object, returned directly from instantiateItem.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The removed page can still be referenced by the fields below until a newer page replaces
        // it.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (position == 0) {
            emojiRecyclerLayout = new EmojiRecyclerLayout(mContext);
            emojiRecyclerLayout.setmRootLayout(mRootLayout);
            emojiRecyclerLayout.setNoScrollViewPager(viewPager);
            emojiRecyclerLayout.attachEditText(mMessageEditText);
            container.addView(emojiRecyclerLayout);
            return emojiRecyclerLayout;
        } else {
            customEmojiRecyclerLayout = new CustomEmojiRecyclerLayout(mContext);
            // emojiGroupBean must be aligned with list, because the tab at the same position
            // supplies the page title.
            customEmojiRecyclerLayout.setList(list.get(position).getList(), mRootLayout, emojiCallback, emojiGroupBean.get(position).getPackName());
            container.addView(customEmojiRecyclerLayout);
            return customEmojiRecyclerLayout;
        }
    }

    /**
     * Removes the popup of each page kind that has been created so far.
     */
    public void removePop() {
        // Each new custom page overwrites this field, so only the most recently created custom
        // page is reached.
        if (customEmojiRecyclerLayout != null) {
            customEmojiRecyclerLayout.removePop();
        }


        if (emojiRecyclerLayout == null) return;
        emojiRecyclerLayout.removePop();
    }
}
