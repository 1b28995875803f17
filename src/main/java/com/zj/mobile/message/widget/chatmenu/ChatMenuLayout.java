/*
 * Compound view that shows the chat menu as swipeable pages with a row of page dots below.
 * setDataAndCallBack gives the menu list and click callback to a new ChatMenuPagerAdapter, then
 * rebuilds one dot per page. A page-change listener registered in init marks the dot whose index
 * matches the selected page. Nothing is shown until setDataAndCallBack has been called.
 */
package com.zj.mobile.message.widget.chatmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.zj.mobile.message.R;
import com.zj.mobile.message.bean.MenuBean;
import com.zj.mobile.message.widget.emoji.emojigroup.NoScrollViewPager;

import java.util.List;

/**
 * 聊天菜单父布局
 */

public class ChatMenuLayout extends LinearLayout {


    /**
     * Pager holding one grid page per group of up to ChatMenuPagerAdapter.MAX_MENU_COUNT items.
     */
    private NoScrollViewPager viewPager;
    /**
     * Holds one dot view per page, in page order. onPageSelected relies on child index equalling
     * page index.
     */
    private LinearLayout llBottom;
    private ChatMenuPagerAdapter chatMenuPagerAdapter;

    private Context mContext;

    public ChatMenuLayout(Context context) {
        this(context, null);
    }

    public ChatMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates into this view. The lookups below need the layout to contain both ids.
        inflater.inflate(R.layout.moa_view_menu_layout, this);
        viewPager = (NoScrollViewPager) findViewById(R.id.viewPager);
        llBottom = (LinearLayout) findViewById(R.id.ll_bottom);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < llBottom.getChildCount(); i++) {
                    // Only the dot at the selected index gets the checked shape; every other dot
                    // is reset to unchecked.
                    llBottom.getChildAt(i).setBackgroundResource(i == position ? R.drawable.shape_menu_check : R.drawable.shape_menu_uncheck);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    /**
     * Each call builds a fresh adapter and a fresh set of dots, replacing whatever an earlier call
     * installed.
     */
    public void setDataAndCallBack(List<MenuBean> menuList, MenuClickCallBack menuClickCallBack) {
        chatMenuPagerAdapter = new ChatMenuPagerAdapter(getContext(), menuList, menuClickCallBack);
        viewPager.setAdapter(chatMenuPagerAdapter);
        initBottom(menuList);
    }

    private void initBottom(List<MenuBean> menuList) {
        // Page count is a ceiling division that matches ChatMenuPagerAdapter.getCount. With 10
        // items, 10 % 8 = 2 and 10 / 8 = 1, so num becomes 2. With 16 items, num stays 2.
        int i = menuList.size() % ChatMenuPagerAdapter.MAX_MENU_COUNT;
        int num = menuList.size() / ChatMenuPagerAdapter.MAX_MENU_COUNT;
        if (i != 0) {
            num = num + 1;
        }

        // Dots from an earlier call are cleared first so repeated calls do not stack them.
        llBottom.removeAllViews();

        // Only exactly one page hides the bar. An empty list gives num 0 and takes the else
        // branch, which shows the bar but adds no dots.
        if (num == 1) {
            llBottom.setVisibility(GONE);
        } else {
            llBottom.setVisibility(VISIBLE);
            for (int j = 0; j < num; j++) {
                View view_dot = LayoutInflater.from(mContext).inflate(R.layout.moa_layout_menu_dot, llBottom, false);
                // The first dot starts checked, matching the first page of the new adapter.
                view_dot.setBackgroundResource(j == 0 ? R.drawable.shape_menu_check : R.drawable.shape_menu_uncheck);
                llBottom.addView(view_dot);
            }
        }
    }

    /**
     * position is the item's index in the full menu list, not within its page;
     * ChatMenuPagerAdapter converts it.
     */
    public interface MenuClickCallBack {
        void menuClick(MenuBean menuBean, int position);
    }
}
