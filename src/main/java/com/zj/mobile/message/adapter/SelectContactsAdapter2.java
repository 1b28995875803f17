/*
 * Lists departments and contacts from string maps and picks each row's layout from its "type"
 * value. Type 1 gives a department row showing only "name". Any other type gives a contact row
 * with a check state, name and avatar. The avatar uses a drawable built from the name unless a
 * photo URL is given and loads.
 */
package com.zj.mobile.message.adapter;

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

/**
 * 选择部门adapter2
 * 根据列表数据类型，加载不同item布局
 */

public class SelectContactsAdapter2 extends BaseListAdapter<Map<String, String>> {

    public SelectContactsAdapter2(Context context, List<Map<String, String>> infos) {
        super(context, infos);
    }

    @Override
    public void bindData(BaseViewHolder2 viewHolder, int position, Map<String, String> data) {
        convertContact(viewHolder, position, data);
    }

    @Override
    public int getItemViewType(int position) {
        // "type" must hold an integer string, or Integer.parseInt throws. With no data list the
        // type is 0, which maps to the contact layout.
        return getDatas() != null ? Integer.parseInt(getDatas().get(position).get("type")) : 0;
    }

    @Override
    public int getItemViewId(int viewType) {
        if (viewType == 1) {
            return R.layout.moa_layout_item_select_department;
        } else {
            return R.layout.layout_item_select_contacts;
        }
    }

    public void convertContact(BaseViewHolder2 viewHolder, int position, Map<String, String> infos) {

        int type = getItemViewType(position);
        if (type == 1) {
            viewHolder.setTextById(R.id.item_select_department_title, infos.get("name"));
        } else {
            ImageView tv_check = (ImageView) viewHolder.getViewById(R.id.item_select_contacts_check);
            ImageView iv_avatar = (ImageView) viewHolder.getViewById(R.id.item_select_contacts_avatar);
            TextView tv_name = (TextView) viewHolder.getViewById(R.id.item_select_contacts_name);

            // parseBoolean returns true only for "true", ignoring case, so a missing "flag" leaves
            // the row unchecked.
            tv_check.setSelected(Boolean.parseBoolean(infos.get("flag")));
            String name = infos.get("name");
            tv_name.setText(name);
            Drawable circleNameDrawable = InjectionWrapper.getTempInjection().buildCircleNameDrawable(mContext, name, iv_avatar);
            if (ToolsUtils.notIsEmpty(infos.get("photo"))) {
                String photo = infos.get("photo");
                String url = photo.startsWith("https://") || photo.startsWith("android") ?
                        infos.get("photo") :
                        InjectionWrapper.getTempInjection().Head_Domain() + photo;
                // The name drawable is used as the error image, so a failed load still shows
                // something.
                GlideUtils.setImageViewByUrl(mContext, url)
                        .error(circleNameDrawable)
                        .transform(new AvaRectTransformer()).into(iv_avatar);
            } else {
                Glide.with(mContext).load(circleNameDrawable).into(iv_avatar);
            }
        }
    }
}
