/*
 * Shows global search results in four row types: 0 people, 1 groups, 2 chat records and 3
 * favorites. Each row can show a section header, a footer or an expanded "search more" row, and
 * matches of the keyword are coloured. The constructor flags choose the layouts and behaviour:
 * isForward switches people and group rows to forward layouts with selection state, showCheckBox
 * toggles checkboxes, and showMessageRecords changes the contact header wording. setKeyword must
 * be called before binding for highlighting to happen. bindView writes the shared footerText on
 * each call, and the footer prompt uses the value set for the row just bound.
 */
package com.zj.mobile.message.adapter;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.zj.mobile.bingo.util.AvaRectTransformer;
import com.zj.mobile.bingo.view.swipe.Closeable;
import com.zj.mobile.bingo.view.swipe.OnSwipeMenuItemClickListener;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;
import com.zj.mobile.message.bean.GlobalSearchBean;
import com.zj.mobile.message.fragment.ContactFragment;
import com.zj.mobile.message.utils.GlideUtils;
import com.zj.mobile.message.utils.ShareUtil;
import com.zj.mobile.message.utils.ToolsUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GlobalSearchAdapter extends BaseMultiItemQuickAdapter<GlobalSearchBean, BaseViewHolder> {

    /**
     * The colour used for every match in favorite message content; name highlighting in
     * highlightAt uses its own colour.
     */
    private int highlightColor;
    /**
     * Overwritten on each bind according to the row type, so its value follows the last bound row.
     */
    public String footerText;

    public GlobalSearchAdapter(Context context, boolean showMessageRecords, boolean isForward, boolean showCheckBox) {
        super(null);
        this.footerText = "";
        this.highlightColor = Color.parseColor("#34aaff");
        // Runs when a swipe menu item is tapped. It looks up the bean at that position and returns
        // if there is none, then opens a share dialog with the bean's description in the hosting
        // activity. It reads this.context only when tapped, after the constructor has set it.
        this.swipeItemClickListener = new OnSwipeMenuItemClickListener() {
            @Override
            public void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction) {
                GlobalSearchBean bean = GlobalSearchAdapter.this.getItem(adapterPosition);
                if (bean == null) {
                    return;
                }
                AppCompatActivity activity = findActivity(GlobalSearchAdapter.this.context);
                if (activity != null) {
                    ShareUtil.INSTANCE.dialogShare(activity.getSupportFragmentManager(), bean.getDesc());
                }
            }
        };
        this.showMessageRecords = showMessageRecords;
        this.context = context;
        this.isForward = isForward;
        this.showCheckBox = showCheckBox;
        // Types 0 and 1 use forward layouts when isForward is set; chat records (2) and favorites
        // (3) use one layout in both modes.
        addItemType(0, isForward ? R.layout.adapter_search_person_forward : R.layout.moa_adapter_search_person);
        addItemType(1, isForward ? R.layout.adapter_search_group_forward : R.layout.moa_adapter_search_group);
        addItemType(2, R.layout.adapter_search_record_new);
        addItemType(3, R.layout.moa_listitem_search_collection);
        // The number of 16dp-wide characters that fit in the screen width minus 98dp. For example,
        // if dp2px(98) is 294 and dp2px(16) is 48 on a screen 1080 pixels wide, (1080 − 294) / 48
        // = 16.375, which truncates to 16.
        maxTextWidth = (int) ((float) (this.context.getResources().getDisplayMetrics().widthPixels - InjectionWrapper.getTempInjection().dp2px(98)) / (float) InjectionWrapper.getTempInjection().dp2px(16));
    }

    @Override
    protected void convert(BaseViewHolder helper, GlobalSearchBean item) {
        bindView(helper, item);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = super.onCreateViewHolder(parent, viewType);
        // Only people rows get the swipe menu setup, which receives the share listener and this
        // adapter.
        if (viewType == 0) {

            ContactFragment.Companion.proxyViewHolder(parent, holder, viewType, this.swipeItemClickListener, this);
        }


        return holder;
    }

    /**
     * Follows the getBaseContext chain through ContextWrapper layers until an AppCompatActivity is
     * reached. It returns null when the chain ends at a context that is neither, such as an
     * application context.
     */
    private AppCompatActivity findActivity(Context context) {
        Context current = context;
        while (current instanceof ContextWrapper && current instanceof AppCompatActivity == false) {
            current = ((ContextWrapper) current).getBaseContext();
        }

        return current instanceof AppCompatActivity ? (AppCompatActivity) current : null;
    }

    protected void bindView(BaseViewHolder helper, GlobalSearchBean item) {
        // A null item leaves the recycled row as it was.
        if (item == null) {
            return;
        }

        TextView header = helper.getView(R.id.tv_header);
        // The header shows only for items marked as header. The footer text shows for footer items
        // while collapsed, and the "search more" row and its divider only while expanded.
        header.setVisibility(item.isHeader ? View.VISIBLE : View.GONE);

        TextView foot = helper.getView(R.id.tv_footer);
        foot.setVisibility(item.isFooter && !this.expanded ? View.VISIBLE : View.GONE);

        View viewLine = helper.getView(R.id.view_line);
        LinearLayout llRoot = helper.getView(R.id.ll_search_more_reciver);
        viewLine.setVisibility(item.isFooter && this.expanded ? View.VISIBLE : View.GONE);
        llRoot.setVisibility(item.isFooter && this.expanded ? View.VISIBLE : View.GONE);

        TextView tv_search_value = helper.getView(R.id.tv_search_value);
        TextView tv_more = helper.getView(R.id.tv_more_reciver);

        // Quotes the keyword in the "search more" row and registers that row for child clicks.
        if (expanded && totalCount > 2) {
            tv_search_value.setText("“" + keyword + "”");
            helper.addOnClickListener(R.id.ll_search_more_reciver);
        }


        // Group rows load an avatar picked from the group id. If that call throws, a random id is
        // used instead, and either load falls back to the default group icon on error.
        if (ToolsUtils.notIsEmpty(item.getGroupId())){
            // 加载失败时改用随机的群头像类型
            try {
                Glide.with(this.context).load(ToolsUtils.getGroupAvatarTypeImage(item.groupId)).error(R.mipmap.icon_group_avatar_1).into((ImageView)helper.getView(R.id.iv_avatar));
            }catch (Throwable e){
                Glide.with(this.context).load(ToolsUtils.getGroupAvatarTypeImage(String.valueOf(ToolsUtils.getRandom()))).error(R.mipmap.icon_group_avatar_1).into((ImageView)helper.getView(R.id.iv_avatar));
            }

        }else {
            String url = (item.avatar == null || !item.avatar.startsWith("https://") && !item.avatar.startsWith("android"))
                    ? InjectionWrapper.getTempInjection().Head_Domain()+item.avatar : item.avatar;

            Drawable circleName = InjectionWrapper.getTempInjection().buildCircleNameDrawable(this.context, item.getName(), helper.getView(R.id.iv_avatar));
            GlideUtils.setImageViewByUrl(this.context,url).transform(new AvaRectTransformer()).error(circleName).into((ImageView)helper.getView(R.id.iv_avatar));
        }

        // For this fixed receiver value, the folded-group icon replaces whatever avatar the code
        // above started loading.
        if(item.getReceiver().equals("13333333333")){
            Glide.with(this.context).load(Integer.valueOf(R.mipmap.icon_group_avatar_fold_1)).transform(new AvaRectTransformer()).into((ImageView)helper.getView(R.id.iv_avatar));
        }


        TextView nameTV = (TextView) helper.getView(R.id.tv_name);
        nameTV.setText(item.name);
        // Only the first case-sensitive match in the name is coloured, and chat record rows are
        // skipped. For example, name "张三丰" with keyword "三" gives index 1 and colours characters 1
        // to 2.
        if (!TextUtils.isEmpty(item.name) && !TextUtils.isEmpty(keyword) && helper.getItemViewType() != 2) {
            int index = item.name.indexOf(keyword);
            if (index != -1) {
                nameTV.setText(highlightAt(item.name, keyword, index));
            }
        }

        switch (helper.getItemViewType()) {
            case 0:
                // In forward mode the swipe menu is turned off, and the row shows department
                // details plus selection state.
                if (this.isForward) {
                    helper.<SwipeMenuLayout>getView(R.id.swipe_layout_wrapper).setSwipeEnable(false);
                    if (ToolsUtils.isExternalRegisterUser(item.getIsRegister())){
                        helper.setText(R.id.tv_dept, item.supporterCorpName);
                    } else {
                        // Gives "dept/office" when both are set, else whichever one is non-empty,
                        // else "". For example, "Sales" and "Manager" become "Sales/Manager".
                        String dept = (!TextUtils.isEmpty(item.supporterDept) && !TextUtils.isEmpty(item.office) ?
                                (item.supporterDept + "/" + item.office) : !TextUtils.isEmpty(item.supporterDept) ? item.supporterDept : !TextUtils.isEmpty(item.office) ? item.office : "");
                        helper.setText(R.id.tv_dept, dept);
                    }
                    CheckBox cbCheck = helper.getView(R.id.cb_check);
                    // In this mode the party emblem is updated only when checkboxes are hidden.
                    if (!this.showCheckBox) {
                        helper.itemView.findViewById(R.id.iv_party_emblem)
                                .setVisibility(TextUtils.equals("10", item.religion) ? View.VISIBLE : View.GONE);
                        cbCheck.setVisibility(View.GONE);
                    } else {
                        cbCheck.setVisibility(View.VISIBLE);
                    }
                    // Invalid contacts get the not-selectable background and keep their checked
                    // state; valid ones show item.isSelected().
                    if (item.isInvalid()) {
                        cbCheck.setBackgroundResource(R.drawable.contact_not_optional);
                    } else {
                        cbCheck.setBackgroundResource(R.drawable.selector_multi_msg_check);
                        cbCheck.setChecked(item.isSelected());
                    }
                } else {
                    // The header is "联系人" or "通讯录" followed by the count in parentheses, shown
                    // only when totalCount is non-zero. For example, totalCount 5 gives "联系人(5)".
                    StringBuilder title = new StringBuilder().append((!this.showMessageRecords ? "联系人" : "通讯录"));
                    String countText;
                    if (this.totalCount == 0) {
                        countText = "";
                    } else {
                        countText = "(" + this.totalCount + ")";
                    }
                    header.setText(title.append(countText).toString());
                    this.footerText = (this.showMessageRecords ? "更多通讯录" : "更多联系人");

                    if (ToolsUtils.isExternalRegisterUser(item.getIsRegister())){
                        helper.setText(R.id.tv_dept, item.supporterCorpName);
                    } else {
                        String dept = (!TextUtils.isEmpty(item.supporterDept) && !TextUtils.isEmpty(item.office) ?
                                (item.supporterDept + "/" + item.office) : !TextUtils.isEmpty(item.supporterDept) ? item.supporterDept : !TextUtils.isEmpty(item.office) ? item.office : "");
                        helper.setText(R.id.tv_dept, dept);
                    }
                    View partyEmblem = helper.itemView.findViewById(R.id.iv_party_emblem);
                    int emblemVisibility = TextUtils.equals("10", item.religion) ? View.VISIBLE : View.GONE;
                    partyEmblem.setVisibility(emblemVisibility);
                    View mobileView = helper.itemView.findViewById(R.id.iv_mobile);
                    mobileView.setOnClickListener(v -> callPhone(item, v));
                    mobileView = helper.itemView.findViewById(R.id.tv_mobile);
                    // A tap on the number text triggers the phone icon's click, so both views end
                    // up in callPhone.
                    mobileView.setOnClickListener(v -> onMobileClick(helper, v));
                    helper.setText(R.id.tv_mobile, item.phone);
                }

                break;
            case 1:
                header.setText("群聊");
                this.footerText = "更多群聊";
                // checkBox is taken from the bound row in either mode.
                this.checkBox = helper.getView(R.id.cb_check);
                if (this.isForward) {
                    this.checkBox.setChecked(item.isSelected());
                }

                if (this.showCheckBox) {
                    this.checkBox.setVisibility(View.VISIBLE);
                } else {
                    this.checkBox.setVisibility(View.GONE);
                }

                break;
            case 2:
                header.setText("聊天记录");
                // item.record fills the count, so a value of 3 gives "3条相关聊天记录".
                helper.setText(R.id.tv_record, String.format("%s条相关聊天记录", item.record));
                this.footerText = "更多聊天记录";
                break;
            case 3:
                header.setText("收藏");
                this.bindMessageContent(helper, item);
                this.footerText = "更多收藏";
                break;
            default:
        }
        // Uses the footerText set by this bind's case; for any other row type the previous value
        // stays.
        tv_more.setText("您可以搜索" + this.footerText);
        helper.addOnClickListener(R.id.tv_footer);
    }

    private static void callPhone(GlobalSearchBean item, View view) {
        // A masked number or any non-digit value is refused; a null phone is also refused.
        if (item.getPhone() == null || TextUtils.equals("***********", item.getPhone()) || !TextUtils.isDigitsOnly(item.getPhone())) {
            InjectionWrapper.getTempInjection().showToast("该人员设置了隐私权限，无法查看电话");
            return;
        }

        // ACTION_DIAL opens the dialer with the number filled in; the user still has to place the
        // call.
        Uri uri = Uri.parse("tel:" + item.getPhone());
        Intent dialIntent = new Intent(Intent.ACTION_DIAL, uri);
        // FLAG_ACTIVITY_NEW_TASK allows starting the dialer from a non-activity context.
        dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        view.getContext().startActivity(dialIntent);
    }

    private static void onMobileClick(BaseViewHolder holder, View view) {
        // Runs the iv_mobile listener set in bindView, so this path has the same privacy check and
        // dial behaviour.
        holder.itemView.findViewById(R.id.iv_mobile).performClick();
    }

    /**
     * Colours the characters from keywordIndex for the length of text. The caller must pass a
     * valid index, as from indexOf.
     */
    private SpannableString highlightAt(String string, String text, int keywordIndex) {
        int color = Color.parseColor("#32AAFF");
        SpannableString spannableString = new SpannableString(string);
        spannableString.setSpan(new ForegroundColorSpan(color), keywordIndex, keywordIndex + text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    private void bindMessageContent(BaseViewHolder holder, GlobalSearchBean bean) {
        TextView contentTV = (TextView) holder.getView(R.id.tv_record);
        // Image, video, file and voice messages (types 2, 3, 4, 7) show a fixed label; every other
        // type shows the content with keyword matches coloured.
        switch (bean.messageType) {
            case 2:
                contentTV.setText("[图片]");
                return;
            case 3:
                contentTV.setText("[视频]");
                return;
            case 4:
                contentTV.setText("[文件]");
                return;
            case 7:
                contentTV.setText("[语音]");
                return;
            default:
                contentTV.setText(highlightMatches(bean.content, this.keyword));
        }
    }

    /**
     * A character count computed once in the constructor, used to shorten long favorite content.
     */
    private int maxTextWidth;
    private SpannableString highlightMatches(String text, String keyword) {
        try {
            SpannableString spannableString = new SpannableString(text);
            // Pattern.quote makes the keyword match literally, so characters such as "." or "*"
            // are not read as regex operators.
            Pattern pattern = Pattern.compile(Pattern.quote(keyword));
            Matcher matcher = pattern.matcher(text);
            // end keeps the end of the last match. When it is past maxTextWidth, the text is cut
            // to start maxTextWidth − 1 characters before it. The upper bound always works out to
            // text.length(), so everything after the last match is kept. For example, with
            // maxTextWidth 16, length 40 and end 30, the result is subSequence(15, 40).
            int end = 0;
            while (matcher.find()) {
                int start = matcher.start();
                end = matcher.end();
                spannableString.setSpan(new ForegroundColorSpan(highlightColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // 文本过长时截取最后一个匹配附近的内容
            if (end>maxTextWidth) {
                // The end index is kept within the text length.
                return (SpannableString) spannableString.subSequence(Math.max(0, end - maxTextWidth + 1), Math.min(text.length(), end + Math.max(text.length() - end, 5)));
            }
            return spannableString;
        } catch (Exception e) {
            return new SpannableString(text);
        }
    }

    private boolean showMessageRecords;
    private Context context;
    private boolean isForward;
    /**
     * Shown in the contact header, and when it is above 2 while expanded it also enables the
     * "search more" keyword text.
     */
    private int totalCount;
    /**
     * Chooses between the collapsed footer and the expanded "search more" row for footer items.
     */
    private boolean expanded;
    /**
     * Set with setKeyword and read at bind time; null or empty skips name highlighting.
     */
    private String keyword;
    private CheckBox checkBox;
    private boolean showCheckBox;
    private final OnSwipeMenuItemClickListener swipeItemClickListener;

    public String getKeyword() {
        return this.keyword;
    }


}
