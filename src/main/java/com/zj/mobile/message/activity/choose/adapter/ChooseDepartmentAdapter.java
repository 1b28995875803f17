/*
 * Binds a department browsing list of string-map rows: top-level units, departments, a select-all
 * row and users. getItemViewType parses each row's "type", getItemViewId maps it to a layout, and
 * bindView fills that layout by the same kind. Titles come from "orgName". Selection icons come
 * from "departmentKind", "flag", "invalid" and "totalCount", and user rows also load an avatar.
 * Each click is handed to the base adapter's item listener with the position, the row map and the
 * type.
 */
package com.zj.mobile.message.activity.choose.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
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

public class ChooseDepartmentAdapter extends BaseListAdapter<Map<String, String>> {

    /**
     * When true, department rows use the layout with a check icon and only that icon forwards
     * clicks. When false, the whole row forwards them.
     */
    private final boolean checkable;

    public ChooseDepartmentAdapter(Context context, List<Map<String, String>> datas, boolean checkable) {
        super(context, datas);
        this.checkable = checkable;
    }


    // 条目类型以字符串形式存放在数据的 "type" 中
    @Override
    public int getItemViewType(int position) {
        // "type" must be an integer string when present, otherwise parsing throws. A null list or
        // a row without "type" reports type 0.
        return getDatas() != null && ((Map) getDatas().get(position)).get("type") != null ? Integer.parseInt((String) ((Map) getDatas().get(position)).get("type")) : 0;
    }

    @Override
    public int getItemViewId(int type) {
        // Type 0, which is also reported for rows without "type", gets the plain department
        // layout. Types other than 0, 1 and 99 get the contact layout.
        if (type == 0) {
            return R.layout.moa_layout_item_department;
        } else if (type == Integer.parseInt("1")) {
            if (checkable)
                return R.layout.moa_layout_item_choose_department;
            return R.layout.moa_layout_item_department;
        } else if (type == Integer.parseInt("99")) {
            return R.layout.moa_layout_item_choose_all;
        }
        return R.layout.moa_layout_item_choose_contacts;
    }

    @Override
    public void bindData(BaseViewHolder2 holder, int position, Map<String, String> o) {
        bindView(holder, position, o);
    }

