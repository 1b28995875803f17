/*
 * Shows a mixed list of department rows and contact or group rows for a contact picker, where each
 * item is a map of string keys to string values. The item's type key picks the row kind. Flags set
 * before binding (add-friend mode, department display, group mode, mobile check, phone
 * restriction, keyword) decide the layout, what is shown and whether a row can be clicked. Binding
 * writes a value key of true or false back into contact maps to mark selectability, in group mode
 * from a background membership lookup posted back to the row.
 */
package com.zj.mobile.message.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zj.mobile.bingo.util.AvaRectTransformer;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.database.entity.GroupMembers;
import com.zj.mobile.message.listener.ItemClickListener;
import com.zj.mobile.message.utils.GlideUtils;
import com.zj.mobile.message.utils.ToolsUtils;

import java.util.List;
import java.util.Map;

public class SelectContactsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Held by reference from the caller; binding may add a value key to these maps.
     */
    private List<Map<String, String>> items;

    private ItemClickListener clickListener;

    /**
     * When set, contact rows use the add-friend layout and hide the check mark; it takes
     * precedence over showDept in choosing the layout.
     */
    boolean addFriendMode;
    /**
     * Group mode with groupId makes each contact row look up membership in that group to decide
     * whether it can be selected.
     */
    boolean groupMode;
    String groupId;
    boolean showDept;
    /**
     * When set, currentMobile must be non-null, since binding calls equals on it for each contact
     * that has a mobile.
     */
    private boolean checkMobile;
    private String currentMobile;
    /**
     * Rows whose isShowPhone is exactly 0 become unselectable while this is set, unless group mode
     * or the mobile check applies first.
     */
    private boolean phoneRestricted;
    private MessageRepository messageRepository;
    /**
     * Search text whose first occurrence in each row name is coloured; null or empty turns this
     * off.
     */
    private String keyword;

    /**
     * Only stores the keyword; rows change when they are bound again.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Gets the MessageRepository up front for the membership lookups done in group mode.
     */
    public SelectContactsAdapter(boolean addFriendMode, Context context, List<Map<String, String>> datas, ItemClickListener clickListener) {
        this.context = context;
        this.items = datas;
        this.addFriendMode = addFriendMode;
        this.clickListener = clickListener;

        messageRepository = MessageRepository.getInstance(context);
    }

    public void setGroupMode(boolean groupMode, String groupId) {
        this.groupMode = groupMode;
        this.groupId = groupId;
    }

    public void setShowDept(boolean showDept) {
        this.showDept = showDept;
    }

    public void setMobileCheck(boolean checkMobile, String currentMobile) {
        this.checkMobile = checkMobile;
        this.currentMobile = currentMobile;
    }

    public void setPhoneRestricted(boolean phoneRestricted) {
        this.phoneRestricted = phoneRestricted;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 1 is a department row and 2 a contact row, matching getItemViewType, so the
        // null return is not reached for the types that method produces.
        if (viewType == 1) {
            return new SelectDepartmentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.moa_layout_item_select_department, parent, false));
        } else if (viewType == 2) {
            return new SelectContactsViewHolder(LayoutInflater.from(parent.getContext()).inflate(addFriendMode ?
                    R.layout.moa_layout_item_select_contacts_add_friend :
                    showDept ? R.layout.layout_item_select_contacts_forward :
                            R.layout.moa_layout_item_select_contacts, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        Map map = items.get(position);
        if (holder instanceof SelectDepartmentViewHolder) {
            SelectDepartmentViewHolder viewHolder = (SelectDepartmentViewHolder) holder;
            String itemTitle = (String) map.get("name");
            if (ToolsUtils.notIsEmpty(itemTitle)) {
                if (!TextUtils.isEmpty(keyword)) {
                    // Only the first match is coloured and a title without the keyword is shown
                    // plain; when ToolsUtils.notIsEmpty rejects the title, the text view is left
                    // as it was.
                    int keywordStart = itemTitle.indexOf(keyword);
                    if (keywordStart != -1) {
                        viewHolder.mItemSelectDepartmentTitle.setText(highlightKeyword(itemTitle, keyword, keywordStart));
                    } else {
                        viewHolder.mItemSelectDepartmentTitle.setText(itemTitle);
                    }
                } else {
                    viewHolder.mItemSelectDepartmentTitle.setText(itemTitle);
                }
            }
            // Department rows always get a listener that reports the bound position.
            viewHolder.mItemSelectDepartmentRoot.setOnClickListener(v -> clickListener.itemClickListener(v, position));
        } else if (holder instanceof SelectContactsViewHolder) {
            // These views exist only in the add-friend layout, so they are looked up directly
            // rather than through the holder.
            if (addFriendMode) {

                // The party marker shows only for party values 10 or 5.
                holder.itemView.findViewById(R.id.iv_party).setVisibility("10".equals(map.get("party")) || "5".equals(map.get("party")) ? View.VISIBLE : View.GONE);
                String CanChatFlag = (String) map.get("CanChatFlag");
                boolean isChatAvailable = "1".equals(CanChatFlag);
                // The add button is shown first and hidden again for VIP users below, so the VIP
                // check must stay after this reset.
                holder.itemView.findViewById(R.id.v_add).setVisibility(View.VISIBLE);
                holder.itemView.findViewById(R.id.v_added).setVisibility(View.GONE);
                // CanChatFlag 1 shows the send label; any other value, including a missing key,
                // shows the request label.
                if (isChatAvailable) {
                    ((TextView) holder.itemView.findViewById(R.id.v_add)).setText(R.string.moa_add_friend_send);
                } else {
                    ((TextView) holder.itemView.findViewById(R.id.v_add)).setText(R.string.moa_add_friend_request);
                }
                //vip服务去掉加好友按钮
                if (InjectionWrapper.getTempInjection().getVip()) {
                    holder.itemView.findViewById(R.id.v_add).setVisibility(View.GONE);
                    holder.itemView.findViewById(R.id.v_added).setVisibility(View.GONE);
                }
                //职位
                ((TextView) holder.itemView.findViewById(R.id.tv_position)).setText((String) map.get("position"));
                holder.itemView.findViewById(R.id.v_add).setOnClickListener(v -> onAddClick(position, v));
            }
            SelectContactsViewHolder viewHolder = (SelectContactsViewHolder) holder;

            viewHolder.line_top.setVisibility(View.GONE);
            viewHolder.line_bottom.setVisibility(View.VISIBLE);

            String itemTitle = (String) map.get("name");
            if (ToolsUtils.notIsEmpty(itemTitle)) {
                if (!TextUtils.isEmpty(keyword)) {
                    int keywordStart = itemTitle.indexOf(keyword);
                    if (keywordStart != -1) {
                        viewHolder.mItemSelectContactsName.setText(highlightKeyword(itemTitle, keyword, keywordStart));
                    } else {
                        viewHolder.mItemSelectContactsName.setText(itemTitle);
                    }
                } else {
                    viewHolder.mItemSelectContactsName.setText(itemTitle);
                }
            }
            // The placeholder is built from real_name, or from name when real_name is empty, and
            // also serves as the avatar error image below.
            String realName = (String) map.get("real_name");
            if (TextUtils.isEmpty(realName)) {
                realName = (String) map.get("name");
            }
            Drawable placeHolderDrawable = InjectionWrapper.getTempInjection().buildCircleNameDrawable(context, realName, viewHolder.mItemSelectContactsAvatar);
            // Check mark visibility changes only when show is present; Boolean.parseBoolean turns
            // anything but true, ignoring case, into false.
            if (ToolsUtils.notIsEmpty(map.get("show"))) {
                if (Boolean.parseBoolean((String) map.get("show"))) {
                    viewHolder.mItemSelectContactsCheck.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.mItemSelectContactsCheck.setVisibility(View.GONE);
                }
            }
            if (addFriendMode) {
                viewHolder.mItemSelectContactsCheck.setVisibility(View.GONE);
            }
            if (showDept) {
                // Rows with a groupId let the name fill the width and hide the department; other
                // rows get a fixed name width and supporterDept/office, where a missing part
                // prints as null. The cast needs the name's parent to be a LinearLayout.
                if (ToolsUtils.notIsEmpty(map.get("groupId"))) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.mItemSelectContactsName.getLayoutParams();
                    layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                    viewHolder.mItemSelectContactsName.setLayoutParams(layoutParams);
                    viewHolder.tvDept.setVisibility(View.GONE);
                } else {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.mItemSelectContactsName.getLayoutParams();
                    layoutParams.width = (int) context.getResources().getDimension(R.dimen.dp65);
                    viewHolder.mItemSelectContactsName.setLayoutParams(layoutParams);
                    viewHolder.tvDept.setVisibility(View.VISIBLE);
                    viewHolder.tvDept.setText((String) map.get("supporterDept") + "/" + (String) map.get("office"));
                }
            }
            // The selected state follows flag and is left alone when flag is absent.
            if (ToolsUtils.notIsEmpty(map.get("flag"))) {
                viewHolder.mItemSelectContactsCheck.setSelected(Boolean.parseBoolean((String) map.get("flag")));
            }

            // groupAvatarType must be numeric, since Integer.parseInt throws otherwise; type 0
            // with a photo loads the photo, anything else the default group image for groupId.
            if (ToolsUtils.notIsEmpty(map.get("groupId")) && ToolsUtils.notIsEmpty(map.get("groupAvatarType"))) {
                if (Integer.parseInt((String) map.get("groupAvatarType")) == 0 && ToolsUtils.notIsEmpty(map.get("photo"))) {
                    String mUrl = (String) map.get("photo");
                    if (mUrl.startsWith("https://")) {
                        mUrl = (String) map.get("photo");
                    } else {
                        mUrl = InjectionWrapper.getTempInjection().Head_Domain() + mUrl;
                    }

                    GlideUtils.setImageViewByUrl(context, mUrl).error(placeHolderDrawable).transform(new AvaRectTransformer()).into(viewHolder.mItemSelectContactsAvatar);
                } else {
                    viewHolder.mItemSelectContactsAvatar.setImageResource(ToolsUtils.getGroupAvatarTypeImage((String) map.get("groupId")));
                }
            } else {
                if (ToolsUtils.notIsEmpty(map.get("photo"))) {
                    String mUrl = (String) map.get("photo");
                    if (mUrl.startsWith("https://") || mUrl.startsWith("http://") || mUrl.startsWith("android")) {
                        mUrl = (String) map.get("photo");
                    } else {
                        mUrl = InjectionWrapper.getTempInjection().Head_Domain() + mUrl;
                    }
                    GlideUtils.setImageViewByUrl(context, mUrl).error(placeHolderDrawable).transform(new AvaRectTransformer()).into(viewHolder.mItemSelectContactsAvatar);
                } else {
                    // Loading the placeholder through Glide also replaces any request left on the
                    // recycled view.
                    Glide.with(context).load(placeHolderDrawable).into(viewHolder.mItemSelectContactsAvatar);
                }
            }

            // Selectability comes from the first that applies: group mode, then the mobile check,
            // then the phone restriction.
            if (groupMode) {
                // A new thread per bind keeps the database query off the UI thread; the row keeps
                // its current state until the result is posted.
                new Thread(() -> loadGroupMemberState(map, viewHolder, position)).start();
            } else {
                if (checkMobile) {
                    // Contacts without a mobile keep whatever background and listener the recycled
                    // holder had.
                    if (ToolsUtils.notIsEmpty(map.get("mobile"))) {
                        // The current mobile and the user's own IM phone cannot be picked and set
                        // value to false; other numbers set true and get a click listener.
                        if (currentMobile.equals(map.get("mobile")) || ((String) map.get("mobile")).equals(InjectionWrapper.getTempInjection().myIMPhone())) {
                            map.put("value", "false");
                            viewHolder.mItemSelectContactsCheck.setBackgroundResource(R.drawable.contact_not_optional);
                            viewHolder.mItemSelectContactsRoot.setOnClickListener(null);
                        } else {
                            map.put("value", "true");
                            viewHolder.mItemSelectContactsCheck.setBackgroundResource(R.drawable.selector_msg_check);
                            viewHolder.mItemSelectContactsRoot.setOnClickListener(v -> onContactClick(position, v));
                        }
                    }
                } else {
                    if (phoneRestricted && "0".equals(map.get("isShowPhone"))) {
                        viewHolder.mItemSelectContactsCheck.setBackgroundResource(R.drawable.contact_not_optional);
                        viewHolder.mItemSelectContactsRoot.setOnClickListener(null);
                    } else {
                        viewHolder.mItemSelectContactsCheck.setBackgroundResource(R.drawable.selector_msg_check);
                        viewHolder.mItemSelectContactsRoot.setOnClickListener(v -> onRootClick(position, v));
                    }
                }
            }

            // Only the presence of invalid matters, not its value; it swaps the check background
            // but keeps any listener set above.
            if (map.containsKey("invalid")) {
                viewHolder.mItemSelectContactsCheck.setBackgroundResource(R.drawable.contact_not_optional);
            }

            // header and footer mark rows that open or close a section, and isGroup picks the
            // group or contact wording for both.
            boolean isGroup = !TextUtils.isEmpty((String) map.get("isGroup")) &&
                    Boolean.parseBoolean((String) map.get("isGroup"));
            boolean isHeader = !TextUtils.isEmpty((String) map.get("header")) &&
                    Boolean.parseBoolean((String) map.get("header"));
            viewHolder.tvHeader.setVisibility(isHeader ? View.VISIBLE : View.GONE);
            viewHolder.tvHeader.setText(isGroup ? "群聊" : "联系人");

            boolean isFooter = !TextUtils.isEmpty((String) map.get("footer")) &&
                    Boolean.parseBoolean((String) map.get("footer"));
            viewHolder.tvFooter.setVisibility(isFooter ? View.VISIBLE : View.GONE);
            viewHolder.tvFooter.setText(isGroup ? "更多群聊" : "更多联系人");
            // The footer reports the same position as its row, so the listener tells a footer
            // click apart only by the view it receives.
            viewHolder.tvFooter.setOnClickListener(v -> onItemClick(position, v));
        }
    }

    /**
     * Like the other click helpers, forwards the position captured at bind time.
     */
    private void onAddClick(int position, View v) {
        clickListener.itemClickListener(v, position);
    }

    /**
     * Runs on a background thread. A null result or a member whose deleted is 1 makes the row
     * selectable; any other result greys it out and removes its listener.
     */
    private void loadGroupMemberState(Map map, SelectContactsViewHolder viewHolder, int position) {
        GroupMembers groupMembers = messageRepository.queryGroupMembersGroupId(groupId, (String) map.get("mobile"));
        // Views change only on the UI thread. The holder may have been recycled to another
        // position or contact by the time this runs, in which case the result is dropped.
        viewHolder.mItemSelectContactsRoot.post(new Runnable() {
            @Override
            public void run() {
                // The map is compared by identity, so a different map with equal contents still
                // counts as another row.
                if (viewHolder.getAdapterPosition() != position || items.get(position) != map) {
                    return;
                }
                if (groupMembers == null || groupMembers.getDeleted() == 1) {
                    map.put("value", "true");
                    viewHolder.mItemSelectContactsCheck.setBackgroundResource(R.drawable.selector_msg_check);
                    viewHolder.mItemSelectContactsRoot.setOnClickListener(v -> onItemClick(position, v));
                } else {
                    map.put("value", "false");
                    viewHolder.mItemSelectContactsCheck.setBackgroundResource(R.drawable.contact_not_optional);
                    viewHolder.mItemSelectContactsRoot.setOnClickListener(null);
                }
            }

            private void onItemClick(int position, View v) {
                clickListener.itemClickListener(v, position);
            }
        });
    }

    private void onContactClick(int position, View v) {
        clickListener.itemClickListener(v, position);
    }

    private void onRootClick(int position, View v) {
        clickListener.itemClickListener(v, position);
    }

    private void onItemClick(int position, View v) {
        clickListener.itemClickListener(v, position);
    }


    @Override
    public int getItemViewType(int position) {
        // Every item needs a type key, since a missing one throws a NullPointerException here; 1
        // means department and any other value a contact.
        return items.get(position).get("type").equals("1") ? 1 : 2;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (items != null)
            return items.size();
        return 0;
    }

    /**
     * Fields are package-private so the binding class in this package can assign them.
     */
    static class SelectDepartmentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_select_department_title)
        TextView mItemSelectDepartmentTitle;
        @BindView(R.id.item_select_department_divide_line)
        View mItemSelectDepartmentDivideLine;
        @BindView(R.id.item_select_department_root)
        LinearLayout mItemSelectDepartmentRoot;

        public SelectDepartmentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * All nine views are required, so each contact layout chosen in onCreateViewHolder must
     * contain them, tv_dept included.
     */
    static class SelectContactsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_header)
        TextView tvHeader;
        @BindView(R.id.item_select_contacts_check)
        TextView mItemSelectContactsCheck;
        @BindView(R.id.line_top)
        View line_top;
        @BindView(R.id.item_select_contacts_avatar)
        ImageView mItemSelectContactsAvatar;
        @BindView(R.id.item_select_contacts_name)
        TextView mItemSelectContactsName;
        @BindView(R.id.tv_dept)
        TextView tvDept;
        @BindView(R.id.item_select_contacts_root)
        LinearLayout mItemSelectContactsRoot;
        @BindView(R.id.line_bottom)
        View line_bottom;
        @BindView(R.id.tv_footer)
        TextView tvFooter;

        public SelectContactsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }


    /**
     * Colours keyword.length() characters from start: for content abcde, keyword cd and start 2,
     * indexes 2 and 3 are coloured. Callers pass the start found by indexOf, so the span stays
     * inside content.
     */
    private SpannableString highlightKeyword(String content, String keyword, int start) {
        int color = Color.parseColor("#32AAFF");
        SpannableString spannableString = new SpannableString(content);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
        spannableString.setSpan(foregroundColorSpan, start, start + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
