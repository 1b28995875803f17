/*
 * Binds one menu entry to a grid cell. It sets the label text and a text size read from a stored
 * setting (default 14), picks margins by position, and uses the entry's icon string as a drawable
 * resource id.
 */
package com.zj.mobile.message.widget.chatmenu;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zj.mobile.bingo.base.BaseListAdapter;
import com.zj.mobile.bingo.base.BaseListAdapter.BaseViewHolder2;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;
import com.zj.mobile.message.bean.MenuBean;
import com.zj.mobile.message.utils.MessageChartTypeface;

import java.util.List;

/**
 * 聊天菜单Adapter
 */

public class ChatMenuAdapter extends BaseListAdapter<MenuBean> {

    public ChatMenuAdapter(Context context, List<MenuBean> datas) {
        super(context, datas);
    }

    @Override
    public int getItemViewId(int position) {
        return R.layout.moa_item_chat_menu;
    }

    @Override
    public void bindData(BaseViewHolder2 holder, int position, MenuBean item) {

        TextView tv_menu_name = (TextView) holder.getViewById(R.id.tv_menu_name);
        tv_menu_name.setText(item.getName());
        tv_menu_name.setTextSize(InjectionWrapper.getTempInjection().getSpInt(MessageChartTypeface.CHAT_MENU_CLASSICAL, 14));
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) tv_menu_name.getLayoutParams();
        // ChatMenuPagerAdapter lays cells out in a four-column grid, so positions 4 and up form
        // the second row. Those get a dp24 gap under the label, while first-row cells get none.
        layoutParams1.bottomMargin = position >= 4 ? (int) mContext.getResources().getDimension(R.dimen.dp24) : 0;
        tv_menu_name.setLayoutParams(layoutParams1);

        ImageView menu_icon = (ImageView) holder.getViewById(R.id.iv_menu_icon);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) menu_icon.getLayoutParams();
        // The icon's top margin is dp24 in the first row and dp12 from position 4 on. For example,
        // position 5 gets dp12.
        layoutParams.topMargin = position >= 4 ? (int) mContext.getResources().getDimension(R.dimen.dp12) : (int) mContext.getResources().getDimension(R.dimen.dp24);
        menu_icon.setLayoutParams(layoutParams);
        // A non-empty icon must be a decimal resource id, because Integer.parseInt throws on
        // anything else. A null or empty icon leaves the background as it was.
        if (!TextUtils.isEmpty(item.getIcon()))
            menu_icon.setBackgroundResource(Integer.parseInt(item.getIcon()));
    }
}