    public void bindView(BaseViewHolder2 holder, int position, Map<String, String> data) {
        // Top-level units show only "orgName" and forward row clicks. They have no check icon.
        if (getItemViewType(position) == 0) {         // 顶层单位
            holder.setTextById(R.id.item_select_department_title, data.get("orgName"));
            holder.setClickListenerById(R.id.item_select_department_root, view -> onOrgClick(position, data, view));
        } else if (getItemViewType(position) == 1) {     // 部门 - 带多选
            holder.setTextById(R.id.item_select_department_title, data.get("orgName"));

            if (checkable) {
                ImageView selectionView = (ImageView) holder.getViewById(R.id.item_select_contacts_check);
                int imageRes;
                // The icon follows "departmentKind" when that key exists ("part", "all", or else
                // unchecked). Otherwise it is selected only for a true "flag".
                if (data.containsKey("departmentKind"))
                    if (TextUtils.equals(data.get("departmentKind"), "part"))
                        imageRes = R.drawable.moa_department_select_part;
                    else if (TextUtils.equals(data.get("departmentKind"), "all"))
                        imageRes = R.drawable.msg_selected;
                    else
                        imageRes = R.drawable.msg_select_uncheck;
                else
                    imageRes = data.containsKey("flag") && Boolean.parseBoolean(data.get("flag")) ?
                            R.drawable.msg_selected : R.drawable.msg_select_uncheck;
                selectionView.setImageResource(imageRes);

                // Overrides the icon just set, so a department with "totalCount" of exactly "0"
                // always shows as not selectable.
                if (TextUtils.equals(data.get("totalCount"), "0")) {     //人数为0不可选
                    selectionView.setImageResource(R.drawable.contact_not_optional);
                }
                // In checkable mode only the icon is wired here. Row-click forwarding is set only
                // in the else branch.
                holder.setClickListenerById(R.id.item_select_contacts_check, view -> onCheckClick(position, data, view));
            } else {
                holder.setClickListenerById(R.id.item_select_department_root, view -> onDepartmentClick(position, data, view));
            }
        } else if (getItemViewType(position) == 99) {
            holder.setTextById(R.id.item_select_contacts_name, data.get("SELECT_ALL_ITEM"));
            ImageView imageView = (ImageView) holder.getViewById(R.id.item_select_contacts_check);
            // "flag" must be exactly "true" or "false" to show a check state. Any other value,
            // null included, gives the not-selectable icon.
            imageView.setSelected(Boolean.parseBoolean(data.get("flag")));
            if (TextUtils.equals(data.get("flag"), "false")) {
                imageView.setImageResource(R.drawable.msg_select_uncheck);
            } else if (TextUtils.equals(data.get("flag"), "true")) {
                imageView.setImageResource(R.drawable.msg_selected);
            } else {
                imageView.setImageResource(R.drawable.contact_not_optional);
            }
            holder.setClickListenerById(R.id.item_select_contacts_all_root, view -> onAllClick(position, data, view));
        } else {        // 用户
            ImageView checkView = (ImageView) holder.getViewById(R.id.item_select_contacts_check);
            ImageView avatarView = (ImageView) holder.getViewById(R.id.item_select_contacts_avatar);
            TextView nameView = (TextView) holder.getViewById(R.id.item_select_contacts_name);
            ImageView iconAvatar = (ImageView) holder.getViewById(R.id.iv_party_emblem);

            // The emblem is visible only when "religion" is exactly "10".
            if (!TextUtils.isEmpty(data.get("religion")) && data.get("religion").equals("10")) {
                iconAvatar.setVisibility(View.VISIBLE);
            } else {
                iconAvatar.setVisibility(View.GONE);
            }

            String name = data.get("name");
            nameView.setText(name);

            int imageRes;
            // A true "invalid" wins over "flag", so the icon shows the user as not selectable.
            if (data.containsKey("invalid") && Boolean.parseBoolean(data.get("invalid")))
                imageRes = R.drawable.contact_not_optional;
            else
                imageRes = Boolean.parseBoolean(data.get("flag")) ? R.drawable.msg_selected : R.drawable.msg_select_uncheck;
            checkView.setImageResource(imageRes);

            Drawable drawable = InjectionWrapper.getTempInjection().buildCircleNameDrawable(mContext, name, avatarView);
            if (ToolsUtils.notIsEmpty(data.get("photo"))) {

                String photoUrl = data.get("photo");
                String setLoadPhotoUrl = data.get("photo");
                if (photoUrl != null
                        && (photoUrl.startsWith("https://") || photoUrl.startsWith("android"))) {
                    setLoadPhotoUrl = data.get("photo");
                } else {
                    setLoadPhotoUrl = InjectionWrapper.getTempInjection().Head_Domain() + setLoadPhotoUrl;
                }
                GlideUtils.setImageViewByUrl(mContext, setLoadPhotoUrl).error(drawable).transform(new AvaRectTransformer()).into(avatarView);
            } else {
                Glide.with(mContext).load(drawable).into(avatarView);
            }
            // User rows here bind no keyword highlight and no initials header.
            holder.setClickListenerById(R.id.item_select_contacts_root, view -> onContactClick(position, data, view));
        }
    }

    /**
     * Every handler below passes the row and its type to the listener, and does nothing while no
     * listener is set.
     */
    private void onOrgClick(int position, Map orgBean, View view) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(view, position, orgBean, getItemViewType(position));
        }
    }

    private void onCheckClick(int position, Map checkBean, View view) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(view, position, checkBean, getItemViewType(position));
        }
    }

    private void onDepartmentClick(int position, Map departmentBean, View view) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(view, position, departmentBean, getItemViewType(position));
        }
    }

    private void onAllClick(int position, Map departmentBean, View view) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(view, position, departmentBean, getItemViewType(position));
        }
    }

    private void onContactClick(int position, Map contactBean, View view) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(view, position, contactBean, getItemViewType(position));
        }
    }

}
