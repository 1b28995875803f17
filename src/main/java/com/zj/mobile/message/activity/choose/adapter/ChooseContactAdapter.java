/*
 * Binds a mixed list of string-map rows for choosing contacts: department rows, a select-all row
 * and user rows. getItemViewType parses each row's "type" value, getItemViewId turns it into a
 * layout, and bindView fills that layout from keys such as "name", "flag" and "totalCount". The
 * keyword set through setKeyword is shared state that is read at bind time, so its first match is
 * coloured in department titles and user names. Every click goes to the base adapter's item
 * listener with the position, the row map and its type.
 */
package com.zj.mobile.message.activity.choose.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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

public class ChooseContactAdapter extends BaseListAdapter<Map<String, String>> {

    /**
     * Null or empty turns highlighting off. Rows already on screen change only when they are bound
     * again.
     */
    private String keyword;

    /**
     * Fixed at construction. It chooses the department layout that has a check icon and decides
     * whether that icon is bound.
     */
    private final boolean checkable;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }


    public ChooseContactAdapter(Context context, List<Map<String, String>> datas, boolean checkable) {
        super(context, datas);
        this.checkable = checkable;
    }


    // 条目类型以字符串形式存放在数据的 "type" 中
    @Override
    public int getItemViewType(int position) {
        // Each row must carry "type" as an integer string, or parsing throws. A null list reports
        // 0. Example: "1" is a department, "99" is select-all, and anything else is a user row.
        return getDatas() != null ? Integer.parseInt((String) ((Map) getDatas().get(position)).get("type")) : 0;
    }

    @Override
    public int getItemViewId(int type) {
        // Every type other than 1 and 99, 0 included, gets the user row layout.
        if (type == Integer.parseInt("1")) {
            if (checkable)
                return R.layout.moa_layout_item_choose_department;
            return R.layout.moa_layout_item_department;
        } else if (type == Integer.parseInt("99")) {
            return R.layout.moa_layout_item_choose_all;
        }
        return R.layout.moa_layout_item_choose_search_contacts;
    }

    @Override
    public void bindData(BaseViewHolder2 holder, int position, Map<String, String> o) {
        bindView(holder, position, o);
    }

    public void bindView(BaseViewHolder2 holder, int position, Map<String, String> data) {

        if (getItemViewType(position) == Integer.parseInt("1")) {        // 部门 - 带多选
            TextView titleView = (TextView) holder.getViewById(R.id.item_select_department_title);
            // Shows the name with the member count in full-width brackets, e.g. "Sales（12）". It is
            // replaced below by a highlighted copy when a keyword is set.
            titleView.setText(data.get("name") + "（" + data.get("totalCount") + "）");

            if (checkable) {
                ImageView selectionView = (ImageView) holder.getViewById(R.id.item_select_contacts_check);
                int imageRes;
                // "departmentKind" decides the icon when that key exists: "part" gives partial,
                // "all" gives full, and anything else gives unchecked. Otherwise the icon follows
                // "flag". Boolean.parseBoolean ignores case, so "TRUE" counts as selected.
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
                // Runs after the icon is set, so a department with "totalCount" of exactly "0"
                // always shows the not-selectable icon. Its check click is still forwarded.
                if (TextUtils.equals(data.get("totalCount"), "0")) {     //人数为0不可选
                    selectionView.setImageResource(R.drawable.contact_not_optional);
                }
                holder.setClickListenerById(R.id.item_select_contacts_check, view -> onCheckClick(position, data, view));
            }
            holder.setClickListenerById(R.id.item_select_department_root, view -> onDepartmentClick(position, data, view));
            if (!TextUtils.isEmpty(keyword))
                titleView.setText(highlightKeyword(data.get("name") + "（" + data.get("totalCount") + "）", keyword));
        } else if (getItemViewType(position) == Integer.parseInt("99")) {
            holder.setTextById(R.id.item_select_contacts_name, data.get("SELECT_ALL_ITEM"));
            ImageView imageView = (ImageView) holder.getViewById(R.id.item_select_contacts_check);
            // The icon needs "flag" to be exactly "true" or "false". Any other value, null
            // included, shows the not-selectable icon.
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
            TextView deptView = (TextView) holder.getViewById(R.id.tv_dept);
            ImageView iconReligion = (ImageView) holder.getViewById(R.id.iv_party_emblem);
            String name = data.get("name");
            nameView.setText(name);

            deptView.setText(data.get("deptNameLevel"));

            if (!TextUtils.isEmpty(data.get("religion")) && data.get("religion").equals("10")) {
                iconReligion.setVisibility(View.VISIBLE);
            } else {
                iconReligion.setVisibility(View.GONE);
            }

            int imageRes;
            // A true "invalid" wins over "flag".
            if (data.containsKey("invalid") && Boolean.parseBoolean(data.get("invalid")))
                imageRes = R.drawable.contact_not_optional;
            else
                imageRes = Boolean.parseBoolean(data.get("flag")) ? R.drawable.msg_selected : R.drawable.msg_select_uncheck;
            checkView.setImageResource(imageRes);

            // This name drawable is shown directly when there is no photo, and it is the error
            // image when a photo load fails.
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
            holder.setClickListenerById(R.id.item_select_contacts_root, view -> onContactClick(position, data, view));
            // The null check is needed because highlightKeyword calls methods on the name.
            if (!TextUtils.isEmpty(keyword) && name != null)
                nameView.setText(highlightKeyword(name, keyword));

            TextView headerView = (TextView) holder.getViewById(R.id.tv_header);
            // Visibility depends on "initialsHead", but the text comes from "initials".
            headerView.setVisibility(TextUtils.isEmpty(data.get("initialsHead")) ? View.GONE : View.VISIBLE);
            headerView.setText(TextUtils.isEmpty(data.get("initialsHead")) ? "" : data.get("initials"));
        }
    }

    /**
     * All four click handlers forward to the shared listener with the row's type. The receiver
     * tells the clicks apart by type and by the clicked view. Nothing happens while no listener is
     * set.
     */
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

    private SpannableString highlightKeyword(String name, String keyword) {

        // Colours one keyword-length span from the first match. With no match, indexOf gives -1,
        // so start is 0 and the leading characters are coloured; the end is clamped to the name
        // length. Example: "Zhang（3）" with keyword "ha" colours characters 1 to 3.
        int start = Math.max(0, name.indexOf(keyword));
        int color = Color.parseColor("#32AAFF");

        SpannableString keywordSS = new SpannableString(name);
        keywordSS.setSpan(new ForegroundColorSpan(color), start, Math.min(name.length(), start + keyword.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return keywordSS;
    }

}
