/*
 * Binds group members and add/remove action cells into a grid. A member cell shows its group name
 * in the primary color and an avatar loaded from its URL, or a circular name drawable when the URL
 * is empty or loading fails. An action cell uses the operate color and a fixed plus or minus icon.
 */
package com.zj.mobile.message.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zj.mobile.bingo.util.AvaRectTransformer;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;
import com.zj.mobile.message.database.entity.GroupMemberAndAva;
import com.zj.mobile.message.utils.GlideUtils;

public class GroupChatMemberGridAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindMemberItem(helper, (GroupMemberAndAva) item);
    }

    public GroupChatMemberGridAdapter() {
        super(R.layout.moa_item_gridvew_group_member_layout);
    }

    @Override
    public long getItemId(int position) {
        try {
            GroupMemberAndAva item = (GroupMemberAndAva) getData().get(position);
            // Ids come from the member's uid hash; a null uid or any other failure falls back to
            // 1.
            return item.getUid().hashCode();
        } catch (Throwable e) {
            return 1;
        }
    }

    int primaryTextColor = Color.parseColor("#333333");
    int hintTextColor = Color.parseColor("#999999");
    int operateTextColor = Color.parseColor("#666666");

    /**
     * 添加删除item修改及显示方式
     */
    protected void bindMemberItem(BaseViewHolder helper, GroupMemberAndAva item) {
        TextView textView = (TextView) helper.getView(R.id.tv_member_name);
        textView.setText(item.getGroupUserName());

        ImageView headImg = (ImageView) helper.getView(R.id.iv_member_avatar);
        // Clearing the bitmap first keeps a recycled cell from briefly showing the previous cell's
        // image.
        headImg.setImageBitmap(null);

        if (item.isOperate) { // 加减按钮
            textView.setTextColor(operateTextColor);
            com.bumptech.glide.Glide.with(mContext).clear(headImg);
            // An action cell whose name equals "添加" gets the plus icon; every other action cell
            // gets the minus icon.
            if (TextUtils.equals(item.getGroupUserName(), "添加")) {
                headImg.setImageResource(R.drawable.ic_group_plus);
            } else {
                headImg.setImageResource(R.drawable.ic_group_less);
            }
        } else {
            textView.setTextColor(primaryTextColor);

            Drawable drawable = InjectionWrapper.getTempInjection().buildCircleNameDrawable(mContext, item.getGroupUserName(), helper.getView(R.id.item_select_contacts_avatar));
            String avaurl = item.getAva();
            if(TextUtils.isEmpty(avaurl)){
                // Cancels any pending Glide load on this recycled cell so it cannot later
                // overwrite the name drawable.
                com.bumptech.glide.Glide.with(mContext).clear(headImg);
                headImg.setImageDrawable(drawable);
            }else {
                GlideUtils.setImageViewByUrl(mContext, avaurl).error(drawable).transform(new AvaRectTransformer()).into(headImg);
            }
        }

    }
}
