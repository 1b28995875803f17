/*
 * Binds search results, each a string map, into picker rows for contacts or group chats.
 * getItemViewType chooses the group layout when a row has a non-empty "groupId". bindItem then
 * fills that row's header, check icon, keyword-highlighted name, avatar, department line and
 * footer. The keyword from setKeyword is only read at bind time, so it must be set before the list
 * is redrawn. Footer and row clicks both go to the inherited item click listener, together with
 * the row's view type.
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

public class SearchContactsAdapter extends BaseListAdapter<Map<String, String>> {
    /**
     * Search text to highlight. When it is null or empty, no highlighting is done, and only its
     * first occurrence in a name is colored.
     */
    private String keyword;

    public SearchContactsAdapter(Context context, List data) {
        super(context, data);
    }
    @Override
    public int getItemViewType(int position) {
        // Returns 2 for group rows and 1 for everything else, and getItemViewId maps 2 to the
        // group layout. The position must be within the data list, or get throws.
        if(getDatas()!=null&&ToolsUtils.notIsEmpty(((Map) getDatas().get(position)).get("groupId"))) {
            return 2;
        }
        return 1;
    }
    @Override
    public int getItemViewId(int viewType) {
        if(viewType==2) {
            return R.layout.moa_layout_item_choose_search_group;
        }
        return R.layout.moa_layout_item_choose_search_contacts;
    }

    /**
     * Only stores the value and does not refresh the list, so the caller has to notify the adapter
     * for rows to show the new highlight.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void bindData(BaseViewHolder2 viewHolder, int position, Map<String, String> item) {
        bindItem(viewHolder, position, item);
    }
    public void bindItem(BaseViewHolder2 holder, int position, Map<String,String> item) {
        TextView newLabel = (TextView) holder.getViewById(R.id.tv_header);
        ImageView check = (ImageView) holder.getViewById(R.id.item_select_contacts_check);
        ImageView avatar = (ImageView) holder.getViewById(R.id.item_select_contacts_avatar);
        TextView name = (TextView) holder.getViewById(R.id.item_select_contacts_name);
        TextView tvDept = (TextView) holder.getViewById(R.id.tv_dept);
        TextView footer = (TextView) holder.getViewById(R.id.tv_footer);
        ImageView ivPartyEmblem = (ImageView) holder.getViewById(R.id.iv_party_emblem);
        // The emblem is shown only when "religion" is exactly the string "10".
        ivPartyEmblem.setVisibility(!TextUtils.isEmpty(item.get("religion")) && item.get("religion").equals("10") ? View.VISIBLE : View.GONE);
        //选中状态图标icon
        int checkIcon;
        // "invalid" takes priority over "flag". Boolean.parseBoolean gives false for null or any
        // text other than "true" (case ignored), so a row with no flag shows as unchecked.
        if(item.containsKey("invalid")&&Boolean.parseBoolean(item.get("invalid"))) {
            checkIcon = R.drawable.contact_not_optional;
        } else if(Boolean.parseBoolean(item.get("flag"))) {
            checkIcon = R.drawable.msg_selected;
        } else {
            checkIcon = R.drawable.msg_select_uncheck;
        }
        check.setImageResource(checkIcon);

        // The member count applies only to group rows. A non-numeric "groupMemberCount" makes
        // parseInt throw. For example, "12" gives the suffix "(12)", while "0" or a missing value
        // gives no suffix.
        int groupMemberCount = (ToolsUtils.notIsEmpty(item.get("groupId")) && item.get("groupMemberCount") != null) ?
                Integer.parseInt(item.get("groupMemberCount")) : 0;
        String personTotal = groupMemberCount > 0 ? "(" + groupMemberCount + ")" : "";
        // Cleared first because recycled row views would otherwise keep the previous row's name
        // when "name" is empty.
        name.setText("");
        String displayName = item.get("name");
        // With an empty "name" the text view is left blank.
        if(ToolsUtils.notIsEmpty(displayName)) {
            if(!TextUtils.isEmpty(keyword)) {
                // The match is case-sensitive and only the first hit counts. For example, the name
                // "Alice Wang" with keyword "Wang" gives index 6, so characters 6 to 10 are
                // colored and the member-count suffix is appended uncolored.
                int index = displayName.indexOf(keyword);
                if(index != -1) {
                    name.setText(TextUtils.concat(highlightKeyword(displayName, keyword, index), personTotal));
                } else {
                    name.setText(displayName + personTotal);
                }
            } else {
                name.setText(displayName + personTotal);

            }
        }
        //头像加载
        String realName = item.get("real_name");
        // The generated circle-with-name drawable uses "real_name", falling back to "name". It
        // serves as the error image for URL loads and as the avatar when there is no photo.
        String nameSource = TextUtils.isEmpty(realName) ? item.get("name") : realName;
        Drawable temp = InjectionWrapper.getTempInjection().buildCircleNameDrawable(mContext, nameSource, avatar);
        // Group rows with avatar type 0 and a photo load from a URL, and other group types use a
        // local image chosen by groupId. A non-numeric "groupAvatarType" makes parseInt throw.
        if (ToolsUtils.notIsEmpty(item.get("groupId")) && ToolsUtils.notIsEmpty(item.get("groupAvatarType"))) {
            int type = Integer.parseInt(item.get("groupAvatarType"));
            if(type == 0 && ToolsUtils.notIsEmpty(item.get("photo"))){
                String url = item.get("photo");
                if (!url.startsWith("https://")) {
                    url = InjectionWrapper.getTempInjection().Head_Domain() + url;
                } else {
                    url = item.get("photo");
                }
                GlideUtils.setImageViewByUrl(mContext, url).error(temp).transform(new AvaRectTransformer()).into(avatar);
            }else {
                avatar.setImageResource(ToolsUtils.getGroupAvatarTypeImage(item.get("groupId")));
            }
        } else{
            if (ToolsUtils.notIsEmpty(item.get("photo"))) {
                String url = item.get("photo");
                // Contact photos also pass through unchanged when they start with "android",
                // unlike group photos.
                if (!url.startsWith("https://") && !url.startsWith("android")) {
                    url = InjectionWrapper.getTempInjection().Head_Domain() + url;
                } else {
                    url = item.get("photo");
                }
                GlideUtils.setImageViewByUrl(mContext, url).error(temp).transform(new AvaRectTransformer()).into(avatar);
            } else{
                Glide.with(mContext).load(temp).into(avatar);
            }
        }

        //列表名称显示布局的宽高
        if(ToolsUtils.notIsEmpty(item.get("groupId"))) {
            // Group names get up to 20 ems with no department line, while contact names are
            // limited to 3 ems so the department text fits beside them.
            name.setMaxEms(20);
            tvDept.setVisibility(View.GONE);
        } else {
            name.setMaxEms(3);
            tvDept.setVisibility(View.VISIBLE);
            // Joins supporterDept and office with "/". For example, "Sales" and "East" give
            // "Sales/East", only "East" gives "East", and neither gives an empty line.
            String dept = "";
            if(!TextUtils.isEmpty(item.get("supporterDept"))) {
                dept += item.get("supporterDept");
            }
            if(!TextUtils.isEmpty(item.get("office"))) {
                if(TextUtils.isEmpty(dept)) {
                    dept += item.get("office");
                } else {
                    dept += "/" + item.get("office");
                }
            }
            tvDept.setText(dept);
        }
        // "isGroup" picks the header and footer wording, while "header" and "footer" set to "true"
        // decide whether each is shown at all.
        boolean isContactsGroup =  (!TextUtils.isEmpty(item.get("isGroup")) && Boolean.parseBoolean(item.get("isGroup")));
        newLabel.setVisibility(!TextUtils.isEmpty(item.get("header")) && Boolean.parseBoolean(item.get("header")) ? View.VISIBLE : View.GONE);
        newLabel.setText(isContactsGroup ? "群聊" : "联系人");
        footer.setVisibility(!TextUtils.isEmpty(item.get("footer")) && Boolean.parseBoolean(item.get("footer")) ? View.VISIBLE : View.GONE);
        footer.setText(isContactsGroup ? "更多群聊" : "更多联系人");
        // Listeners are set again on every bind so that the captured position and item always
        // match the row currently shown in a recycled view.
        holder.setClickListenerById(R.id.tv_footer, v -> {
            onFooterClick(position, item, v);
        });
        holder.setClickListenerById(R.id.item_select_contacts_root, v -> {
            onRootClick(position, item, v);
        });
    }
    /**
     * Footer and row clicks send the same callback, so the listener must tell them apart by the
     * view it receives.
     */
    private void onFooterClick(int position, Map<String,String> item, View v){
        if(mOnItemClickListener != null){
            mOnItemClickListener.onItemClick(v, position, item, getItemViewType(position));
        }
    }
    private void onRootClick(int position, Map<String,String> item, View v){
        if(mOnItemClickListener != null){
            mOnItemClickListener.onItemClick(v, position, item, getItemViewType(position));
        }
    }
    /**
     * The caller's indexOf guarantees that startIndex plus the keyword length stays within source.
     * EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the span uncolored.
     */
    private SpannableString highlightKeyword(String source, String keyword, int startIndex) {
        // 定义高亮颜色
        int highlightColor = Color.parseColor("#32AAFF");

        SpannableString spannable = new SpannableString(source);

        // 应用字体颜色样式
        int endIndex = startIndex + keyword.length();
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(highlightColor);
        spannable.setSpan(colorSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannable;
    }
}
