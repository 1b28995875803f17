/*
 * Pager adapter that splits a flat menu list into pages of MAX_MENU_COUNT entries. Each page is a
 * RecyclerView with a four-column grid and a ChatMenuAdapter over that page's slice. A click
 * inside a page is mapped back to the entry's index in the full list before reaching the callback.
 * The page view itself is the key object, so isViewFromObject compares by identity.
 */
package com.zj.mobile.message.widget.chatmenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.zj.mobile.message.R;
import com.zj.mobile.message.bean.MenuBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天菜单，viewPager的Adapter
 */

public class ChatMenuPagerAdapter extends PagerAdapter {

    /**
     * Page size, also read by ChatMenuLayout to count dots. With four columns, a full page is two
     * rows.
     */
    public final static int MAX_MENU_COUNT = 8;

    private Context mContext;
    private List<MenuBean> menuList;
    private ChatMenuLayout.MenuClickCallBack menuClickCallBack;

    public ChatMenuPagerAdapter(Context context, List<MenuBean> menuList, ChatMenuLayout.MenuClickCallBack menuClickCallBack) {
        mContext = context;
        this.menuList = menuList;
        this.menuClickCallBack = menuClickCallBack;
    }

    @Override
    public int getCount() {
        // Ceiling division: 10 items give 2 pages, 8 give 1 and 0 give 0.
        return menuList.size() % MAX_MENU_COUNT == 0 ? menuList.size() / MAX_MENU_COUNT : (menuList.size() / MAX_MENU_COUNT + 1);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the layout that instantiateItem added and returned for this page.
        container.removeView((View) object);
    }


    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.moa_item_chat_menu_pager, null);
        RecyclerView rv_menu_pager = (RecyclerView) layout.findViewById(R.id.rv_menu_pager);
        rv_menu_pager.setLayoutManager(new GridLayoutManager(mContext, 4));
        // Slice bounds for this page: page 1 of a 10-item list runs from 8 up to min(16, 10) = 10,
        // giving two items.
        int start = position * MAX_MENU_COUNT;
        int end = Math.min((position + 1) * MAX_MENU_COUNT, menuList.size());
        // Each page gets its own list holding the same MenuBean references as the full list.
        List<MenuBean> datas = new ArrayList<>();
        for (int i = start; i < end; i++) {
            datas.add(menuList.get(i));
        }
        ChatMenuAdapter chatMenuAdapter = new ChatMenuAdapter(mContext, datas);
        chatMenuAdapter.setOnItemClickListener((itemView, pos, data, id) -> {
            // pos counts within the page, so it is offset by the page start. For example, page 1,
            // pos 1 reports index 9.
            menuClickCallBack.menuClick(data, position * MAX_MENU_COUNT + pos);
        });
        rv_menu_pager.setAdapter(chatMenuAdapter);
        container.addView(layout);
        return layout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page view returned by instantiateItem serves as its own key.
        return view == object;
    }
}
