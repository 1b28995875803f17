/*
 * Binds a list of chosen contacts, each a string map, into one layout with a name and an avatar.
 * The avatar loads from "photo" when that value is present and is otherwise drawn from the name.
 */
package com.zj.mobile.message.activity.choose.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zj.mobile.bingo.base.BaseListAdapter;
import com.zj.mobile.bingo.util.AvaRectTransformer;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;
import com.zj.mobile.message.utils.GlideUtils;
import com.zj.mobile.message.utils.ToolsUtils;

import java.util.List;
import java.util.Map;

public class ContactConfirmAdapter extends BaseListAdapter {

    /**
     * Both view fields are overwritten on every bind, so they hold only the most recently bound
     * row's views.
     */
    private ImageView avatarView;

    private TextView nameView;

    public ContactConfirmAdapter(Context context, List datas) {
        super(context, datas);
    }

    @Override
    public int getItemViewId(int viewType) {
        return R.layout.moa_layout_item_choose_contact_confirm;
    }

    @Override
    public void bindData(BaseViewHolder2 holder, int position, Object o) {
        // Items are expected to be string maps. A non-map item throws ClassCastException here.
        bindContact(holder, position, (Map<String, String>) o);
    }

    public void bindContact(BaseViewHolder2 holder, int position, Map<String, String> data) {

        avatarView = (ImageView) holder.getViewById(R.id.iv_avatar);
        nameView = (TextView) holder.getViewById(R.id.tv_name);

        String name = data.get("name");
        nameView.setText(name);

        Drawable drawable = InjectionWrapper.getTempInjection().buildCircleNameDrawable(mContext, name, avatarView);

        if (ToolsUtils.notIsEmpty(data.get("photo"))) {

            String photoUrl = data.get("photo");
            String setLoadPhotoUrl = data.get("photo");
            if (photoUrl.startsWith("https://") || photoUrl.startsWith("android")) {
                setLoadPhotoUrl = data.get("photo");
            } else {
                setLoadPhotoUrl = InjectionWrapper.getTempInjection().Head_Domain() + setLoadPhotoUrl;
            }

            GlideUtils.setImageViewByUrl(mContext, setLoadPhotoUrl).error(drawable).transform(new AvaRectTransformer()).into(avatarView);
        } else {
            Glide.with(mContext).load(drawable).into(avatarView);
        }

    }

}
